/*
 * Shows search results for the static keyword in a HomeListAdapter. Tab one shows a "searching"
 * popup and schedules SearchTask on a new Timer to run 100 ms later. onCreate starts that search
 * straight away. Exiting finishes this screen and brings ActSearch forward.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.net.WebServiceClient;

import java.util.Timer;

public class ActListSearch extends MusicBaseActivity {

	HomeListAdapter adapter;
	public static String keyword;
	/**
	 * Static, so its value carries over between instances. It starts at 1.
	 */
	static int pageIndex = 1;
	private Timer timer;
	WebServiceClient response;
	
	public Handler handler = new SearchResultHandler(this);
	
	@Override
	public void onPopupClosed() {
		
	}

	@Override
	public void onExitRequested() {
		finish();
		Intent intent = new Intent(this, ActSearch.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onTabOneSelected() {
		// Each call creates a new Timer and stores it in the field, replacing the previous one.
		timer = new java.util.Timer();
		timer.schedule(new SearchTask(this), 100);
		showPopup(LocalizedStrings.getSearching());
	}

	@Override
	public void onTabTwoSelected() {
	}

	@Override
	public void onTabThreeSelected() {
	}
	
    @Override
    public void finish() {
    	
    	super.finish();
    	
    	// onCreate always calls onTabOneSelected, so timer is set by the time finish runs.
    	timer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		AppState.currentActivity = this;
		
		adapter = new HomeListAdapter(this);
		listView.setAdapter(adapter);
		
		setBackButtonImages(R.drawable.ic_return, R.drawable.ic_return_on);
		
		onTabOneSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        
		AppState.currentActivity = this;
		
		adapter.notifyDataSetChanged();
    }
}
