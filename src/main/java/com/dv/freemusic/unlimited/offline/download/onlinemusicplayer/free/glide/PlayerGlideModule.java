package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalArtistBean;

import java.io.InputStream;

/**
 * Registers the app's Glide models. Declared in the manifest (meta-data value "GlideModule"),
 * which Glide reads when no annotation-generated module exists.
 */
@SuppressWarnings("deprecation")
public class PlayerGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(LocalArtistBean.class, InputStream.class, new LocalArtistModelLoader.Factory());
    }
}
