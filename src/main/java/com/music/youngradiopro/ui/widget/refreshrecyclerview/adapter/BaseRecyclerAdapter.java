/*
 * Holds the list the subclass renders: each bind passes the item at that adapter position to
 * convert, and the mutators change the list and notify RecyclerView. The list passed in is kept as
 * given, so outside edits to it need a matching notify call.
 */
package com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one row layout: each row is inflated from layoutId and filled by {@link #convert}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    public List<T> getDatas() {
        return datas;
    }

    public void removeItemAt(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
