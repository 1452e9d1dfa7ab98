package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerOkHttp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerSleepTimerService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.MediaStoreProvider;
import standin.YoutubeApiServer;

/**
 * Runs the app as Android would: the manifest's application, the media-store and YouTube API
 * stand-ins, the app's services started and bound through a small dispatcher, and the main looper
 * turned until the app has settled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected String apiBase;
    protected final Heard heard = new Heard();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apiBase = YoutubeApiServer.start(0);
        YoutubeApiServer.reset();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // Glide is told to fetch the bundled thumbnails from the stand-in, never from the internet.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new LoopbackUrlLoaderFactory());
        bindable(PlayerMusicService.class);
        bindable(YoutubeService.class);
        EventBus.getDefault().register(heard);
    }

    @After
    public void tearDownApp() throws Exception {
        for (ActivityController<?> controller : activities) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        // The app's singletons outlive a test in Robolectric's class loader: a fresh EventBus keeps
        // one test's subscribers from hearing the next test's events.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // So does the HTTP client's cache: an answer that one test cached would reach the next as a success.
        Field client = PlayerOkHttp.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        ((OkHttpClient) client.get(PlayerOkHttp.getInstance())).cache().evictAll();
    }

    private void bindable(Class<? extends Service> serviceClass) {
        ServiceController<? extends Service> controller = service(serviceClass);
        Intent intent = new Intent(app, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, serviceClass), controller.get().onBind(intent));
    }

    protected <T extends Service> ServiceController<T> service(Class<T> serviceClass) {
        @SuppressWarnings("unchecked")
        ServiceController<T> controller = (ServiceController<T>) services.get(serviceClass);
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass).create();
            services.put(serviceClass, controller);
        }
        return controller;
    }

    /**
     * Hands each started or stopped service intent to its service, as the system would.
     */
    protected void dispatchServices() {
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            Class<? extends Service> cls = serviceClass(intent);
            if (cls != null) {
                service(cls).withIntent(intent).startCommand(0, 1);
            }
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            Class<? extends Service> cls = serviceClass(intent);
            if (cls != null && services.containsKey(cls) && cls == PlayerSleepTimerService.class) {
                services.remove(cls).destroy();
            }
        }
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (name.equals(PlayerMusicService.class.getName())) return PlayerMusicService.class;
        if (name.equals(YoutubeService.class.getName())) return YoutubeService.class;
        if (name.equals(PlayerSleepTimerService.class.getName())) return PlayerSleepTimerService.class;
        return null;
    }

    /**
     * Turns the main looper and the services until nothing is left to do now.
     */
    protected void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dispatchServices();
        }
    }

    /**
     * Settles until the condition holds, for answers that come from other threads (HTTP).
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            settle();
        }
    }

    /**
     * Starts an activity as the system would and remembers it for tear-down.
     */
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        activities.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(app, activityClass));
    }

    /**
     * Starts the activity that the given one asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    /** Taps the view and lets the app act on it. */
    protected void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    /** The row at a position, the list laid out on a phone-sized screen around it when it is not shown. */
    protected View row(RecyclerView list, int position) {
        settle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** What the app posts on its EventBus during a test. */
    public static class Heard {
        public final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(PlayerMsgBean bean) {
            msgs.add(bean.msg);
        }
    }

    /** Puts a song in the media store, with a file that Robolectric's MediaPlayer can "decode". */
    protected String addSong(String title, String artist, String album, long durationMs) {
        String path = "/sdcard/Music/" + title + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        return MediaStoreProvider.addSong(app, title, artist, album, 1, 2020, durationMs, path).getLastPathSegment();
    }

    /** Sends Glide's requests for outside thumbnails to the stand-in's placeholder images. */
    private class LoopbackUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            final HttpGlideUrlLoader http = new HttpGlideUrlLoader();
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                    String url = model.toStringUrl();
                    if (!url.startsWith(apiBase)) {
                        String[] parts = url.split("/");
                        String id = url.contains("/vi/") && parts.length > 4 ? parts[4] : "unknown";
                        url = apiBase + "thumb/" + id + ".png";
                    }
                    return http.buildLoadData(new GlideUrl(url), width, height, options);
                }

                @Override
                public boolean handles(GlideUrl model) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
