/*
 * Bottom sheet of actions for one playlist folder. The caller passes the folder to setFolder,
 * which fills the header and hides rename and delete for a default folder, and then shows the
 * sheet. A tap on rename, delete or play all goes through onClick, which hands the folder to
 * PlayerCustomDialog or PlayerFolderBean and then closes the sheet. Delete changes the stored
 * folder list only once the user confirms, and then posts an "updateFolder" event on the default
 * EventBus. BottomSheetOptionsFolder_ViewBinding looks up the views and wires their clicks.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerFolderBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerMsgBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.model.helper.PlayerDBHelper;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.PlayerCustomDialog;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.imageview.RoundImageView;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.util.MusicOnTouchScaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsFolder extends PlayerBaseBottomSheet {
    @BindView(R.id.iv_cloud)
    ImageView mIvCloud;
    @BindView(R.id.iv_thumb)
    RoundImageView mIvThumb;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_rename)
    TextView mTvRename;
    /**
     * Folder that is shown and acted on; it stays null until setFolder runs, and it is read again
     * when a delete is confirmed after the sheet has closed.
     */
    public PlayerFolderBean mFolderBean;

    public BottomSheetOptionsFolder(@NonNull Context context) {
        super(context);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in the
        // window and fails if one is absent; initViews runs after bind because it needs mTvCancel.
        setContentView(R.layout.bottom_sheet_options_playlist);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvCancel.setOnTouchListener(new MusicOnTouchScaleListener());
    }

    @OnClick({R.id.tv_rename, R.id.tv_delete, R.id.tv_play_all})
    public void onClick(View view) {
        // A tap before setFolder has nothing to act on, so it only closes the sheet.
        if (mFolderBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                // The sheet closes right after this dialog opens, so the deletion happens later in
                // onPositive: it reloads all folders, drops this one, saves the rest and notifies
                // listeners with an "updateFolder" event.
                PlayerCustomDialog.showConfirmDeleteFolderDialog(getContext(), false, new PlayerCustomDialog.SimpleDialogActionListener() {
                    @Override
                    public void onPositive() {
                        super.onPositive();
                        List<PlayerFolderBean> folderBeans = PlayerDBHelper.queryFolders(BottomSheetOptionsFolder.this.getContext());
                        folderBeans.remove(mFolderBean);
                        PlayerDBHelper.updateFolders(BottomSheetOptionsFolder.this.getContext(), folderBeans);
                        Toast.makeText(BottomSheetOptionsFolder.this.getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PlayerMsgBean("updateFolder", null));
                    }
                });
                break;
            case R.id.tv_play_all:
                PlayerFolderBean.playAll(getContext(), mFolderBean);
                break;
            case R.id.tv_rename:
                PlayerCustomDialog.showRenameFolderDialog(getContext(), mFolderBean);
                break;
        }
        // Every action closes the sheet, including delete while its confirmation is still pending.
        dismiss();
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    private void showFolderData() {
        if (mFolderBean != null) {
            // The thumbnail comes from the first video of an online folder or the first song of a
            // local one; an empty list leaves thumbUrl null, and Glide then shows the placeholder.
            String thumbUrl = null;
            if (mFolderBean.isOnline) {
                if (!mFolderBean.videoList.isEmpty()) {
                    thumbUrl = mFolderBean.videoList.get(0).thumbUrl;
                }
            } else {
                if (!mFolderBean.songList.isEmpty()) {
                    thumbUrl = mFolderBean.songList.get(0).getThumbUri().toString();
                }
            }
            Glide.with(getContext())
                    .load(thumbUrl)
                    .placeholder(R.drawable.ic_default_thumb_song)
                    .into(mIvThumb);
            mIvCloud.setVisibility(mFolderBean.isOnline ? View.VISIBLE : View.GONE);
            mTvName.setText(mFolderBean.name);
            // The count is the size of whichever list matches isOnline, e.g. an online folder with
            // 3 videos shows 3 no matter what songList holds.
            mTvCount.setText(getContext().getString(R.string.song_count, (mFolderBean.isOnline ? mFolderBean.videoList : mFolderBean.songList).size()));
        }
    }

    public void setFolder(PlayerFolderBean folder) {
        mFolderBean = folder;
        showFolderData();

        // Default folders can only be played, so rename and delete are hidden for them.
        boolean isDefault = PlayerFolderBean.isDefaultFolder(getContext(), mFolderBean);
        mTvRename.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        mTvDelete.setVisibility(isDefault ? View.GONE : View.VISIBLE);
    }
}
