package com.lantavik.musicstar.offline;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views in the row's tag, so getView skips findViewById when a row is reused.
 */
class ViewHolder {
	TextView titleView;
	TextView artistView;
	TextView ratingView;
	TextView priceView;
	TextView indexView;
	LinearLayout rowLayout;
	ImageButton actionButton;
	final ItemAdapter owner;

	ViewHolder(ItemAdapter itemAdapter) {
		this.owner = itemAdapter;
	}
}
