/*
 * Shows the offline category menu: nine category tiles titled from
 * LocalizedStrings.getCategoryNames(), plus favorite, search, recent-practice and info buttons.
 * All of these go through one CategoryTouchListener, which starts the matching screen. The screen
 * registers itself as AppState.currentActivity in onCreate and onResume, and passes lifecycle
 * calls on to SDK. If ActLoad.musicData is null on create or resume, it calls finish(), which
 * releases ActHome's shared sound adapter and bitmaps and exits the process.
 */
package com.lantavik.musicstar.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.lantavik.musicstar.ActHome;
import com.lantavik.musicstar.ActLoad;
import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;
import com.soldator.music.engine.LocalizedStrings;

/**
 * 离线版欢迎界面
 */

public class ActCategory extends Activity {

	/**
	 * Read once when the class loads. Indexes 0 to 8 fill the nine title views, so the array needs
	 * at least nine entries or onCreate throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] categoryNames = LocalizedStrings.getCategoryNames();
	/**
	 * Package-visible so CategoryTouchListener can match the touched view against each icon; icon
	 * i maps to category name i.
	 */
	ImageView[] iconViews;
	private TextView[] titleViews;
	ImageButton infoButton;
	ImageButton favoriteButton;
	ImageButton searchButton;
	ImageButton recentButton;
	private View.OnTouchListener touchListener = new CategoryTouchListener(this);

	private void reinitSdk() {
		SDK.exit(this);
		SDK.init(this);
	}	
	
	/**
	 * Releases the shared sound effects, then frees and clears the shared bitmaps. Finally it ends
	 * the whole process with System.exit(0), so nothing after a finish() call on this screen runs.
	 */
	@Override
	public void finish() {
		super.finish();
		// The null checks let this run even when ActHome never created the adapter or bitmaps.
		if (ActHome.adapter != null) {
			ActHome.adapter.release();
			ActHome.adapter = null;
		}
		if (ActHome.bitmaps != null) {
			// Each bitmap is recycled before its slot is cleared; null slots are skipped but still
			// set to null.
			for (int j = 0; j < ActHome.bitmaps.length; j++) {
				if (ActHome.bitmaps[j] != null)
					ActHome.bitmaps[j].recycle();
				ActHome.bitmaps[j] = null;
			}
			ActHome.bitmaps = null;
		}

		AppState.currentActivity = null;
		System.exit(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_activity_category);
		
		// Without loaded music data the screen finishes, and since finish() calls System.exit(0),
		// the process ends here.
		if (ActLoad.musicData == null) {
			finish();
		}
		
		AppState.currentActivity = this;

		favoriteButton = (ImageButton) findViewById(R.id.control_btn_favorite);
		searchButton = (ImageButton) findViewById(R.id.control_btn_search);
		recentButton = (ImageButton) findViewById(R.id.control_btn_practice);
		infoButton = (ImageButton) findViewById(R.id.control_btn_info);

		titleViews = new TextView[9];
		titleViews[0] = (TextView) findViewById(R.id.category_title1);
		titleViews[1] = (TextView) findViewById(R.id.category_title2);
		titleViews[2] = (TextView) findViewById(R.id.category_title3);
		titleViews[3] = (TextView) findViewById(R.id.category_title4);
		titleViews[4] = (TextView) findViewById(R.id.category_title5);
		titleViews[5] = (TextView) findViewById(R.id.category_title6);
		titleViews[6] = (TextView) findViewById(R.id.category_title7);
		titleViews[7] = (TextView) findViewById(R.id.category_title8);
		titleViews[8] = (TextView) findViewById(R.id.category_title9);

		iconViews = new ImageView[9];
		iconViews[0] = (ImageView) findViewById(R.id.category_icon1);
		iconViews[1] = (ImageView) findViewById(R.id.category_icon2);
		iconViews[2] = (ImageView) findViewById(R.id.category_icon3);
		iconViews[3] = (ImageView) findViewById(R.id.category_icon4);
		iconViews[4] = (ImageView) findViewById(R.id.category_icon5);
		iconViews[5] = (ImageView) findViewById(R.id.category_icon6);
		iconViews[6] = (ImageView) findViewById(R.id.category_icon7);
		iconViews[7] = (ImageView) findViewById(R.id.category_icon8);
		iconViews[8] = (ImageView) findViewById(R.id.category_icon9);

		// The loop bound is iconViews.length (9), and titleViews and categoryNames are indexed by
		// the same i.
		for (int i = 0; i < iconViews.length; i++) {
			titleViews[i].setText(categoryNames[i]);
			iconViews[i].setOnTouchListener(touchListener);
		}
		favoriteButton.setOnTouchListener(touchListener);
		infoButton.setOnTouchListener(touchListener);
		searchButton.setOnTouchListener(touchListener);
		recentButton.setOnTouchListener(touchListener);

		// SDK.onCreate runs only after every listener is attached; then a banner ad is requested
		// at the bottom centre.
		SDK.onCreate(this);
		SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);	
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled. It is consumed by returning true
		// and only restarts the SDK through reinitSdk, so back never leaves this screen through
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			reinitSdk();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		SDK.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same guard as onCreate: a resume with no music data finishes and exits the process
		// before SDK.onResume runs.
		if (ActLoad.musicData == null) {
			finish();
		}

		SDK.onResume(this);

		AppState.currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();

		SDK.onStart(this);
	}
}
