package com.lantavik.musicstar.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavik.musicstar.R;
import com.soldator.music.engine.SongInfo;

import java.util.ArrayList;

/**
 * List adapter of SongInfo rows for the offline screens. A null items list shows as empty.
 */
public class ItemAdapter extends BaseAdapter {
	public ArrayList items;
	OfflineBaseActivity activity;

	public ItemAdapter(OfflineBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the caller's list itself, not a copy. Call notifyDataSetChanged after changing it.
	 */
	public void setItems(ArrayList list) {
		this.items = list;
	}

	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	public Object getItem(int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view without a ViewHolder tag is replaced by a fresh inflation.
		if ((view == null) || (view.getTag() == null)) {
			ViewHolder holder = new ViewHolder(this);

			view = LayoutInflater.from(this.activity).inflate(R.layout.item_ack_offline, null);
			holder.titleView = ((TextView) view.findViewById(R.id.musicText));
			holder.artistView = ((TextView) view.findViewById(R.id.artistText));
			holder.indexView = ((TextView) view.findViewById(R.id.scoreText));
			holder.actionButton = ((ImageButton) view.findViewById(R.id.freeButton));
			holder.rowLayout = ((LinearLayout) view.findViewById(R.id.rowLayout));
			holder.ratingView = ((TextView) view.findViewById(R.id.ratingText));
			holder.priceView = ((TextView) view.findViewById(R.id.priceText));
			view.setTag(holder);
		}

		// Assumes items is non-null. With null items getCount returns 0, so no row is requested.
		SongInfo song = (SongInfo) this.items.get(position);

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.titleView.setText(song.title);
		holder.artistView.setText(song.getKindName());
		holder.indexView.setText(String.valueOf(song.bestScore));
		holder.ratingView.setText(String.valueOf(song.hits));
		holder.priceView.setText(song.formatDate());

		if (song.starred) {
			holder.actionButton.setBackgroundResource(R.drawable.free_0);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.free_1);
		}
		// New listeners on every bind, because a recycled row must point at the song it now shows,
		// not the one it was built for.
		holder.rowLayout.setOnClickListener(new ItemClickListener(this, song));

		// Backgrounds alternate by position parity. Both branches set a color, so a recycled row
		// never keeps the other one.
		if (position % 2 == 0) {
			holder.rowLayout.setBackgroundColor(16777215);
		} else {
			holder.rowLayout.setBackgroundColor(-1424532505);
		}
		holder.actionButton.setOnClickListener(new ItemButtonClickListener(this, song));

		return view;
	}
}
