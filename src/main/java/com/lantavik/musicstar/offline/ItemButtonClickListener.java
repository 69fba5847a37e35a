package com.lantavik.musicstar.offline;

import android.view.View;

import com.soldator.music.engine.SongInfo;

class ItemButtonClickListener implements View.OnClickListener {
	private final SongInfo song;
	final ItemAdapter adapter;

	ItemButtonClickListener(ItemAdapter itemAdapter, SongInfo songInfo) {
		this.adapter = itemAdapter;
		this.song = songInfo;
	}

	/**
	 * Toggles the starred flag and saves it, then refreshes the list so the row's icon follows the
	 * new state.
	 */
	public void onClick(View view) {
		if (this.song.starred) {
			this.adapter.activity.unmarkOwned(this.song);
		} else {
			this.adapter.activity.markOwned(this.song);
		}
		
		this.adapter.notifyDataSetChanged();
	}
}
