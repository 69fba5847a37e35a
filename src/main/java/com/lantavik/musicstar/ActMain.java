/*
 * Hosts the game screen. onCreate sizes the canvas and the scene image to the track width and the
 * screen height, then runs InitGameTask on a Timer with no delay. loadMusicData produces the MIDI
 * track files under /sdcard/super_music_en, either from locally stored song data or from a
 * download whose URL the web response supplies, and then subtracts musicData.bpm from the shared
 * ActLoad.musicData.count. The GameLifecycle methods and Android callbacks reach the GamePlayer
 * scene directly or post numbered messages to the handler. finish releases the scene and clears
 * the static activeGame reference.
 */
package com.lantavik.musicstar;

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
import com.soldator.data.MusicData;
import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.adapter.CanvasImpl;
import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.ScreenLayout;
import com.soldator.music.engine.SongInfo;
import com.soldator.net.Downloader;
import com.soldator.net.WebServiceClient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Timer;

public class ActMain extends Activity implements GameLifecycle {
	MusicPlayer canvasAdapter;
	GamePlayer gameScene;
	boolean gameRunning = false;//场景正在运行吗？
	String statusText;

	public static SongInfo musicData;
	public static String track0Path;//通道0路径
	public static String track1Path;//通道1路径

	CanvasImpl gameCanvas;

	ControlHelp helpControl;
	SettingsDialog menuControl;
	RelativeLayout overlayLayout;
	ControlGameLoading loadingControl;
	ControlGameRest restControl;
	ControlGameScore scoreControl;
	float[] pointerX = new float[12];//指针X
	float[] pointerY = new float[12];//指针Y
	float[] pointerSize = new float[12];//指针大小

	public Handler handler = new MainHandler(this);//处理器
	private Toast toast;

	public static MusicBaseActivity activeGame;

	private Timer timer;//计时器

	/**
	 * Returns true only when track files were produced. downloadRequest is called before the local
	 * read, so its response is obtained on every call, even when local data is found.
	 */
	protected boolean loadMusicData(int folder, int order, String token, int count) {
		boolean result = false;
		WebServiceClient webClient = ApiRequests.downloadRequest(folder, order, token, count);
		boolean fileRead = false;
		// Any exception from the local read is swallowed, which leaves fileRead false and moves on
		// to the web path.
		try {
			DataInputStream dis = MusicData.openDataStream(order, this);
			if (dis != null) {
				SongInfo.extractMidiTracksCounted(dis,
						"/sdcard/super_music_en", order);
				fileRead = true;
			}
		} catch (Exception ex) {
		}

		if (fileRead) {//读取文件成功
			//通道设置
			track0Path = "/sdcard/super_music_en/0track.mid";
			track1Path = "/sdcard/super_music_en/1track.mid";
			result = true;
			// statusText is built before message 5 is posted, so the handler already sees the new
			// text. For example, a bpm of 3 with a count of 10 leaves the count at 7.
			if (musicData.bpm > 0) {
				ActLoad.musicData.count -= musicData.bpm;
				statusText = LocalizedStrings.getConsume() + musicData.bpm + LocalizedStrings.getGold();
				handler.sendEmptyMessage(5);
			}
		} else if (webClient != null && webClient.hasMore()) {
			// The response's first boolean picks the branch: true means a data URL follows, false
			// means a message to show on the loading screen.
			if (webClient.nextBoolean()) {
				//获取URL代码取得数据
				String dataUrl = webClient.nextString();
				Downloader d = new Downloader();
				d.download(dataUrl);
				// Only status 0 counts as success. Any other status returns false and shows
				// nothing.
				if (d.getStatus() == 0) {
					try {
						int trackCount = SongInfo.extractMidiTracksCounted(
								new DataInputStream(new ByteArrayInputStream(d.getData())),
								"/sdcard/super_music_en", order);
						// Paths are set only for the tracks actually extracted. With a trackCount
						// of 1, track1Path keeps whatever value it held before.
						if (trackCount > 0) {
							track0Path = "/sdcard/super_music_en/0track.mid";
						}
						if (trackCount > 1) {
							track1Path = "/sdcard/super_music_en/1track.mid";
						}
						// Here the subtraction comes before the positive check. A cost of 0 leaves
						// the count unchanged and posts no message.
						ActLoad.musicData.count -= musicData.bpm;
						if (musicData.bpm > 0) {
							statusText = LocalizedStrings.getConsume() + " " + musicData.bpm + " " + LocalizedStrings.getGold() + "(s)";
							handler.sendEmptyMessage(5);
						}
						result = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (gameScene != null){
				gameScene.showLoadingText(webClient.nextString(),true,true);
			}
		} else if (gameScene != null){
			gameScene.showLoadingText(LocalizedStrings.getNoNetworkReenter(),true,true);
		}
		return result;
	}

	/**
	 * Keeps one Toast and replaces its text instead of creating a new Toast for each message.
	 */
	protected void showToast(String message) {
		try {
			if (toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//游戏生命周期开始
	@Override
	public void start() {
		handler.sendEmptyMessage(6);
	}

	//游戏生命周期结束
	@Override
	public void stop() {
		// Posts message 8 before ending the scene.
		handler.sendEmptyMessage(8);
		if (gameScene != null) {
			gameScene.finish(true);
		}
	}

	//游戏生命周期重置
	@Override
	public void reset() {
		finish();
	}

	@Override
	public void finish() {
		// The scene is nulled after release so that later callbacks such as onKeyDown and onPause
		// skip it.
		super.finish();

		if (gameScene != null) {
			gameScene.release();
			gameScene = null;
		}
		activeGame = null;
	}

	/**重新回到此Activity时*/
	@Override
	public void onResume() {
		super.onResume();
		// The scene is resumed only if the game was marked as running. Without this, a scene that
		// was never started would be reattached.
		if (gameScene != null && gameRunning) {//游戏正在进行
			gameScene.resumeLoading();
			gameScene.reattach();
		}
		SDK.onResume(this);
		AppState.currentActivity = this;
	}

	/**当有KEY被按下时（只处理BACK键）*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean changed = false;
		// Only the first Back event is handled, not key repeats. It first closes the help popup
		// and resumes loading. Otherwise it leaves the activity when nothing is playing, or ends
		// the current game.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (helpControl.isShowing()) {
				helpControl.hide();
				if (gameScene != null && gameScene.isLoading()) {
					gameScene.resumeLoading();
				}
			} else {
				if (gameScene != null) {
					if (gameScene.isNotPlaying()) {
						finish();
					} else {
						gameScene.finish(true);
					}
				}
			}
			changed = true;
		} else
			changed = super.onKeyDown(keyCode, event);
		return changed;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen always ends the running game instead of pausing it.
		if (gameScene != null) {
			gameScene.finish(true);
		}
		SDK.onPause(this);
	}

	/**初始化程序布局
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppState.currentActivity = this;
		setContentView(R.layout.game_scene);
		getWindow().setBackgroundDrawable(null);
		helpControl = (ControlHelp) findViewById(R.id.helpPopup);
		overlayLayout = (RelativeLayout) findViewById(R.id.gameScene);
		overlayLayout.setVisibility(View.GONE);

		GamePlayer.canvasHeight = ScreenLayout.screenHeight;//设置画布高度

		// A level of -1 finishes the activity at once, and the return skips all later setup.
		if (ScreenLayout.level == -1) {//等级无效时直接退出该Activity
			finish();
			return;
		}

		GamePlayer.canvasWidth = ScreenLayout.getTrackWidth();//获取轨道宽度并设置为画布宽度

		gameCanvas = (CanvasImpl) findViewById(R.id.gameCanvas);
		gameCanvas.setOnTouchListener(touchListener);
		ViewGroup.LayoutParams layoutParams = gameCanvas.getLayoutParams();
		layoutParams.width = GamePlayer.canvasWidth;
		layoutParams.height = GamePlayer.canvasHeight;
		gameCanvas.setLayoutParams(layoutParams);

		ImageView frontImage = (ImageView) findViewById(R.id.sceneImage);//设置场景图像宽度
		ViewGroup.LayoutParams frontParams = frontImage.getLayoutParams();
		frontParams.width = GamePlayer.canvasWidth;
		frontImage.setLayoutParams(frontParams);

		loadingControl = (ControlGameLoading) findViewById(R.id.loadingPopup);//游戏加载
		restControl = (ControlGameRest) findViewById(R.id.restPopup);//游戏休息
		scoreControl = (ControlGameScore) findViewById(R.id.scorePopup);//游戏分数

		restControl.hostActivity = this;
		scoreControl.activity = this;

		gameRunning = false;
		timer = new Timer();
		// A delay of 0 runs game initialisation on the Timer's thread, so onCreate returns right
		// away.
		timer.schedule(new InitGameTask(this), 0);

		SDK.onCreate(this);
		SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
	}

	View.OnTouchListener touchListener = new MultiTouchListener(this);//多重触摸监听器

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		if (timer != null) {
			// Cancelling discards an InitGameTask that has not run yet, so it will not run after
			// the activity is destroyed.
			timer.cancel();
		}
		super.onDestroy();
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
