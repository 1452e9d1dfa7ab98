/*
 * Connects YoutubeSearchRecommendActivity to its layout: it fills the activity's four view fields
 * from the root view by id and wires the delete-history icon, back icon and search bar to
 * deleteHistory, finish and goToSearch. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears everything and throws if it is called a second
 * time.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl7.tag.TagLayout;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

public class YoutubeSearchRecommendActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  private YoutubeSearchRecommendActivity target;

  private View ivDeleteHistory;

  private View ivBack;

  private View layoutSearch;

  @UiThread
  public YoutubeSearchRecommendActivity_ViewBinding(YoutubeSearchRecommendActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeSearchRecommendActivity_ViewBinding(final YoutubeSearchRecommendActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist with the stated type; otherwise binding fails, and
    // the error names the field given in quotes.
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", ViewGroup.class);
    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
    target.mTagLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_layout_history, "field 'mTagLayoutHistory'", TagLayout.class);
    target.mTagLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tag_layout_recommend, "field 'mTagLayoutRecommend'", TagLayout.class);
    // One local variable is reused for each clickable view before the view is stored in its own
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'deleteHistory'");
    ivDeleteHistory = view;
    // Debouncing listeners ignore rapid repeat taps, which keeps a fast double tap from calling
    // the bound method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'goToSearch'");
    layoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
  }

  @Override
  public void unbind() {
    YoutubeSearchRecommendActivity target = this.target;
    // The first call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHistory = null;
    target.mRvTheme = null;
    target.mTagLayoutHistory = null;
    target.mTagLayoutRecommend = null;

    // Listeners are removed before the fields are cleared, because afterwards the views are no
    // longer reachable from this object.
    ivDeleteHistory.setOnClickListener(null);
    ivDeleteHistory = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    layoutSearch.setOnClickListener(null);
    layoutSearch = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
