/*
 * Keeps its own copy of the data: adapter position p maps to data index p, or to p - 1 when a
 * header is set. The header is one fixed view wrapped in BaseViewHolder2 and never bound; every
 * other view type goes to onCreate.
 */
package com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header row (view type 0) in front of the data rows; subclasses
 * build and bind the data rows, getting each row's position in the data list; a set item listener gets
 * taps on data rows.
 */
public abstract class RefreshRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Filled by copying in setData and addAll, not by keeping the caller's list.
     */
    private final List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mListener;

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int realPosition, T data);

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public View getHeader() {
        return mHeaderView;
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this does not accept a null list; ArrayList.addAll(null) throws.
     */
    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is the header only at position 0, and only while a header is set.
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) return new BaseViewHolder2(mHeaderView);
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mHeaderView != null && position == 0) return;
        // With a header, adapter position 3 is data index 2.
        final int realPosition = mHeaderView == null ? position : position - 1;
        final T data = mDatas.get(realPosition);
        onBind(holder, realPosition, data);
        if (mListener != null) {
            // The click listener is set during binding, so a listener set later reaches a row only
            // when that row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index and item captured at bind time.
                    mListener.onItemClick(realPosition, data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }
}
