/*
 * Turns an artist model into an album-art URI and hands the real loading to Glide's loader for Uri
 * models. Factory obtains that Uri to InputStream loader from the MultiModelLoaderFactory when
 * Glide builds this loader, and buildLoadData maps each artist to the art URI of its first album's
 * first song. PlayerGlideModule registers the factory, which lets a LocalArtistBean be passed to
 * Glide as a load model.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;

import java.io.InputStream;

/**
 * Lets Glide load a LocalArtistBean: the image is the album art of the artist's first song.
 */
public class LocalArtistModelLoader implements ModelLoader<LocalArtistBean, InputStream> {
    private final ModelLoader<Uri, InputStream> mUriLoader;

    public LocalArtistModelLoader(ModelLoader<Uri, InputStream> uriLoader) {
        mUriLoader = uriLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LocalArtistBean artist, int width, int height, @NonNull Options options) {
        // The safe getters give an artist with no albums an empty album whose first song is
        // EMPTY_SONG, so the URI ends in -1 instead of throwing.
        Uri thumbUri = artist.safeGetFirstAlbum().safeGetFirstSong().getThumbUri();
        // Glide then fetches the content URI through the delegate loader.
        return mUriLoader.buildLoadData(thumbUri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull LocalArtistBean artist) {
        // Every artist is accepted, since buildLoadData always builds a URI.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<LocalArtistBean, InputStream> {
        @NonNull
        @Override
        public ModelLoader<LocalArtistBean, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new LocalArtistModelLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
