/*
 * Binds the search activity's views by id into its fields and wires four click targets to
 * clearSearch, moreArtist, moreVideo and finish. The constructor first lets the base binding
 * handle the inherited views, then looks up each view of this layout. It keeps the clicked views
 * so that unbind can detach their listeners. unbind nulls every field it set and finally releases
 * the base bindings; it may run only once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.SearchStateLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;

public class YoutubeSearchActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * Each View field holds a view whose click listener this binding set, so unbind can remove
     * that listener.
     */
    private View ivClearView;
    private YoutubeSearchActivity target;
    private View tvCancelView;
    private View tvMoreArtistView;
    private View tvMoreVideoView;
    @UiThread
    public YoutubeSearchActivity_ViewBinding(YoutubeSearchActivity activity) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public YoutubeSearchActivity_ViewBinding(final YoutubeSearchActivity target, View source) {
        // The base binding binds the inherited views first; this class then binds its own.
        super(target, source);
        this.target = target;
        // Each required lookup throws if the id is missing from the layout or has the wrong type;
        // the quoted description names the field or method in that error.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // iv_clear is both a field and a click target, so it is found as a plain View, kept for
        // unbind, then cast into the field.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        this.ivClearView = view;
        // DebouncingOnClickListener suppresses a second click arriving in quick succession, so a
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.clearSearch();
            }
        });
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ToggleImageView.class);
        target.mLayoutArtist = Utils.findRequiredViewAsType(source, R.id.layout_artist, "field 'mLayoutArtist'", ViewGroup.class);
        target.mLayoutPlaylist = Utils.findRequiredViewAsType(source, R.id.layout_playlist, "field 'mLayoutPlaylist'", ViewGroup.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", ViewGroup.class);
        target.mLayoutSearchState = Utils.findRequiredViewAsType(source, R.id.layout_search_state, "field 'mLayoutSearchState'", SearchStateLayout.class);
        target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mLayoutVideo'", ViewGroup.class);
        target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", FixedRecyclerView.class);
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
        target.mRvTip = Utils.findRequiredViewAsType(source, R.id.rv_search_tip, "field 'mRvTip'", RecyclerView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", FixedRecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mTvArtistCount = Utils.findRequiredViewAsType(source, R.id.tv_artist_count, "field 'mTvArtistCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_artist, "field 'mTvMoreArtist' and method 'moreArtist'");
        target.mTvMoreArtist = Utils.castView(view, R.id.tv_more_artist, "field 'mTvMoreArtist'", TextView.class);
        this.tvMoreArtistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.moreArtist();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_video, "field 'mTvMoreVideo' and method 'moreVideo'");
        target.mTvMoreVideo = Utils.castView(view, R.id.tv_more_video, "field 'mTvMoreVideo'", TextView.class);
        this.tvMoreVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.moreVideo();
            }
        });
        target.mTvPlaylistCount = Utils.findRequiredViewAsType(source, R.id.tv_playlist_count, "field 'mTvPlaylistCount'", TextView.class);
        target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
        // tv_cancel has no field; it is looked up only to attach the finish click.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'finish'");
        this.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.finish();
            }
        });
    }

    public void unbind() {
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        YoutubeSearchActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            target.mEtSearch = null;
            target.mIvClear = null;
            target.mIvSearch = null;
            target.mLayoutArtist = null;
            target.mLayoutPlaylist = null;
            target.mLayoutResult = null;
            target.mLayoutSearchState = null;
            target.mLayoutVideo = null;
            target.mRvArtist = null;
            target.mRvPlaylist = null;
            target.mRvTip = null;
            target.mRvVideo = null;
            target.mSwipeRefresh = null;
            target.mTvArtistCount = null;
            target.mTvMoreArtist = null;
            target.mTvMoreVideo = null;
            target.mTvPlaylistCount = null;
            target.mTvVideoCount = null;
            // Listeners are removed before the references are dropped, so the views stop holding
            // listeners that point back to the activity.
            this.ivClearView.setOnClickListener(null);
            this.ivClearView = null;
            this.tvMoreArtistView.setOnClickListener(null);
            this.tvMoreArtistView = null;
            this.tvMoreVideoView.setOnClickListener(null);
            this.tvMoreVideoView = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            // The base bindings are released last, the reverse of the constructor's order.
            super.unbind();
        }
    }
}
