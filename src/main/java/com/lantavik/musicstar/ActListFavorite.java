/*
 * Lists songs read from the record files under /sdcard/super_music_en/data, using tabs from
 * MusicBaseActivity and a FavoriteListAdapter. Tab one shows records that SongInfo.readFavorite
 * accepts. Tab two shows up to 30 records, most recently played first. Each tab rereads the
 * directory, replaces the adapter's items and shows a localized message when the list is empty.
 * Exiting finishes this screen and brings ActHome forward with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Bundle;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import java.io.File;
import java.util.ArrayList;

public class ActListFavorite extends MusicBaseActivity {

	private FavoriteListAdapter adapter;
	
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

		// listFiles returns null when the directory is missing or unreadable. The empty array that
		// replaces it leads to the empty-list message.
		File[] files = new File("/sdcard/super_music_en/data").listFiles();
		if (files == null) files = new File[0];
		ArrayList items = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			
			if (SongInfo.readFavorite(files[i])) {
				items.add(SongInfo.readInfo(files[i]));
			}
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		if (items.size() <= 0) {
			showMessage(LocalizedStrings.getGoCollect());			
		} else {
			hideMessage();
		}
	}

	@Override
	public void onTabTwoSelected() {
		File[] files = new File("/sdcard/super_music_en/data").listFiles();
		if (files == null) files = new File[0];
		ArrayList items = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			
			SongInfo j = SongInfo.readInfo(files[i]);
			int k = 0;
			// k ends just past every entry played at or after this record, so the list stays
			// newest first and ties keep file order. Example: with times [9, 5, 3], a new record
			// at 5 gets k = 2 and goes before 3.
			while (k < items.size() && ((SongInfo)items.get(k)).lastPlayed >= j.lastPlayed) {
				k++;
			}
			// A record is added only when fewer than 30 listed records were played at or after it,
			// and the list keeps the 30 newest.
			if (k < 30) {
				items.add(k, j);
			}
			if (items.size() > 30) {
				// At most one item is over the limit after a single insert, so removing index 30
				// brings the list back to 30.
				items.remove(30);
			}
		}
		
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		if (items.size() <= 0) {
			showMessage(LocalizedStrings.getNoPracticeRecord());
		} else {
			hideMessage();
		}
	}

	@Override
	public void onTabThreeSelected() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;
		
		adapter = new FavoriteListAdapter(this);
		
		listView.setAdapter(adapter);
		
	    setTabOneIcon(R.drawable.ic_fav);
	    setTabTwoIcon(R.drawable.ic_lately);
		// Selecting the first tab does not load it, so the load is called directly next.
		selectTab(0);
		
		onTabOneSelected();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;
		
		// Redraws on return so that changes made in other screens show up.
		adapter.notifyDataSetChanged();
	}
}
