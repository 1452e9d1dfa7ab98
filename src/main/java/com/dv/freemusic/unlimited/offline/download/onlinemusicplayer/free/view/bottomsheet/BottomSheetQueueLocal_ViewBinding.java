/*
 * Binds a BottomSheetQueueLocal to its inflated views. The constructor finds the queue
 * RecyclerView and stores it in the target's field, then routes clicks on the clear-queue button
 * to target.clearQueue() through a debouncing listener. unbind() reverses this and can run only
 * once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class BottomSheetQueueLocal_ViewBinding implements Unbinder {
    private BottomSheetQueueLocal target;

    private View ivClearQueue;

    @UiThread
    public BottomSheetQueueLocal_ViewBinding(BottomSheetQueueLocal target) {
        // With no root view given, lookups search the dialog window's decor view, so the dialog's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomSheetQueueLocal_ViewBinding(final BottomSheetQueueLocal target, View source) {
        this.target = target;

        target.mRvQueue = Utils.findRequiredViewAsType(source, R.id.rv_queue, "field 'mRvQueue'", RecyclerView.class);
        // ButterKnife's required lookup throws if the layout lacks this id, so a renamed id fails
        // here at bind time.
        ivClearQueue = Utils.findRequiredView(source, R.id.iv_clear_queue, "method 'clearQueue'");
        ivClearQueue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearQueue();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSheetQueueLocal target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views, so a second unbind() hits the null check and
        // throws.
        this.target = null;

        target.mRvQueue = null;

        ivClearQueue.setOnClickListener(null);
        ivClearQueue = null;
    }
}
