/*
 * Binds the ad template's call-to-action button, icon, rating views, media view, ad container and
 * text views by ID from a source view, and unbind clears every one of them. The single-argument
 * constructor uses the template itself as the source. Every field except the media view is
 * required, so a layout missing any of those IDs fails at bind time. The media view is optional
 * and may stay null, so code that uses it must check for null.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView_ViewBinding implements Unbinder {
  private NativeAdTemplateView target;

  @UiThread
  public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target) {
    // The target also serves as the root searched for child views.
    this(target, target);
  }

  @UiThread
  public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target, View source) {
    this.target = target;

    target.mBtnCallToAction = Utils.findRequiredViewAsType(source, R.id.btn_cta, "field 'mBtnCallToAction'", Button.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mLayoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'mLayoutRating'", ViewGroup.class);
    // Optional lookup: a layout without media_view leaves this field null instead of throwing.
    target.mMediaView = Utils.findOptionalViewAsType(source, R.id.media_view, "field 'mMediaView'", MediaView.class);
    // Required lookups throw, quoting the field name, when the ID is absent or the view has
    // another type.
    target.mNativeAdView = Utils.findRequiredViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", UnifiedNativeAdView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mTvPrimary = Utils.findRequiredViewAsType(source, R.id.tv_primary, "field 'mTvPrimary'", TextView.class);
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    target.mTvSecondary = Utils.findRequiredViewAsType(source, R.id.tv_secondary, "field 'mTvSecondary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdTemplateView target = this.target;
    // Each binding can be unbound only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the template's references to these views after unbind.
    target.mBtnCallToAction = null;
    target.mIvIcon = null;
    target.mLayoutRating = null;
    target.mMediaView = null;
    target.mNativeAdView = null;
    target.mRatingBar = null;
    target.mTvPrimary = null;
    target.mTvRating = null;
    target.mTvSecondary = null;
  }
}
