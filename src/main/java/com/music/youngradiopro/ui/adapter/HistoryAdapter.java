/*
 * Lists history strings in a RecyclerView, with a title and a delete icon on each row. The adapter
 * works directly on the list passed to its constructor, so clear, addItem and delete change that
 * list in place and then refresh every row. Tapping a title reports an event and passes the string
 * to the tag listener. Tapping delete removes the entry and then calls the remove listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.EventReporter;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder> {
    private List<String> items;
    private RemoveListener removeListener;
    private WordTagAdapter.OnTagClickListener itemListener;

    public HistoryAdapter(List<String> items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(String item) {
        // A string already in the list is not added again, so addItem never creates a duplicate.
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position));
        // The handlers read the item at the position captured at bind time; the
        // notifyDataSetChanged after each change rebinds the rows so these positions follow the
        // list.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportNoOp("3",
                        "" + items.get(position));
                itemListener.onTagClick(items.get(position));
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing before the notify and the listener call means the listener sees the
                // shorter list.
                items.remove(position);
                notifyDataSetChanged();
                removeListener.onRemove();
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrewriteprss, parent, false);
        return new ItemViewHolder(view);
    }

    public interface RemoveListener {
        void onRemove();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public List<String> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemListener(WordTagAdapter.OnTagClickListener itemListener) {
        this.itemListener = itemListener;
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public IconImageView deleteView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sa_aHj8);
            deleteView = itemView.findViewById(R.id.rl_aLp9);
            deleteView.setMyImageDrawable(315);
        }

    }
}
