/*
 * Pages a fixed set of views in an endless-seeming loop by reporting 10000 times as many pages as
 * there are views and mapping each position back with a modulo. The same View objects are reused
 * rather than created again.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 类说明：无限轮播
 */
public class PlayerViewPagerCarouselAdapter extends PagerAdapter {

    private List<View> mViewList;

    public PlayerViewPagerCarouselAdapter(@NonNull List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        // With 3 views this gives 30000 pages; position 29999 maps to 29999 % 3 = 2, the third
        // view.
        return mViewList.size() * 10000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself, so identity marks the page.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int p = position % mViewList.size();

        // 优化：将view直接添加进适配器，不用重复创建view
        View view = mViewList.get(p);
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are reused and detached in instantiateItem instead
    }
}
