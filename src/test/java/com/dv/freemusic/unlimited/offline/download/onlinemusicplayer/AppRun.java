/*
 * Drives the app from its launcher entry through both interest pages to every main tab, after
 * putting three songs in the media store. After each screen, show writes a numbered dump of the
 * visible views to target/run, and a PNG beside it when the window has a size; the shot counter
 * orders the files.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ChooseInterestsActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

/**
 * The README's start command: runs the app from its launcher as Android would, with the stand-ins
 * filled, and writes what each screen shows to target/run/ (a PNG where native graphics can draw
 * it, and a text dump of the visible views).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTestBase {

    private final File out = new File("target/run");
    /**
     * Screens written so far; also each file's order prefix.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        // Durations are in milliseconds: 215_000 is 3 min 35 s.
        addSong("Morning Light", "The Lanterns", "First Album", 215_000);
        addSong("Night Drive", "The Lanterns", "First Album", 198_000);
        addSong("Short Jingle", "Studio", "Jingles", 12_000);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher match is taken, and the intent is pinned to that class so the
        // activity is built from the intent the system would send.
        Class<? extends Activity> startClass =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity start = start(startClass, launcher.setClassName(app, startClass.getName()));

        // follow fails the run unless the launcher asked for ChooseInterestsActivity, the branch
        // StartActivity takes while interests are still to be chosen.
        ChooseInterestsActivity interests = follow(start, ChooseInterestsActivity.class);
        show(interests, "music-taste-genres");
        ViewPager pages = interests.findViewById(R.id.vp_interests);
        tapFirstItem(firstRecycler(pages, 0));
        interests.findViewById(R.id.tv_operate).performClick();
        settle();
        show(interests, "music-taste-themes");
        tapFirstItem(firstRecycler(pages, 1));
        interests.findViewById(R.id.tv_operate).performClick();
        settle();

        MainActivity main = follow(interests, MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.vp_main);
        String[] names = {"browse", "library", "fm-radio", "search"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentItem(i, false);
            settle();
            if (i == 0) {
                // Only the browse tab waits: settling repeats until the list under rv_new_release
                // has an adapter with rows, or waitFor gives up after 10 s.
                waitFor(() -> firstRecyclerWithItems(main.findViewById(R.id.rv_new_release)));
            }
            show(main, "main-" + names[i]);
        }
        System.out.println("AppRun: wrote " + shot + " screens to " + out.getAbsolutePath());
    }

    /**
     * True only when the view itself is a RecyclerView with at least one row; nothing below it is
     * searched.
     */
    private static boolean firstRecyclerWithItems(View view) {
        return view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0;
    }

    private static RecyclerView firstRecycler(ViewPager pages, int page) {
        return findRecycler(pages.getChildAt(page));
    }

    /**
     * Depth-first in child order, so the first RecyclerView reached wins; null when the subtree
     * holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tapFirstItem(RecyclerView list) {
        // Lays the list out at 1080x1920 so it has attached rows; without a layout getChildAt(0)
        // would return null and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        settle();
    }

    private void show(Activity activity, String name) throws Exception {
        shot++;
        View root = activity.getWindow().getDecorView();
        // A two-digit prefix keeps files in run order, such as 03-main-browse.
        String file = String.format("%02d-%s", shot, name);
        try (PrintWriter dump = new PrintWriter(new File(out, file + ".txt"), "UTF-8")) {
            dump.println(activity.getClass().getSimpleName());
            dumpViews(root, "", dump);
        }
        // A window never laid out has zero size, which Bitmap.createBitmap rejects, so then only
        // the text dump is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    private static void dumpViews(View view, String indent, PrintWriter dump) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        // A dumped line reads like: TextView #txt "Browse".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        dump.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dumpViews(((ViewGroup) view).getChildAt(i), indent + "  ", dump);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids without a resource entry, such as ones made at runtime, make this throw
            // Resources.NotFoundException; the view then prints without a name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
