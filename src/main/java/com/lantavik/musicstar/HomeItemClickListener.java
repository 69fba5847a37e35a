/*
 * Click handler for one home list row: it holds the adapter and that row's song, and asks the
 * adapter's activity to open the main screen for that song.
 */
package com.lantavik.musicstar;

import android.view.View;

import com.soldator.music.engine.SongInfo;

class HomeItemClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    private final SongInfo song;
    
    HomeItemClickListener(HomeListAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }
    
    @Override
    public void onClick(View view) {
      adapter.listener.openMainScreen(adapter.listener, this.song);
    }
}
