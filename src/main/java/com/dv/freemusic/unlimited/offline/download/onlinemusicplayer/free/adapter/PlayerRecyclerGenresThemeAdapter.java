/*
 * Lists genre themes as tiles, each with a thumbnail and a localized title found by name from the
 * genre id. Tapping a thumbnail opens GenresThemeActivity with a shared-element transition on the
 * title. The click sends the item's index in the data list, not its raw layout position. Adding a
 * theme therefore needs a matching img_genres_theme_<id> drawable, and optionally a theme_<id>
 * string.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.PlayerGenresBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.GenresThemeActivity;

import java.util.List;

public class PlayerRecyclerGenresThemeAdapter extends BaseQuickAdapter<PlayerGenresBean, BaseViewHolder> {
    public PlayerRecyclerGenresThemeAdapter(@NonNull List<PlayerGenresBean> data) {
        super(R.layout.recycler_item_genres_themes, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PlayerGenresBean playerGenresBean) {
        String id = playerGenresBean.id;
        // The name is built from the bean id, so id "7" resolves img_genres_theme_7, or 0 when no
        // such drawable exists.
        int thumbId = mContext.getResources().getIdentifier("img_genres_theme_" + id, "drawable", mContext.getPackageName());

        ImageView iv_thumb = baseViewHolder.getView(R.id.iv_thumb);
        Glide.with(mContext)
                .load(thumbId)
                .placeholder(thumbId)
                .into(iv_thumb);

        int keyRes = mContext.getResources().getIdentifier("theme_" + playerGenresBean.id, "string", mContext.getPackageName());
        // getIdentifier returns 0 for an unknown name, so the keyRes > 0 check falls back to the
        // bean's own title when no theme_<id> string exists.
        String themeTitle = keyRes > 0 ? mContext.getString(keyRes) : playerGenresBean.title;

        TextView textView = baseViewHolder.getView(R.id.tv_name);
        textView.setText(themeTitle);

        // The listener is set again on every bind, so a recycled view always acts for the item it
        // currently shows.
        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GenresThemeActivity.class);
                // Header rows are subtracted so the index matches the data list; with one header,
                // layout position 3 sends 2.
                intent.putExtra("GENRES_INDEX", baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
                //动画效果
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, textView, mContext.getString(R.string.transition_title));

                mContext.startActivity(intent, transitionActivityOptions.toBundle());
            }
        });
    }
}
