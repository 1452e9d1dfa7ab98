/*
 * Shows a dialog where the user picks a sleep-timer length in minutes on a seek bar, and starts or
 * stops PlayerSleepTimerService. onCreateDialog inflates the layout, binds the views, then sets up
 * touch feedback and the seek bar; each seek change is saved through PlayerSPHelper and shown in a
 * label. Set sends the chosen minutes to the service, and cancel stops it. Callers open the dialog
 * with show(FragmentManager), which registers with EventBus so tick and finish messages update the
 * countdown. dismiss and onCancel unbind the views and unregister.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerSleepTimerService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerTimeFormat;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SleepTimerDialogFragment extends DialogFragment {
    @BindView(R.id.layout_count_down)
    ViewGroup mLayoutCountDown;
    @BindView(R.id.sb_time)
    IndicatorSeekBar mSbTime;
    @BindView(R.id.tv_cancel_timer)
    TextView mTvCancel;
    @BindView(R.id.tv_count_down_time)
    TextView mTvCountDownTime;
    @BindView(R.id.tv_selected_time)
    TextView mTvSelectedTime;
    @BindView(R.id.tv_set)
    TextView mTvSet;

    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog supplies the container through customView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_timer, null);
        MaterialDialog dialog = new PlayerCustomDialog(getActivity())
                .customView(view, false)
                .build();
        // Binding must come before initViews and initSeekBar, which use the bound fields and would
        // otherwise hit null.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initSeekBar();
        // Removes the window background so only the custom view's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    private void initSeekBar() {
        mSbTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Progress is used directly as minutes. For example, position 45 shows "45" and
                // stores 45 as the saved minute value.
                int time = seekParams.progress;
                mTvSelectedTime.setText(String.valueOf(time));
                PlayerSPHelper.setSleepTimerMinute(time);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Runs after the listener is attached and restores the last stored minute value to the
        // bar.
        mSbTime.setProgress(PlayerSPHelper.getSleepTimerMinute());
    }

    private void initViews() {
        MusicOnTouchScaleListener listener = new MusicOnTouchScaleListener();
        mTvSet.setOnTouchListener(listener);
        mTvCancel.setOnTouchListener(listener);
        // setFlags replaces all of the paint's flags with underline alone, so any flags set before
        // are dropped.
        mTvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_cancel_timer)
    public void cancelSleepTimer() {
        // Stops the service whether or not a timer is running; the toast and dismiss follow either
        // way.
        getActivity().stopService(new Intent(getActivity(), PlayerSleepTimerService.class));
        Toast.makeText(getActivity(), R.string.cancel_sleep_timer, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @OnClick(R.id.tv_set)
    public void setSleepTimer() {
        // Sends the bar's current progress. For example, 30 becomes a COUNT_DOWN_MINUTE extra of
        // 30, and the toast text is formatted with 30.
        int time = mSbTime.getProgress();
        Intent intent = new Intent(getActivity(), PlayerSleepTimerService.class);
        intent.putExtra("COUNT_DOWN_MINUTE", time);
        getActivity().startService(intent);
        Toast.makeText(getActivity(), getString(R.string.set_sleep_timer, time), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
        // Pairs with the register call in show(FragmentManager).
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key and a tap outside close the dialog without dismiss(), so they unbind and leave
     * EventBus here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opening the dialog through this overload, not show(manager, tag), is what registers it with
     * EventBus, which the unregister calls in dismiss and onCancel pair with.
     */
    public void show(FragmentManager manager) {
        show(manager, "sleep timer");
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void sleepTimerFinish(PlayerMsgBean msgBean) {
        // EventBus delivers every PlayerMsgBean to both subscriber methods, so each one acts only
        // on its own msg text.
        if (msgBean.msg.equals("sleepTimerFinish")) {
            // Hides the countdown once the timer has expired.
            mLayoutCountDown.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.expire_sleep_timer, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void sleepTimerTick(PlayerMsgBean msgBean) {
        if (msgBean.msg.equals("sleepTimerTick")) {
            // obj must hold a Long. Another type throws ClassCastException, and null throws
            // NullPointerException on unboxing.
            long time = (long) msgBean.obj;
            // Shown on every tick, so the countdown appears even if the timer started while the
            // dialog was already open.
            mLayoutCountDown.setVisibility(View.VISIBLE);
            mTvCountDownTime.setText(PlayerTimeFormat.durationFormat(time));
        }
    }
}
