/*
 * Connects a MainSearchFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's fields, and wires two click targets to deleteHistory
 * and goToSearch through debouncing listeners. unbind reverses this once by nulling the fragment's
 * fields and detaching both listeners, and it throws if it is called again.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl7.tag.TagLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class MainSearchFragment_ViewBinding implements Unbinder {
    private MainSearchFragment target;

    private View view2131296439;
    private View view2131296514;

    @UiThread
    public MainSearchFragment_ViewBinding(final MainSearchFragment target, View source) {
        // The target is kept so that unbind can clear it; a null target marks this binding as
        // already used up.
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has the wrong type.
        target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", ViewGroup.class);
        target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
        target.mTagLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_layout_history, "field 'mTagLayoutHistory'", TagLayout.class);
        target.mTagLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tag_layout_recommend, "field 'mTagLayoutRecommend'", TagLayout.class);
        view2131296439 = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'deleteHistory'");
        // The debouncing listener ignores rapid repeated taps, so a quick double tap runs
        // deleteHistory only once.
        view2131296439.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteHistory();
            }
        });
        view2131296514 = Utils.findRequiredView(source, R.id.layout_search, "method 'goToSearch'");
        view2131296514.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSearchFragment target = this.target;
        // A second unbind is caught here instead of causing null dereferences below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutHistory = null;
        target.mRvTheme = null;
        target.mTagLayoutHistory = null;
        target.mTagLayoutRecommend = null;

        // Clearing the listeners drops the anonymous classes' references to the fragment.
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
    }
}
