/*
 * Wires the views of a MainYoutubeFragment layout into the fragment's fields and sends clicks on
 * seven views to its methods, and unbind undoes both. The constructor looks up each view by id
 * under the given source view and assigns it to a field of the target. For each clickable view it
 * attaches a DebouncingOnClickListener that calls one target method, and keeps the view in its own
 * field so unbind can later remove that listener. unbind works once after construction; a second
 * call throws IllegalStateException.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.CarouselViewPager;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;

public class MainYoutubeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainYoutubeFragment target;

  /**
   * Holds the thumbnail view so unbind can clear its click listener. Each View field below does
   * the same for its own clickable view.
   */
  private View view2131296474;

  private View view2131296763;

  private View view2131296721;

  private View view2131296708;

  private View view2131296720;

  private View view2131296722;

  private View view2131296437;

  @UiThread
  public MainYoutubeFragment_ViewBinding(final MainYoutubeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is absent or the view has another type. A layout change that drops or retypes a
    // view therefore fails here at bind time, not later as a null.
    target.mIvDailyOptions = Utils.findRequiredViewAsType(source, R.id.iv_options_daily_video, "field 'mIvDailyOptions'", ImageView.class);
    // The thumbnail is both a field and a click target, so it is looked up once as a plain View
    // and then cast, and that one reference also gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_thumb_daily_video, "field 'mIvDailyThumb' and method 'playAllDailyVideo'");
    target.mIvDailyThumb = Utils.castView(view, R.id.iv_thumb_daily_video, "field 'mIvDailyThumb'", ImageView.class);
    view2131296474 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts daily playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAllDailyVideo();
      }
    });
    // mLayoutFirstVideo is bound as a plain View, so no type check is made for it.
    target.mLayoutFirstVideo = Utils.findRequiredView(source, R.id.layout_first_video, "field 'mLayoutFirstVideo'");
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRvDailyArtist = Utils.findRequiredViewAsType(source, R.id.rv_daily_artist, "field 'mRvDailyArtist'", FixedRecyclerView.class);
    target.mRvDailyPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_daily_playlist, "field 'mRvDailyPlaylist'", FixedRecyclerView.class);
    target.mRvDailyVideo = Utils.findRequiredViewAsType(source, R.id.rv_daily_video, "field 'mRvDailyVideo'", RecyclerView.class);
    target.mRvNewRelease = Utils.findRequiredViewAsType(source, R.id.rv_new_release, "field 'mRvNewRelease'", FixedRecyclerView.class);
    target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_daily_video, "field 'mTvDailyTitle'", TextView.class);
    // mViewRefresh is also a plain View; the refresh view's click reloads the new-release list.
    view = Utils.findRequiredView(source, R.id.view_refresh, "field 'mViewRefresh' and method 'reloadNewRelease'");
    target.mViewRefresh = view;
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadNewRelease();
      }
    });
    target.mVpCarousel = Utils.findRequiredViewAsType(source, R.id.vp_carousel, "field 'mVpCarousel'", CarouselViewPager.class);
    // Views bound only to a method are not stored on the fragment; this binding's own field is the
    // only reference that lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_more_artist, "method 'openArtist'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArtist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charts, "method 'openCharts'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCharts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_genres, "method 'openGenres'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGenres();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_new_release, "method 'openNewRelease'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewRelease();
      }
    });
    // The play-all icon is a second route to playAllDailyVideo, alongside the thumbnail's listener
    // above.
    view = Utils.findRequiredView(source, R.id.iv_daily_play_all, "method 'playAllDailyVideo'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAllDailyVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the lines below can still clear the
    // fragment's views.
    MainYoutubeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment stops holding views after its layout is gone.
    target.mIvDailyOptions = null;
    target.mIvDailyThumb = null;
    target.mLayoutFirstVideo = null;
    target.mLayoutIndicator = null;
    target.mNestedScrollView = null;
    target.mRvDailyArtist = null;
    target.mRvDailyPlaylist = null;
    target.mRvDailyVideo = null;
    target.mRvNewRelease = null;
    target.mTvDailyTitle = null;
    target.mViewRefresh = null;
    target.mVpCarousel = null;

    // Removes each listener so the views no longer call back into the fragment, then drops the
    // reference.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
