/*
 * Holds the four views of one music list row, so a reused row needs no new lookups.
 */
package com.lantavik.musicstar;

import android.widget.ImageView;
import android.widget.TextView;

class MusicItemHolder {
    TextView titleView=null;
    TextView artistView=null;
    TextView infoView=null;
    ImageView coverView=null;
    final MusicListAdapter owner;

    public MusicItemHolder(MusicListAdapter owner) {
        this.owner=owner;
    }
}
