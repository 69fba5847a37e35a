package com.lantavik.musicstar;

import android.widget.TextView;

/**
 * Caches the five text views of one song row so SongListAdapter can rebind a reused view; the
 * adapter fills them after inflation.
 */
class SongListViewHolder {
  TextView nameView;
  TextView countView;
  TextView ratingView;
  TextView durationView;
  TextView artistView;
  final SongListAdapter adapter;
  
  SongListViewHolder(SongListAdapter adapter) {
    this.adapter = adapter;
  }
}
