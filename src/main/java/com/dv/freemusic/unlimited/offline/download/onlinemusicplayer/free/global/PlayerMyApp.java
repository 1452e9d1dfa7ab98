/*
 * Android application class that sets up static state the rest of the app reads: a global context
 * and instance, a region code, the HTTP cache directory, a random starting API-key index, and the
 * package name and signing-certificate hash sent as request headers. onCreate runs these steps in
 * a fixed order so that later readers, such as PlayerOkHttp's constructor, find their values
 * already set. It also holds a Volley queue, created lazily, with helpers that tag requests so a
 * group of them can be cancelled together.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerOkHttp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerYoutubeApi;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerComponentUtils;

import java.io.File;
import java.util.Locale;
import java.util.Random;

public class PlayerMyApp extends Application {

    public static final String TAG = "PlayerMyApp";

    private RequestQueue mRequestQueue;

    private static PlayerMyApp mInstance;
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static String sRegionCode;
    public static boolean sIsIN;

    public static boolean sColdStart = true;

    public static Context getContext() {
        return sContext;
    }

    /**
     * Starts key rotation at a random index from 0 to length-1 and clears the failure count.
     * API_KEY must be non-empty, since nextInt rejects a bound of zero.
     */
    private void initApiKey() {
        PlayerYoutubeApi.sCurrentKeySerial = new Random().nextInt(PlayerYoutubeApi.API_KEY.length);
        PlayerYoutubeApi.sErrorTimes = 0;
    }

    private void initHttpCacheFile() {
        PlayerOkHttp.sHttpCacheFile = new File(getExternalCacheDir(), "http_cache");
    }

    /**
     * Prefers the SIM country, then the device locale, then "IN". For example, a SIM country of
     * "us" gives "US" and sIsIN false, while no SIM country and an empty locale country give "IN"
     * and sIsIN true.
     */
    private void initRegionCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        sRegionCode = tm.getSimCountryIso().toUpperCase();
        if (TextUtils.isEmpty(sRegionCode)) {
            sRegionCode = Locale.getDefault().getCountry().toUpperCase();
            if (TextUtils.isEmpty(sRegionCode)) {
                sRegionCode = "IN";
            }
        }

        sIsIN = sRegionCode.equals("IN");

        if (sIsIN) {
            sRegionCode = "IN";
        }
    }

    private void initSHA1() {
        PlayerOkHttp.sPkgName = getPackageName();
        PlayerOkHttp.sSHA1 = PlayerComponentUtils.getSHA1(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sContext = this;
        // Replaces the VM policy with one that has no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        PlayerSPHelper.init(this);
        initRegionCode();
        // Must run before any PlayerOkHttp.getInstance call, because the client reads
        // sHttpCacheFile only once, when the singleton is built.
        initHttpCacheFile();
        initApiKey();
        initSHA1();
        PlayerVideoDataHolder.init(this);
        PlayerMusicDataHolder.init(this);
    }

    public static synchronized PlayerMyApp getInstance() {
        return mInstance;
    }

    /**
     * Created on first use from the application context; until then cancelPendingRequests does
     * nothing.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

}
