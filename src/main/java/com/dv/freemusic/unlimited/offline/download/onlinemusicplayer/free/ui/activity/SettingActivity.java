/*
 * Settings screen with one switch. The switch stores the "ignore songs less than" preference
 * through PlayerSPHelper and announces each change with an updateSettingIgnore message on
 * EventBus. Views and handlers are attached by SettingActivity_ViewBinding, and init fills the
 * switch from the stored value.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends PlayerPlayerBaseDarkStatusBarActivity {

    @BindView(R.id.switch_ignore)
    SwitchButton mSwitchIgnore;

    private void initViews() {
        // Sets the stored value without firing the checked-change listener, so opening the screen
        // neither rewrites the preference nor posts an event.
        this.mSwitchIgnore.setCheckedImmediatelyNoEvent(PlayerSPHelper.isSettingIgnoreSongsLessThan());
    }

    public int contentLayoutResId() {
        // Besides returning the layout, each call makes the window fullscreen and calls
        // AdsClassnewOne.ShowADS.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsClassnewOne.ShowADS(this);
        return R.layout.activity_setting;
    }

    @OnClick({R.id.iv_back})
    public void finish() {
        super.finish();
    }

    public void init(Bundle savedInstanceState) {
        initViews();
    }

    @OnCheckedChanged({R.id.switch_ignore})
    public void onCheckedChanged(boolean isChecked) {
        PlayerSPHelper.setSettingIgnoreSongsLessThan(isChecked);
        // Posted after saving, so receivers that read PlayerSPHelper see the new value.
        EventBus.getDefault().post(new PlayerMsgBean("updateSettingIgnore", null));
    }

    @OnClick({R.id.layout_ignore})
    public void onClick(View view) {
        // Tapping the whole row clicks the switch, which toggles it and so reaches
        // onCheckedChanged.
        this.mSwitchIgnore.performClick();
    }
}
