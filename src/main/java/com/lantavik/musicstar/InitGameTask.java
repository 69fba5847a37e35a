/*
 * Timer task that builds the game. It sets up the canvas, creates the music player, and creates
 * the game scene from the shared sound effects, the song record and the three overlay controls. It
 * then binds each control to the scene, gives the scene to the help panel, initialises it with the
 * preloaded bitmaps and posts message 1. Next it loads the song's two track paths and, on success,
 * gives one to the player and shows the other through the scene. Finally it marks the game running
 * and may post message 4.
 */
package com.lantavik.musicstar;

import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;

import java.util.TimerTask;

class InitGameTask extends TimerTask {
	final ActMain mainActivity;

	InitGameTask(ActMain mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		mainActivity.gameCanvas.setup(mainActivity, GamePlayer.canvasWidth,	GamePlayer.canvasHeight);
		mainActivity.canvasAdapter = new MusicPlayer(null);
		mainActivity.gameScene = new GamePlayer(mainActivity.gameCanvas,mainActivity.canvasAdapter, ActHome.adapter, ActMain.musicData,
						mainActivity.loadingControl, 
						mainActivity.restControl,
						mainActivity.scoreControl);
		mainActivity.loadingControl.bind(mainActivity,mainActivity.gameScene);
		mainActivity.restControl.bind(mainActivity,mainActivity.gameScene);
		mainActivity.scoreControl.bind(mainActivity,mainActivity.gameScene);
		mainActivity.helpControl.info = mainActivity.gameScene;
		if (mainActivity.gameScene != null) {
			mainActivity.gameScene.init(ActHome.bitmaps);
		}
		mainActivity.handler.sendEmptyMessage(1);
		//loading songs
		ActMain.track0Path=null;
		ActMain.track1Path=null;
		if (mainActivity.loadMusicData(ActLoad.musicData.index, ActMain.musicData.id,
				ActLoad.musicData.memo, ActLoad.musicData.level)) {
			mainActivity.canvasAdapter.setPath(ActMain.track1Path);
			if (mainActivity.gameScene == null) {
				return;
			}
			mainActivity.gameScene.showMessage(ActMain.track0Path);
			if (mainActivity.gameScene != null) {
				mainActivity.gameScene.showLoadingText(LocalizedStrings.getLoaded(), false, true);
			}
		}
		mainActivity.gameRunning = true;
		// Message 4 is posted only when the record is visible and at least one of flags 4 and 8 is
		// not set.
		if ((ActLoad.musicData.visible) && (!AdRemovalPanel.isFlagSet(4)||!AdRemovalPanel.isFlagSet(8))){
			mainActivity.handler.sendEmptyMessage(4);
		}
	}
}
