/*
 * Shows filter tags as single-choice chips, with each FilterItemBean's isselect flag choosing the
 * selected or unselected color and background. A tap is ignored when ClickThrottle reports a fast
 * click. Otherwise it clears isselect on every tag, sets it on the tapped one, redraws all rows
 * and passes the tag to OnTagSelectListener. getTags exposes the adapter's own list, so callers
 * can read which tag is selected.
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
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class SelectableTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own list; setTags replaces its contents, and taps change the isselect flags of
     * its beans.
     */
    private List<FilterItemBean> tags = new ArrayList<>();
    private LayoutInflater inflater;
    private OnTagSelectListener listener;
    private final int screenWidth;
    public interface OnTagSelectListener {
        void onTagSelected(FilterItemBean tag);
    }

    public SelectableTagAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    private void bindTag(TagViewHolder holder, int position) {

        final FilterItemBean tag = tags.get(position);
        holder.titleText.setText(tag.title);
        // Both branches set the text color and the background, so a recycled view never keeps the
        // previous tag's look.
        if (tag.isselect) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.sa_ajW));
            holder.titleText.setBackground(context.getResources().getDrawable(R.drawable.hometornadoprmt));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
            holder.titleText.setBackground(context.getResources().getDrawable(R.drawable.modesupposemgc));
        }

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // 重置所有标签的选中状态
                for (FilterItemBean t : tags) {
                    t.isselect = false;
                }
                // 设置当前标签为选中状态
                tag.isselect = true;
                // A full rebind redraws the previously selected chip as well as the new one.
                notifyDataSetChanged();

                // 通知监听器
                if (listener != null) {
                    listener.onTagSelected(tag);
                }
            }
        });
    }

    /**
     * 获取标签列表
     * @return 标签列表
     */
    public List<FilterItemBean> getTags() {
        // Returns the same list instance the adapter draws, not a copy.
        return tags;
    }

    /**
     * 设置标签列表
     * @param newTags 新的标签列表
     */
    public void setTags(List<FilterItemBean> newTags) {
        // A null list is ignored. No notify call is made, so the caller must refresh the view
        // after setting tags.
        if (newTags != null) {
            tags.clear();
            tags.addAll(newTags);
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            bindTag((TagViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built without one; the inflater
        // is then made from it once.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.turnsessionsttc, parent, false);
        return new TagViewHolder(view);
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View divider;

        public TagViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.sa_anu6);
            divider = itemView.findViewById(R.id.iv_abI6);
            // The divider is hidden in every tag row.
            divider.setVisibility(View.GONE);
            // Each chip is 30% of the screen width wide and a third of that tall. Example: on a
            // 1080-pixel screen that is 1080*3/10 = 324 by 108.
            int mywidth = screenWidth * 3 / 10;
            ViewGroup.LayoutParams cl = titleText.getLayoutParams();
            cl.width = mywidth;
            cl.height = mywidth / 3;
            titleText.setLayoutParams(cl);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
