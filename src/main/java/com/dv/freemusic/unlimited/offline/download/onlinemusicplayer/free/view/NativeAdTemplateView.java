/*
 * The view inflates a fixed ad layout into itself and binds its children in the constructor.
 * setNativeAd then fills them from one UnifiedNativeAd: the headline, body and call-to-action
 * texts, a hidden icon, and a rating row shown only for a positive rating. It ends by handing the
 * ad to the UnifiedNativeAdView.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows one native ad: headline, body, star rating and call-to-action button.
 */
public class NativeAdTemplateView extends FrameLayout {

    @BindView(R.id.btn_cta)
    Button mBtnCallToAction;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.layout_rating)
    ViewGroup mLayoutRating;
    /**
     * This field is Nullable so binding does not fail on a layout without media_view, and
     * setNativeAd never touches it.
     */
    @Nullable
    @BindView(R.id.media_view)
    MediaView mMediaView;
    @BindView(R.id.native_ad_view)
    UnifiedNativeAdView mNativeAdView;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_primary)
    TextView mTvPrimary;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.tv_secondary)
    TextView mTvSecondary;

    public NativeAdTemplateView(Context context) {
        this(context, null);
    }

    public NativeAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // ButterKnife.bind(this) can find them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_native_ad_template, this, true);
        ButterKnife.bind(this);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        mTvPrimary.setText(nativeAd.getHeadline());
        mTvSecondary.setText(nativeAd.getBody());
        mBtnCallToAction.setText(nativeAd.getCallToAction());
        // The ad brings no icon image here.
        mIvIcon.setVisibility(View.GONE);
        // A null or zero rating hides the whole rating row. A rating of 3.0 sets the bar to 3
        // stars and the text to "3.0", with Locale.US keeping the dot as the decimal separator.
        Double rating = nativeAd.getStarRating();
        if (rating != null && rating > 0) {
            mRatingBar.setRating(rating.floatValue());
            mTvRating.setText(String.format(Locale.US, "%.1f", rating));
            mLayoutRating.setVisibility(View.VISIBLE);
        } else {
            mLayoutRating.setVisibility(View.GONE);
        }
        // This call comes after every visible child has its content.
        mNativeAdView.setNativeAd(nativeAd);
    }
}
