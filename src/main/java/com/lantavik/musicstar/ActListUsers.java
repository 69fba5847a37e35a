/*
 * Shows two ranking tabs. Tab one is a user list and tab two a list of held songs. Each list is
 * loaded once by a task on the shared timer, and later picks replay the cached list through
 * UsersHandler using msgUsers or msgHeldSongs. onCreate builds a MusicListAdapter and a
 * RankListAdapter but does not attach either one to listView. Exiting finishes this screen and
 * brings ActHome forward with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.net.WebServiceClient;

import java.util.ArrayList;
import java.util.Timer;

public class ActListUsers extends MusicBaseActivity {

	MusicListAdapter userAdapter;
	RankListAdapter adapter;
	/**
	 * Null until loaded. The tab methods check these lists to decide between scheduling a load and
	 * replaying the cache.
	 */
	ArrayList userList, heldSongList;
	private Timer timer;
	String errorText;
	
	WebServiceClient response;

	/**
	 * Handler message codes. Tabs one and two replay msgUsers and msgHeldSongs when their list is
	 * cached.
	 */
	static int msgUsers = 1, msgHeldSongs = 2, msgError = 3;
	
	public Handler handler = new UsersHandler(this);
	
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
	    
		showPopup(LocalizedStrings.getFetchingLatestRanking());
		// The cached list replays through the handler. Otherwise the screen's one Timer runs the
		// load after 100 ms.
		if (userList == null) {
			if (timer == null) timer = new java.util.Timer();
			timer.schedule(new UserScoresLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListUsers.msgUsers);
		}
	}

	@Override
	public void onTabTwoSelected() {
	    
		showPopup(LocalizedStrings.getFetchingRookieList());
		if (heldSongList == null) {
			if (timer == null) timer = new java.util.Timer();
			timer.schedule(new HeldSongsLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListUsers.msgHeldSongs);
		}
	}

	@Override
	public void onTabThreeSelected() {
	}

    @Override
    public void finish() {
    	
    	super.finish();
    	
    	// On a fresh instance userList starts null, so the first onTabOneSelected creates the
    	// timer before finish can run.
    	timer.cancel();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;
		
		userAdapter = new MusicListAdapter(this);
		adapter = new RankListAdapter(this);
		
	    setTabOneIcon(R.drawable.ic_hall);
	    setTabTwoIcon(R.drawable.ic_star);
		selectTab(0);

		// Runs after selectTab(0), so tab one's load starts with the tab already selected.
		onTabOneSelected();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		AppState.currentActivity = this;
	}
}
