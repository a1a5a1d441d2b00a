// Stand-in for ItemViewDelegateManager of com.zhy:base-rvadapter (not served by Maven Central):
// keeps the row kinds of an adapter by view type.
package com.zhy.adapter.recyclerview.base;

import android.util.SparseArray;

public class ItemViewDelegateManager<T> {
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
