/*
 * Supplies the home list view with SongInfo rows from a plain ArrayList set through setItems. Row
 * views are reused through a HomeListViewHolder kept in the view tag. Each bind shows title, bpm,
 * best score, track count and hits, and picks a cover and subtitle depending on whether the song
 * has a display name. It also attaches fresh row and toggle listeners bound to the current song.
 */
package com.lantavik.musicstar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {
  /**
   * Untyped list whose elements must be SongInfo because getView casts them unchecked; while it is
   * null getCount returns 0, so getView never reads it.
   */
  public ArrayList items;
  MusicBaseActivity listener;
  
  public HomeListAdapter(MusicBaseActivity listener) {
    this.listener = listener;
  }
  
  /**
   * Replaces the reference only; notifyDataSetChanged must follow for the rows to update.
   */
  public void setItems(ArrayList items) {
    this.items = items;
  }
  
  @Override
  public int getCount() {
    if(items != null) {
      return items.size();
    } else {
      return 0;
    }
  }
  
  @Override
  public Object getItem(int index) {
    if(items != null) {
      return items.get(index);
    } else {
      return null;
    }
  }
  
  @Override
  public long getItemId(int index) {
    // The position is used as the id, so ids are not tied to songs.
    return index;
  }
  
  @Override
  public View getView(int index, View view, ViewGroup group) {
    HomeListViewHolder holder;
    // Views that carry no holder tag are inflated fresh, and all nine child views are looked up
    // once.
    if(view == null || view.getTag() == null) {
      holder = new HomeListViewHolder(this);
      LayoutInflater inflater = LayoutInflater.from(listener);
      view = inflater.inflate(2130903058, null);
      holder.nameView = (TextView)view.findViewById(2131296368);
      holder.subtitleView = (TextView)view.findViewById(2131296374);
      holder.countView = (TextView)view.findViewById(2131296369);
      holder.ratingView = (TextView)view.findViewById(2131296375);
      holder.toggleButton = (ImageButton)view.findViewById(R.id.button_toggle);
      holder.rowLayout = (LinearLayout)view.findViewById(R.id.layout_row);
      holder.coverImage = (ImageView)view.findViewById(R.id.image_cover);
      holder.playsView = (TextView)view.findViewById(R.id.label_plays);
      holder.durationView = (TextView)view.findViewById(2131296371);
    } else {
      holder = (HomeListViewHolder)view.getTag();
    }
    SongInfo config = (SongInfo)items.get(index);
    holder.nameView.setText(config.title);
    holder.countView.setText(config.bpm + "");
    holder.ratingView.setText(config.bestScore + "");
    holder.playsView.setText(config.trackCount + "");
    holder.durationView.setText(config.hits + "");
    // With a display name, the cover is chosen from ActLoad.resourceIds by the song's difficulty,
    // so difficulty must be a valid index into that array; without one, a fixed image and the
    // localized not-named text are shown.
    if(config.getDisplayName() != null) {
      holder.coverImage.setImageResource(ActLoad.resourceIds[config.difficulty]);
      holder.subtitleView.setText(config.getDisplayName());
    } else {
      holder.coverImage.setImageResource(2130837586);
      holder.subtitleView.setText(LocalizedStrings.getNotNamed());
    }
    // Both branches set a background, so a recycled row never keeps the previous song's toggle
    // state.
    if(config.starred) {
      holder.toggleButton.setBackgroundResource(2130837584);
    } else {
      holder.toggleButton.setBackgroundResource(2130837583);
    }
    holder.rowLayout.setOnClickListener(new HomeItemClickListener(this, config));
    // Alternate row backgrounds
    if(index % 2 == 0) {
      // Even positions get this colour and odd positions the other, e.g. rows 0 and 2 match while
      // row 1 differs.
      holder.rowLayout.setBackgroundColor(16777215);
    } else {
      holder.rowLayout.setBackgroundColor(-1424532505);
    }
    holder.toggleButton.setOnClickListener(new HomeToggleListener(this, config));
    // Keeping the holder on the view lets later reuse skip inflation and lookups.
    view.setTag(holder);
    return view;
  }
}
