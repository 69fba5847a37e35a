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

	public ItemAdapter(OfflineBaseActivity paramListScreenBase) {
		this.activity = paramListScreenBase;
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

	public Object getItem(int paramInt) {
		return this.items != null ? this.items.get(paramInt) : null;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A recycled view without a ViewHolder tag is replaced by a fresh inflation.
		if ((paramView == null) || (paramView.getTag() == null)) {
			ViewHolder localViewHolder = new ViewHolder(this);

			paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_ack_offline, null);
			localViewHolder.titleView = ((TextView) paramView.findViewById(R.id.musicText));
			localViewHolder.artistView = ((TextView) paramView.findViewById(R.id.artistText));
			localViewHolder.indexView = ((TextView) paramView.findViewById(R.id.scoreText));
			localViewHolder.actionButton = ((ImageButton) paramView.findViewById(R.id.freeButton));
			localViewHolder.rowLayout = ((LinearLayout) paramView.findViewById(R.id.rowLayout));
			localViewHolder.ratingView = ((TextView) paramView.findViewById(R.id.ratingText));
			localViewHolder.priceView = ((TextView) paramView.findViewById(R.id.priceText));
			paramView.setTag(localViewHolder);
		}

		// Assumes items is non-null. With null items getCount returns 0, so no row is requested.
		SongInfo localSongInfo = (SongInfo) this.items.get(paramInt);

		ViewHolder localViewHolder = (ViewHolder) paramView.getTag();
		localViewHolder.titleView.setText(localSongInfo.title);
		localViewHolder.artistView.setText(localSongInfo.getKindName());
		localViewHolder.indexView.setText(String.valueOf(localSongInfo.bestScore));
		localViewHolder.ratingView.setText(String.valueOf(localSongInfo.hits));
		localViewHolder.priceView.setText(localSongInfo.formatDate());

		if (localSongInfo.starred) {
			localViewHolder.actionButton.setBackgroundResource(R.drawable.free_0);
		} else {
			localViewHolder.actionButton.setBackgroundResource(R.drawable.free_1);
		}
		// New listeners on every bind, because a recycled row must point at the song it now shows,
		// not the one it was built for.
		localViewHolder.rowLayout.setOnClickListener(new ItemClickListener(this, localSongInfo));

		// Backgrounds alternate by position parity. Both branches set a color, so a recycled row
		// never keeps the other one.
		if (paramInt % 2 == 0) {
			localViewHolder.rowLayout.setBackgroundColor(16777215);
		} else {
			localViewHolder.rowLayout.setBackgroundColor(-1424532505);
		}
		localViewHolder.actionButton.setOnClickListener(new ItemButtonClickListener(this, localSongInfo));

		return paramView;
	}
}
