/*
 * Builds an auto-advancing image carousel. init turns a list of playlist beans and preview
 * drawables into page views plus one trailing video page, installs them in the pager, and creates
 * one indicator dot per page. A message handler moves forward one page after each delay. The
 * page-change listener restarts that timer whenever scrolling settles and cancels it while the
 * user drags, so each advance arms the next one. setRecommendedVideo fills the trailing page and
 * must run after init, since it reads the last entry of the shared view list.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter.PlayerViewPagerCarouselAdapter;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerPlaylistBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.YoutubePlaylistActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.util.PlayerUIUtils;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewPager extends ViewPager {
  /**
   * The only message code the handler acts on; start() schedules it and stop() cancels it.
   */
  private final int MSG_UPDATE = 0;
  /**
   * Delay in milliseconds between automatic page advances.
   */
  private final long MSG_DELAY = 5000;
  private Handler mHandler;
  /**
   * Pages in display order: one image page per loaded playlist, then the video page last. The
   * indicator dots and the modulo arithmetic in the listener both depend on its size.
   */
  public List<View> mViewList = new ArrayList<View>();
  /**
   * Indicator dots, index-aligned with mViewList.
   */
  public List<ImageView> mPointList = new ArrayList<ImageView>();

  public int mPointSelectedSrcId;
  public int mPointUnselectedSrcId;

  public CarouselViewPager(Context context) {
    this(context, null);
  }
  public CarouselViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Drops any other pending advance, so several start() calls queued before this one still
        // produce a single page step.
        if (hasMessages(MSG_UPDATE)) {
          removeMessages(MSG_UPDATE);
        }
        switch (msg.what) {
          case MSG_UPDATE:
            // Smooth-scrolls to the next page; when that settles, the listener's idle callback
            // calls start() again, which keeps the carousel cycling.
            setCurrentItem(getCurrentItem() + 1, true);
            break;
        }
      }
    };
  }
  /**
   * Installs the adapter, opens at index size × 5000 so there are many pages to the left as well,
   * and hooks the listener. With 4 pages the start index is 20000, and 20000 % 4 = 0 maps to the
   * first page, matching the dot that initViewPagerIndicator selects.
   */
  private void initViewPagerCarousel() {
    // Viewpager设置适配器数据
    setAdapter(new PlayerViewPagerCarouselAdapter(mViewList));
    // viewpager设置监听
    // 设置起始位置
    setCurrentItem(mViewList.size() * 5000);
    // 设置滑动间距
    setPageMargin(PlayerUIUtils.dp2px(getContext(), 7.0f));
    addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Maps the raw pager index to a page; for example, index 20005 with 4 pages selects dot 1.
        position = position % mViewList.size();
        for (int i = 0; i < mPointList.size(); i++) {
          mPointList.get(i).setImageResource(i == position ? mPointSelectedSrcId : mPointUnselectedSrcId);
        }
      }
      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        switch (state) {
          // Scrolling has finished, whether the user or an automatic advance caused it, so
          // schedule the next advance.
          case SCROLL_STATE_IDLE:
            start();
            break;
          // The user is touching the pager, so cancel the pending advance and keep the page from
          // moving under the finger.
          case SCROLL_STATE_DRAGGING:
            stop();
            break;
        }
      }
    });
  }
  /**
   * Inflates one dot per page, including the video page, and marks the first one selected; this
   * must run after mViewList is filled.
   */
  private void initViewPagerIndicator(LinearLayout layout, int indicatorLayoutResId) {
    for (int i = 0; i < mViewList.size(); i++) {
      ImageView point = (ImageView)View.inflate(getContext(), indicatorLayoutResId, null);
      point.setImageResource(i == 0 ? mPointSelectedSrcId : mPointUnselectedSrcId);
      mPointList.add(point);
      layout.addView(point);
    }
  }
  /**
   * Builds one rounded image page per pair of bean and drawable, limited by the shorter list (5
   * beans and 3 ids give 3 image pages), then appends the video page.
   */
  private void loadCarouselData(List<PlayerPlaylistBean> dataList, int[] previewResIds) {
    for (int i = 0; i < Math.min(dataList.size(), previewResIds.length); i++) {
      final PlayerPlaylistBean playlistBean = dataList.get(i);
      int resId = previewResIds[i];
      // Setup carousel item view
      RoundImageView contentView = new RoundImageView(getContext());
      contentView.setRectRadius(PlayerUIUtils.dp2px(getContext(), 5.0f));
      Glide.with(getContext())
      .load(resId)
      .centerCrop()
      .placeholder(resId)
      .priority(Priority.IMMEDIATE)
      .into(contentView);
      // Setup click event
      contentView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getContext(), YoutubePlaylistActivity.class);
          // The whole bean goes to the playlist screen under this extra key.
          intent.putExtra("PLAYLIST_BEAN", playlistBean);
          getContext().startActivity(intent);
        }
      });
      // finish item setup
      mViewList.add(contentView);
    }
    // Create special video description view and setup click event
    View contentContainer = View.inflate(getContext(), R.layout.layout_carousel_special, null);
    // Placeholder action until setRecommendedVideo replaces this listener with one that plays the
    // video.
    contentContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Toast.makeText(getContext(), R.string.loading_song, Toast.LENGTH_SHORT).show();
      }
    });
    mViewList.add(contentContainer);
  }
  /**
   * Order matters here: pages are built first, because the carousel's start index and the dots
   * both use the page count. Auto-advance is not scheduled here; call start() to begin it.
   */
  public void init(@NonNull List<PlayerPlaylistBean> dataList, int[] previewResIds, LinearLayout indicator, int indicatorLayoutResId, int selectedSrcId, int unselectedSrcId) {
    // Init resource ids
    mPointSelectedSrcId = selectedSrcId;
    mPointUnselectedSrcId = unselectedSrcId;
    loadCarouselData(dataList, previewResIds);
    initViewPagerCarousel();
    initViewPagerIndicator(indicator, indicatorLayoutResId);
  }
  public void setRecommendedVideo(final VideoBean videoBean) {
    // Load special video item
    View contentContainer = mViewList.get(mViewList.size() - 1);
    ImageView iv_thumb = contentContainer.findViewById(R.id.iv_thumb);
    ImageView iv_blur = contentContainer.findViewById(R.id.iv_blur);
    TextView tv_title = contentContainer.findViewById(R.id.tv_title);
    tv_title.setText(videoBean.title);
    // The same thumbnail URL is loaded into both image views of the page.
    Glide.with(getContext())
            .load(videoBean.thumbUrl)
            .priority(Priority.HIGH)
            .into(iv_thumb);
    Glide.with(getContext())
            .load(videoBean.thumbUrl)
            .priority(Priority.HIGH)
            .into(iv_blur);
    // Setup click event
    contentContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ArrayList<VideoBean> videoBeanList = new ArrayList<>();
        videoBeanList.add(videoBean);
        // Plays a one-item list, starting at index 0.
        YoutubeService.showVideos(getContext(), videoBeanList, 0);
      }
    });
  }
  /**
   * Queues one advance after MSG_DELAY. Repeated calls queue more messages, and the handler
   * collapses them when the first one fires.
   */
  public void start() {
    mHandler.sendEmptyMessageDelayed(MSG_UPDATE, MSG_DELAY);
  }
  /**
   * Cancels every pending advance. A smooth scroll already under way still settles, and its idle
   * callback calls start() again.
   */
  public void stop() {
    mHandler.removeMessages(MSG_UPDATE);
  }
}
