/*
 * Shows a list of DownloadItem entries in a RecyclerView, one row per item with a selection icon,
 * thumbnail, title and a detail line. The constructor keeps the caller's list by reference, so the
 * caller must notify the adapter after changing it. Each bound row picks its thumbnail from the
 * local file when that file exists, or else from a remote image URL built from the item's ytbid. A
 * tap on a row's root layout is passed to the ItemClickListener, together with the tapped view and
 * the row's layout position.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.DownloadItem;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StringFormatUtil;

import java.io.File;
import java.util.List;

/**
 * 下载列表适配器，用于展示下载完成的媒体文件
 * 支持点击事件回调
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 下载数据列表
    private List<DownloadItem> downDataList;
    // 上下文对象
    private Context context;
    // 布局填充器
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param downDataList 下载数据列表
     * @param listener item点击监听器
     */
    public DownloadAdapter(Context context, List<DownloadItem> downDataList, ItemClickListener listener){
        // May be null; onCreateViewHolder then takes the parent's context before it inflates any
        // row.
        this.context = context;
        // Held by reference, so getItemCount and onBindViewHolder see the caller's later changes,
        // once the caller notifies.
        this.downDataList = downDataList;
        // Called on every row tap with no null check, so a listener must be passed in.
        this.listener = listener;
    }

    /**
     * 获取数据项数量
     *
     * @return 列表数据项数量
     */
    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count stays in step with the caller's list.
        return downDataList.size();
    }

    /**
     * 绑定数据到ViewHolder
     *
     * @param holder ViewHolder实例
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder.
        DownloadViewHolder h = (DownloadViewHolder)holder;
        // 获取当前下载项数据
        DownloadItem item = downDataList.get(position);
        // 根据选择状态设置选择图标
        if (item.isSelect) {
            // Both branches set an image because a recycled holder still shows the icon from its
            // last item.
            h.selectIcon.setImageResource(R.drawable.z6event_default);
        } else {
            h.selectIcon.setImageResource(R.drawable.d18resources_test);
        }
        // The detail line set below passes size, video_type and date, in that order, into the
        // format string that LanguageManager returns.
        String thumbnailUrl ="";
        // 加载缩略图（检查本地文件是否存在）
        File file = new File(item.path);
        // item.path must be non-null; the File constructor throws on null.
        if (file.exists()) {
            // 本地文件存在时加载本地缩略图
            ImageLoader.loadImage(context,h.thumbnail,item.path);
        }else{
            // 本地文件不存在时从YouTube加载缩略图
            thumbnailUrl = "https://i.ytimg.com/vi/" + item.ytbid+ "/hqdefault.jpg";
            // The ytbid is placed as a path segment of a fixed thumbnail URL pattern, so an empty
            // ytbid still makes a request, just with no video id.
            ImageLoader.loadImage(context,h.thumbnail,thumbnailUrl);
        }
        
        // 设置标题
        h.titleText.setText(item.title);
        // 设置详细信息（大小、视频类型、日期）
        h.detailText.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(320), item.size, item.video_type, item.date));
    }

    /**
     * 创建ViewHolder实例
     *
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取上下文对象
        if (context == null){
            // Only the first call with a null context takes it from the parent; later calls reuse
            // it.
            context = parent.getContext();
        }
        // 初始化布局填充器
        if (inflater == null){
            // Created once and reused for every row inflated after it.
            inflater = LayoutInflater.from(context);
        }
        // 加载item布局
        View itemView = inflater.inflate(R.layout.y1setup_default, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        DownloadViewHolder holder = new DownloadViewHolder(itemView);
        return holder;
    }

    /**
     * item点击事件监听器接口
     */
    public interface ItemClickListener {
        /**
         * item点击回调
         *
         * @param view 被点击的视图
         * @param position 被点击item的位置
         */
        void onItemViewClickListener(View view, int position);
    }

    // 监听器实例
    private ItemClickListener listener;

    /**
     * 下载项ViewHolder类
     * 管理单个下载项的UI元素
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // item根布局
        private LinearLayout itemLayout;
        // 缩略图
        private ImageView thumbnail;
        // 标题文本
        private TextView titleText;
        // 详细信息文本
        private TextView detailText;
        // 选择图标
        private ImageView selectIcon;

        /**
         * 构造函数
         *
         * @param itemView item根视图
         */
        public DownloadViewHolder(View itemView) {
            super(itemView);
            // 查找视图组件
            itemLayout = (LinearLayout) itemView.findViewById(R.id.dHti);
            // The root layout must carry this id, because onClick matches on it.
            thumbnail = (ImageView) itemView.findViewById(R.id.dgiA);
            titleText = (TextView) itemView.findViewById(R.id.dgUC);
            detailText = (TextView) itemView.findViewById(R.id.daEe);
            selectIcon = (ImageView) itemView.findViewById(R.id.dIJC);
            // 绑定监听器
            bindListeners();
        }

        /**
         * 绑定视图组件的点击监听器
         */
        private void bindListeners() {
            // Only the root layout gets the listener, so a tap anywhere on the row reaches onClick
            // through it.
            itemLayout.setOnClickListener(this);
        }

        /**
         * 点击事件处理
         *
         * @param v 被点击的视图
         */
        @Override
        public void onClick(View v) {
            // The position comes from getLayoutPosition, which is the position as the row is laid
            // out at the moment of the tap.
            if (v.getId() == R.id.dHti) {
                // 触发item点击回调
                listener.onItemViewClickListener(v,getLayoutPosition());
            }
        }
    }
}
