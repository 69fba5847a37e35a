/*
 * Lists the songs of one category, chosen by the static typeId and typeName, in a HomeListAdapter.
 * onCreate shows a loading popup and schedules TypeLoadTask on a timer to run 100 ms later. Each
 * tab re-sorts the adapter's current items by insertion into a new list: tab one by bestScore,
 * high to low; tab two by path, descending; tab three by title, ascending. After sorting, the tab
 * sets the new list, refreshes the view and shows an empty message when there are no items.
 * Exiting brings ActCategory forward, and onDestroy cancels the timer.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;
import com.soldator.net.WebServiceClient;

import java.util.ArrayList;
import java.util.Timer;

public class ActListType extends MusicBaseActivity {

	HomeListAdapter adapter;
	public static String typeName;
	public static String typeId;
	
	private Timer timer;
	WebServiceClient response;
	
	static int msgList = 1;
	
	public Handler handler = new TypeHandler(this);
	
	@Override
	public void onPopupClosed() {
		
	}

	@Override
	public void onExitRequested() {
		finish();
		Intent intent = new Intent(this, ActCategory.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onTabOneSelected() {
		
		// Items are null until a load has filled the adapter. In that case the tab only shows the
		// empty message.
		if (adapter.items != null) {

			ArrayList items = adapter.items;			
			ArrayList list = new ArrayList();
			
			for (int i=0;i<items.size();i++) {
				int j = 0;
				// j moves past every entry whose score is at least this one's, so equal scores
				// keep their original order. Example: with [80, 50], a new 50 goes in at index 2.
				while (j < list.size() && ((SongInfo)items.get(i)).bestScore <= ((SongInfo)list.get(j)).bestScore) {
					j++;
				}
				list.add(j, (SongInfo)items.get(i));
			}
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			if (adapter.items.size() <= 0) {
				showMessage("");			
			} else {
				hideMessage();
			}
		} else {
			showMessage("");
		}
	}

	@Override
	public void onTabTwoSelected() {
		if (adapter.items != null) {
			ArrayList items = adapter.items;
			
			ArrayList list = new ArrayList();
			for (int i=0;i<items.size();i++) {
				int j = 0;
				// Steps past entries whose path is greater than or equal to this one, which gives
				// descending path order with ties kept in their original order.
				while (j < list.size() && ((SongInfo)items.get(i)).path.compareTo(((SongInfo)list.get(j)).path) <= 0) {
					j++;
				}
				list.add(j, (SongInfo)items.get(i));
			}
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			if (adapter.items.size() <= 0) {
				showMessage("");				
			} else {
				hideMessage();
			}
		} else {
			showMessage("");
		}
	}

	@Override
	public void onTabThreeSelected() {
		
		if (adapter.items != null) {
			ArrayList items = adapter.items;
			
			ArrayList list = new ArrayList();
			for (int i=0;i<items.size();i++) {
				int j = 0;
				// Steps past only the entries whose title is smaller than this one, which gives
				// ascending order. An equal title goes in before the existing one, so ties come
				// out in reverse.
				while (j < list.size() && ((SongInfo)items.get(i)).title.compareTo(((SongInfo)list.get(j)).title) > 0) {
					j++;
				}
				list.add(j, (SongInfo)items.get(i));
			}
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			if (adapter.items.size() <= 0) {
				showMessage("");				
			} else {
				hideMessage();
			}
		} else {
			showMessage("");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;
		
		adapter = new HomeListAdapter(this);
		listView.setAdapter(adapter);

		setTabOneIcon(R.drawable.az);
		setTabTwoIcon(R.drawable.difficulty);
		setTabThreeIcon(R.drawable.time);
		
		setBackButtonImages(R.drawable.ic_return, R.drawable.ic_return_on);
		selectTab(0);
		
		showPopup(LocalizedStrings.getLoadingMusicText(typeId));
		
		timer = new java.util.Timer();
		timer.schedule(new TypeLoadTask(this), 100);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		AppState.currentActivity = this;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// timer is always created in onCreate, so it is non-null here.
		timer.cancel();
		super.onDestroy();
	}
}
