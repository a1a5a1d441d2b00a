// Stand-in for ItemViewDelegate of com.zhy:base-rvadapter (not served by Maven Central): one kind
// of row, its layout and how it is filled.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    void convert(ViewHolder holder, T t, int position);
}
