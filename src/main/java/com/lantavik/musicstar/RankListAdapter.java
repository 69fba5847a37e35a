package com.lantavik.musicstar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

import java.util.ArrayList;

/**
 * Supplies a ranking list view with SongRecord rows from a plain ArrayList set through setItems.
 * Row views are reused via a RankListViewHolder stored in the view tag. Each bind shows the
 * one-based position, the label, count, place text, best score with its unit, and an icon chosen
 * by the record's order.
 */
public class RankListAdapter extends BaseAdapter {
  /**
   * Untyped list whose elements must be SongRecord, since getView casts them unchecked; null means
   * zero rows.
   */
  public ArrayList items;
  private MusicBaseActivity context;
  
  public RankListAdapter(MusicBaseActivity listViewWithoutSelectorActivity) {
    this.context = listViewWithoutSelectorActivity;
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
    // The position serves as the id.
    return index;
  }
  
  @Override
  public View getView(int index, View view, ViewGroup group) {
    RankListViewHolder holder;
    // Untagged views are inflated fresh and their six child views are looked up once.
    if(view == null || view.getTag() == null) {
      holder = new RankListViewHolder(this);
      LayoutInflater inflate = LayoutInflater.from(context);
      view = inflate.inflate(2130903059, null);
      holder.indexView = (TextView)view.findViewById(R.id.song_index);
      holder.titleView = (TextView)view.findViewById(R.id.song_title);
      holder.artistView = (TextView)view.findViewById(R.id.song_artist);
      holder.playsView = (TextView)view.findViewById(R.id.song_plays);
      holder.durationView = (TextView)view.findViewById(R.id.song_duration);
      holder.iconView = (ImageView)view.findViewById(R.id.song_icon);
    } else {
      holder = (RankListViewHolder)view.getTag();
    }
    SongRecord config = (SongRecord)items.get(index);
    // The rank shown is the position plus one, so the first row reads 1 and the tenth reads 10.
    holder.indexView.setText((index + 1) + "");
    holder.titleView.setText(config.getLabel());
    holder.playsView.setText(config.count + "");
    // startTime is turned into text and passed to the localized place format, which builds the
    // second line.
    holder.artistView.setText(LocalizedStrings.getPlaceText(config.startTime + ""));
    // The score unit is appended to the best score, so a score of 950 shows as 950 followed by the
    // unit.
    holder.durationView.setText(config.bestScore + LocalizedStrings.getScoreUnit());
    // order indexes ActLoad.resourceIds, so it must be within that array's bounds.
    holder.iconView.setImageResource(ActLoad.resourceIds[config.order]);
    view.setTag(holder);
    return view;
  }
}
