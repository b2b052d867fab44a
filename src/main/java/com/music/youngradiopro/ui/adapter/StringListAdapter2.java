/*
 * Shows a list of plain strings as tappable labels and passes the tapped string to a
 * SectionListAdapter.SectionListener through onTagSelected. setItems copies into an owned list
 * without refreshing, so callers must notify afterwards. The click handler calls the listener
 * directly, so setListener must run before any label can be tapped.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：纯字符串标签适配器，点击回调给上层
 */
public class StringListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String title;
    private Activity activity;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();
    private SectionListAdapter.SectionListener listener;
    private final int screenWidth;

    public StringListAdapter2(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    public void setItems(List<String> items) {
        // A null list keeps the old items; otherwise the contents are replaced rather than
        // appended.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }


    public void setListener(SectionListAdapter.SectionListener listener) {
        this.listener = listener;
    }



    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StringViewHolder) {
            bindItem((StringViewHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        // Only one view type exists, so every row is inflated from this layout into a
        // StringViewHolder.
        View itemView = inflater.inflate(R.layout.nextcarouselchoc, parent, false);
        return new StringViewHolder(itemView);
    }

    private class StringViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public StringViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.rv_akI3);
        }
    }

    private void bindItem(StringViewHolder holder, int position) {
        String item = items.get(position);
        holder.itemText.setText(item);

        // The handler is attached to the text view, not the whole row, so only taps on the text
        // fire it; it is set again on each bind so the captured string matches the row now shown.
        holder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagSelected(item);
            }
        });

    }

}
