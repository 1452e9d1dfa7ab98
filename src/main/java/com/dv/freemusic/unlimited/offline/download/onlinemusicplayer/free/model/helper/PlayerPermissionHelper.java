package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.AndPermission;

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
                .onGranted(data -> listener.onGranted())
                .onDenied(data -> listener.onDenied())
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
                .onGranted(permissions -> listener.onGranted())
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        AndPermission.with(activity).runtime().setting().start(REQUEST_CODE_SETTING);
                    } else {
                        listener.onDenied();
                    }
                })
                .start();
    }
}
