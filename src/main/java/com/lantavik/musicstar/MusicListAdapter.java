/*
 * List adapter that shows SongInfo entries from a plain ArrayList in music_list_item rows.
 * setItems only swaps the reference and does not notify the list. getView reuses a recycled row
 * that carries a holder, otherwise inflates a new one, then fills the title, artist and info texts
 * and a difficulty icon.
 */
package com.lantavik.musicstar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldator.music.engine.SongInfo;

import java.util.ArrayList;

public class MusicListAdapter extends BaseAdapter {
    private MusicBaseActivity context;
    public ArrayList items;

    public MusicListAdapter(MusicBaseActivity context)
    {
        this.context=context;
    }

    public void setItems(ArrayList items)
    {
        this.items=items;
    }

    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return(items==null ? 0 : items.size());
    }

    public Object getItem(int position) {
        return(items==null ? null : items.get(position));
    }

    public long getItemId(int position) {
        return(position);
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        MusicItemHolder holder;
        View row=convertView;

        // A recycled row with no holder tag is dropped and a fresh row is inflated in its place.
        if (row==null || row.getTag()==null) {
            holder=new MusicItemHolder(this);
            LayoutInflater inflater=LayoutInflater.from(context);
            // Inflated with a null parent, so layout params on the XML root are not applied.
            row=inflater.inflate(R.layout.music_list_item,null);
            holder.titleView=(TextView)row.findViewById(R.id.music_item_title);
            holder.artistView=(TextView)row.findViewById(R.id.music_item_artist);
            holder.infoView=(TextView)row.findViewById(R.id.music_item_info);
            holder.coverView=(ImageView)row.findViewById(R.id.music_item_icon);
        }
        else {
            holder=(MusicItemHolder)row.getTag();
        }

        SongInfo song=(SongInfo)items.get(position);
        holder.titleView.setText(song.getDisplayName());
        holder.artistView.setText(song.title);
        holder.infoView.setText(song.fileName);
        // difficulty indexes ActLoad.resourceIds directly and must be within its bounds.
        holder.coverView.setImageResource(ActLoad.resourceIds[song.difficulty]);
        // Tagging after the fill means both new and reused rows carry their holder.
        row.setTag(holder);

        return(row);
    }
}
