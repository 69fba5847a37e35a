/*
 * Supplies a list view with SongInfo rows from a plain ArrayList handed in through setItems. Row
 * views are reused through a FavoriteListViewHolder stored as the view tag. Each bind fills the
 * title, bpm, hits and formatted date, and picks the toggle button background from the starred
 * flag. It also attaches new click listeners that carry that row's song, so a recycled view always
 * acts on the song it currently shows.
 */
package com.lantavik.musicstar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldator.music.engine.SongInfo;

import java.util.ArrayList;

public class FavoriteListAdapter extends BaseAdapter {
  /**
   * Untyped list whose elements must all be SongInfo, because getView casts them unchecked; it
   * stays null until setItems, and getCount reports that as zero rows, so getView is never asked
   * for a row then.
   */
  public ArrayList items;
  MusicBaseActivity listener;
  
  public FavoriteListAdapter(MusicBaseActivity listener) {
    this.listener = listener;
  }
  
  /**
   * Only replaces the reference; the caller must still call notifyDataSetChanged for the list to
   * redraw.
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
    // The position doubles as the id, so an id follows the slot rather than the song when the list
    // changes.
    return index;
  }
  
  @Override
  public View getView(int index, View view, ViewGroup group) {
    FavoriteListViewHolder holder;
    // A view with no tag was not built by this method, so it is inflated anew and its child views
    // are looked up once.
    if(view == null || view.getTag() == null) {
      holder = new FavoriteListViewHolder(this);
      LayoutInflater inflater = LayoutInflater.from(listener);
      view = inflater.inflate(2130903057, null);
      holder.nameView = (TextView)view.findViewById(2131296368);
      holder.subtitleView = (TextView)view.findViewById(2131296369);
      holder.toggleButton = (ImageButton)view.findViewById(R.id.button_toggle);
      holder.rowLayout = (LinearLayout)view.findViewById(R.id.layout_row);
      holder.extraView = (TextView)view.findViewById(2131296371);
      holder.infoView = (TextView)view.findViewById(R.id.label_info);
    } else {
      holder = (FavoriteListViewHolder)view.getTag();
    }
    SongInfo config = (SongInfo)items.get(index);
    holder.nameView.setText(config.title);
    holder.subtitleView.setText(config.bpm + "");
    holder.extraView.setText(config.hits + "");
    if(config.starred) {
      holder.toggleButton.setBackgroundResource(2130837584);
    } else {
      holder.toggleButton.setBackgroundResource(2130837583);
    }
    holder.infoView.setText(config.formatDate());
    // New listeners on every bind keep a recycled row from acting on the song it showed before.
    holder.rowLayout.setOnClickListener(new FavoriteItemClickListener(this, config));
    // Alternate row backgrounds
    if(index % 2 == 0) {
      // Background alternates by position parity: rows 0 and 2 get this colour, and row 1 gets the
      // other.
      holder.rowLayout.setBackgroundColor(16777215);
    } else {
      holder.rowLayout.setBackgroundColor(-1424532505);
    }
    holder.toggleButton.setOnClickListener(new FavoriteToggleListener(this, config));
    // Tagging the holder lets the next reuse of this view skip inflation and the lookups.
    view.setTag(holder);
    return view;
  }
}
