/*
 * Video view that fills all the space its parent offers and stays transparent until its first
 * frame is drawn. playVideo sets the path and starts playback without requesting audio focus. It
 * then registers an info listener that makes the view opaque on the rendering-start event, so the
 * blank surface shown before decoding stays hidden.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.sprylab.android.widget.TextureVideoView;

public class FullscreenVideoView extends TextureVideoView {
  private boolean mFullscreen = true;

  public FullscreenVideoView(Context context) {
    super(context);
  }
  public FullscreenVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public FullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Stays invisible until onInfo reports the first rendered frame.
    setAlpha(0);
  }
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (mFullscreen) {
      // getDefaultSize with 0 takes the full size offered by an EXACTLY or AT_MOST spec and
      // ignores the video's aspect ratio; an UNSPECIFIED spec gives 0.
      setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
              getDefaultSize(0, heightMeasureSpec));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  public void playVideo(String absolutePath) {
    setShouldRequestAudioFocus(false);
    setVideoPath(absolutePath);
    start();
    setOnInfoListener(new MediaPlayer.OnInfoListener() {
      @Override
      public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
          // Switch on first frame rendering need API level 17
          case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            setAlpha(1);
            // Returning true marks this event as handled; every other event returns false.
            return true;
        }
        return false;
      }
    });
  }
}
