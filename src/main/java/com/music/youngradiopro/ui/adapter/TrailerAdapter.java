/*
 * Shows trailers in a RecyclerView, each with a cover stretched to the screen width, a name and a
 * browse count. setTrailers copies the given items into the adapter's own list, and the caller
 * must then notify the adapter. A tap on a cover is reported through OnTrailerClickListener with
 * the position the row was bound at. The screen width is read once, in the constructor, and every
 * holder uses it to size its cover.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TrailerListBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppPromoUtils;

import java.util.ArrayList;
import java.util.List;

public class TrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list and never sets it to null, so getItemCount always has a list to
     * read.
     */
    private List<TrailerListBean.TrailerBean> trailers = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private final int screenWidth;
    // 第1步：定义一个接口来处理点击事件
    public interface OnTrailerClickListener {
        void onItemClick(int position);
    }

    // 第2步：添加监听器字段
    private OnTrailerClickListener listener;


    // 第3步：添加设置监听器的方法
    public void setOnTrailerClickListener(OnTrailerClickListener listener) {
        this.listener = listener;
    }

    public TrailerAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * The list is cleared first, so a null or empty argument leaves the adapter empty. The
     * RecyclerView is not notified here.
     */
    public void setTrailers(List<TrailerListBean.TrailerBean> trailers) {
        this.trailers.clear();
        if (trailers != null && trailers.size() > 0) {
            this.trailers.addAll(trailers);
        }
    }

    @Override
    public int getItemCount() {
        return trailers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guarding with instanceof means a holder of another type is left unbound instead of
        // failing on a cast.
        if (holder instanceof TrailerHolder) {
            bindItem((TrailerHolder) holder, position);
        }
    }

    private void bindItem(TrailerHolder holder, final int position) {
        TrailerListBean.TrailerBean bean = trailers.get(position);
        holder.title.setText(bean.getName());
// 设置浏览量，如果是0则隐藏浏览量布局
        if (bean.getBrowser_count() == 0) {
            // INVISIBLE rather than GONE keeps the count's space, so rows without a count keep the
            // same layout.
            holder.count.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // an item whose count was zero.
            holder.count.setText(AppPromoUtils.formatCount(String.valueOf(bean.getBrowser_count())));
            holder.count.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadUrlAsBitmapSized(activity, holder.cover,
                bean.getCover(), R.drawable.wellstts);

        // 第4步：在item的View上设置点击监听器
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时通过接口回调告诉外面，哪个位置的item被点击了
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // The inflater is created from the activity on first use and reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.cashexpungechoos, parent, false);
        return new TrailerHolder(itemView);
    }

    private class TrailerHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView count;
        TextView title;

        public TrailerHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sa_akA6);
            title = itemView.findViewById(R.id.iv_aht2);
            count = itemView.findViewById(R.id.sp_aDs5);
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.width = screenWidth;
            // Integer division happens first, so 1080 gives 54 * 11 = 594, and 1079 gives 53 * 11
            // = 583, a height of roughly 11:20 of the width.
            layoutParams.height = screenWidth / 20 * 11;
            cover.setLayoutParams(layoutParams);
        }
    }
}
