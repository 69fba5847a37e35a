/*
 * Hosts the offline game screen. It sizes the game canvas to ScreenLayout's track width and the
 * screen height, wires the help, loading, rest and score panels, and runs InitTask at once on a
 * Timer thread. Game state lives in gameEngine: back, pause and stop all route into
 * gameEngine.finish(true), while finish() releases the engine. Song tracks are written as MIDI
 * files into the offline folder with their paths kept in static fields, and the GameLifecycle
 * start and stop calls post messages to MainHandler.
 */
package com.lantavik.musicstar.offline;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.lantavik.musicstar.ActHome;
import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.ControlGameLoading;
import com.lantavik.musicstar.ControlGameRest;
import com.lantavik.musicstar.ControlGameScore;
import com.lantavik.musicstar.ControlHelp;
import com.lantavik.musicstar.GameLifecycle;
import com.lantavik.musicstar.R;
import com.lantavik.musicstar.SettingsDialog;
import com.soldator.data.MusicData;
import com.soldator.music.adapter.CanvasImpl;
import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.ScreenLayout;
import com.soldator.music.engine.SongInfo;

import java.util.Timer;

/**
 * 游戏主界面
 */

public class ActMain extends Activity implements GameLifecycle {

	Handler handler = new MainHandler(this);
	RelativeLayout overlayLayout;
	CanvasImpl gameCanvas;
	GamePlayer gameEngine;
	ControlHelp helpPanel;
	SettingsDialog gameScene;
	ControlGameLoading loadingPanel;
	ControlGameRest restPanel;
	ControlGameScore scorePanel;
	
	/**
	 * Static, so the level carries over between game screens; changeVolume keeps it within 0 to 1.
	 */
	private static float volume = 1.0F;
	private Timer timer;
	
	MusicPlayer soundPlayer;
	String statusMessage;
	public static String track0Path;
	public static String track1Path;
	private Toast toast;
	public static SongInfo currentSong;
	public static OfflineBaseActivity listScreen;
	
	float positionsX[] = new float[12];
	float positionsY[] = new float[12];
	float speeds[] = new float[12];
	
	View.OnTouchListener touchListener = new MultiTouchListener(this);
	
	/**
	 * Adds v to the shared volume, clamps it to 0..1, sends 80% of it to ActHome's sound adapter
	 * and the full value to soundPlayer, and returns it as a percentage. Example: 0.95 plus 0.1
	 * clamps to 1, the adapter gets 0.8 and the result is 100. onCreate calls it with 0 just to
	 * apply the stored level.
	 */
	private int changeVolume(float v) {
		volume += v;
		if (volume < 0) {
			volume = 0;
		} else if (volume > 1) {
			volume = 1;
		}
		// ActHome.adapter is used without a null check, so it must exist before any call.
		ActHome.adapter.setVolume(volume * 0.8f);
		if (soundPlayer != null){
			soundPlayer.setVolume(volume);
		}
		return (int) (volume * 100);
	}
	
    @Override
    public void start() {
        // GameLifecycle start only posts message 6; MainHandler decides what happens.
        handler.sendEmptyMessage(6);
    }

    /**
     * Reuses one Toast and updates its text, so rapid calls replace the visible message instead of
     * stacking new toasts.
     */
    protected void showToast(String label) {
        try {
            if (toast == null) {
                toast = Toast.makeText(this, label, Toast.LENGTH_SHORT);
            } else {
                toast.setText(label);
            }

            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Writes the song's MIDI tracks from MusicData's stream into the offline folder, records up to
	 * two fixed track paths, and returns false if any exception is thrown. With one track only
	 * track0Path is set; track1Path keeps its previous value because the fields are static.
	 */
	protected boolean loadTracks(int id) {
		try {
			int trackCount = SongInfo.extractMidiTracks(
					MusicData.openDataStream(id, this), "/sdcard/super_music_offline_en");

			if (trackCount > 0) {
				track0Path = "/sdcard/super_music_offline_en/0track.mid";
			}
			if (trackCount > 1) {
				track1Path = "/sdcard/super_music_offline_en/1track.mid";
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

    @Override
    public void stop() {
        // The message is posted before the engine check, so MainHandler receives it even when
        // gameEngine is null.
        handler.sendEmptyMessage(8);

        if (gameEngine != null) {
            gameEngine.finish(true);
        }
    }

    @Override
    public void reset() {
    	finish();
    }

	@Override
	public void finish() {
		// Besides releasing the engine, this also clears the static listScreen reference.
		super.finish();

		if (gameEngine != null) {
			gameEngine.release();
			gameEngine = null;
		}
		listScreen = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppState.currentActivity = this;
		
		setContentView(R.layout.offline_activity_main);
		getWindow().setBackgroundDrawable(null);
		
		helpPanel = (ControlHelp) findViewById(R.id.game_panel_help);
		overlayLayout = (RelativeLayout) findViewById(R.id.game_layout_overlay);
		overlayLayout.setVisibility(View.GONE);
		
		GamePlayer.canvasHeight = ScreenLayout.screenHeight;
		// With ScreenLayout.level at -1 none of the game views are set up, no Timer is created,
		// and the screen finishes at once.
		if (ScreenLayout.level != -1) {
			GamePlayer.canvasWidth = ScreenLayout.getTrackWidth();
			
			gameCanvas = (CanvasImpl) findViewById(R.id.game_canvas_view);
			gameCanvas.setOnTouchListener(touchListener);
			ViewGroup.LayoutParams lp = gameCanvas.getLayoutParams();
			lp.width = GamePlayer.canvasWidth;
			lp.height = GamePlayer.canvasHeight;
			gameCanvas.setLayoutParams(lp);

			ImageView backgroundView = (ImageView) findViewById(R.id.game_image_back);
			lp = backgroundView.getLayoutParams();
			lp.width = GamePlayer.canvasWidth;
			backgroundView.setLayoutParams(lp);
			
			loadingPanel = (ControlGameLoading) findViewById(R.id.game_panel_loading);		
			restPanel = (ControlGameRest) findViewById(R.id.game_panel_rest);
			scorePanel = (ControlGameScore) findViewById(R.id.game_panel_score);
			
			restPanel.hostActivity = this;
			scorePanel.activity = this;

			timer = new Timer();
			timer.schedule(new InitTask(this), 0);
			
			changeVolume(0);
			
			SDK.onCreate(this);
			SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
		} else {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		// Cancels any InitTask still scheduled; timer stays null when ScreenLayout.level was -1.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes help and lets loading continue. Otherwise it leaves when the engine is
		// not playing, or ends the current game with finish(true). With gameEngine null and help
		// hidden, back is consumed and does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (helpPanel.isShowing()) {
				helpPanel.hide();
				if (gameEngine != null && gameEngine.isLoading()) {
					gameEngine.resumeLoading();
				}
			} else if (gameEngine != null) {
				if (gameEngine.isNotPlaying()) {
					finish();
				} else {
					gameEngine.finish(true);
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing the activity ends any running game; onResume then only resumes loading and
		// reattaches the engine.
		if (gameEngine != null) {
			gameEngine.finish(true);
		}
		SDK.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (gameEngine != null) {
			gameEngine.resumeLoading();
			gameEngine.reattach();
		}
		SDK.onResume(this);
		AppState.currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();

		SDK.onStart(this);
	}
	
	@Override
	public void onStop() {	
		super.onStop();
		
		SDK.onStop(this);
	}
	
	
}
