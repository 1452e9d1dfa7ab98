/*
 * Pages a fixed list of views one-to-one, reusing the given View objects; a null list yields zero
 * pages.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PlayerViewPagerListAdapter extends PagerAdapter {
    private List<View> viewList;

    public PlayerViewPagerListAdapter(List<View> views) {
        this.viewList = views;
    }

    @Override
    public int getCount() {
        if (viewList == null) return 0;
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return (view == o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // destroyItem never removes views, so a view may still be attached from an earlier load
        // and has to be detached before addView.
        View view = viewList.get(position);
        ViewParent vp = view.getParent();
        if (vp != null) {
            //view添加过，测将其从容器中移除，否则报错
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
