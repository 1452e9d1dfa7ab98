/*
 * Connects ChartActivity's views and clicks to a given root view. The two recycler fields are
 * looked up by id, and the back and search icons get debounced listeners that call finish and
 * search. The clicked views are kept in fields so that unbind can detach their listeners, clear
 * the activity's fields and then hand off to the parent binding. Calling unbind a second time
 * throws.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;

public class ChartActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    private ChartActivity target;

    private View view7f0900ab;
    private View view7f0900cd;

    @UiThread
    public ChartActivity_ViewBinding(ChartActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartActivity_ViewBinding(final ChartActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type, so a layout
        // without these views fails here rather than later.
        target.mRvChart = Utils.findRequiredViewAsType(source, R.id.rv_chart, "field 'mRvChart'", FixedRecyclerView.class);
        target.mRvTopTracks = Utils.findRequiredViewAsType(source, R.id.rv_top_tracks, "field 'mRvTopTracks'", FixedRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after the field is nulled, and the null
        // field is what makes a second unbind throw.
        ChartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvChart = null;
        target.mRvTopTracks = null;

        // Listeners are removed so the views no longer reference the binding or the activity.
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;

        super.unbind();
    }
}
