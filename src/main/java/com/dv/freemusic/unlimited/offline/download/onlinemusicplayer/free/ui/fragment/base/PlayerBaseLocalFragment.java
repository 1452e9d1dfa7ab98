/*
 * Subclasses supply the layout, view setup and the reaction to a deleted song, and this base class
 * handles view binding and the event-bus subscription. onCreateView registers the fragment after
 * init() and onDestroyView unregisters it, so events reach the subclass only while its view
 * exists.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the local music tabs: inflates layoutResId(), binds the views, runs init(), and passes
 * each deleted song file ("deleteSongFile") to receiveDeleteSongEvent while the view exists.
 */
public abstract class PlayerBaseLocalFragment extends Fragment {
    private Unbinder mUnbinder;

    public abstract int layoutResId();

    public abstract void init();

    public abstract void receiveDeleteSongEvent(LocalSongBean song);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId(), container, false);
        // Binding comes before init() so init can use the bound views, and registering comes after
        // it so no event arrives before the subclass is set up.
        mUnbinder = ButterKnife.bind(this, view);
        init();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register call in onCreateView, because EventBus rejects a second
        // registration when the view is created again.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * Every PlayerMsgBean posted on the default bus arrives here on the main thread. Only
     * "deleteSongFile" is acted on, and its obj is cast to LocalSongBean, so whoever posts that
     * message must put a song there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongFile(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("deleteSongFile")) {
            receiveDeleteSongEvent((LocalSongBean) msgBean.obj);
        }
    }
}
