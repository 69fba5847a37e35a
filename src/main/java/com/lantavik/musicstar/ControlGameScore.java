/*
 * Score panel shown after a song. It inflates its layout, cycles a four-frame image, and holds the
 * status text, reward message and share text that refreshScore sets from the upload result or from
 * local comparison. onStart posts message 1 and schedules a refresh task once, and onUpdate
 * advances the frame every fifth call and posts message 3. hide posts message 2 and cancels the
 * timer, and onStop resets the counters and status for the next run. The image id and lock flag
 * are written under this object's monitor by both setStatus and onUpdate.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;
import com.soldator.net.WebServiceClient;

import java.io.File;
import java.util.Timer;

public class ControlGameScore extends BaseControlView {
	public Activity activity;
	private Timer updateTimer;
	/**
	 * When true, the image is pinned to the success or failure picture and onUpdate stops cycling
	 * frames.
	 */
	private boolean locked;
	int imageResId;
	private String sessionKey;
	/**
	 * Current animation frame, kept in 0..3; it indexes imageIds.
	 */
	private int levelIndex = 0;
	boolean autoRefresh = true;
	public int[][] scoreTable = new int[2][6];
	/**
	 * Counts onUpdate calls. It is reset to 0 on each frame advance and then incremented, so
	 * frames advance on calls 1, 6, 11 and so on.
	 */
	private int frameCounter;
	private String messageText;
	String statusText;
	/**
	 * Share text; null after a failed verification or a failed upload, since neither path sets it
	 * again.
	 */
	private String recordText;
	private View.OnClickListener clickListener;
	static int sCounter = 0;

	Handler uiHandler;
	private int[] imageIds;
	ImageView imageView;
	TextView titleView;
	TextView scoreView;
	TextView bestView;
	Button leftButton;
	Button rightButton;
	TextView[] numberViews;

	public ControlGameScore(Context context, AttributeSet attrs) {
		super(context, attrs);
		frameCounter = 0;
		recordText = null;
		clickListener = new ScoreClickListener(this);
		uiHandler = new ScoreHandler(this);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903073, this);
		imageView = (ImageView) findViewById(R.id.ScoreImage);
		titleView = (TextView) findViewById(R.id.ScoreTitle);
		scoreView = (TextView) findViewById(R.id.ScoreResult);
		bestView = (TextView) findViewById(R.id.ScoreBest);
		leftButton = (Button) findViewById(R.id.ScoreLeftButton);
		rightButton = (Button) findViewById(R.id.ScoreRightButton);
		numberViews = new TextView[4];
		numberViews[0] = (TextView) findViewById(R.id.ScoreNumber0);
		numberViews[1] = (TextView) findViewById(R.id.ScoreNumber1);
		numberViews[2] = (TextView) findViewById(R.id.ScoreNumber2);
		numberViews[3] = (TextView) findViewById(R.id.ScoreNumber3);
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		// Four animation frames, then the success and failure images
		imageIds = new int[6];
		imageIds[0] = 2130837688;
		imageIds[1] = 2130837689;
		imageIds[2] = 2130837690;
		imageIds[3] = 2130837691;
		imageIds[4] = 2130837693;
		imageIds[5] = 2130837692;
	}

	/**
	 * Runs one of two paths depending on AppState.paused. With the flag clear, a run rejected by
	 * verifyCounts zeroes score and combo and shows the failure status. Otherwise the run is
	 * uploaded, status and messages are set from the reply, and the play time, play counter and
	 * song file are updated. With the flag set there is no upload; status comes only from
	 * comparing the score with the stored values.
	 */
	final void refreshScore() {
		if (!AppState.paused) {
			recordText = null;
			if (!settings.verifyCounts()) {
				settings.score = 0;
				settings.combo = 0;
				setStatus(LocalizedStrings.getUploadFailedNetwork(), true, true);
				messageText = LocalizedStrings.getGoldFailure();				
			} else {
				// hits holds the highest score so far; a lower score leaves it unchanged.
				if (settings.score > settings.songInfo.hits) {
					settings.songInfo.hits = settings.score;
				}
				if (ControlGameLoading.playCount==1){
					// A first play adds half the song's bpm to the combo; for example, bpm 120
					// adds 60.
					settings.combo+=settings.songInfo.bpm/2;
				}
				// A negative score is sent as 0, while combo is sent as it stands; both pass
				// through computeScoreKeys with the player's level.
				WebServiceClient r = ApiRequests.uploadScoreRequest(ActLoad.musicData.index, settings.songInfo.id,
						ActLoad.musicData.memo, SongInfo.computeScoreKeys(settings.score > 0 ? settings.score : 0,
								ActLoad.musicData.level), SongInfo.computeScoreKeys(settings.combo, ActLoad.musicData.level),
						sessionKey, ActLoad.musicData.level);
				// Success needs a non-null reply whose first value is true; the next string then
				// chooses between the record and ordinary outcomes.
				if (r != null && r.hasMore() && r.nextBoolean()) {
					// The server reports a new record in its reply text
					if (r.nextString().indexOf("Record-breaking success") >= 0) {
						settings.songInfo.trackCount = settings.score;
						settings.songInfo.sortOrder = ActLoad.musicData.index;
						settings.songInfo.displayName = ActLoad.musicData.name;
						settings.songInfo.difficulty = ActLoad.musicData.order;
						recordText = LocalizedStrings.getShareText(settings.songInfo.title, settings.score);
						setStatus(LocalizedStrings.getCongratsBrokeText(ActLoad.musicData.getLabel()), false, true);
					} else {
						recordText = LocalizedStrings.getShareTextPlay(settings.songInfo.title, settings.score);
						// A combo of zero or less, or a score not above the song's ratio, gets the
						// cheer text instead of the play text.
						if(settings.combo<=0||settings.score<=settings.songInfo.ratio){
							setStatus(LocalizedStrings.getUploadSuccessCheer(), false, true);
						} else {
							setStatus(LocalizedStrings.getUploadSuccessPlay(), false, true);
						}
					}
					messageText = LocalizedStrings.getWonGoldText(settings.combo);
					// The combo is added to the player's count only when the upload succeeded.
					ActLoad.musicData.count += settings.combo;
				} else {
					setStatus(LocalizedStrings.getUploadFailedNetwork(), true, true);
					messageText = LocalizedStrings.getGoldFailure();					
				}
				// Play time and play counter are saved whether or not the upload succeeded, but
				// not when verification failed.
				settings.songInfo.lastPlayed = System.currentTimeMillis();
				settings.songInfo.bestScore++;
				SongInfo.writeInfo(
						new File("/sdcard/super_music_en/data/" + settings.songInfo.id + ".sem"),
						settings.songInfo);
			}
		} else {
			// For example, with hits 500 and ratio 300, a score of 400 is not a new best but beats
			// the ratio, so it gets the play-well text. This path writes to its own offline data
			// folder.
			if (settings.score > settings.songInfo.hits) {
				settings.songInfo.hits = settings.score;
				setStatus(LocalizedStrings.getCongratsRecord(), false, true);
			} else if(settings.score > settings.songInfo.ratio) {
				setStatus(LocalizedStrings.getPlayWell(), false, true);
			} else {
				setStatus(LocalizedStrings.getRefuel(), false, true);
			}
			recordText = LocalizedStrings.getShareTextPlay(settings.songInfo.title, settings.score);
			messageText = LocalizedStrings.getWonGoldText(settings.combo);
			settings.songInfo.lastPlayed = System.currentTimeMillis();
			settings.songInfo.bestScore++;
			SongInfo.writeInfo(
					new File("/sdcard/super_music_offline_en/data/" + settings.songInfo.id + ".sem"),
					settings.songInfo);
		}
	}

	@Override
	public void onStart() {
		uiHandler.sendEmptyMessage(1);
		super.onStart();		
		// updateTimer is cleared by hide, so each show schedules the refresh task exactly once.
		if (updateTimer == null) {
			updateTimer = new Timer();
			updateTimer.schedule(new ScoreRefreshTask(this), 0);
		}
	}

	@Override
	public void onUpdate(GamePlayer settings) {
		// Keeps the latest player so refreshScore reads the current run.
		this.settings = settings;
		
		if ((frameCounter % 5)==0) {
			// Shares setStatus's monitor, so a frame change cannot replace a pinned success or
			// failure image.
			synchronized (this) {
				if(!locked) {
					levelIndex += 1;
					// Wraps from 3 back to 0.
					if (levelIndex > 3) levelIndex=0;
					imageResId = imageIds[levelIndex];
				}
			}
			uiHandler.sendEmptyMessage(3);
			frameCounter = 0;
		}
		frameCounter++;
		if (autoRefresh) {
			uiHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * With lockText set, fail selects the failure picture and otherwise the success picture;
	 * unlocked, the image returns to the current animation frame.
	 */
	public synchronized void setStatus(String status, boolean fail, boolean lockText) {
		locked = lockText;
		statusText = status;
		if(locked){
			if(fail) {
				imageResId = imageIds[5];
			} else {
				imageResId = imageIds[4];
			}
		} else {
			imageResId = imageIds[levelIndex];
		}
	}

	@Override
	public void hide() {
		uiHandler.sendEmptyMessage(2);
		super.hide();
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	}

	@Override
	public void onStop() {
		// When AppState.paused is set, the previous status and message texts are left in place.
		autoRefresh = true;
		locked = false;
		frameCounter = 0;
		levelIndex = 0;
		if (!AppState.paused) {
			messageText = LocalizedStrings.getWaitingGold();
			setStatus(LocalizedStrings.getUploadingResults(), false, false);
		}		
	}
}
