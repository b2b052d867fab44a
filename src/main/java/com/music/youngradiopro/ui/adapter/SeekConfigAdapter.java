/*
 * Shows rows that are each a List<String> as one title line, and passes the whole row to
 * SeekItemClickListener when tapped. The title joins entry 1 with entry 3 in parentheses, so every
 * row needs at least four entries: ["a", "Fast", "b", "2s"] shows "Fast (2s)". replaceItems copies
 * the new rows without notifying, so the host must refresh afterwards.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;

import java.util.ArrayList;
import java.util.List;

public class SeekConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<List<String>> items = new ArrayList<>();
    private SeekItemClickListener listener;

    public SeekConfigAdapter(Context context) {
        this.context = context;
    }

    private void bindView(SeekViewHolder holder, int position) {
        final List<String> item = items.get(position);
        // Only entries 1 and 3 are displayed, but the listener receives the full row, including
        // entries 0 and 2.
        holder.titleView.setText(item.get(1) + " (" + item.get(3) + ")");
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener are ignored.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SeekViewHolder) {
            bindView((SeekViewHolder) holder, position);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.seekconfigurenlss, parent, false);
        return new SeekViewHolder(itemView);
    }

    public void replaceItems(List<List<String>> newList) {
        // The list is cleared before the copy. A null argument makes addAll throw, which leaves
        // the adapter empty.
        items.clear();
        items.addAll(newList);
    }

    public void setListener(SeekItemClickListener listener) {
        this.listener = listener;
    }

    private class SeekViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;

        public SeekViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.ll_anN3);
        }
    }

    public interface SeekItemClickListener {
        void onItemClick(List<String> item);
    }
}
