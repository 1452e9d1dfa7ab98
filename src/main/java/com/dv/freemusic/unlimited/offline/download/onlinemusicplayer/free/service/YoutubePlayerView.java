/*
 * Hosts YouTube's embedded player inside a WebView and wraps it in a small Java API. initialize
 * loads the bundled page and registers Bridge, whose methods the page calls with string arguments.
 * Each Bridge method converts its arguments and posts the call to the listener on the main thread.
 * Commands travel the other way as javascript: urls, and only once the page has reported onReady;
 * a loadVideo made before that is stored and replayed from Bridge.onReady. When the page asks for
 * fullscreen, the request is declined and passed to a runnable set by the owner.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The video player: a WebView holding YouTube's embedded (IFrame) player page, shipped as the asset
 * youtube_player.html. The page reports its events to {@link Bridge} (a JavaScript interface named
 * "YoutubeBridge"), which hands them to the {@link YouTubeListener} on the main thread. Commands go
 * back to the page as "javascript:" urls.
 */
public class YoutubePlayerView extends WebView {

    public static final String BRIDGE_NAME = "YoutubeBridge";
    private static final String PAGE_ASSET = "youtube_player.html";
    /**
     * Passed as the page's base url, so the page's origin and its relative urls resolve against
     * that site.
     */
    private static final String PAGE_BASE_URL = "https://www.youtube.com";

    /**
     * The IFrame player's states; YouTube numbers them -1, 0, 1, 2, 3 and 5.
     */
    public enum STATE {
        /**
         * UNKNOWN stands for any other value, including a missing or unparsable one.
         */
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, UNKNOWN
    }

    /**
     * Bridge calls logs, onReady, onStateChange, onCurrentMills, onDuration, onError, onVideoId,
     * onApiChange and the two playback-change methods, each on the main thread; the other methods
     * are not called from this class.
     */
    public interface YouTubeListener {
        void logs(String log);

        void onApiChange(String arg);

        void onChangePlayMode();

        void onCurrentMills(long mills);

        void onDuration(long duration);

        void onError(int code);

        void onFavorite(boolean isFavorite);

        void onLoadingPlaylist(String title, String thumbUrl);

        void onPlaybackQualityChange(String quality);

        void onPlaybackRateChange(String rate);

        void onReady();

        void onStateChange(STATE state);

        void onVideoId(String videoId);

        void onVideoThumbUrl(String url);

        void onVideoTitle(String title, String channel);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Bridge mBridge = new Bridge();
    private YouTubeListener mListener;
    private Runnable mOnToggleFullscreen;
    /**
     * Set only on the main thread inside Bridge.onReady; every command checks it, so no script
     * reaches a page whose player is not ready.
     */
    private boolean mReady;
    /**
     * Holds only one pending load, so a second loadVideo before ready replaces the first; null
     * means nothing is pending.
     */
    private String mPendingVideoId;
    private int mPendingStartSec;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    private static STATE toState(String state) {
        // Trimmed so surrounding whitespace still matches; a state of 4 is not listed and becomes
        // UNKNOWN.
        switch (state == null ? "" : state.trim()) {
            case "-1":
                return STATE.UNSTARTED;
            case "0":
                return STATE.ENDED;
            case "1":
                return STATE.PLAYING;
            case "2":
                return STATE.PAUSED;
            case "3":
                return STATE.BUFFERING;
            case "5":
                return STATE.CUED;
            default:
                return STATE.UNKNOWN;
        }
    }

    private static long toMills(String sec) {
        try {
            // Seconds may be fractional, so "12.345" becomes 12345 ms; the cast drops any part of
            // a millisecond, and a null or non-numeric value gives 0.
            return (long) (Double.parseDouble(sec) * 1000);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String readAsset(Context context) {
        try (InputStream in = context.getAssets().open(PAGE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded only after all reads, so a multi-byte character split across buffers stays
            // whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Loads the player page. Commands given before the page reports onReady are kept: only the
     * latest video to load survives.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(YouTubeListener listener) {
        mListener = listener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start playback from a script call without a tap inside the WebView.
        settings.setMediaPlaybackRequiresUserGesture(false);
        setBackgroundColor(0xFF000000);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Registered before the page loads, so the page's script finds the bridge from its first
        // run.
        addJavascriptInterface(mBridge, BRIDGE_NAME);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Console messages from the page go through the same logs callback as the page's
                // own logs calls, and so reach the listener on the main thread.
                mBridge.logs(message.message());
                return true;
            }

            /**
             * The page's own fullscreen button asks for a custom view. It is declined, and the
             * service makes the whole player window fullscreen instead.
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Telling WebView the custom view is already hidden keeps the page from entering
                // its own fullscreen state.
                callback.onCustomViewHidden();
                if (mOnToggleFullscreen != null) {
                    mOnToggleFullscreen.run();
                }
            }
        });
        // Loaded last, once the settings, the interface and the client are in place.
        loadDataWithBaseURL(PAGE_BASE_URL, readAsset(getContext()), "text/html", "UTF-8", null);
    }

    public void setOnToggleFullscreenListener(Runnable onToggleFullscreen) {
        mOnToggleFullscreen = onToggleFullscreen;
    }

    private void runScript(String script) {
        loadUrl("javascript:" + script);
    }

    public void loadVideo(String videoId, int startSec) {
        if (mReady) {
            // Single quotes are stripped from the id so it cannot end the quoted string in the
            // script; Locale.US keeps the number in ASCII digits.
            runScript(String.format(Locale.US, "loadVideo('%s', %d)", videoId.replace("'", ""), startSec));
        } else {
            mPendingVideoId = videoId;
            mPendingStartSec = startSec;
        }
    }

    /**
     * Before ready, play, pause and seekTo are dropped rather than stored.
     */
    public void play() {
        if (mReady) {
            runScript("playVideo()");
        }
    }

    public void pause() {
        if (mReady) {
            runScript("pauseVideo()");
        }
    }

    public void seekTo(int mills) {
        if (mReady) {
            // Milliseconds become seconds with three decimals and a dot in every locale: 1500
            // gives seekTo(1.500).
            runScript(String.format(Locale.US, "seekTo(%.3f)", mills / 1000f));
        }
    }

    /**
     * Each method runs on the page's JavaScript thread and posts its work to the main thread. The
     * arguments are the page's own strings: states as YouTube's numbers, times in seconds.
     */
    public class Bridge {

        private void post(Runnable runnable) {
            // WebView calls bridge methods on a background thread; posting moves the state changes
            // and any follow-up commands to the main thread.
            mHandler.post(runnable);
        }

        @JavascriptInterface
        public void logs(final String log) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.logs(log);
                }
            });
        }

        @JavascriptInterface
        public void onReady() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Set before the pending load replays, so the loadVideo call below goes
                    // straight to runScript instead of being stored again.
                    mReady = true;
                    if (mListener != null) mListener.onReady();
                    if (mPendingVideoId != null) {
                        String id = mPendingVideoId;
                        // Cleared first so the stored load runs only once.
                        mPendingVideoId = null;
                        loadVideo(id, mPendingStartSec);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final String state) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onStateChange(toState(state));
                }
            });
        }

        @JavascriptInterface
        public void onCurrentTime(final String sec) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onCurrentMills(toMills(sec));
                }
            });
        }

        @JavascriptInterface
        public void onDuration(final String sec) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onDuration(toMills(sec));
                }
            });
        }

        @JavascriptInterface
        public void onError(final String code) {
            post(new Runnable() {
                @Override
                public void run() {
                    int error;
                    try {
                        // A missing or non-numeric code is passed on as -1.
                        error = Integer.parseInt(code.trim());
                    } catch (NumberFormatException | NullPointerException e) {
                        error = -1;
                    }
                    if (mListener != null) mListener.onError(error);
                }
            });
        }

        @JavascriptInterface
        public void onVideoId(final String videoId) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onVideoId(videoId);
                }
            });
        }

        @JavascriptInterface
        public void onApiChange(final String arg) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onApiChange(arg);
                }
            });
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(final String quality) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onPlaybackQualityChange(quality);
                }
            });
        }

        @JavascriptInterface
        public void onPlaybackRateChange(final String rate) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onPlaybackRateChange(rate);
                }
            });
        }
    }
}
