/*
 * Layout that shows an animated loading GIF: once inflated from XML, it binds its image view and
 * starts the animation.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;

public class LoadingLayout extends LinearLayout {
	@BindView(R.id.iv_loading)
	ImageView mIvLoading;

	public LoadingLayout(Context context) {
		super(context);
	}
	
	public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void initLoading() {
		Glide.with(getContext())
          .asGif()
          .load(R.drawable.ic_loading)
          .priority(Priority.IMMEDIATE)
          .into(mIvLoading);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Binding must come first, because it assigns mIvLoading, which initLoading reads. A view
		// built only through a constructor never reaches this path, so it shows no animation.
		ButterKnife.bind(this);
		initLoading();
	}
}
