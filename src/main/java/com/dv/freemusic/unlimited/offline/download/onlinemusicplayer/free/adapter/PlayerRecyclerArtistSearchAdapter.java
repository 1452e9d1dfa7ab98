/*
 * Reuses the artist row binding with the search layout and limits the list to its first three
 * rows.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

/**
 * Displays at most 3 artist items
 */
public class PlayerRecyclerArtistSearchAdapter extends PlayerRecyclerArtistAdapter {

    public PlayerRecyclerArtistSearchAdapter() {
        super(R.layout.recycler_item_artist_search);
    }

    @Override
    public int getItemCount() {
        // With 5 artists loaded, only rows 0 to 2 are bound, while mData still keeps all 5.
        return Math.min(mData.size(), 3);
    }
}
