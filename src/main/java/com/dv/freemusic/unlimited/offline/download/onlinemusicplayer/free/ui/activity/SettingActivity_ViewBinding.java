/*
 * Attaches SettingActivity's views and handlers in the ButterKnife binding style. The constructor
 * finds each required view under the source view, assigns mSwitchIgnore, and attaches listeners
 * that call the activity's annotated methods. unbind undoes all of this. The superclass binding
 * runs first in the constructor and last in unbind.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    private SettingActivity target;
    /**
     * These view references are kept only so that unbind can detach their listeners.
     */
    private View switchIgnoreView;
    private View backView;
    private View layoutIgnoreView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the source, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws, naming the field and method in the given text, if the id is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.switch_ignore, "field 'mSwitchIgnore' and method 'onCheckedChanged'");
        target.mSwitchIgnore = (SwitchButton) Utils.castView(view, R.id.switch_ignore, "field 'mSwitchIgnore'", SwitchButton.class);
        this.switchIgnoreView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Only the new checked state is passed on; the button argument is dropped.
                target.onCheckedChanged(p1);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        this.backView = view2;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not run finish twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.finish();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.layout_ignore, "method 'onClick'");
        this.layoutIgnoreView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of touching bindings that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwitchIgnore = null;
        ((CompoundButton) this.switchIgnoreView).setOnCheckedChangeListener(null);
        this.switchIgnoreView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.layoutIgnoreView.setOnClickListener(null);
        this.layoutIgnoreView = null;
        // The superclass unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
