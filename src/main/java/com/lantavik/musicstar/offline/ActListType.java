/*
 * Lists the songs of the category held in the static categoryName, which CategoryTouchListener
 * sets before starting this screen. The first tab loads songs filtered by type and merged with the
 * offline folder data. The third tab re-sorts the current adapter items by title. Back returns to
 * ActCategory.
 */
package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;
import com.soldator.data.MusicData;
import com.soldator.music.engine.SongInfo;

import java.util.ArrayList;

/**
 * 离线版曲目列表界面
 */

public class ActListType extends OfflineBaseActivity {

	private RelativeLayout emptyLayout;
	public static String categoryName;	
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
		adapter.setItems(SongInfo.mergeSemData(
				MusicData.filterByType(categoryName), "/sdcard/super_music_offline_en/data"));
		adapter.notifyDataSetChanged();
		
		if (adapter.items == null || adapter.items.size() <= 0){
			showStatusText("读取分类失败");
		}
	}

	@Override
	public void onSecondTabSelected() {
	}

	@Override
	public void onThirdTabSelected() {
		if (adapter.items != null) {
			ArrayList<SongInfo> sortedSongs = new ArrayList<SongInfo>();
			// Insertion sort: each song goes before the first sorted title it is less than or
			// equal to, so equal titles end up in reverse input order. Example: titles B, A, B
			// give [B], then [A,B], then [A,B,B] with the second B placed first.
			ArrayList<SongInfo> temp = adapter.items;
			
			for (int i = 0; i < temp.size(); i++) {
				int j;
				for (j = 0; j < sortedSongs.size(); j++) {
					// String.compareTo orders by UTF-16 code units, so every uppercase ASCII
					// letter sorts before any lowercase one.
					if (temp.get(i).title.compareTo(sortedSongs.get(j).title) <= 0) {
						break;
					}// 如果比j小,j向下移
				}
				sortedSongs.add(j, temp.get(i)); // 在j位置插入song
			}
			adapter.setItems(sortedSongs);
			adapter.notifyDataSetChanged();
			
			if (adapter.items.size() <= 0){
				showStatusText("");
			} else	{
				hideStatusText();
			}
		} else {
			showStatusText("");
		}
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
		
		emptyLayout = (RelativeLayout) findViewById(R.id.offline_empty_layout);
		
		onFirstTabSelected();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;

		adapter.notifyDataSetChanged();
	}
}
