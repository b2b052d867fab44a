/*
 * Shows a list of text rows, each with a red dot that is visible only when the item's
 * isShowRedPoint is set, and passes taps to an optional listener. setItems fills the list,
 * bindItem writes each row's text and dot, and a tap hands the item and its position to the
 * OnItemClickListener set through setItemClickListener.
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
import com.music.youngradiopro.data.bean.TextItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private List<TextItemBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    private Activity activity;


    public TextListAdapter(Activity activity) {
        this.activity = activity;
    }

    private class TextItemHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        IconImageView redDotView;

        public TextItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.rl_aAr0);
            redDotView = itemView.findViewById(R.id.iv_aBH3);
            redDotView.setMyImageDrawable(20);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and kept; every row uses the same layout.
        if (inflater == null) inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.treeconceptnpck, parent, false);
        return new TextItemHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // The adapter has a single row type, so every holder is a TextItemHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextItemHolder) {
            bindItem((TextItemHolder) holder, position);
        }
    }
    private void bindItem(TextItemHolder holder, int position) {
        TextItemBean item = items.get(position);
        holder.titleText.setText(item.content);

        // Visibility is set in both branches, because a recycled holder may still show the dot
        // from a previous item.
        if (item.isShowRedPoint){
            holder.redDotView.setVisibility(View.VISIBLE);
        }else {
            holder.redDotView.setVisibility(View.GONE);
        }


        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. The item is looked up by the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are replaced by a
     * copy, and the caller refreshes the RecyclerView afterwards.
     */
    public void setItems(List<TextItemBean> newItems) {
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextItemBean item, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
