/*
 * Connects a LocalSearchActivity to its search-screen views. The constructor finds every required
 * view by id, fills the activity's fields, and wires the clear icon to clearSearch and the cancel
 * text to finish. unbind nulls those fields and detaches the two listeners. The activity's search,
 * focus and result-display code reads these fields, so binding has to happen before that code
 * touches any view.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.ToggleImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.recyclerview.FixedRecyclerView;

public class LocalSearchActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private LocalSearchActivity target;

  /**
   * Kept so that unbind can remove the clear and cancel click listeners.
   */
  private View ivClearView;

  private View cancelView;

  @UiThread
  public LocalSearchActivity_ViewBinding(LocalSearchActivity target) {
    // Uses the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSearchActivity_ViewBinding(final LocalSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The clear icon is fetched once as a View, cast for the mIvClear field, and reused as the
    // click target. Clicking it empties the search text, which makes the activity search again
    // with an empty keyword.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ToggleImageView.class);
    target.mLayoutAlbum = Utils.findRequiredViewAsType(source, R.id.layout_album, "field 'mLayoutAlbum'", ViewGroup.class);
    target.mLayoutArtist = Utils.findRequiredViewAsType(source, R.id.layout_artist, "field 'mLayoutArtist'", ViewGroup.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ViewGroup.class);
    target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", ViewGroup.class);
    target.mLayoutSong = Utils.findRequiredViewAsType(source, R.id.layout_song, "field 'mLayoutSong'", ViewGroup.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRvAlbum'", FixedRecyclerView.class);
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", FixedRecyclerView.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", FixedRecyclerView.class);
    target.mTvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'mTvAlbumCount'", TextView.class);
    target.mTvArtistCount = Utils.findRequiredViewAsType(source, R.id.tv_artist_count, "field 'mTvArtistCount'", TextView.class);
    target.mTvSongCount = Utils.findRequiredViewAsType(source, R.id.tv_song_count, "field 'mTvSongCount'", TextView.class);
    // The cancel view is stored only here, not in the activity. Its click calls finish, which the
    // activity passes straight to the base finish.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'finish'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    LocalSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mIvSearch = null;
    target.mLayoutAlbum = null;
    target.mLayoutArtist = null;
    target.mLayoutEmpty = null;
    target.mLayoutResult = null;
    target.mLayoutSong = null;
    target.mRvAlbum = null;
    target.mRvArtist = null;
    target.mRvSong = null;
    target.mTvAlbumCount = null;
    target.mTvArtistCount = null;
    target.mTvSongCount = null;

    // Detaching the listeners drops their reference to the activity. The activity's fields are
    // nulled before this step, and the base binding is cleared after it.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
