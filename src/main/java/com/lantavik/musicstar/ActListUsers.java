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
	ArrayList userList, followList;
	private Timer timer;
	String keyword;
	
	WebServiceClient ad;

	/**
	 * Handler message codes. Tabs one and two replay msgUsers and msgFollowers when their list is
	 * cached.
	 */
	static int msgUsers = 1, msgFollowers = 2, msgOthers = 3;
	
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
			timer.schedule(new UsersFirstLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListUsers.msgUsers);
		}
	}

	@Override
	public void onTabTwoSelected() {
	    
		showPopup(LocalizedStrings.getFetchingRookieList());
		if (followList == null) {
			if (timer == null) timer = new java.util.Timer();
			timer.schedule(new UsersSecondLoadTask(this), 100);
		} else {
			handler.sendEmptyMessage(ActListUsers.msgFollowers);
		}
	}

	@Override
	public void onTabThreeSelected() {
	}

    @Override
    public void finish() {
    	
    	super.finish();
    	
    	// Always set, since userList is null when onCreate calls onTabOneSelected.
    	timer.cancel();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;
		
		// Neither adapter is attached to listView here.
		userAdapter = new MusicListAdapter(this);
		adapter = new RankListAdapter(this);
		
	    setTabOneIcon(R.drawable.ic_hall);
	    setTabTwoIcon(R.drawable.ic_star);
		selectTab(0);

		onTabOneSelected();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		AppState.currentActivity = this;
	}
}
