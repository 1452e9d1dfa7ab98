/*
 * Hosts the app's main screen. It has a four-page ViewPager with an icon tab strip and a header
 * title that follows the selected page. A drawer-style dialog, opened from the nav icon, launches
 * the equalizer, interest picker, settings, sleep timer, sharing and store pages. init builds the
 * pager first, then the tabs, then checks whether the launching intent asks to play a local song;
 * onNewIntent repeats that check for later intents. Page order in initViewPager, icon order in
 * initTabLayout and title order in the page listener must stay aligned, since all three switch on
 * the same position numbers.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.LocalSongBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.http.PlayerOkHttp;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerMusicDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.loader.PlayerSongLoader;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.PlayerMusicService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.MainFavoriteFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.MainRadioFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.MainSearchFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.MainYoutubeFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment.SleepTimerDialogFragment;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.Preferen;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.network.PrefrenceADS;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

public class MainActivity extends BaseSlidingPlayerActivity {

    //region Constants
    private static final String TAG = "MainActivity";
    //endregion

    //region Fields
    @BindView (R.id.vp_main)
    ViewPager mVpMain;

    @BindView (R.id.smart_tab)
    SmartTabLayout mTabLayout;

    Intent intent;
    PrefrenceADS preferenc;
    public static Boolean Locked;
    Preferen preferen;
    MainActivity mainActivity;

    Handler handler;


    @BindView(R.id.iv_nav)
    ImageView imgmenu;


    @BindView(R.id.txt)
    public TextView textView;


    //endregion

    //region  Override Function
    @Override
    public int contentLayoutResId() {
        // Besides returning the layout, this makes the window full-screen and creates the
        // preference helper, so both happen whenever the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferen = new Preferen(this);
        return R.layout.activity_main;
    }


    /**
     * Click handler for the nav icon, wired through ButterKnife's binding; it only opens the
     * drawer dialog.
     */
    @OnClick(R.id.iv_nav)
    public void gotodialog() {
       showdrawer();
    }

    @Override
    public void init(Bundle savedInstanceState) {




        // The tab strip attaches to the pager and needs its adapter already set, so initViewPager
        // must run first; the intent check comes last, after the screen is built.
        initViewPager();
        initTabLayout();
        checkToPlayMusicFromSystemIntent();



        // Page 0 is showing at start and the listener below reports only later selections, so the
        // first title is set here directly.
        textView.setText("Browse");
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {


            }

            @Override
            public void onPageSelected(int position) {



                // Positions follow the fragment order in initViewPager: 0 is the YouTube page, 1
                // favorites, 2 radio, and every other position, in practice 3, gets the Search
                // title.
                if (position == 0) {
                    textView.setText("Browse");
                }
                else if (position == 1) {
                    textView.setText("Library");
                } else if (position == 2) {
                    textView.setText("FM Radio");
                } else {
                    textView.setText("Search");
                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public boolean needHandleOthersBeforeBackPressed() {
        // Sends the whole task to the background instead of closing this activity, and returns
        // true; with false as the argument this only has effect when this activity is the root of
        // its task.
        moveTaskToBack(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all requests held by the PlayerOkHttp singleton when the screen is destroyed.
        PlayerOkHttp.getInstance().cancelAll();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the launch intent and the check below would
        // replay the old song instead of reading the new one.
        setIntent(intent);
        checkToPlayMusicFromSystemIntent();
    } //endregion


    private void checkToPlayMusicFromSystemIntent() {
        try {
            // Only VIEW intents carry a song to open; any other launch returns quietly with no
            // toast.
            if (!TextUtils.equals(getIntent().getAction(), Intent.ACTION_VIEW)) {
                return;
            }
            String dataString = getIntent().getDataString();
            if (TextUtils.isEmpty(dataString)) {
                failedToPlayMusicFromSystemIntent();
                return;
            }
            // The song id is the last path segment of the data string, so a string ending in
            // /media/42 gives 42; a string with no slash is used whole because lastIndexOf returns
            // -1 and the substring starts at 0.
            String songId = dataString.substring(dataString.lastIndexOf("/") + 1);
            LocalSongBean song = PlayerSongLoader.getSongById(this, songId);
            // A lookup that matched nothing comes back equal to EMPTY_SONG and is reported as a
            // failure.
            if (song.equals(LocalSongBean.EMPTY_SONG)) {
                failedToPlayMusicFromSystemIntent();
                return;
            }

            List<LocalSongBean> songList = PlayerMusicDataHolder.getSongList();
            int index = songList.indexOf(song);
            if (index == -1) {
                // A song not already queued is inserted right after the current one: with current
                // index 3 in a ten-song list it goes to 4. For an empty list the offset is 0, and
                // Math.max lifts a negative result, such as a current index of -1, to 0.
                index = Math.max(PlayerMusicDataHolder.getCurrentIndex() + (songList.isEmpty() ? 0 : 1), 0);
                songList.add(index, song);
            }
            // Passes the whole list and the chosen index to the music service, so playback starts
            // at the opened song with the rest of the queue around it.
            PlayerMusicService.showSongs(this, songList, index);
        } catch (Exception e) {
            e.printStackTrace();
            failedToPlayMusicFromSystemIntent();
        }
    }

    @SuppressLint("WrongConstant")
    private void failedToPlayMusicFromSystemIntent() {
        Toast.makeText(this, R.string.cannot_play_song, Toast.LENGTH_SHORT).show();
    }

    private void initViewPager() {
        // Four pages in fixed order with empty titles, since the tab strip shows icons instead of
        // text; this order defines the positions used by the tab icons and page titles.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("", MainYoutubeFragment.class)
                        .add("", MainFavoriteFragment.class)
                        .add("", MainRadioFragment.class)
                        .add("", MainSearchFragment.class)
                        .create());
        mVpMain.setAdapter(adapter);
    }

    private void initTabLayout() {
        // Each tab is a single ImageView inflated from layout_custom_tab, with its icon picked by
        // page position.
        mTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                ImageView tabIcon = (ImageView) getLayoutInflater().inflate(R.layout.layout_custom_tab, container, false);
                int iconId;
                switch (position) {
                    case 0:
                        iconId = R.drawable.toggle_main_tab_youtube;
                        break;
                    case 1:
                        iconId = R.drawable.toggle_main_tab_favorite;
                        break;
                    case 2:
                        iconId = R.drawable.toggle_main_tab_radio;
                        break;
                    case 3:
                        iconId = R.drawable.toggle_main_tab_search;
                        break;
                    default:
                        // A position past the four pages keeps the inflated view without any icon.
                        return tabIcon;
                }
                tabIcon.setImageResource(iconId);
                return tabIcon;
            }
        });
        // Attached after the provider is set, so the tabs built for the pager use the custom icon
        // views.
        mTabLayout.setViewPager(mVpMain);
    }




    private void showdrawer() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.drawer_dialog);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // The dialog ignores back presses and outside touches, so it closes only through the two
        // dismiss areas or after one of its actions runs.
        dialog.setCancelable(false);
        LinearLayout equalizer = dialog.findViewById(R.id.d_eqa);
        LinearLayout musicTaste = dialog.findViewById(R.id.d_musictaste);
        LinearLayout sleepTimer = dialog.findViewById(R.id.d_toff);
        LinearLayout setting = dialog.findViewById(R.id.d_setting);

        LinearLayout share = dialog.findViewById(R.id.d_share);
        LinearLayout moreApps = dialog.findViewById(R.id.d_moreapp);
        LinearLayout rate = dialog.findViewById(R.id.d_rateus);

        LinearLayout dismissArea = dialog.findViewById(R.id.nilllay);
        LinearLayout dismissArea1 = dialog.findViewById(R.id.nilllay1);

        dismissArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dismissArea1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        equalizer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                try {
                    // Opens the system audio-effect panel for music content; when no app handles
                    // it, startActivity throws and the catch shows a no-equalizer toast. The
                    // dialog closes in both cases.
                    Intent audioEffectIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                    audioEffectIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                    startActivity(audioEffectIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, R.string.no_equalizer, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });



        musicTaste.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ChooseInterestsActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        sleepTimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new SleepTimerDialogFragment().show(MainActivity.this.getSupportFragmentManager());
                dialog.dismiss();
            }
        });
        moreApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a fixed store listing; toMoreApp switches to a store search when no app
                // can view the link.
                toMoreApp("https://play.google.com/store/apps/details?id=com.dv.freemusic.unlimited.offline.download.onlinemusicplayer_online_music");
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plain-text share of a store link built from this app's package name, offered
                // through a system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "Enjoy Free Music Player https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                dialog.dismiss();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toRateApp();
                dialog.dismiss();
            }
        });


        dialog.show();


    }

    /**
     * Opens this app's store page through the market scheme only when some activity can handle it;
     * otherwise nothing happens, so ActivityNotFoundException cannot arise here.
     */
    public void toRateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            startActivity(intent);
        }
    }

    /**
     * Static form of toRateApp that uses the given activity for the package name, the handler
     * lookup and the launch.
     */
    public static void toGooglePlay(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            activity.startActivity(intent);
        }
    }


    public void toMoreApp(String url) {
        try {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:"+ getResources().getString(R.string.app_name)));
            startActivity(viewIntent);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes this activity outright through finish, without calling the superclass
        // handler.
        finish();
    }

}
