/*
 * Toggle handler for a home list row: it calls the activity's lockSong when the song is starred
 * and unlockSong otherwise, then has the adapter rebind every row.
 */
package com.lantavik.musicstar;

import android.view.View;

import com.soldator.music.engine.SongInfo;

class HomeToggleListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    private final SongInfo song;
    
    HomeToggleListener(HomeListAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }
    
    @Override
    public void onClick(View view) {
      if(song.starred) {
        adapter.listener.lockSong(song);
      } else {
        adapter.listener.unlockSong(song);
      }
      // The redraw lets the button background reflect the starred flag again.
      adapter.notifyDataSetChanged();
    }
}
