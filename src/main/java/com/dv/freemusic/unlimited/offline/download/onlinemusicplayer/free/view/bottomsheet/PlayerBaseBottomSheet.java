/*
 * Base bottom-sheet dialog that can also be shown as a system overlay window. showAsOverlay asks
 * PlayerPermissionHelper for overlay permission, and only in the granted callback does it change
 * the window type and call show().
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerBaseBottomSheet extends BottomSheetDialog {
    public PlayerBaseBottomSheet(@NonNull Context context) {
        super(context);
    }

    public void showAsOverlay() {
        PlayerPermissionHelper.requestOverlayPermission(getContext(), new PlayerPermissionHelper.SimpleRequestListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                // From API 26 (O) on, apps must use TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_SYSTEM_ALERT. The type is set before show() adds the window.
                PlayerBaseBottomSheet.this.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                PlayerBaseBottomSheet.this.show();
            }
        });
    }
}
