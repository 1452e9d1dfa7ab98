/*
 * Dims the save-mode player window three seconds after the screen opens or after the last
 * interaction, and restores the original brightness when the user acts. onCreate records the
 * window's layout params and starting brightness, then schedules the dimming runnable on a
 * Handler. The previous, next and play handlers cancel any pending dim, brighten the screen and
 * reschedule it. The blur image switches between dim and bright by hand. While the user seeks, the
 * screen shows the dragged time, and the final position goes to the subclass's seekTo.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerTimeFormat;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.AdsClassnewOne;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicQMUIStatusBarHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * save mode 省电模式<br>
 * 1.自动变暗<br>
 * 自动变亮：<br>
 * 2.需要点击屏幕<br>
 * 3.操作不能使屏幕长暗<br>
 */
public abstract class BaseSaveModeActivity extends AppCompatActivity implements OnSeekChangeListener, ServiceConnection {

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    protected boolean mTouchingSeekBar;//记录是否触摸seek bar
    //-------------控件---------------
    @BindView(R.id.iv_blur)
    protected ImageView mIvBlur;
    @BindView(R.id.iv_play)
    protected ToggleImageView mIvPlay;
    @BindView(R.id.iv_thumb)
    protected ImageView mIvThumb;
    @BindView(R.id.sb_progress)
    protected IndicatorSeekBar mSbProgress;
    @BindView(R.id.tv_current)
    protected TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    protected TextView mTvDuration;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    /**
     * Window brightness used when dimmed, on the 0 to 1 scale of
     * WindowManager.LayoutParams.screenBrightness.
     */
    private final float LOW_BRIGHTNESS = 0.05f;
    /**
     * Starting brightness; a negative value means the window follows the system setting.
     */
    private float mOriBrightness;
    private WindowManager.LayoutParams mAttributes;
    private Handler mHandler = new Handler();
    /**
     * Posted by postToSetScreenDarker and removed by cancelToSetScreenDarker; onDestroy removes it
     * so it cannot fire after the screen is gone.
     */
    private Runnable mRunnableDarker = new Runnable() {
        @Override
        public void run() {
            setScreenDarker();
        }
    };

    public void cancelToSetScreenDarker() {
        mHandler.removeCallbacks(mRunnableDarker);
    }

    //-------------控制---------------
    private void initViews() {
        mSbProgress.setOnSeekChangeListener(this);
    }

    public void postToSetScreenDarker() {
        // Does not remove an earlier post, so callers cancel first, as resetScreenBrightness does.
        mHandler.postDelayed(mRunnableDarker, 3000);
    }

    /**
     * 普通模式：重置背景亮度时间
     */
    private void resetScreenBrightness() {
        cancelToSetScreenDarker();
        setScreenLighter();
        postToSetScreenDarker();
    }

    public void setScreenDarker() {
        // Dims only when the original is brighter than 0.05 or follows the system. For example, an
        // original of -1 becomes 0.05, while an original of 0.03 is left unchanged.
        if (mOriBrightness > LOW_BRIGHTNESS || mOriBrightness < 0) {
            mAttributes.screenBrightness = LOW_BRIGHTNESS;
            getWindow().setAttributes(mAttributes);
        }
    }

    public void setScreenLighter() {
        if (mOriBrightness > LOW_BRIGHTNESS || mOriBrightness < 0) {
            // Restores the recorded value, so an original of -1 hands control back to the system
            // setting.
            mAttributes.screenBrightness = mOriBrightness;
            getWindow().setAttributes(mAttributes);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_mode);
        MusicQMUIStatusBarHelper.translucent(this);
        ButterKnife.bind(this);
        // Captured after the views are bound and before the first dim is scheduled, because both
        // brightness methods read these fields.
        mAttributes = getWindow().getAttributes();
        mOriBrightness = mAttributes.screenBrightness;
        initViews();
        postToSetScreenDarker();
        AdsClassnewOne.ShowADS(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelToSetScreenDarker();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerUIUtils.hideNavigationBar(this);
    }

    /**
     * 切换背景变暗变亮
     */

    @OnClick(R.id.iv_blur)
    public void toggleBrightness() {
        cancelToSetScreenDarker();
        // The exact comparison holds because setScreenDarker assigns this same constant. When the
        // screen is dim, it brightens and a new 3-second timer starts; otherwise it dims at once
        // with no timer.
        if (mAttributes.screenBrightness == LOW_BRIGHTNESS) {
            setScreenLighter();
            postToSetScreenDarker();
        } else {
            setScreenDarker();
        }
    }

    /**
     * 上一首
     */
    @OnClick(R.id.iv_play_previous)
    public void playPrevious() {
        resetScreenBrightness();
    }

    /**
     * 下一首
     */
    @OnClick(R.id.iv_play_next)
    public void playNext() {
        resetScreenBrightness();
    }

    /**
     * 播放开关
     */
    @OnClick(R.id.iv_play)
    public void togglePlay() {
        resetScreenBrightness();
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only user drags update the label; progress changes made in code are ignored here.
        if (seekParams.fromUser) {
            mTvCurrent.setText(PlayerTimeFormat.durationFormat(seekParams.progress));
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        mTouchingSeekBar = true;
        // Keeps the screen bright for the whole drag; the dim timer restarts in
        // onStopTrackingTouch.
        cancelToSetScreenDarker();
        setScreenLighter();
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        mTouchingSeekBar = false;
        postToSetScreenDarker();
        seekTo(seekBar.getProgress());
    }

    public abstract void seekTo(int position);
}
