/*
 * Shows offline search results for the static searchKeyword, which must be set before this screen
 * starts. It filters MusicData by the keyword, merges in per-song data from the offline folder
 * through SongInfo.mergeSemData, and shows the rows through ItemAdapter. Back returns to
 * ActSearch.
 */
package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.os.Bundle;

import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;
import com.soldator.data.MusicData;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

/**
 * 离线版搜索结果界面
 */

public class ActListSearch extends OfflineBaseActivity {

	public static String searchKeyword;
	private ItemAdapter adapter;

	@Override
	public void onPanelDismissed() {	
	}

	@Override
	public void onBackKey() {
		finish();
		// FLAG_ACTIVITY_SINGLE_TOP reuses ActSearch if it is already at the top of the task
		// instead of creating another instance.
		Intent intent = new Intent(this, ActSearch.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);	
	}

	@Override
	public void onFirstTabSelected() {
		adapter.setItems(SongInfo.mergeSemData(
				MusicData.filterByKeyword(searchKeyword), "/sdcard/super_music_offline_en/data"));
		adapter.notifyDataSetChanged();
		
		// A null or empty merged result shows the localized no-score text in place of the list.
		if (adapter.items == null || adapter.items.size() <= 0){
			showStatusText(LocalizedStrings.getNoScore());
		}
	}

	@Override
	public void onSecondTabSelected() {
	}

	@Override
	public void onThirdTabSelected() {
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppState.currentActivity = this;

		adapter = new ItemAdapter(this);
		listView.setAdapter(adapter);
		setPlayButtonImages(R.drawable.offline_play_selected, R.drawable.offline_play);

		onFirstTabSelected();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;

		adapter.notifyDataSetChanged();
	}
}
