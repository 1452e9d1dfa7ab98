/*
 * Each static helper creates a new builder, configures it and shows it at once. Confirmed actions
 * write through PlayerDBHelper and then post a PlayerMsgBean on the default EventBus
 * ("updateFolder", "renameFolder", "updateSearchHistory" or "deleteSongFile") so that open screens
 * can refresh. The type chooser and both add-to-folder entry points end in showCreateFolderDialog
 * and differ only in the online flag, the items to store and the listener. The folder, playlist
 * and search-history confirmations go through showConfirmDialog, which calls the given
 * SimpleDialogActionListener.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs: creating, renaming and deleting folders, deleting playlists, song files and
 * the search history.
 */
public class PlayerCustomDialog extends MaterialDialog.Builder {

    public PlayerCustomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Asks whether the new folder is for local songs or online videos, then for its name, and
     * creates it empty.
     */
    public static void showChooseCreateFolderTypeDialog(final Context context) {
        new PlayerCustomDialog(context)
                .title(R.string.dialog_create_folder)
                .items(context.getString(R.string.dialog_folder_type_local),
                        context.getString(R.string.dialog_folder_type_online))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 1 is the second item, the online type. The folder starts with
                        // empty lists and no listener, so nothing is added, no success toast
                        // appears and no callback runs.
                        showCreateFolderDialog(context, position == 1, new ArrayList<>(), new ArrayList<>(), null);
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Creates a local folder holding the songs, then calls the listener.
     */
    public static void showCreateAndAddToLocalFolderDialog(Context context, ArrayList<LocalSongBean> songs,
                                                           SimpleDialogActionListener listener) {
        showCreateFolderDialog(context, false, songs, new ArrayList<>(), listener);
    }

    /**
     * Creates an online folder holding the videos, then calls the listener.
     */
    public static void showCreateAndAddToOnlineFolderDialog(Context context, ArrayList<VideoBean> videos,
                                                            SimpleDialogActionListener listener) {
        showCreateFolderDialog(context, true, new ArrayList<>(), videos, listener);
    }

    /**
     * The new folder goes right after the two default folders. A name already used by a folder of
     * the same kind is refused.
     */
    private static void showCreateFolderDialog(final Context context, final boolean isOnline,
                                               final List<LocalSongBean> songs, final List<VideoBean> videos,
                                               final SimpleDialogActionListener listener) {
        // Passing false for allowing empty input keeps the positive button disabled while the
        // field is empty. The trim check below still catches input made only of spaces, and
        // returning there writes nothing and skips the listener.
        new PlayerCustomDialog(context)
                .title(R.string.dialog_create_folder)
                .input(context.getString(R.string.dialog_folder_name_hint), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String name = input.toString().trim();
                        if (name.isEmpty()) {
                            return;
                        }
                        PlayerFolderBean folder = new PlayerFolderBean(name, isOnline);
                        // Makes sure the two default folders are stored before the new one.
                        PlayerFolderBean.getDefaultFolder(context, isOnline);
                        // The list is read after the default folders are ensured, so the insert
                        // index below counts them.
                        List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(context);
                        if (folders.contains(folder)) {
                            Toast.makeText(context, R.string.dialog_folder_exists, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        folder.songList.addAll(songs);
                        folder.videoList.addAll(videos);
                        // Math.min guards short lists, because add throws for an index above the
                        // size. With five stored folders the new one lands at index 2, with one
                        // folder at index 1, and with none at index 0.
                        folders.add(Math.min(2, folders.size()), folder);
                        // The whole reordered list is handed to updateFolders, not only the new
                        // folder.
                        PlayerDBHelper.updateFolders(context, folders);
                        // The success toast appears only when songs or videos were added, so plain
                        // creation from the type chooser shows none.
                        if (!songs.isEmpty() || !videos.isEmpty()) {
                            Toast.makeText(context, R.string.add_to_folder_successfully, Toast.LENGTH_SHORT).show();
                        }
                        // This is posted after every successful creation, even of an empty folder,
                        // and the listener runs after the post.
                        EventBus.getDefault().post(new PlayerMsgBean("updateFolder", folder));
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .positiveText(R.string.dialog_create)
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * The input is prefilled with the current name, and a blank or unchanged name closes without
     * writing. The clash test builds a bean with the new name and the folder's own kind and checks
     * it through contains, like creation does.
     */
    public static void showRenameFolderDialog(final Context context, final PlayerFolderBean folder) {
        new PlayerCustomDialog(context)
                .title(R.string.dialog_rename_folder)
                .input(context.getString(R.string.dialog_folder_name_hint), folder.name, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String name = input.toString().trim();
                        if (name.isEmpty() || name.equals(folder.name)) {
                            return;
                        }
                        if (PlayerDBHelper.queryFolders(context).contains(new PlayerFolderBean(name, folder.isOnline))) {
                            Toast.makeText(context, R.string.dialog_folder_exists, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PlayerDBHelper.renameFolder(context, folder, name);
                        // The message carries no object, so subscribers have to reload their
                        // folders instead of patching a single entry.
                        EventBus.getDefault().post(new PlayerMsgBean("renameFolder", null));
                    }
                })
                .positiveText(R.string.dialog_rename)
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * plural only picks the wording. The listener's onPositive does the actual deletion, and the
     * same holds for the playlist helper below.
     */
    public static void showConfirmDeleteFolderDialog(Context context, boolean plural, SimpleDialogActionListener listener) {
        showConfirmDialog(context, plural ? R.string.dialog_delete_folders : R.string.dialog_delete_folder,
                R.string.dialog_delete, listener);
    }

    public static void showConfirmDeletePlaylistDialog(Context context, boolean plural, SimpleDialogActionListener listener) {
        showConfirmDialog(context, plural ? R.string.dialog_delete_playlists : R.string.dialog_delete_playlist,
                R.string.dialog_delete, listener);
    }

    /**
     * Unlike the folder and playlist helpers, this one has its action built in: it clears the
     * stored history, then posts "updateSearchHistory".
     */
    public static void showConfirmDeleteAllSearchHistoryDialog(final Context context) {
        showConfirmDialog(context, R.string.dialog_delete_all_search_history, R.string.dialog_clear,
                new SimpleDialogActionListener() {
                    @Override
                    public void onPositive() {
                        PlayerDBHelper.deleteAllSearchHistory(context);
                        EventBus.getDefault().post(new PlayerMsgBean("updateSearchHistory", null));
                    }
                });
    }

    /**
     * On confirm the file is deleted, its row leaves the media store and the song leaves every
     * folder; then "deleteSongFile" is posted with the song.
     */
    public static void showConfirmDeleteSongFileDialog(final Context context, final LocalSongBean song) {
        new PlayerCustomDialog(context)
                .content(R.string.dialog_delete_song_file, song.title)
                .positiveText(R.string.dialog_delete)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A missing file is not treated as an error, and the flow goes on to the
                        // media-store and folder cleanup. Only a file that exists but cannot be
                        // deleted stops here with a toast.
                        File file = new File(song.data);
                        if (file.exists() && !file.delete()) {
                            Toast.makeText(context, R.string.dialog_delete_song_file_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // song.id must be a numeric string, because Long.parseLong throws on
                        // anything else.
                        context.getContentResolver().delete(ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song.id)), null, null);
                        PlayerDBHelper.removeSongFromAllFolders(context, song);
                        Toast.makeText(context, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        // This is posted last, after the folders are updated, so
                        // PlayerBaseLocalFragment subclasses that receive it see folders without
                        // the song.
                        EventBus.getDefault().post(new PlayerMsgBean("deleteSongFile", song));
                    }
                })
                .show();
    }

    /**
     * listener is called without a null check, so every caller of the confirm helpers must pass
     * one.
     */
    private static void showConfirmDialog(Context context, int contentRes, int positiveRes,
                                          final SimpleDialogActionListener listener) {
        new PlayerCustomDialog(context)
                .content(contentRes)
                .positiveText(positiveRes)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onPositive();
                    }
                })
                .show();
    }

    /**
     * Called when the user confirms a dialog.
     */
    public static class SimpleDialogActionListener {
        /**
         * The method is empty by default, and subclasses override it with the confirmed action.
         */
        public void onPositive() {
        }
    }
}
