/*
 * Shows the subtitle languages in a RecyclerView and lets the user pick exactly one of them.
 * setData copies the given items into a list the adapter owns, but it does not refresh the view
 * itself. A tap on a row clears isSclect on every item and sets it on the tapped item. It then
 * stores the item's label in SpUtil under "SUBTITLE_LANG_TYPE", reports the item through the
 * SubtitleListener and redraws all rows. setcallback must be called before the first tap, because
 * the listener is used with no null check.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieSubtitleBean;
import com.music.youngradiopro.ui.dialogs.SubtitleDialog;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕语言列表适配器
 * 用于在RecyclerView中展示可选的字幕语言
 */
public class SubtitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 字幕语言数据列表
    private List<MovieSubtitleBean.MovieSubittleInfoBean2> pdmList = new ArrayList<>();

    // 上下文
    private Context context;
    // 布局填充器
    private LayoutInflater inflater;
    
    // 屏幕宽度
    private final int screenWidth;

    // 字幕选择回调接口
    private SubtitleDialog.SubtitleListener onCallback;

    /**
     * 构造函数
     * @param context 上下文
     */
    public SubtitleAdapter(Context context) {
        this.context = context;
        // 获取屏幕宽度
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * The count is 0 until setData is called.
     */
    @Override
    public int getItemCount() {
        // 返回数据列表大小
        return pdmList.size();
    }

    /**
     * 绑定数据到ViewHolder
     * @param holder ViewHolder实例
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SubtitleViewHolder.
        SubtitleViewHolder viewHolder = (SubtitleViewHolder) holder;
        // 1. 重置选中状态指示器
        viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        // 2. 获取当前字幕信息
        MovieSubtitleBean.MovieSubittleInfoBean2 item = pdmList.get(position);
        // 3. 显示选中状态（如果被选中）
        if (item.isSclect) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        // 4. 设置字幕语言显示
        if(TextUtils.isEmpty(item.l_display)){
            // This is used when l_display is null or empty; for example, l_display "" and lang
            // "en" shows "en".
            viewHolder.langText.setText(item.lang);
        }else{
            viewHolder.langText.setText(item.l_display);
        }
    }

    /**
     * The context and inflater are set up lazily the same way as in the constructor path, so a
     * null context falls back to the parent's.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null)
            context = parent.getContext();
        if(inflater == null)
            inflater = LayoutInflater.from(context);
        // 加载item布局
        View v = inflater.inflate(R.layout.a9font_available, parent, false);
        return new SubtitleViewHolder(v);
    }

    /**
     * 设置数据列表
     * @param mediaItem2s 字幕语言数据列表
     */
    public void setData(List<MovieSubtitleBean.MovieSubittleInfoBean2> mediaItem2s) {
        // The list is cleared and then refilled, so the adapter keeps its own list object while it
        // shares the item objects; a null argument makes addAll throw.
        this.pdmList.clear();
        this.pdmList.addAll(mediaItem2s);
    }

    /**
     * 设置字幕选择回调
     * @param onCallback 字幕选择回调接口
     */
    public void setcallback(SubtitleDialog.SubtitleListener onCallback) {
        // Replaces any earlier callback; it is the only one invoked when a row is tapped.
        this.onCallback = onCallback;
    }

    /**
     * 字幕语言选择项的ViewHolder类
     */
    private class SubtitleViewHolder extends RecyclerView.ViewHolder {
        // 字幕语言显示文本
        public TextView langText;
        /**
         * This icon is set to VISIBLE only for the item whose isSclect is true.
         */
        ImageView checkIcon;
        private final View rootView;
        /**
         * 构造函数
         * @param view item根视图
         */
        public SubtitleViewHolder(View view) {
            super(view);
            // 1. 初始化视图组件
            checkIcon = (ImageView) view.findViewById(R.id.dbla);
            langText = (TextView) view.findViewById(R.id.dgUC);
            // The root view is kept so that bindListeners can make the whole row tappable.
            this.rootView = view;
        
            bindListeners();
        }
        
        /**
         * 绑定点击监听器
         */
        private void bindListeners() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1. 重置所有items的选中状态
                    for (int i = 0; i < pdmList.size(); i++) {
                        // Every item is cleared first, so at most one item stays selected after
                        // the tap.
                        pdmList.get(i).isSclect = false;
                    }
                    // 2. 获取当前选中项
                    int position = getLayoutPosition();
                    // The shown text is what gets saved, so an item shown through its lang
                    // fallback stores its lang value.
                    MovieSubtitleBean.MovieSubittleInfoBean2 item = pdmList.get(position);
                    // 3. 设置当前项为选中状态
                    item.isSclect = true;
                    // 4. 保存选择的字幕语言
                    SpUtil.put(context, "SUBTITLE_LANG_TYPE",
                            TextUtils.isEmpty(item.l_display) ? item.lang : item.l_display);
                    // 5. 调用回调接口，通知选择的字幕语言
                    onCallback.onSubtitleSelected(item);
                    // 6. 刷新UI
                    notifyDataSetChanged();
                }
            });
        }
    }
}
