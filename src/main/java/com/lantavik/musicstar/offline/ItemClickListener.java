package com.lantavik.musicstar.offline;

import android.view.View;

import com.soldator.music.engine.SongInfo;

class ItemClickListener implements View.OnClickListener {
	private final SongInfo song;
	final ItemAdapter adapter;

	ItemClickListener(ItemAdapter itemAdapter, SongInfo songInfo) {

		this.adapter = itemAdapter;
		this.song = songInfo;
	}

	/**
	 * Tapping a row asks the hosting screen to open the song, subject to its count check.
	 */
	public void onClick(View view) {
		this.adapter.activity.tryEnterMusic(this.adapter.activity, this.song);
	}
}
