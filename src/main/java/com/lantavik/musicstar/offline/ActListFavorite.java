/*
 * Lists songs from the offline data folder, either as favorites (first tab) or as the up to 30
 * most recently played (second tab). The choice comes from the static favoriteMode, which the
 * category screen sets before starting this one. Both tabs read each file in the folder through
 * SongInfo, fill the ItemAdapter, and show a localized status text when the list is empty. Back
 * returns to ActCategory.
 */
package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.os.Bundle;

import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 离线版展示最近练琴或我的收藏
 */

public class ActListFavorite extends OfflineBaseActivity {

	/**
	 * Set true by the favorite button and false by the recent and info buttons in
	 * CategoryTouchListener; read only in onCreate to pick the starting tab.
	 */
	public static boolean favoriteMode;
	private ItemAdapter adapter;

	@Override
	public void onPanelDismissed() {		
	}

	@Override
	public void onBackKey() {
		finish();
		Intent intent = new Intent(this, ActCategory.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);		
	}

	@Override
	public void onFirstTabSelected() {
		// listFiles returns null when the folder is missing or unreadable, so the list falls back
		// to empty and the "go collect" text is shown.
		File[] files = new File("/sdcard/super_music_offline_en/data").listFiles();
		if (files == null) files = new File[0];
		ArrayList<SongInfo> songs = new ArrayList<SongInfo>();
		
		for (int i = 0; i < files.length; i++) {
			// Only files whose favorite flag reads true are parsed in full; their order follows
			// listFiles, which guarantees no particular order.
			if(SongInfo.readFavorite(files[i])){
				SongInfo info = SongInfo.readInfo(files[i]);
				songs.add(info);
			}
		}
		adapter.setItems(songs);
		adapter.notifyDataSetChanged();
		
		if (songs.size() <= 0){
			showStatusText(LocalizedStrings.getGoCollect());
		} else {
			hideStatusText();
		}
	}

	@Override
	public void onSecondTabSelected() {
		// Builds a list ordered newest lastPlayed first. Equal times keep earlier files ahead. An
		// entry is inserted only if its position is below 30, and the list keeps 30 entries.
		// Example: times 5, 9, 7 give [5], then [9,5], then [9,7,5].
		File[] files = new File("/sdcard/super_music_offline_en/data").listFiles();
		if (files == null) files = new File[0];
		ArrayList<SongInfo> recentSongs = new ArrayList<SongInfo>();
		
		for (int i = 0; i < files.length; i++) {
			SongInfo info = SongInfo.readInfo(files[i]);
			int j = 0;
			while (j < recentSongs.size()) {
				if( recentSongs.get(j).lastPlayed < info.lastPlayed){
					break;
				}// 如果比j小,j向下移
				j++;
			}
			if (j < 30) { //只在前30个位置插入
				recentSongs.add(j, info); // 在j位置插入info
			}
			// Inserting below index 30 into a full list makes 31 entries, and removing index 30
			// drops the one played least recently.
			if (recentSongs.size() > 30) {
				recentSongs.remove(30);
			}
		}
		adapter.setItems(recentSongs);
		adapter.notifyDataSetChanged();

		if (recentSongs.size() <= 0){
			showStatusText(LocalizedStrings.getNoPracticeRecord());
		} else {
			hideStatusText();
		}		
	}

	@Override
	public void onThirdTabSelected() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.currentActivity = this;		

		adapter = new ItemAdapter(this);
		listView.setAdapter(adapter);

		// Each mode marks its own tab image as selected before loading that tab's list.
		if (favoriteMode){
			setFirstTabImage(R.drawable.favorite_play_selected);
			onFirstTabSelected();
		}
		else{
			setSecondTabImage(R.drawable.recent_play_selected);
			onSecondTabSelected();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		AppState.currentActivity = this;

		// Redraws the rows without rereading the folder; the list contents change only when a tab
		// is selected.
		adapter.notifyDataSetChanged();
	}
}
