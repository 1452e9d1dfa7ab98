/*
 * Connects BottomSheetOptionsLocal to its views. The constructor looks up the thumbnail, text and
 * option views under the root and stores the ones the dialog uses in its fields. It routes clicks
 * from the six option views to onClick and from cancel to dismiss. unbind can run only once; it
 * clears those fields and removes all seven listeners.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;

public class BottomSheetOptionsLocal_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; it is null after unbind, which makes a second unbind throw.
     */
    private BottomSheetOptionsLocal target;

    /**
     * Every view with a click listener is kept here so unbind can detach it; the options with no
     * dialog field (add to folder, ringtone, share, delete) are referenced only here.
     */
    private View view7f0c00cb;
    private View view7f0c00c9;
    private View view7f0c00cd;
    private View view7f0c00c8;
    private View view7f0c00cc;
    private View view7f0c00ca;
    private View view7f0c005c;

    @UiThread
    public BottomSheetOptionsLocal_ViewBinding(BottomSheetOptionsLocal target) {
        // Roots the lookup at the dialog's window decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomSheetOptionsLocal_ViewBinding(final BottomSheetOptionsLocal target, View source) {
        this.target = target;

        View view;
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
        target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
        // Cancel is both a field, for the touch listener set in initViews, and a click source that
        // calls dismiss.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f0c005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        // Play next and remove are kept as fields because show and setSong change their
        // visibility.
        view = Utils.findRequiredView(source, R.id.tv_play_next, "field 'mTvPlayNext' and method 'onClick'");
        target.mTvPlayNext = Utils.castView(view, R.id.tv_play_next, "field 'mTvPlayNext'", TextView.class);
        view7f0c00cb = view;
        // Each option click goes through DebouncingOnClickListener, so a fast second tap is
        // ignored until the main thread runs the re-enable step it posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onClick'");
        target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
        view7f0c00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Options the dialog never changes are only found, not cast, and serve only as click
        // sources.
        view = Utils.findRequiredView(source, R.id.tv_add_to_folder, "method 'onClick'");
        view7f0c00c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ringtone, "method 'onClick'");
        view7f0c00cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view7f0c00ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        view7f0c00c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BottomSheetOptionsLocal target = this.target;
        // A second call fails here rather than working on views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvThumb = null;
        target.mTvArtist = null;
        target.mTvCancel = null;
        target.mTvPlayNext = null;
        target.mTvRemove = null;
        target.mTvTitle = null;

        // Clearing the listeners releases the references they hold to the dialog, and nulling the
        // fields means the dialog no longer holds its views.
        view7f0c005c.setOnClickListener(null);
        view7f0c005c = null;
        view7f0c00cb.setOnClickListener(null);
        view7f0c00cb = null;
        view7f0c00cd.setOnClickListener(null);
        view7f0c00cd = null;
        view7f0c00c9.setOnClickListener(null);
        view7f0c00c9 = null;
        view7f0c00cc.setOnClickListener(null);
        view7f0c00cc = null;
        view7f0c00ca.setOnClickListener(null);
        view7f0c00ca = null;
        view7f0c00c8.setOnClickListener(null);
        view7f0c00c8 = null;
    }
}
