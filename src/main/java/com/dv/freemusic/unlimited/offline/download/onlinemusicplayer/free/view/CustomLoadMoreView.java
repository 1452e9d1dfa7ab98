/*
 * Supplies the load-more footer layout and the IDs of its loading, failed and finished sections,
 * which the list adapter library switches between as the paging state changes.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public final class CustomLoadMoreView extends LoadMoreView {

  @Override
  public int getLayoutId() {
    return R.layout.layout_load_more;
  }

  @Override
  public int getLoadingViewId() {
    return R.id.layout_loading;
  }

  @Override
  public int getLoadFailViewId() {
    return R.id.layout_load_fail;
  }

  @Override
  public int getLoadEndViewId() {
    return R.id.layout_load_end;
  }
}
