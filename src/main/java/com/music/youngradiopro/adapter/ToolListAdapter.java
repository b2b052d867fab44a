/*
 * Supplies RecyclerView rows for a list of ToolConfigBean tool items, one row per item, each a
 * bare TextView made in code with the adapter's context.
 */
package com.music.youngradiopro.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.data.bean.ToolConfigBean;

import java.util.List;

/**
 * The rows of the tool list in the premium dialogs, one per configured tool.
 */
public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.Holder> {
    private final Context context;
    private final List<ToolConfigBean.Data.ToolItemBean> items;

    public ToolListAdapter(Context context, List<ToolConfigBean.Data.ToolItemBean> items) {
        this.context = context;
        // The list is held, not copied, so later changes to it show once the adapter is notified.
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one view type.
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
