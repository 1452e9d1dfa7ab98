/*
 * Robolectric tests for shared UI parts: the artist list grouped under sticky letter headers, the
 * side bar that jumps to a letter, the create-folder and delete dialogs, and PlayerAutoFitLayout's
 * measuring. Dialog tests open a dialog by tapping a view, then confirm fills the latest
 * MaterialDialog's input when one is given and presses its positive button. State is checked
 * afterwards through PlayerDBHelper, PlayerSongLoader, heard.msgs and the views themselves.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerChannelBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderLocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ArtistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.LocalActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerAutoFitLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicStickyHeadEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.MediaStoreProvider;

/** The app's shared UI parts: the A-Z artist list and the dialogs. */
public class UiPartsTest extends AppTestBase {

    /**
     * Casts the newest dialog, so it fails with a ClassCastException if the last dialog shown was
     * not a MaterialDialog.
     */
    private MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A null input skips the text field, which lets the same helper confirm a plain yes/no dialog,
     * as the delete test does.
     */
    private void confirm(String input) {
        MaterialDialog dialog = latestDialog();
        if (input != null) {
            dialog.getInputEditText().setText(input);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Settles after the press so that work posted by the dialog's callback has run before the
        // test asserts.
        settle();
    }

    /**
     * Keeps the query's order, so tests can compare folder lists by name and position.
     */
    private static List<String> names(List<PlayerFolderBean> folders) {
        List<String> names = new ArrayList<>();
        for (PlayerFolderBean folder : folders) {
            names.add(folder.name);
        }
        return names;
    }

    private ArtistActivity artists() {
        ArtistActivity activity = start(ArtistActivity.class);
        // Rows are read from mStickyAdapter, so the helper waits until the activity has set it.
        waitFor(() -> activity.mStickyAdapter != null);
        return activity;
    }

    @Test
    public void artistsAreGroupedUnderTheirFirstLetter() {
        ArtistActivity activity = artists();
        List<MusicStickyHeadEntity<PlayerChannelBean>> rows = activity.mStickyAdapter.getData();
        // Rows as the list shows them: "Hot" and the hot artists, then letter headers.
        List<String> shown = new ArrayList<>();
        for (MusicStickyHeadEntity<?> row : rows) {
            // Item type 2 marks a header row; brackets keep a header apart from an artist title
            // with the same text.
            shown.add(row.getItemType() == 2 ? "[" + row.getStickyHeadName() + "]"
                    : ((PlayerChannelBean) row.getData()).title);
        }
        assertEquals("[Hot]", shown.get(0));
        // "Hot" and its 8 artists come first.
        assertEquals(9, shown.indexOf("[A]"));
        // subList(9, 16) holds seven rows: the A header and its two artists, the B header and its
        // two, then the C header.
        assertEquals(Arrays.asList("[A]", "Amber Lane", "Avery Stone", "[B]", "Bella Crane", "Blue Harbor", "[C]"),
                shown.subList(9, 16));
        // Names that start with a digit, such as "7th Avenue", fall under "#", which comes after
        // Z.
        assertEquals(Arrays.asList("[Z]", "Zoe Marsh", "[#]", "7th Avenue"), shown.subList(shown.size() - 4, shown.size()));
        List<String> headers = activity.mStickyAdapter.getStickyNameList();
        // 28 headers are "Hot", the 26 letters and "#", so "#" has index 27.
        assertEquals(28, headers.size());
        assertEquals(Arrays.asList("Hot", "A", "B"), headers.subList(0, 3));
        assertEquals("#", headers.get(27));
        // getHeadPositionInAdapter returns the header's row index in the adapter, and -1 for a
        // name with no header.
        assertEquals(shown.indexOf("[M]"), activity.mStickyAdapter.getHeadPositionInAdapter("M"));
        assertEquals(-1, activity.mStickyAdapter.getHeadPositionInAdapter("Q!"));
        // The first header row on screen shows its name.
        RecyclerView list = activity.findViewById(R.id.rv_artist);
        // The first child on screen is the "Hot" header row.
        assertEquals("Hot", text(list.getChildAt(0), R.id.tv_sticky_header));
    }

    @Test
    public void sideBarJumpsToTheTouchedLetter() {
        ArtistActivity activity = artists();
        // Settles so the side bar has been laid out; its height is needed for the touch position.
        settle();
        View sideBar = activity.findViewById(R.id.side_bar);
        assertTrue(sideBar.getHeight() > 0);
        List<String> letters = activity.mStickyAdapter.getStickyNameList();
        // Aims at the middle of the M slot, assuming the bar splits its height evenly over the 28
        // names: with M at index 13 and a height of 560, y = 13.5 × 560 / 28 = 270.
        float y = (letters.indexOf("M") + 0.5f) * sideBar.getHeight() / letters.size();
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        settle();
        // While the finger is down, tv_dialog shows the touched letter.
        assertEquals("M", text(activity, R.id.tv_dialog));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_dialog).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_artist);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The list scrolls so the M header is the first visible row.
        assertEquals(activity.mStickyAdapter.getHeadPositionInAdapter("M"), first);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the letter again.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_dialog).getVisibility());
    }

    @Test
    public void createFolderStoresItWithTheSongAndRefusesATakenName() {
        addSong("Rain Song", "Kite Runners", "Weather", 200_000);
        ArrayList<LocalSongBean> songs = new ArrayList<>(PlayerSongLoader.getAllSongs(app));
        // The loaded songs go in under "LOCAL_SONG_LIST"; they are the songs the new folder must
        // hold.
        Intent intent = new Intent(app, AddToFolderLocalActivity.class).putParcelableArrayListExtra("LOCAL_SONG_LIST", songs);
        AddToFolderLocalActivity activity = start(AddToFolderLocalActivity.class, intent);
        List<String> before = names(PlayerDBHelper.queryFolders(app));
        // Two folders already exist before anything is created; the second is the default songs
        // folder.
        assertEquals(2, before.size());

        // The default songs folder's name is taken.
        activity.findViewById(R.id.iv_create_folder).performClick();
        confirm(before.get(1));
        // A taken name leaves the folders unchanged, posts no updateFolder and keeps the screen
        // open.
        assertEquals(before, names(PlayerDBHelper.queryFolders(app)));
        assertFalse(heard.msgs.contains("updateFolder"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_create_folder).performClick();
        // Surrounding spaces are trimmed, so the stored name is "Road trip".
        confirm("  Road trip ");
        List<PlayerFolderBean> folders = PlayerDBHelper.queryFolders(app);
        // The new folder is appended after the two existing ones.
        assertEquals(Arrays.asList(before.get(0), before.get(1), "Road trip"), names(folders));
        assertFalse(folders.get(2).isOnline);
        assertEquals(songs, folders.get(2).songList);
        // Exactly one updateFolder message is posted, and the screen then closes.
        assertEquals(Arrays.asList("updateFolder"), heard.msgs);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteFileFromTheOptionsSheetRemovesFileRowAndFolderEntries() throws Exception {
        // A real file is created so that its deletion from disk can be checked.
        File file = new File(app.getFilesDir(), "Old Tune.mp3");
        assertTrue(file.createNewFile());
        Uri uri = MediaStoreProvider.addSong(app, "Old Tune", "Nova Hart", "Past", 1, 2019, 180_000, file.getPath());
        // The song's id is the last path segment of the URI the provider returned.
        LocalSongBean song = PlayerSongLoader.getSongById(app, uri.getLastPathSegment());
        // Puts the song in the default folder, so the delete must also remove that entry.
        PlayerDBHelper.toggleSongInDefaultFolder(app, song);
        assertTrue(PlayerDBHelper.isSongInDefaultFolder(app, song));
        LocalActivity local = start(LocalActivity.class);
        RecyclerView songs = local.findViewById(R.id.rv_song);

        click(row(songs, 0).findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        // The delete confirmation has no input field, hence null.
        confirm(null);
        // One delete removes the file, the media row, the folder entry and the list row.
        assertFalse(file.exists());
        assertTrue(PlayerSongLoader.getAllSongs(app).isEmpty());
        assertFalse(PlayerDBHelper.isSongInDefaultFolder(app, song));
        assertEquals(0, songs.getAdapter().getItemCount());
    }

    @Test
    public void autoFitLayoutScalesByItsOwnAttributesAndFillsChildrenInsidePadding() {
        // Max and min ratio are both 1.5, which pins the ratio, and scaleWidth is set.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.scaleWidth, "true")
                .addAttribute(R.attr.maxRatio, "1.5").addAttribute(R.attr.minRatio, "1.5").build();
        PlayerAutoFitLayout layout = new PlayerAutoFitLayout(app, attrs);
        layout.setPadding(10, 10, 10, 10);
        View child = new View(app);
        layout.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Width 300 equals 200 × 1.5; the height stays at the exact 100.
        assertEquals(Arrays.asList(300, 100), Arrays.asList(layout.getMeasuredWidth(), layout.getMeasuredHeight()));
        // The WRAP_CONTENT child is measured to fill the area inside the 10-pixel padding: 300 −
        // 20 = 280 and 100 − 20 = 80.
        assertEquals(Arrays.asList(280, 80), Arrays.asList(child.getMeasuredWidth(), child.getMeasuredHeight()));
    }
}
