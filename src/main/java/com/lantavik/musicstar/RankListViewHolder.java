/*
 * Caches the six child views of one rank row so RankListAdapter can rebind a reused view without
 * looking them up again.
 */
package com.lantavik.musicstar;

import android.widget.ImageView;
import android.widget.TextView;

class RankListViewHolder {
  TextView indexView;
  TextView titleView;
  TextView artistView;
  TextView playsView;
  TextView durationView;
  ImageView iconView;
  final RankListAdapter adapter;
  
  RankListViewHolder(RankListAdapter adapter) {
    this.adapter = adapter;
  }
}
