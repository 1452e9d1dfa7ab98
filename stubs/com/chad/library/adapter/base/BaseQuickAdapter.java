// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, bound by convert(). Besides the data rows it can show
 * one header row (holding all header views), an empty view while the data is empty, and a
 * load-more footer after the data. Positions given to listeners are indexes in the data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = -0x111;
    public static final int LOADING_VIEW = -0x222;
    public static final int EMPTY_VIEW = -0x333;
    private static final int DATA_VIEW = 0;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private boolean mHeaderAndEmpty;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadEndGone;
    private boolean mFullPageOnly;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    //region data

    /**
     * The adapter's own list (not a copy).
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Uses the given list itself as the data, and restarts load-more.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            resetLoadMore();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the current list with newData.
     */
    public void replaceData(@NonNull Collection<? extends T> newData) {
        if (newData != mData) {
            List<T> copy = new ArrayList<>(newData);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(int position, @NonNull T data) {
        int before = specialRows();
        mData.add(position, data);
        notifyInserted(before, position, 1);
    }

    public void addData(@NonNull T data) {
        int before = specialRows();
        mData.add(data);
        notifyInserted(before, mData.size() - 1, 1);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        int before = specialRows();
        mData.addAll(position, newData);
        notifyInserted(before, position, newData.size());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int before = specialRows();
        int start = mData.size();
        mData.addAll(newData);
        notifyInserted(before, start, mData.size() - start);
    }

    /**
     * Removes the item at this data index.
     */
    public void remove(int position) {
        int before = specialRows();
        mData.remove(position);
        if (before != specialRows()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /**
     * Empty view and footer rows come and go with the data; when one of them does, the whole list
     * is refreshed, otherwise only the inserted rows are announced.
     */
    private void notifyInserted(int specialRowsBefore, int position, int count) {
        if (specialRowsBefore != specialRows()) {
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    private int specialRows() {
        return (isEmptyShown() ? 1 : 0) | (getLoadMoreViewCount() << 1);
    }
    //endregion

    //region listeners
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
    //endregion

    //region header and empty view
    public int addHeaderView(View header) {
        int before = getHeaderLayoutCount();
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (before != getHeaderLayoutCount()) {
            notifyDataSetChanged();
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * Puts header in the first header slot, replacing the view there, or adds it if there is none.
     */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        if (mHeaderLayout.getChildAt(0) != header) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
        }
        return 0;
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null || header.getParent() != mHeaderLayout) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * 1 while any header view is set, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * True shows the header together with the empty view; by default the empty view shows alone.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeaderAndEmpty = isHeadAndEmpty;
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /**
     * The view shown in place of the rows while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        boolean wasShown = isEmptyShown();
        mEmptyView = emptyView;
        if (wasShown != isEmptyShown()) {
            notifyDataSetChanged();
        } else if (wasShown) {
            notifyItemChanged(mHeaderAndEmpty && getHeaderLayoutCount() > 0 ? 1 : 0);
        }
    }

    private boolean isEmptyShown() {
        return mEmptyView != null && mData.isEmpty();
    }
    //endregion

    //region load more
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        resetLoadMore();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    /**
     * From now on more is requested only once the rows overflow the list, so that a first page
     * shorter than the screen does not page on by itself; the footer is dropped instead.
     */
    public void disableLoadMoreIfNotFullPage() {
        mFullPageOnly = true;
    }

    /**
     * The requested page has arrived; the next request comes when the footer shows again.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * The requested page failed; the footer shows its failed view, and a tap on it retries.
     */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /**
     * There is nothing more to load: gone removes the footer, otherwise it shows its end view.
     */
    public void loadMoreEnd(boolean gone) {
        int count = getLoadMoreViewCount();
        mLoadEndGone = gone;
        setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (count > 0 && getLoadMoreViewCount() == 0) {
            notifyItemRemoved(getLoadMorePosition());
        }
    }

    private void resetLoadMore() {
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadEndGone = false;
        if (mLoadMoreView != null) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
    }

    private void setLoadMoreStatus(int status) {
        if (mRequestLoadMoreListener == null || mLoadMoreView == null) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(status);
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    /**
     * 1 when the footer row is shown: load-more is set up and there is data to follow.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mLoadMoreView == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadEndGone && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            return 0;
        }
        return 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void bindLoadMore(final K holder) {
        mLoadMoreView.convert(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                }
            }
        });
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT && !mLoading) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            mLoading = true;
            // Requested after the layout pass, since the listener changes the adapter.
            View host = mRecyclerView != null ? mRecyclerView : holder.itemView;
            host.post(new Runnable() {
                @Override
                public void run() {
                    if (!mLoading || mRequestLoadMoreListener == null
                            || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_LOADING) {
                        return;
                    }
                    if (mFullPageOnly && !isFullPage()) {
                        int position = getLoadMorePosition();
                        mLoading = false;
                        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        mLoadMoreEnable = false;
                        notifyItemRemoved(position);
                    } else {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private boolean isFullPage() {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getLayoutManager() == null) {
            return false;
        }
        if (rv.getLayoutManager().canScrollVertically()) {
            return rv.canScrollVertically(1) || rv.canScrollVertically(-1);
        }
        return rv.canScrollHorizontally(1) || rv.canScrollHorizontally(-1);
    }
    //endregion

    //region view types
    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    /**
     * True for the header, empty view and footer rows, which hold no item.
     */
    public boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return mHeaderAndEmpty && getHeaderLayoutCount() > 0 ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (isEmptyShown()) {
            return mHeaderAndEmpty && headerCount > 0 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int index = position - headerCount;
        if (index < mData.size()) {
            return mMultiTypeDelegate != null ? mMultiTypeDelegate.getItemType(mData.get(index)) : DATA_VIEW;
        }
        return LOADING_VIEW;
    }
    //endregion

    //region RecyclerView.Adapter
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            // A wrapper per holder; the header or empty view moves into the one being bound.
            view = new FrameLayout(mContext);
        } else if (viewType == LOADING_VIEW) {
            view = inflater.inflate(mLoadMoreView.getLayoutId(), parent, false);
        } else {
            int layoutId = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
            view = inflater.inflate(layoutId, parent, false);
        }
        @SuppressWarnings("unchecked")
        K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                attachTo((ViewGroup) holder.itemView, mHeaderLayout);
                break;
            case EMPTY_VIEW:
                attachTo((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutPosition = holder.getLayoutPosition();
                            if (mOnItemClickListener != null && layoutPosition != RecyclerView.NO_POSITION) {
                                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                        layoutPosition - getHeaderLayoutCount());
                            }
                        }
                    });
                }
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * Moves content into this row's wrapper, which takes the content's size.
     */
    private static void attachTo(ViewGroup wrapper, View content) {
        if (content == null || content.getParent() == wrapper) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        wrapper.removeAllViews();
        wrapper.addView(content, new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, empty view and footer take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount()
                            : itemLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }
    //endregion
}
