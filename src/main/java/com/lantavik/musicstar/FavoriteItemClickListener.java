/*
 * Click handler for one favorites row: it keeps the adapter and that row's song, and on a click
 * asks the adapter's activity to open the main screen for the song.
 */
package com.lantavik.musicstar;

import android.view.View;

import com.soldator.music.engine.SongInfo;

class FavoriteItemClickListener implements View.OnClickListener {
  final FavoriteListAdapter adapter;
  private final SongInfo song;
  
  FavoriteItemClickListener(FavoriteListAdapter adapter, SongInfo song) {
    this.adapter = adapter;
    this.song = song;
  }
  
  @Override
  public void onClick(View view) {
    adapter.listener.openMainScreen(adapter.listener, this.song);
  }
}
