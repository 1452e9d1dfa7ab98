/*
 * Lists search results, showing at most five videos; a tap hands those first five to
 * YoutubeService.showVideos starting at the tapped video and asks PlayerRecommendLoader for videos
 * similar to it.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerRecommendLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;

import java.util.ArrayList;
import java.util.List;

public class PlayerRecyclerVideoSearchAdapter extends RecyclerVideoAdapter {

    public PlayerRecyclerVideoSearchAdapter() {
        super(R.layout.recycler_item_video_search, false);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        super.convert(helper, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<VideoBean> beanList = new ArrayList<>(getData());
                // Matches the five-row cap in getItemCount, so any visible item is found in the
                // trimmed list.
                if (beanList.size() > 5) {
                    beanList = beanList.subList(0, 5);
                }
                YoutubeService.showVideos(mContext, beanList, beanList.indexOf(item));

                PlayerRecommendLoader.getInstance().loadSimilarVideos(item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 12 results only 5 rows are bound; with fewer results, all of them are shown.
        return Math.min(getData().size(), 5);
    }
}
