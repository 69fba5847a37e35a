/*
 * Shows three song lists, topList, hotList and newList, one per tab, and each list is loaded only
 * once. The first time a tab is picked, a load task is scheduled on loadTimer 100 ms later. Later
 * picks replay the cached list by sending that tab's message code to TopHandler. Every pick first
 * shows a loading popup. finish cancels both timers, and exiting brings ActHome forward.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.net.WebServiceClient;

import java.util.ArrayList;
import java.util.Timer;

public class ActListTop extends MusicBaseActivity {

	HomeListAdapter adapter;
	/**
	 * Null means the list is not loaded yet. The tab methods test this to choose between loading
	 * and replaying.
	 */
	ArrayList topList, hotList, newList;
	private Timer loadTimer, secondTimer;
	String title;
	RelativeLayout progressPanel;
	
	WebServiceClient response;

	/**
	 * Handler message codes. Tabs one, two and three replay msgTopSongs, msgHotSongs and
	 * msgNewSongs when their list is already cached.
	 */
	static int msgTopSongs = 1, msgHotSongs = 2, msgError = 3, msgNewSongs = 4, msgTogglePanel = 5;

	public Handler handler = new TopHandler(this);
	
	@Override
	public void onPopupClosed() {
		
	}

	@Override
	public void onExitRequested() {
		finish();
		Intent intent = new Intent(this, ActHome.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onTabOneSelected() {
	    
		showPopup(LocalizedStrings.getLoadingRecommended());
		if (topList == null) {
			// The screen's one loadTimer runs every load; finish cancels it.
			if (loadTimer == null) loadTimer = new Timer();
			// One java.util.Timer runs its tasks one after another on a single thread, so loads
			// for different tabs queue behind each other instead of running in parallel.
			loadTimer.schedule(new TopSongsLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListTop.msgTopSongs);	
		}
	}

	@Override
	public void onTabTwoSelected() {
	    
		showPopup(LocalizedStrings.getLoadingHotSongs());
		if (hotList == null) {
			if (loadTimer == null) loadTimer = new Timer();
			loadTimer.schedule(new HotSongsLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListTop.msgHotSongs);	
		}
	}

	@Override
	public void onTabThreeSelected() {
	    
		showPopup(LocalizedStrings.getLoadingLatestSongs());
		if (newList == null) {
			if (loadTimer == null) loadTimer = new Timer();
			loadTimer.schedule(new NewSongsLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListTop.msgNewSongs);	
		}
	}

	@Override
	public void finish() {
		
		super.finish();
		
		if (loadTimer != null) {
			// Nulled after cancel because a cancelled Timer throws IllegalStateException on
			// schedule. A later tab pick then builds a fresh Timer.
			loadTimer.cancel();
			loadTimer = null;
		}
		
		if (secondTimer != null) {
			secondTimer.cancel();
			secondTimer = null;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;
		
		adapter = new HomeListAdapter(this);
		listView.setAdapter(adapter);
		
		// Starts the first load before the tab icons are set and before selectTab(0) runs.
		onTabOneSelected();
		
	    setTabOneIcon(R.drawable.ic_favorite);
	    setTabTwoIcon(R.drawable.ic_hot);
	    setTabThreeIcon(R.drawable.ic_new);
		selectTab(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		AppState.currentActivity = this;
		adapter.notifyDataSetChanged();
	}
}
