package com.lantavik.musicstar.offline;

import com.lantavik.musicstar.ActHome;
import com.lantavik.musicstar.ActLoad;
import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;

import java.util.TimerTask;

class InitTask extends TimerTask {
	final ActMain activity;

	InitTask(ActMain actMain) {
		this.activity = actMain;
	}

	/**
	 * Runs on the timer thread. It builds the engine and panels, then leaves the start to the
	 * handler.
	 */
	public void run() {
		this.activity.gameCanvas.setup(this.activity, GamePlayer.canvasWidth,
				GamePlayer.canvasHeight);

		this.activity.soundPlayer = new MusicPlayer(null);

		// Copies the song into the other package's ActMain.musicData, which the panels read.
		com.lantavik.musicstar.ActMain.musicData = ActMain.currentSong;

		this.activity.gameEngine = new GamePlayer(this.activity.gameCanvas,
				this.activity.soundPlayer, ActHome.adapter,
				ActMain.currentSong, this.activity.loadingPanel,
				this.activity.restPanel, this.activity.scorePanel);
		this.activity.loadingPanel.bind(this.activity, this.activity.gameEngine);
		this.activity.restPanel.bind(this.activity, this.activity.gameEngine);
		this.activity.scorePanel.bind(this.activity, this.activity.gameEngine);
		this.activity.helpPanel.info = this.activity.gameEngine;

		if (this.activity.gameEngine != null) {
			this.activity.gameEngine.init(ActHome.bitmaps);
		}

		// Sent before the tracks load, so the engine is started while loading continues here.
		this.activity.handler.sendEmptyMessage(1);

		// Cleared so that a failed loadTracks cannot leave paths from an earlier song.
		ActMain.track0Path = null;
		ActMain.track1Path = null;

		if (this.activity.loadTracks(ActMain.currentSong.id)) {
			this.activity.soundPlayer.setPath(ActMain.track1Path);

			if (this.activity.gameEngine == null) {
				return;
			}

			this.activity.gameEngine.showMessage(ActMain.track0Path);

			if (this.activity.gameEngine != null) {
				this.activity.gameEngine.showLoadingText(LocalizedStrings.getLoaded(),
								false, true);
			}
		}

		if (ActLoad.musicData.visible) {
			this.activity.handler.sendEmptyMessage(4);
		}
	}
}
