/*
 * Caches the child views of one home list row so HomeListAdapter can rebind a reused view
 * directly; the adapter assigns every field right after inflating the row.
 */
package com.lantavik.musicstar;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeListViewHolder {
  TextView nameView;
  TextView subtitleView;
  TextView countView;
  TextView ratingView;
  ImageButton toggleButton;
  LinearLayout rowLayout;
  ImageView coverImage;
  TextView playsView;
  TextView durationView;
  final HomeListAdapter adapter;
  
  HomeListViewHolder(HomeListAdapter adapter) {
    this.adapter = adapter;
  }
}
