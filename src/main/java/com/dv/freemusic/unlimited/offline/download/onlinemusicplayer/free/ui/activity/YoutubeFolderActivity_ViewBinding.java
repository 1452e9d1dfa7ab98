/*
 * Binds YoutubeFolderActivity's view fields and click methods with ButterKnife on top of the base
 * class's bindings. The constructor finds each required view in source, casts it to the field's
 * type, and attaches debouncing click listeners that call finish, shuffleAll and sort. unbind
 * reverses this: it nulls the activity's fields, detaches the listeners, then lets the base class
 * unbind. A second unbind throws because the first clears target.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class YoutubeFolderActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {

    /**
     * Kept so unbind can clear the activity's fields; it is null once unbound.
     */
    private YoutubeFolderActivity target;
    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewShuffleAll;
    private View viewSort;

    @UiThread
    public YoutubeFolderActivity_ViewBinding(YoutubeFolderActivity target) {
        // With no view given, lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YoutubeFolderActivity_ViewBinding(YoutubeFolderActivity target, View source) {
        // The base class binds its own fields before this class binds the remaining ones.
        super(target, source);
        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        // The back view is both a field and a click target, so it is found as a plain View, cast
        // for the field, and also kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not fire
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'mRvVideo'", RecyclerView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Shuffle and sort have no field in the activity; their views are held only here.
        view = Utils.findRequiredView(source, R.id.tv_shuffle_all, "method 'shuffleAll'");
        viewShuffleAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shuffleAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sort'");
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });
    }


    @Override
    public void unbind() {
        YoutubeFolderActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mIvBack = null;
        target.mIvBlur = null;
        target.mIvThumb = null;
        target.mRvVideo = null;
        target.mTvCount = null;
        target.mTvTitle = null;

        // Removing listeners stops the views from keeping the activity reachable through these
        // callbacks.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShuffleAll.setOnClickListener(null);
        viewShuffleAll = null;
        viewSort.setOnClickListener(null);
        viewSort = null;

        // The base class unbinds last, mirroring the constructor order.
        super.unbind();
    }
}
