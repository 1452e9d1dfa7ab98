/*
 * Connects BaseYoutubePlaylistActivity's view fields and click methods to its layout. The
 * superclass binder binds the inherited views first; then each view is looked up by id under the
 * source view and assigned to the target's protected fields. Clicks on the play-all FAB and the
 * back icon call playAll and finish. unbind clears every field and listener, then hands off to the
 * superclass, and calling it a second time throws.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.MyFab;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaseYoutubePlaylistActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    private BaseYoutubePlaylistActivity target;

    private View fabPlayAllView;
    private View ivBackView;

    @UiThread
    public BaseYoutubePlaylistActivity_ViewBinding(BaseYoutubePlaylistActivity target) {
        // Uses the window's decor view as the root for lookups, so the content view must already
        // be set when this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseYoutubePlaylistActivity_ViewBinding(final BaseYoutubePlaylistActivity target, View source) {
        // Inherited views are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, and the quoted string
        // names the field in that error.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fab_play_all, "field 'mFabPlayAll' and method 'playAll'");
        target.mFabPlayAll = Utils.castView(view, R.id.fab_play_all, "field 'mFabPlayAll'", MyFab.class);
        // The view is kept so unbind can remove its listener after the target's field has been
        // nulled.
        fabPlayAllView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread's next
        // pass, so a double tap does not start playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.playAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'finish'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finish();
            }
        });
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ToggleImageView.class);
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_youtube_playlist, "field 'mRvVideo'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseYoutubePlaylistActivity target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mFabPlayAll = null;
        target.mIvBack = null;
        target.mIvBlur = null;
        target.mIvSubscribe = null;
        target.mIvThumb = null;
        target.mRvVideo = null;
        target.mSwipeRefresh = null;
        target.mTvTitle = null;

        // Removing the listeners drops the view references to the target's methods.
        fabPlayAllView.setOnClickListener(null);
        fabPlayAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The superclass clears the inherited bindings last, mirroring the order used in the
        // constructor.
        super.unbind();
    }
}
