/*
 * Attaches ChooseInterestsActivity's views to a root view. The two dots and the operate button are
 * each stored in a field and given a debounced click listener, the pager is looked up as a field
 * only, and the back icon gets a listener that calls finish. Both dots call the same onClick,
 * which tells them apart by id. Each clicked view is also kept in a field here, so unbind can
 * detach it after clearing the activity's four fields and before the parent binding unbinds.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.NoScrollViewPager;

public class ChooseInterestsActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    private ChooseInterestsActivity target;

    private View view7f0900b8;
    private View view7f0900b9;
    private View view7f0901d7;
    private View view7f0900ab;

    @UiThread
    public ChooseInterestsActivity_ViewBinding(ChooseInterestsActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseInterestsActivity_ViewBinding(final ChooseInterestsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is looked up once and used for both the field and the click, so castView only
        // checks its type.
        view = Utils.findRequiredView(source, R.id.iv_dot_0, "field 'mIvDot0' and method 'onClick'");
        target.mIvDot0 = Utils.castView(view, R.id.iv_dot_0, "field 'mIvDot0'", ImageView.class);
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, whose id selects the branch taken in onClick.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dot_1, "field 'mIvDot1' and method 'onClick'");
        target.mIvDot1 = Utils.castView(view, R.id.iv_dot_1, "field 'mIvDot1'", ImageView.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'operate'");
        target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });

        // Bound as a field only, because its page is changed from the activity's own handlers.
        target.mVpInterests = Utils.findRequiredViewAsType(source, R.id.vp_interests, "field 'mVpInterests'", NoScrollViewPager.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseInterestsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated call hits the check above and throws.
        this.target = null;

        target.mIvDot0 = null;
        target.mIvDot1 = null;
        target.mTvOperate = null;
        target.mVpInterests = null;

        // Each listener set in the constructor is removed here, one per stored view.
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;

        super.unbind();
    }
}
