/*
 * Shows text options in a RecyclerView and keeps a single choice through each bean's isselect
 * flag. bindItem styles each row from that flag. Its click handler clears every flag, sets the
 * tapped item's flag, redraws the whole list and then calls the listener, so a tap leaves exactly
 * the tapped item selected. The adapter holds its own list, filled by setItems.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TextOptionBean;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本选择适配器（可单选）
 */
public class TextSelectAdapter<T extends TextOptionBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 条目数据
    private List<T> items = new ArrayList<>();

    // 上下文（为空时在onCreateViewHolder中通过parent.getContext()赋值）
    private Context context;

    // 布局填充器：避免多次创建
    private LayoutInflater inflater;

    // 条目选择监听
    private OnItemSelectListener<T> listener;

    // 屏幕宽度
    private final int itemSize;

    public TextSelectAdapter(Context activity) {
        this.context = activity;
        this.itemSize = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * 设置条目数据
     */
    public void setItems(List<T> updateList) {
        // A null list is ignored and the current items stay. Neither case notifies, so callers
        // must refresh the view themselves.
        if (updateList != null) {
            items.clear();
            items.addAll(updateList);
        }
    }

    /**
     * 设置条目选择监听
     */
    public void setListener(OnItemSelectListener<T> l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is returned, so every row uses the single TextHolder layout.
        return super.getItemViewType(position);
    }

    // 绑定条目布局
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            bindItem((TextHolder) holder, position);
        }
    }

    // 创建条目布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor's context is used when given, otherwise the first parent's context is
        // used; the inflater is created once from it.
        if (context == null) {
            context = parent.getContext();
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.loopprogramcont, parent, false);
        return new TextHolder(view);
    }

    // 绑定条目
    private void bindItem(TextHolder holder, int position) {
        T item = items.get(position);

        // Text color and background come only from isselect, so recycled holders are fully
        // restyled on every bind.
        holder.titleView.setText(item.title);

        if (item.isselect) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.rl_apk));
            holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.shipemployencod));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.ll_adc));
            holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.modesupposemgc));
        }

        // 注册条目选择
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 处理条目选项
                for (T itemIn : items) {
                    // Every flag is cleared before the tapped one is set, which keeps a single
                    // selection. A full notifyDataSetChanged is needed because the previously
                    // selected row, wherever it is, must be restyled too.
                    itemIn.isselect = false;
                }
                item.isselect = true;
                TextSelectAdapter.this.notifyDataSetChanged();

                // 调用外部回调
                if (listener != null) {
                    listener.onItemSelect(item);
                }

            }
        });
    }

    /**
     * 获取条目数据
     */
    public List<T> getItems() {
        // This returns the internal list itself, not a copy.
        return items;
    }

    /**
     * 条目布局
     */
    private static class TextHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout itemLayout;

        public TextHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.sa_anu6);
            itemLayout = view.findViewById(R.id.btn_aOY4);
        }

    }

    /**
     * 条目点击监听
     */
    public interface OnItemSelectListener<T extends TextOptionBean> {
        void onItemSelect(T item);
    }

}
