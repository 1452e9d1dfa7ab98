/*
 * Supplies the theme variant of the genre playlist screen. The bean comes from
 * PlayerYoutubeDataHelper.getThemeList at the inherited mGenresIndex, and the bean's playlists and
 * title are handed to the base activity.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseGenresPlaylistActivity;

import java.util.List;

public class GenresThemeActivity extends BaseGenresPlaylistActivity {

    @Override
    public PlayerGenresBean getGenresBean() {
        return PlayerYoutubeDataHelper.getThemeList(this).get(mGenresIndex);
    }

    @Override
    public List<PlayerPlaylistBean> getGenresList() {
        // Returns every playlist of the theme, unlike the genre detail grid, which skips the first
        // two. It relies on the inherited mGenresBean already holding a bean.
        return mGenresBean.genresList;
    }

    @Override
    public String getToolbarTitle() {
        return mGenresBean.title;
    }

}
