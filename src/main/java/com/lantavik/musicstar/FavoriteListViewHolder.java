/*
 * Caches the child views of one favorites row so FavoriteListAdapter can rebind a recycled view
 * without looking them up again; the adapter fills every field right after inflation.
 */
package com.lantavik.musicstar;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class FavoriteListViewHolder {
  TextView nameView;
  TextView subtitleView;
  ImageButton toggleButton;
  LinearLayout rowLayout;
  TextView extraView;
  TextView infoView;
  final FavoriteListAdapter adapter;
  
  FavoriteListViewHolder(FavoriteListAdapter adapter) {
    this.adapter = adapter;
  }
}
