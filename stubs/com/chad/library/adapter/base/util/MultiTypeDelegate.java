// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate: only the members this app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

/**
 * Maps each item to a view type, and each registered view type to its row layout.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    /**
     * The layout registered for this type; throws for a type that was never registered.
     */
    @LayoutRes
    public final int getLayoutId(int viewType) {
        int index = mLayouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalArgumentException("No layout registered for view type " + viewType);
        }
        return mLayouts.valueAt(index);
    }
}
