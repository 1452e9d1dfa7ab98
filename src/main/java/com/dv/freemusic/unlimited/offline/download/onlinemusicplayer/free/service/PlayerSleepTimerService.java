package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts down the minutes of the "COUNT_DOWN_MINUTE" extra. It posts "sleepTimerTick" (ms left)
 * each second and "sleepTimerFinish" at the end, both on the main thread; the players pause on
 * the latter. stopService cancels it.
 */
public class PlayerSleepTimerService extends Service {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                EventBus.getDefault().post(new PlayerMsgBean("sleepTimerFinish", null));
                stopSelf();
            } else {
                EventBus.getDefault().post(new PlayerMsgBean("sleepTimerTick", left));
                // The next tick falls on a whole second left, or on the end.
                long delay = left % 1000;
                mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int minute = intent == null ? 0 : intent.getIntExtra("COUNT_DOWN_MINUTE", 0);
        // A new start replaces a running countdown.
        mHandler.removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + minute * 60000L;
        mTick.run();
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTick);
    }
}
