/*
 * Shows a genre's hot playlists. The genre is looked up by index from PlayerYoutubeDataHelper, its
 * title gets a hot-playlist suffix, and its playlist list loses the first two entries.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseGenresPlaylistActivity;

import java.util.List;

public class PlayerGenresHotPlaylistActivity extends BaseGenresPlaylistActivity {
    @Override
    public String getToolbarTitle() {
        return mGenresBean.title + " " + getString(R.string.hot_playlist);
    }

    @Override
    public List<PlayerPlaylistBean> getGenresList() {
        List<PlayerPlaylistBean> list = mGenresBean.genresList;
        // Skips the first two playlists: with five entries, only those at 2, 3 and 4 remain. The
        // result is a view backed by the genre's list, and subList throws
        // IndexOutOfBoundsException if there are fewer than two entries.
        return list.subList(2, list.size());
    }

    @Override
    public PlayerGenresBean getGenresBean() {
        List<PlayerGenresBean> list = PlayerYoutubeDataHelper.getGenresList(this);
        // mGenresIndex must fall within the helper's list, or get throws.
        return list.get(mGenresIndex);
    }
}
