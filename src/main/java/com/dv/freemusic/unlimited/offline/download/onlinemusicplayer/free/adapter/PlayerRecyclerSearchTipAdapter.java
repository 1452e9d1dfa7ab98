/*
 * Shows search suggestions as plain strings, one per row in tv_tip; the list starts empty and is
 * filled through the base adapter.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

import java.util.ArrayList;

public class PlayerRecyclerSearchTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PlayerRecyclerSearchTipAdapter() {
        super(R.layout.recycler_item_search_tip, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tip, item);
    }

    /**
     * Empties the backing list and redraws every row at once.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

}
