package com.lantavik.musicstar.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.lantavik.musicstar.ActLoad;
import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.ControlHelp;
import com.lantavik.musicstar.R;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import java.io.File;

/**
 * Shared base for the offline list screens: one layout with a list, up to three tabs, a back
 * button, a help button and a panel. Subclasses react to tab changes, back and panel dismissal.
 */
abstract class OfflineBaseActivity extends Activity {
	public boolean panelClosed;
	protected ImageButton playButton;
	protected RelativeLayout panel;
	protected TextView messageText;
	protected ListView listView;
	protected ImageButton tabButton0, tabButton1, tabButton2, actionButton;
	protected TextView titleText;
	/**
	 * Index of the highlighted tab, -1 until one is chosen. previousIndex holds the value it had
	 * before the last selectTab call.
	 */
	int selectedIndex = -1;
	private int previousIndex = -1;
	private View.OnTouchListener touchListener = new ButtonTouchListener(this);
	private View.OnClickListener clickListener = new TabClickListener(this);
	private Toast toast;
	int pressedResId;
	int releasedResId;
	ControlHelp helpView;

	public abstract void onBackKey();

	public abstract void onPanelDismissed();

	public abstract void onFirstTabSelected();

	public abstract void onSecondTabSelected();

	public abstract void onThirdTabSelected();

	/**
	 * Sets the flag, then writes the whole record to its own file named by id with a .sem suffix,
	 * then shows a toast.
	 */
	protected void markOwned(SongInfo e) {
		e.starred = true;

		File file = new File("/sdcard/super_music_offline_en/data/" + e.id
				+ ".sem");
		SongInfo.writeInfo(file, e);

		showToast(LocalizedStrings.getAddedToFavorites());
	}

	/**
	 * Mirror of markOwned: clears the flag and rewrites the same file.
	 */
	protected void unmarkOwned(SongInfo e) {
		e.starred = false;

		File file = new File("/sdcard/super_music_offline_en/data/" + e.id
				+ ".sem");
		SongInfo.writeInfo(file, e);

		showToast(LocalizedStrings.getRemovedFromFavorites());
	}

	protected void hideStatusText() {
		messageText.setVisibility(View.GONE);
	}

	protected void showStatusText(String message) {
		messageText.setVisibility(View.VISIBLE);
		messageText.setText(message);
	}

	/**
	 * Nothing in this class sets panelClosed back to false.
	 */
	protected void hidePanel() {
		panel.setVisibility(View.GONE);
		panelClosed = true;
	}

	/**
	 * Clears the global current-activity reference once this screen finishes.
	 */
	@Override
	public void finish() {
		super.finish();

		AppState.currentActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.offline_list);

		this.listView = (ListView) findViewById(R.id.listView);
		this.listView.setCacheColorHint(0);

		this.playButton = (ImageButton) findViewById(R.id.playButton);
		this.tabButton0 = (ImageButton) findViewById(R.id.tabButton0);
		this.tabButton1 = (ImageButton) findViewById(R.id.tabButton1);
		this.tabButton2 = (ImageButton) findViewById(R.id.tabButton2);
		this.actionButton = (ImageButton) findViewById(R.id.actionButton);
		this.messageText = (TextView) findViewById(R.id.messageText);

		this.playButton.setOnTouchListener(new PlayButtonTouchListener(this));

		this.panel = (RelativeLayout) findViewById(R.id.panel);
		this.titleText = (TextView) findViewById(R.id.titleText);

		// Panel, tabs, status text and help all start hidden. A tab appears only when a subclass
		// sets its image.
		this.panel.setVisibility(View.GONE);

		this.tabButton0.setOnClickListener(this.clickListener);
		this.tabButton1.setOnClickListener(this.clickListener);
		this.tabButton2.setOnClickListener(this.clickListener);
		this.actionButton.setOnTouchListener(this.touchListener);

		this.tabButton0.setVisibility(View.GONE);
		this.tabButton1.setVisibility(View.GONE);
		this.tabButton2.setVisibility(View.GONE);

		this.messageText.setVisibility(View.GONE);

		// The first id is shown at rest and on touch-down, the second on release.
		setPlayButtonImages(R.drawable.back_0, R.drawable.back_1);

		this.helpView = ((ControlHelp) findViewById(R.id.help));
		this.helpView.setVisibility(View.GONE);

		// Each lifecycle callback forwards to SDK. The banner is requested once per creation.
		SDK.onCreate(this);
		SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
	}
	
	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}
	
	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SDK.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		// Held-key repeats go to the default handler. Back closes the panel first, then the help
		// view, and only then calls onBackKey.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (this.panel.getVisibility() == View.VISIBLE) {
				hidePanel();

				// Goes back to the tab chosen before the last selectTab call. selectedIndex is set
				// first, so afterwards previousIndex equals the restored index.
				if (previousIndex > -1) {
					selectedIndex = previousIndex;

					selectTab(selectedIndex);
				}

				onPanelDismissed();
			} else if (this.helpView.isShowing()) {
				this.helpView.hide();
			} else {
				onBackKey();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	/**
	 * Resets every tab and highlights one. An index outside 0..2, such as -1, leaves none
	 * highlighted but is still stored.
	 */
	public void selectTab(int selectedIndex) {
		// range of selectedIndex: [0,1,2] 3 tabs
		tabButton0.setBackgroundResource(R.drawable.tab_restore);
		tabButton1.setBackgroundResource(R.drawable.tab_restore);
		tabButton2.setBackgroundResource(R.drawable.tab_restore);

		switch (selectedIndex) {
		case 0:
			tabButton0.setBackgroundResource(R.drawable.tab_press);
			break;
		case 1:
			tabButton1.setBackgroundResource(R.drawable.tab_press);
			break;
		case 2:
			tabButton2.setBackgroundResource(R.drawable.tab_press);
			break;
		}

		// Saved before the overwrite so onKeyDown can restore it.
		previousIndex = this.selectedIndex;
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Setting an image is what makes the tab visible.
	 */
	public void setFirstTabImage(int resId) {
		this.tabButton0.setImageResource(resId);
		this.tabButton0.setVisibility(View.VISIBLE);
	}

	public void setSecondTabImage(int resId) {
		this.tabButton1.setImageResource(resId);
		this.tabButton1.setVisibility(View.VISIBLE);
	}

	public void setPlayButtonImages(int pressedResId, int releasedResId) {
		this.pressedResId = pressedResId;
		this.releasedResId = releasedResId;
		this.playButton.setBackgroundResource(pressedResId);
	}

	/**
	 * Entry needs the player's count to be at least the song's bpm. Otherwise only a toast is
	 * shown. startActivity only queues the launch, so the statics set after it are in place before
	 * ActMain reads them. SINGLE_TOP reuses an instance already on top.
	 */
	protected void tryEnterMusic(OfflineBaseActivity listScreen, SongInfo e) {
		if (ActLoad.musicData.count >= e.bpm) {
			Intent intent = new Intent(this, ActMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

			ActMain.listScreen = listScreen;
			ActMain.currentSong = e;
		} else {
			showToast(LocalizedStrings.getNotEnoughGold());
		}
	}

	/**
	 * A single Toast is reused, so quick messages replace its text instead of queuing. Exceptions
	 * are printed and dropped.
	 */
	protected void showToast(String message) {
		try {
			if (toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}

			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
