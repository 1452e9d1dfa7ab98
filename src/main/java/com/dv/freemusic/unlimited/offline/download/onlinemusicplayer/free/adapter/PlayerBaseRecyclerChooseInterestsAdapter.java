/*
 * Keeps the interest selection as a list of genres that each tap toggles, and decides how much of
 * the list to redraw after the tap. convert here binds no views; it only installs the click
 * handler, so how a selected tile looks is decided elsewhere. setSelectList replaces the selection
 * with a copy of the given list and redraws every row.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the interest tiles: tapping a tile adds it to or takes it out of mSelectList. The first
 * tap ever also ends the "first click" state, in which all tiles show at full strength.
 */
public class PlayerBaseRecyclerChooseInterestsAdapter extends BaseQuickAdapter<PlayerGenresBean, BaseViewHolder> {
    /**
     * Genres are matched through PlayerGenresBean.equals, that is by id, so a bean rebuilt with
     * the same id still counts as selected.
     */
    protected List<PlayerGenresBean> mSelectList = new ArrayList<>();

    public PlayerBaseRecyclerChooseInterestsAdapter(int layoutResId, List<PlayerGenresBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final PlayerGenresBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove returns false when the genre was not selected, so one call both deselects
                // and decides whether to add; tapping A twice leaves the list as it was.
                if (!mSelectList.remove(item)) {
                    mSelectList.add(item);
                }
                // Leaving the first-click state changes how every tile looks, so all rows are
                // rebound; later taps redraw only the tapped row.
                if (PlayerSPHelper.isFirstClickGenresInterests()) {
                    PlayerSPHelper.notFirstClickGenresInterests();
                    notifyDataSetChanged();
                } else if (helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Reached only while the holder still has a position; NO_POSITION is returned
                    // for a removed row or during a pending layout.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });
    }

    public List<PlayerGenresBean> getSelectList() {
        return mSelectList;
    }

    public void setSelectList(List<PlayerGenresBean> selectList) {
        // Copies the list, so later changes to the caller's list do not alter the selection that
        // getSelectList returns.
        mSelectList = new ArrayList<>(selectList);
        notifyDataSetChanged();
    }
}
