package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A genre or theme with its playlists. The id also names its resources (img_genres_<id>,
 * theme_<id>, ...). Equal by id.
 */
public class PlayerGenresBean {
    public String id;
    public String title;
    public ArrayList<PlayerPlaylistBean> genresList = new ArrayList<>();

    public PlayerGenresBean() {
    }

    public PlayerGenresBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PlayerGenresBean && Objects.equals(id, ((PlayerGenresBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
