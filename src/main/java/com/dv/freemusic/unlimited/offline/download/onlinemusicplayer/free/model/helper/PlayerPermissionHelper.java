package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permissions and the permission to draw over other apps, asked through AndPermission.
 */
public class PlayerPermissionHelper {
    /**
     * The request code of the app settings screen opened after a permanent denial.
     */
    public static final int REQUEST_CODE_SETTING = 1000;

    public interface RequestListener {
        void onGranted();

        void onDenied();
    }

    /**
     * A listener that does nothing; override what is needed.
     */
    public static class SimpleRequestListener implements RequestListener {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Calls onGranted at once when the permission is held, else after the user grants it.
     */
    public static void requestOverlayPermission(Context context, final SimpleRequestListener listener) {
        if (hasOverlayPermission(context)) {
            listener.onGranted();
            return;
        }
        AndPermission.with(context).overlay()
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        listener.onGranted();
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        listener.onDenied();
                    }
                })
                .start();
    }

    public static boolean hasPermissions(Context context, String[]... groups) {
        return AndPermission.hasPermissions(context, groups);
    }

    /**
     * Asks for the permission groups. After a permanent denial the app settings open instead,
     * with request code 1000, and the activity checks again in onActivityResult.
     */
    public static void checkPermissions(final Activity activity, final RequestListener listener, String[]... groups) {
        if (hasPermissions(activity, groups)) {
            listener.onGranted();
            return;
        }
        AndPermission.with(activity).runtime().permission(groups)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        listener.onGranted();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            AndPermission.with(activity).runtime().setting().start(REQUEST_CODE_SETTING);
                        } else {
                            listener.onDenied();
                        }
                    }
                })
                .start();
    }
}
