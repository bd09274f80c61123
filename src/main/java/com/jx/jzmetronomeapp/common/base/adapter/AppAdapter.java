/*
 * Keeps the item list of a RecyclerView adapter built on BaseAdapter and pairs each change with
 * the matching notify call, so the counts the RecyclerView is told match the list.
 */
package com.jx.jzmetronomeapp.common.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 带数据列表的适配器。setData keeps the caller's list, and the other changes work on that same
 * list, so the caller sees them.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        // A null list, before any setData or add, counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    //追加到当前列表末尾
    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        // The inserted range starts at the old size: with 3 items, adding 2 notifies positions 3
        // and 4.
        int start = mDataSet.size();
        mDataSet.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearData() {
        if (mDataSet != null) {
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * getItem, setitem and removeItem(int) need a list and a valid position; on a null list they
     * throw NullPointerException.
     */
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public void setitem(int position, T item) {
        mDataSet.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.add(item);
        notifyItemInserted(mDataSet.size() - 1);
    }

    public void removeItem(T item) {
        // indexOf matches by equals, so only the first equal item is removed; an item that is not
        // found does nothing.
        int index = mDataSet == null ? -1 : mDataSet.indexOf(item);
        if (index != -1) {
            removeItem(index);
        }
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }
}
