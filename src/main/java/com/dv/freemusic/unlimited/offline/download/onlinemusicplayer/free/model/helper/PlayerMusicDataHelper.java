/*
 * Turns a local song's MediaStore id into a content URI of external audio, then uses it either as
 * the default ringtone, once AndPermission has obtained the write-settings permission, or as the
 * stream of a share chooser.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

/**
 * Actions on a local song: set it as the ringtone, share it.
 */
public class PlayerMusicDataHelper {

    private static Uri getSongUri(LocalSongBean song) {
        // song.id must hold a decimal number, or Long.parseLong throws NumberFormatException; e.g.
        // id "42" gives the external audio URI ending in /42.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song.id));
    }

    /**
     * Needs the permission to write system settings, asked for first when it is not held.
     */
    public static void setSongAsRingtone(final Context context, final LocalSongBean song) {
        AndPermission.with(context).setting().write()
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, getSongUri(song));
                        Toast.makeText(context, context.getString(R.string.set_as_ringtone_x, song.title), Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    public static void shareSong(Context context, LocalSongBean song) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, getSongUri(song));
        // Lets the app chosen in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, song.title);
        // Needed when context is not an activity, such as the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
