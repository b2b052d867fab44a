/*
 * Shows a list of text tabs built in code as 30dp-tall TextViews with padding and 14sp centred
 * text. The row at selectedIndex gets white text and a drawable resource, and the others get
 * purple text on a transparent pill with a 1dp purple outline. A tap only reports its position to
 * the listener, so the caller must call setSelectedIndex to move the highlight, which redraws just
 * the old and new rows.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    private final List<String> tabs = new ArrayList<>();
    private int selectedIndex = 0;
    private OnTabSelectListener listener;

    private static GradientDrawable createTabBackground(Context context, boolean isSelected) {
        GradientDrawable drawable = new GradientDrawable();
        // A 100dp radius exceeds half the 30dp height, so both ends round fully into a pill.
        drawable.setCornerRadius(dpToPx(context, 100)); // 圆角

        if (isSelected) {
            drawable.setColor(Color.parseColor("#7775FF")); // 选中背景色
        } else {
            drawable.setColor(Color.TRANSPARENT); // 未选中背景透明
            drawable.setStroke(dpToPx(context, 1), Color.parseColor("#7775FF")); // 边框
        }

        return drawable;
    }

    /**
     * The cast truncates, e.g. 1dp at density 2.625 gives 2.625 and then 2 px.
     */
    private static int dpToPx(Context context, int dp) {
        return (int) android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * Duplicates are accepted; callers can check hasTab first.
     */
    public void addTab(String text) {
        tabs.add(text);
        notifyItemInserted(tabs.size() - 1);
    }

    public boolean hasTab(String text) {
        return tabs.contains(text);
    }

    /**
     * Returns null for any index outside the list instead of throwing.
     */
    public String getTab(int i) {
        if (i >= 0 && i < tabs.size()) {
            return tabs.get(i);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        String tab = tabs.get(position);
        // If selectedIndex is outside the list, no row is drawn as selected.
        boolean selected = position == selectedIndex;

        TextView label = holder.label;

        label.setText(tab);
        label.setTextColor(selected ? 0xFFFFFFFF : 0xFF7775FF);

        // 背景
        if (selected) {
            label.setBackgroundResource(R.drawable.mindcombinesrs);

        } else {
            label.setBackground(createTabBackground(label.getContext(), false));
        }

        label.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time so it matches the current binding; RecyclerView
                // reports NO_POSITION (-1) when the holder is not bound.
                listener.onTabSelected(holder.getBindingAdapterPosition());
            }
        });


    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                dpToPx(parent.getContext(), 30)
        );
        lp.rightMargin = dpToPx(parent.getContext(), 12);
        label.setLayoutParams(lp);

        label.setPadding(
                dpToPx(parent.getContext(), 16),
                dpToPx(parent.getContext(), 4),
                dpToPx(parent.getContext(), 16),
                dpToPx(parent.getContext(), 4)
        );

        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 固定 14sp
        label.setGravity(Gravity.CENTER);


        return new TabViewHolder(label);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Both rows are redrawn; passing the current index just redraws that row twice.
     */
    public void setSelectedIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    /**
     * A null list clears every tab.
     */
    public void setTabs(List<String> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
        notifyDataSetChanged();
    }


    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        TabViewHolder(@NonNull TextView label) {
            super(label);
            this.label = label;
        }
    }
}
