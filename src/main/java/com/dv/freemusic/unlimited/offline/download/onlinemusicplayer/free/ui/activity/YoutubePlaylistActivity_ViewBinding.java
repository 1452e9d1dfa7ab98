/*
 * Adds the subscribe-icon click binding on top of the base playlist bindings: the constructor
 * finds iv_subscribe and calls toggleSubscribe on debounced clicks. unbind detaches that listener
 * and then calls the base unbind. A second unbind throws because target is already cleared.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseYoutubePlaylistActivity_ViewBinding;

public class YoutubePlaylistActivity_ViewBinding extends BaseYoutubePlaylistActivity_ViewBinding {

    private YoutubePlaylistActivity target;
    private View viewSubscribe;

    @UiThread
    public YoutubePlaylistActivity_ViewBinding(YoutubePlaylistActivity target) {
        // With no view given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YoutubePlaylistActivity_ViewBinding(YoutubePlaylistActivity target, View source) {
        // The base class binds the shared playlist views before this class adds its own listener.
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_subscribe, "method 'toggleSubscribe'");
        viewSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleSubscribe();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that any later unbind call hits the check above.
        target = null;

        viewSubscribe.setOnClickListener(null);
        viewSubscribe = null;

        super.unbind();
    }
}
