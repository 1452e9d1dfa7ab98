/*
 * An image button that cycles through three play modes stored through PlayerSPHelper. A click
 * advances the stored mode and posts a "changePlayMode" event. Every instance attached to a
 * window, including the one clicked, receives that event and reloads its icon from storage. As a
 * result, the icon changes only through the event and never directly in nextMode().
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayModeImageView extends PlayerColorFilterImageView implements View.OnClickListener {
    public static final int MODE_LIST_LOOP = 0;
    public static final int MODE_SINGLE_LOOP = 1;
    public static final int MODE_RANDOM = 2;
    /**
     * Indexed by the mode constants, so the icon order must match MODE_LIST_LOOP, MODE_SINGLE_LOOP
     * and MODE_RANDOM.
     */
    public static final int[] ICONS = new int[]{
            R.drawable.ic_play_mode_list_loop,
            R.drawable.ic_play_mode_single_loop,
            R.drawable.ic_play_mode_random};

    public PlayModeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayMode(PlayerMsgBean event) {
        if (event.msg.equals("changePlayMode")) {
            initMode();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so detached instances stop receiving mode
        // changes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Shows the stored mode right after inflation, before any event arrives.
        initMode();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        nextMode();
    }

    public void initMode() {
        // The stored mode is used directly as an array index, so it must be between 0 and 2.
        setImageResource(ICONS[PlayerSPHelper.getPlayMode()]);
    }

    public void nextMode() {
        // Wraps around, for example from 2 (random) to (2+1)%3 = 0 (list loop).
        PlayerSPHelper.setPlayMode((PlayerSPHelper.getPlayMode() + 1) % ICONS.length);
        EventBus.getDefault().post(new PlayerMsgBean("changePlayMode", null));
    }
}
