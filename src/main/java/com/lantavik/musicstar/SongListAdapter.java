/*
 * Supplies a list view with SongInfo rows from a plain ArrayList given to setItems. Row views are
 * reused through a SongListViewHolder kept in the view tag. Each bind shows the title, bpm, track
 * count, the ratio formatted to at most two decimals, and the file name.
 */
package com.lantavik.musicstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldator.music.engine.SongInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {
  /**
   * Untyped list whose elements must be SongInfo for getView's cast; null counts as zero rows.
   */
  public ArrayList items;
  /**
   * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.14159 shows as 3.14, 2.50
   * as 2.5 and 2.0 as 2; one instance serves every row.
   */
  private DecimalFormat durationFormat = new DecimalFormat("##.##");
  private Context context;
  
  public SongListAdapter(Context context) {
    this.context = context;
  }
  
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
    return index;
  }
  
  @Override
  public View getView(int index, View view, ViewGroup group) {
    SongListViewHolder holder;
    // A view without a holder tag is inflated again, and its five text views are looked up once.
    if(view == null || view.getTag() == null) {
      holder = new SongListViewHolder(this);
      LayoutInflater inflater = LayoutInflater.from(context);
      view = inflater.inflate(2130903064, null);
      holder.nameView = (TextView)view.findViewById(2131296439);
      holder.countView = (TextView)view.findViewById(2131296440);
      holder.ratingView = (TextView)view.findViewById(2131296441);
      holder.durationView = (TextView)view.findViewById(2131296442);
      holder.artistView = (TextView)view.findViewById(R.id.label_artist);
    } else {
      holder = (SongListViewHolder)view.getTag();
    }
    SongInfo config = (SongInfo)items.get(index);
    holder.nameView.setText(config.title);
    holder.countView.setText(config.bpm + "");
    holder.ratingView.setText(config.trackCount + "");
    holder.durationView.setText(durationFormat.format(config.ratio));
    holder.artistView.setText(config.fileName);
    // The tag lets later reuse skip inflation and lookups.
    view.setTag(holder);
    return view;
  }
}
