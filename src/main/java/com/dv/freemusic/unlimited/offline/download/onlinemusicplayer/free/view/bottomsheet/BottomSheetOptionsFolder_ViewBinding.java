/*
 * Connects BottomSheetOptionsFolder to its layout. The constructor finds each required view under
 * the given root, assigns the dialog's fields and attaches click listeners that call back into
 * dismiss or onClick. unbind reverses this and can run only once: it clears the dialog's fields
 * and removes the listeners, so it must follow construction.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;

public class BottomSheetOptionsFolder_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private BottomSheetOptionsFolder target;

    /**
     * Views that carry click listeners are kept so unbind can remove them; view7f0c005e holds play
     * all, which has no field in the dialog, so this is its only reference.
     */
    private View view7f0c005c;
    private View view7f0c005f;
    private View view7f0c005d;
    private View view7f0c005e;

    @UiThread
    public BottomSheetOptionsFolder_ViewBinding(BottomSheetOptionsFolder target) {
        // Uses the dialog window's decor view as the root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomSheetOptionsFolder_ViewBinding(final BottomSheetOptionsFolder target, View source) {
        this.target = target;

        View view;
        // The quoted texts name the field and method in the error raised when a view is missing or
        // has the wrong type.
        target.mIvCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'mIvCloud'", ImageView.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'dismiss'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f0c005c = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable step it posts, so a quick double tap runs one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f0c005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rename, "field 'mTvRename' and method 'onClick'");
        target.mTvRename = Utils.castView(view, R.id.tv_rename, "field 'mTvRename'", TextView.class);
        view7f0c005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Play all is needed only as a click source, so it is found but not cast or stored on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onClick'");
        view7f0c005e = view;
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
        BottomSheetOptionsFolder target = this.target;
        // A second call fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCloud = null;
        target.mIvThumb = null;
        target.mTvCancel = null;
        target.mTvCount = null;
        target.mTvDelete = null;
        target.mTvName = null;
        target.mTvRename = null;

        // Removing the listeners drops the references they hold to the dialog.
        view7f0c005c.setOnClickListener(null);
        view7f0c005c = null;
        view7f0c005f.setOnClickListener(null);
        view7f0c005f = null;
        view7f0c005d.setOnClickListener(null);
        view7f0c005d = null;
        view7f0c005e.setOnClickListener(null);
        view7f0c005e = null;
    }
}
