/*
 * Shows a bottom sheet of actions for one online video: it displays the thumbnail, title and
 * channel, and lets the user add the video to a folder, queue it to play next, remove it from the
 * current queue or share it. A caller first passes the video to setVideo, which fills the header
 * and sets whether the remove row is visible. The caller then calls show, which decides again
 * whether the play-next row applies. Queue changes edit the list returned by
 * PlayerVideoDataHolder, restart YoutubeService with the new list and index, and post a
 * PlayerMsgBean on the default EventBus. Every action ends by closing the sheet.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerSPHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerYoutubeDataHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.holder.PlayerVideoDataHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.service.YoutubeService;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.AddToFolderOnlineActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsOnline extends PlayerBaseBottomSheet {

    @BindView(R.id.iv_thumb)
    RoundImageView mIvThumb;
    @BindView(R.id.tv_artist)
    TextView mTvChannelTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_play_next)
    TextView mTvPlayNext;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    @BindView(R.id.tv_ringtone)
    TextView mTvRingtone;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Set only through setVideo; while it is null, onClick does nothing but close the sheet.
     */
    private VideoBean mVideoBean;

    public BottomSheetOptionsOnline(@NonNull Context context) {
        super(context);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.bottom_sheet_options_media);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new MusicOnTouchScaleListener());
        // The layout also has ringtone and delete rows, which this sheet always hides.
        mTvRingtone.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
    }

    private void showVideoData() {
        if (mVideoBean != null) {
            Glide.with(getContext()).load(mVideoBean.thumbUrl).into(mIvThumb);
            mTvTitle.setText(mVideoBean.title);
            mTvChannelTitle.setText(mVideoBean.channelTitle);
        }
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_add_to_folder, R.id.tv_play_next, R.id.tv_remove, R.id.tv_share})
    public void onClick(View view) {

        EventBus eventBus = EventBus.getDefault();
        // Only the play-next and remove branches set this event, when they change the queue.
        PlayerMsgBean playerMsgBean = null;

        if (mVideoBean == null) {
            dismiss();
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_add_to_folder) {
            ArrayList<VideoBean> videoBeans = new ArrayList<>();
            videoBeans.add(mVideoBean);

            Intent intent = new Intent(getContext(), AddToFolderOnlineActivity.class);
            intent.putParcelableArrayListExtra("VIDEO_LIST", videoBeans);
            getContext().startActivity(intent);
        } else if (id == R.id.tv_play_next) {
            // Choosing the video that is already playing does nothing here, so no restart, toast
            // or event follows.
            if (!mVideoBean.equals(PlayerVideoDataHolder.getCurrentVideo())) {
                List<VideoBean> videoBeans = PlayerVideoDataHolder.getVideoList();
                // Removing the video first moves an already queued video instead of duplicating
                // it. The current video's index is read after the removal, so it stays correct.
                // Example: queue A,B,C,D with B playing and D chosen becomes A,B,C; B is at 1; D
                // is inserted at 2 to give A,B,D,C; the service restarts at index 1.
                videoBeans.remove(mVideoBean);
                int index = videoBeans.indexOf(PlayerVideoDataHolder.getCurrentVideo());
                videoBeans.add(index + 1, mVideoBean);
                // If the current video is not in the list, indexOf gives -1, the video is inserted
                // at the front, and the start index is clamped to 0.
                YoutubeService.showVideos(getContext(), videoBeans, Math.max(index, 0));
                Toast.makeText(getContext(), R.string.play_next, Toast.LENGTH_SHORT).show();

                playerMsgBean = new PlayerMsgBean("playNextVideo", mVideoBean);
            }
        } else if (id == R.id.tv_remove) {
            List<VideoBean> videoBeans = PlayerVideoDataHolder.getVideoList();
            // A video that is not in the queue is left alone, and nothing is restarted or posted.
            int index = videoBeans.indexOf(mVideoBean);
            if (index != -1) {
                videoBeans.remove(mVideoBean);
                int newIndex = PlayerVideoDataHolder.getCurrentIndex();
                // Removing an item before the playing one shifts the playing one down by one.
                // Example: A,B,C with C playing at 2; removing A gives B,C with index 1.
                if (index < newIndex) {
                    newIndex--;
                }

                // If the playing item was last and is itself removed, the index runs past the end
                // and wraps to 0. Example: A,B,C playing C; removing C gives A,B, and index 2 is
                // reset to 0.
                if (newIndex >= videoBeans.size()) {
                    newIndex = 0;
                }

                YoutubeService.showVideos(getContext(), videoBeans, newIndex);
                playerMsgBean = new PlayerMsgBean("removeVideoFromQueue", mVideoBean);
            }
        } else if (id == R.id.tv_share) {
            PlayerYoutubeDataHelper.shareVideo(getContext(), mVideoBean);
        }

        // Add to folder and share only open another screen and post no event.
        if (playerMsgBean != null) {
            eventBus.post(playerMsgBean);
        }
        // The sheet closes on every path, including when the play-next branch skips the current
        // video.
        dismiss();
    }

    /**
     * Call this before show so the header is filled; showRemove controls only whether the remove
     * row is visible.
     */
    public void setVideo(VideoBean videoBean, boolean showRemove) {
        mVideoBean = videoBean;
        showVideoData();
        mTvRemove.setVisibility(showRemove ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // The play-next row appears only when PlayerSPHelper reports that the latest played media
        // type was video. This is read again on each show.
        mTvPlayNext.setVisibility(PlayerSPHelper.isLatestPlayingMediaTypeVideo() ? View.VISIBLE : View.GONE);

        super.show();
    }
}
