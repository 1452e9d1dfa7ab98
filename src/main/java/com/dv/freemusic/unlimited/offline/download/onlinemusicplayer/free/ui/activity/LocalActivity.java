/*
 * Shows the on-device music library as three swipeable tabs for songs, artists and albums, and
 * builds them only once storage permission is held. init requests the storage group through
 * PlayerPermissionHelper. A grant runs initWhenPermissionGranted and a denial closes the screen. A
 * return from the settings screen is checked again in onActivityResult, with the same two
 * outcomes. After a grant the pager is built and a "grantedStoragePermission" message is posted on
 * the default EventBus.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerPermissionHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.PlayerPlayerBaseDarkStatusBarActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.LocalAlbumFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.LocalArtistFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.LocalSongFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Ads_Management;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.EventBus;

public class LocalActivity extends PlayerPlayerBaseDarkStatusBarActivity {
    @BindView(R.id.vp_local)
    ViewPager mVpLocal;
    @BindView(R.id.tabs)
    TabLayout tab;
    @Override
    public int contentLayoutResId() {
        // hide the status bar with the fullscreen window flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_local;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlayerPermissionHelper.checkPermissions(this, new PlayerPermissionHelper.RequestListener() {
            @Override
            public void onGranted() {
                initWhenPermissionGranted();
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, Permission.Group.STORAGE);



        // The ad load comes after the permission request, so it runs on every init whatever the
        // permission outcome.
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
          Ads_Management.loadgooglenativeAdsFragment(this,adsLayout, AdSize.BANNER);
    }

    public void initWhenPermissionGranted(){
        initViewPager();
        // Sent only on the grant path and only after the tabs are attached, so other EventBus
        // subscribers learn that storage access now exists.
        EventBus.getDefault().post(new PlayerMsgBean("grantedStoragePermission", null));
    }

    @OnClick(R.id.iv_back)
    public void finish() {
        super.finish();
    }




    @OnClick(R.id.iv_search)
    public void search() {
        startActivity(new Intent(this, LocalSearchActivity.class));
    }




    private void initViewPager() {
        // Tab order follows the add calls: songs at index 0, artists at 1, albums at 2. Each title
        // comes from a string resource, and the adapter creates each page from its fragment class.
        FragmentPagerItems pages = FragmentPagerItems.with(LocalActivity.this)
                .add(R.string.songs, LocalSongFragment.class)
                .add(R.string.artists, LocalArtistFragment.class)
                .add(R.string.albums, LocalAlbumFragment.class)
                .create();
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        mVpLocal.setAdapter(adapter);
        tab.setupWithViewPager(mVpLocal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The settings screen reports no grant result, so the permission is checked directly. If
        // it is present the tabs are built as in onGranted; if not, the activity closes. Other
        // request codes go to the base class.
        if (requestCode == PlayerPermissionHelper.REQUEST_CODE_SETTING) {
            if (PlayerPermissionHelper.hasPermissions(this, Permission.Group.STORAGE)) {
                initWhenPermissionGranted();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
