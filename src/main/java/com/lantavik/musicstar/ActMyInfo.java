/*
 * Shows the player profile, ranking and record tabs, backed by the shared ActLoad.musicData
 * record. onCreate connects the buttons to one touch listener, schedules MyInfoRefreshTask with no
 * delay, and shows a fetching message with the action buttons hidden. loadRecord sends the stored
 * index, level and memo to the server and copies the returned fields into the record. It saves the
 * record to /sdcard/super_music_en/myinfo through saveInfo and builds the rank text that
 * refreshInfo displays. The Back key closes, in order, the message popup, then the stats panel,
 * then the screen.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;
import com.soldator.net.WebServiceClient;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;

public class ActMyInfo extends Activity {
	Button startButton;
	Button leftButton;
	Button rightButton;
	Button confirmButton;
	ImageButton backButton;
	ImageButton tabInfoButton;
	ImageButton tabRankButton;
	ImageButton tabRecordButton;
	private ListView rankList;
	private TableLayout rankLayout;
	private TableLayout recordLayout;
	private LinearLayout infoLayout;

	private TextView titleText;
	private TextView totalText;
	ImageView avatarView;
	EditText nameInput;
	Timer timer;
	String savedName;

	private String recordText;//排名信息
	int avatarIndex = 0;//头像索引
	private final int tabInfo = 0;
	private final int tabRank = 2;
	private final int tabRecord = 3;
	int currentTab = 0;
	View.OnTouchListener tabTouchListener = new MyInfoButtonTouchListener(this);
	private ImageButton searchButton;
	private TextView rankText;
	private TextView coinsText;
	private TextView winsText;
	private TextView playsText;
	private TextView detailText;

	private AdRemovalPanel statsLoader;

	private Toast toast;

	/**
	 * Sets all three tab buttons to orange and hides all three layouts, then shows the one
	 * matching tab and turns its button blue. A value with no case leaves every layout hidden but
	 * is still stored in currentTab.
	 */
	void selectTab(int tab) {
		tabInfoButton.setBackgroundResource(R.drawable.button_orange);
		tabRankButton.setBackgroundResource(R.drawable.button_orange);
		tabRecordButton.setBackgroundResource(R.drawable.button_orange);
		recordLayout.setVisibility(View.GONE);
		rankLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		switch (tab) {
			case tabInfo:
				infoLayout.setVisibility(View.VISIBLE);
				tabInfoButton.setBackgroundResource(R.drawable.button_blue);
				break;
			case 1:
				rankLayout.setVisibility(View.VISIBLE);
				tabRankButton.setBackgroundResource(R.drawable.button_blue);
				break;
			case 2:
				recordLayout.setVisibility(View.VISIBLE);
				tabRecordButton.setBackgroundResource(R.drawable.button_blue);
				break;
		}
		currentTab = tab;
	}

	/**
	 * The timer is cancelled before finishing so that a pending refresh task cannot run after the
	 * screen closes.
	 */
	final void closeScreen() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		finish();
	}

	final void showButtons() {
		startButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}

	final void hideButtons() {
		startButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * recordText is shown only after loadRecord has built it; until then the detail view keeps its
	 * previous text. musicData.order must be a valid index into ActLoad.resourceIds, or the avatar
	 * lookup throws.
	 */
	final void refreshInfo() {
		nameInput.setText(ActLoad.musicData.name);
		rankText.setText(ActLoad.musicData.bestScore + "");
		coinsText.setText(ActLoad.musicData.count + "");
		winsText.setText(ActLoad.musicData.startTime + LocalizedStrings.getSongs());
		playsText.setText(ActLoad.musicData.index + "");
		if (recordText != null) {
			detailText.setText(recordText);
		}
		avatarIndex = ActLoad.musicData.order;
		avatarView.setBackgroundResource(ActLoad.resourceIds[ActLoad.musicData.order]);
		String cavetText = LocalizedStrings.getOwnedSongsText(ActLoad.musicData.startTime);
		// startTime chooses the praise word: 0 or less gives "Come on!", 1 to 3 "Good!", 4 to 10
		// "Great!", and anything above "Perfect!". For example, 5 gives "Great!".
		if (ActLoad.musicData.startTime <= 0) {
			cavetText += "Come on!";
		} else if (ActLoad.musicData.startTime <= 3) {
			cavetText += "Good!";
		} else if (ActLoad.musicData.startTime <= 10) {
			cavetText += "Great!";
		} else {
			cavetText += "Perfect!";
		}
		titleText.setText(cavetText);
	}

	/**
	 * Overwrites the file with the whole record. Try-with-resources closes the stream even when
	 * writing fails, and failures are only logged.
	 */
	final void saveInfo() {
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(
					new File("/sdcard/super_music_en/myinfo")))) {
			SongRecord.writeRecord(dos, ActLoad.musicData);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void hideMessage() {
		messageLayout.setVisibility(View.GONE);
	}

	protected RelativeLayout messageLayout;
	protected TextView messageText;

	/**显示对话框
	 * @param message -内容*/
	protected void showMessage(String message) {
		messageLayout.setVisibility(View.VISIBLE);
		messageText.setText(message);
	}

	/**获取并保存个人信息及排名*/
	public void loadRecord() {
		// The record changes only when the reply has data and its first boolean is true. Otherwise
		// the record and recordText stay as they were.
		WebServiceClient webClient = ApiRequests.myInfoRequest(ActLoad.musicData.index,
				ActLoad.musicData.level, ActLoad.musicData.memo);
		if (webClient.hasMore() && webClient.nextBoolean()) {
			String[] recordData = webClient.nextStringArray();
			// The reply is read by position. It needs at least twelve entries, and entries 0, 4,
			// 5, 6, 9, 10 and 11 must parse as integers, or NumberFormatException escapes the
			// method.
			ActLoad.musicData.index = Integer.parseInt(recordData[0]);
			ActLoad.musicData.name = recordData[1];
			ActLoad.musicData.alias = recordData[2];
			ActLoad.musicData.folder = recordData[3];
			ActLoad.musicData.level = Integer.parseInt(recordData[4]);
			ActLoad.musicData.bestScore = Integer.parseInt(recordData[5]);
			ActLoad.musicData.count = Integer.parseInt(recordData[6]);
			ActLoad.musicData.tag = recordData[7];
			ActLoad.musicData.label = recordData[8];
			ActLoad.musicData.startTime = Integer.parseInt(recordData[9]);
			ActLoad.musicData.order = Integer.parseInt(recordData[10]);
			ActLoad.musicData.extra = Integer.parseInt(recordData[11]);
			// The record is saved before the two counts are read, so it is stored even if reading
			// them fails.
			saveInfo();
			int playerCount = webClient.nextInt();
			int playerRank = webClient.nextInt();

			// A negative rank or a non-positive user count is shown as "?". For example, rank 12
			// with 0 users gives the place text for "12" followed by the total-users text for "?".
			if (playerRank >= 0) {
				recordText = LocalizedStrings.getPlaceText(playerRank + "");
			} else {
				recordText = LocalizedStrings.getPlaceText("?");
			}
			if (playerCount > 0) {
				recordText += LocalizedStrings.getTotalUsersText(playerCount + "");
			} else {
				recordText += LocalizedStrings.getTotalUsersText("?");
			}
		}
	}

	public Handler handler = new MyInfoHandler(this);

	/**
	 * Reuses one Toast instance and only changes its text on later calls.
	 */
	protected void showToastMessage(String text) {
		try {
			if (toast == null) {
				toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
			}
			toast.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Cancels the timer and clears AppState.currentActivity, so other code that checks it no
		// longer sees this screen.
		super.finish();
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		AppState.currentActivity = null;
	}

	SongListAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//个人信息界面
		setContentView(R.layout.myinfo);

		AppState.currentActivity = this;

		avatarView = (ImageView) findViewById(R.id.myAvatar);
		nameInput = (EditText) findViewById(R.id.myName);
		rankText = (TextView) findViewById(R.id.myRank);
		coinsText = (TextView) findViewById(R.id.myCoinsText);
		winsText = (TextView) findViewById(R.id.myWinsText);
		playsText = (TextView) findViewById(R.id.myPlaysText);
		detailText = (TextView) findViewById(R.id.myRankDetail);
		rankList = (ListView) findViewById(R.id.rankList);
		startButton = (Button) findViewById(R.id.buttonStart);
		backButton = (ImageButton) findViewById(R.id.myInfoBackButton);
		leftButton = (Button) findViewById(R.id.avatarLeft);
		rightButton = (Button) findViewById(R.id.avatarRight);
		confirmButton = (Button) findViewById(R.id.buttonConfirm);
		tabInfoButton = (ImageButton) findViewById(R.id.tabInfoButton);
		tabRankButton = (ImageButton) findViewById(R.id.tabRankButton);
		tabRecordButton = (ImageButton) findViewById(R.id.tabRecordButton);
		messageLayout = (RelativeLayout) findViewById(R.id.messagePopup);
		messageText = (TextView) findViewById(R.id.messageText);
		infoLayout = (LinearLayout) findViewById(R.id.InfoLayout);
		rankLayout = (TableLayout) findViewById(R.id.rankLayout);
		recordLayout = (TableLayout) findViewById(R.id.recordLayout);
		titleText = (TextView) findViewById(R.id.playTitle);
		totalText = (TextView) findViewById(R.id.recordFoot);
		searchButton = (ImageButton) findViewById(R.id.myInfoSearchButton);

		// A transparent cache colour hint keeps the list background visible while scrolling.
		rankList.setCacheColorHint(0);

		//加载个人信息的计时器
		timer = new Timer();
		// Runs the refresh task on the Timer's thread with no delay. The message shown below stays
		// up until the task replaces it.
		timer.schedule(new MyInfoRefreshTask(this), 0);

		startButton.setOnTouchListener(tabTouchListener);
		backButton.setOnTouchListener(tabTouchListener);
		leftButton.setOnTouchListener(tabTouchListener);
		rightButton.setOnTouchListener(tabTouchListener);
		confirmButton.setOnTouchListener(tabTouchListener);
		tabInfoButton.setOnTouchListener(tabTouchListener);
		tabRecordButton.setOnTouchListener(tabTouchListener);
		tabRankButton.setOnTouchListener(tabTouchListener);
		nameInput.addTextChangedListener(new NameTextWatcher(this));
		searchButton.setOnClickListener(new MyInfoOpenCategoryListener(this));
		listAdapter = new SongListAdapter(this);
		rankList.setAdapter(listAdapter);

		// Starting state: the info tab, fields filled from the cached record, action buttons
		// hidden, and the fetching message shown.
		selectTab(0);
		refreshInfo();
		hideButtons();
		showMessage(LocalizedStrings.getFetchingMaterial());
		totalText.setText(LocalizedStrings.getSoftwareVersionLabel() + ActLoad.versionName);

		//初始化后隐藏面板
		statsLoader = new AdRemovalPanel(this);
		statsLoader.hidePanel();
	}

	/**当有KEY被按下时*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Closing the message also cancels the timer, which drops any refresh task that has
			// not yet run.
			if (messageLayout.getVisibility() == View.VISIBLE) {
				hideMessage();
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			} else if (statsLoader.isPanelVisible()) {
				statsLoader.hidePanel();
			} else {
				closeScreen();
			}
			processed = true;
		} else
			processed = super.onKeyDown(keyCode, event);
		return processed;
	}

	/**重新回到此Activity时*/
	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;
	}
}
