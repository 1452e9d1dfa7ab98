/*
 * Backs a list of VideoBean rows and mixes in up to three native ad rows, marked by isAd, at fixed
 * positions. Every public data-changing call goes through the base class first and then through
 * checkToInsertAds, which strips old ad rows and re-inserts fresh ones. Ads are requested when the
 * adapter is attached to a RecyclerView and destroyed when it is detached. Ad rows stay at zero
 * height until at least one ad has arrived. mAdList is shared between the load callback and
 * destroyAds under mAdLock.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.R;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean.VideoBean;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerAdConfig;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerNativeAdSdk;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.global.PlayerOnNativeAdCallBack;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.view.NativeAdTemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class PlayerBaseRecyclerVideoNativeAdAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * View type constants that the delegate returns for real rows and for ad rows.
     */
    private static final int DATA = 100;
    private static final int AD = 200;

    private final boolean mDisplayAd;

    /**
     * Stays null until loadAds runs and is set back to null by destroyAds, so convert treats null
     * and empty the same and hides ad rows.
     */
    public List<UnifiedNativeAd> mAdList;
    public final Object mAdLock = new Object();

    public PlayerBaseRecyclerVideoNativeAdAdapter(@LayoutRes int dataResId, @NonNull List<VideoBean> data, boolean displayAd) {
        // No layout is passed here because the multi-type delegate below picks a layout for each
        // row type.
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<VideoBean>() {
            @Override
            public int getItemType(VideoBean videoBean) {
                return videoBean.isAd ? AD : DATA;
            }
        });
        getMultiTypeDelegate().registerItemType(DATA, dataResId).registerItemType(AD, R.layout.recycler_item_native_ad);

        mDisplayAd = displayAd;
        checkToInsertAds(); // Add up to 3 ads in fixed positions
    }

    /**
     * Inserts an ad row only if the list has more than pos items and that slot is not already an
     * ad, so a short list gets fewer ads.
     */
    private void checkToInsertAd(int pos, int adIndex) {
        if (mData == null || !mDisplayAd) {
            return;
        }

        if (mData.size() > pos && !mData.get(pos).isAd) {
            mData.add(pos, new VideoBean(true, adIndex));
        }
    }

    private void checkToInsertAds() {
        if (mData == null || !mDisplayAd) {
            return;
        }

        // Remove remaining ads if any
        for (Iterator<VideoBean> iterator = mData.iterator(); iterator.hasNext(); ) {
            if (iterator.next().isAd) {
                iterator.remove();
            }
        }

        // Slots are filled from the highest position down, so each insertion does not shift the
        // slots still to be filled. With 20 real rows this puts ads at 4, 11 and 20; with 10 real
        // rows only slot 4 fits, because 10 is not greater than 10.
        checkToInsertAd(18, 2);
        checkToInsertAd(10, 1);
        checkToInsertAd(4, 0);

        // Adding or removing ads shifts positions and changes the row count, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    private void destroyAds() {
        synchronized (mAdLock) {
            if (mAdList != null) {
                for (UnifiedNativeAd ad : mAdList) {
                    ad.destroy();
                }
            }
            mAdList = null;
        }
    }

    private void loadAds() {
        synchronized (mAdLock) {
            // The empty list is created before the request so a second attach does not start
            // another load while the first is still pending.
            if (mAdList == null && mDisplayAd) {
                mAdList = new ArrayList<>();
                PlayerNativeAdSdk.loadNativeAd(PlayerAdConfig.MUSIC_NATIVE_IN_LIST, 3, new PlayerOnNativeAdCallBack() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        super.onUnifiedNativeAdLoaded(unifiedNativeAd);

                        synchronized (mAdLock) {
                            // If destroyAds ran before this ad arrived, the list is null and the
                            // ad is not kept.
                            if (mAdList != null) {
                                mAdList.add(unifiedNativeAd);
                                // Existing ad rows are refreshed as each ad arrives, so one or two
                                // ads fill every slot too.
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).isAd) {
                                        // Adapter positions include header views, so the header
                                        // count is added to the index in mData.
                                        notifyItemChanged(getHeaderLayoutCount() + i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Callers pass positions within mData, which include ad rows; the ads are then stripped and
     * re-inserted at their fixed slots.
     */
    @Override
    public void addData(int position, @NonNull VideoBean data) {
        super.addData(position, data);
        checkToInsertAds();
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends VideoBean> newData) {
        super.addData(position, newData);
        checkToInsertAds();
    }

    @Override
    public void addData(@NonNull VideoBean data) {
        super.addData(data);
        checkToInsertAds();
    }

    @Override
    public void addData(@NonNull Collection<? extends VideoBean> newData) {
        super.addData(newData);
        checkToInsertAds();
    }

    @Override
    public void convert(BaseViewHolder holder, VideoBean item) {
        if (item.isAd) {
            NativeAdTemplateView nativeAdTemplateView = holder.getView(R.id.native_ad_template_view);
            // A hidden ad row is also given zero height so it leaves no gap in the list.
            if (mAdList == null || mAdList.isEmpty()) {
                nativeAdTemplateView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
            } else {
                // With fewer ads loaded than slots, the modulo reuses them. For example, with 2
                // ads, adIndex 2 gets ad 0.
                nativeAdTemplateView.setNativeAd(mAdList.get(item.adIndex % mAdList.size())); // Set ad for recycler view
                nativeAdTemplateView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            convertRealData(holder, item);
        }
    }

    /**
     * Subclasses bind ordinary video rows here; it is never called for ad rows.
     */
    public abstract void convertRealData(BaseViewHolder holder, VideoBean item);

    @NonNull
    @Override
    public List<VideoBean> getData() {
        // Returns a new list without ad rows when ads are enabled, so its indexes do not match
        // adapter positions, and changing it does not change the adapter.
        if (!mDisplayAd || mData == null) {
            return super.getData();
        }

        // Remove ads to get real data count
        List<VideoBean> list = new ArrayList<>();
        for (VideoBean bean : mData) {
            if (!bean.isAd) {
                list.add(bean);
            }
        }

        return list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        loadAds();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        destroyAds();
    }

    @Override
    public void replaceData(@NonNull Collection<? extends VideoBean> newData) {
        super.replaceData(newData);
        checkToInsertAds();
    }

    @Override
    public void setNewData(@Nullable List<VideoBean> data) {
        super.setNewData(data);
        checkToInsertAds();
    }
}
