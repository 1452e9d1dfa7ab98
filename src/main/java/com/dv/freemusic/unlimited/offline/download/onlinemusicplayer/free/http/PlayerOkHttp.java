/*
 * Shares one OkHttpClient, built on the first getInstance call with 15-second timeouts, a network
 * interceptor and a 10 MiB disk cache in the directory the application set earlier. connect
 * enqueues an asynchronous GET carrying the package and certificate headers, and execute runs a
 * plain blocking GET. Static helpers tell cancellations apart from network errors and check quota
 * responses against PlayerYoutubeApi's key failure counter.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerOkHttp {

    private static final String CANCEL_EXCEPTION = "Canceled";
    private static final String RESET_STREAM = "stream was reset: CANCEL";
    private static final String SOCKET_CLOSED = "Socket closed";
    private static final int TIME_OUT_SECONDS = 15;

    public static File sHttpCacheFile;
    public static String sPkgName;
    public static String sSHA1;

    private OkHttpClient mHttpClient;

    public static PlayerOkHttp getInstance() {
        return OkHttpHolder.instance;
    }

    private PlayerOkHttp() {
        // initial OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new PlayerNetworkInterceptor());
        builder.cache(new Cache(sHttpCacheFile, 10 * 1024 * 1024));
        mHttpClient = builder.build();
    }

    public Call connect(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Android-Package", sPkgName)
                .addHeader("X-Android-Cert", sSHA1)
                .build();
        Call call = mHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Response execute(String url) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mHttpClient.newCall(request);
        // Blocks the calling thread until the response arrives, and the caller must close the
        // returned Response.
        return call.execute();
    }

    public static boolean isNetworkProblem(Exception e) {
        // A null or empty message counts as a network problem, and the three cancellation messages
        // do not. For example, "Canceled" gives false and "timeout" gives true.
        return TextUtils.isEmpty(e.getMessage()) || !(e.getMessage().equals(CANCEL_EXCEPTION)
                || e.getMessage().equals(SOCKET_CLOSED)
                || e.getMessage().equals(RESET_STREAM));
    }

    public static boolean isQuotaLimited(Response response) {
        int code = response.code();
        boolean limited = false;
        if (code == 403 || code == 429) {
            limited = true;
        }
        // Any status other than 403 or 429 resets the shared failure count to zero.
        if (!limited) {
            PlayerYoutubeApi.sErrorTimes = 0;
        }
        return limited;
    }

    public static boolean allKeyQuotaLimited() {
        // With five keys this becomes true once sErrorTimes reaches four.
        return PlayerYoutubeApi.sErrorTimes >= (PlayerYoutubeApi.API_KEY.length - 1);
    }

    public void cancelAll() {
        // Cancels every queued and running call made through this client.
        mHttpClient.dispatcher().cancelAll();
    }

    /**
     * Holder idiom: the JVM builds the instance once, thread-safely, the first time getInstance
     * touches this class.
     */
    static class OkHttpHolder {
        public static final PlayerOkHttp instance = new PlayerOkHttp();

        private OkHttpHolder() {}
    }
}
