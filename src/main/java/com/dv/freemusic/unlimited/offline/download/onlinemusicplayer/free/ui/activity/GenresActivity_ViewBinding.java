/*
 * Connects GenresActivity to its layout by looking up the two recycler views by id and assigning
 * them to the activity's fields. It also attaches click listeners to the back and search icons,
 * which call finish and search. The clickable views are kept so unbind can detach their listeners.
 * unbind then clears every field it set and defers to the base binding, and it may run only once.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;

public class GenresActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    private GenresActivity target;

    private View viewBack;
    private View viewSearch;

    @UiThread
    public GenresActivity_ViewBinding(GenresActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenresActivity_ViewBinding(GenresActivity target, View source) {
        // The base binding runs first so inherited fields are set before this class's own.
        super(target, source);

        this.target = target;

        target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", FixedRecyclerView.class);
        target.mRvGenres = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'mRvGenres'", FixedRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {

        GenresActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTheme = null;
        target.mRvGenres = null;

        // Removing the listeners drops their references to the activity once bindings are cleared.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        super.unbind();
    }
}
