/*
 * Binds a list of topic items to rows that each show an image and a description. Clicking a row
 * with a non-empty mtvid opens its video and reports an event. Items whose mtvType is "2" use
 * openVideoAndFinish with the season and episode ids, and all others use openVideoWithAds.
 * setTopics swaps the list and rebinds every row.
 */
package com.music.youngradiopro.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CategoryItem;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports 0 rows.
     */
    private List<CategoryItem> topics;

    public TopicAdapter(List<CategoryItem> topics) {
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, final int position) {
        final CategoryItem item = topics.get(position);

        // 设置（右侧）图⽚
        ImageLoader.loadUrlNoContext(holder.rightImage, item.getImageResId());
        // 设置描述⽂本
        holder.description.setText(item.getDescription());
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the item when the row is clicked, so the click uses the
                // item captured at bind time.
                String categoryId = item.getMtvid();
                String descriptionText = item.getDescription();
                String mtvType = item.getMtvType();
                // A null or empty mtvid makes the click do nothing: no navigation and no report.
                if (categoryId != null && !categoryId.isEmpty()) {

                    // TextUtils.equals handles a null mtvType, which takes the else branch.
                    if (TextUtils.equals(mtvType, "2")) {
                        UIHelper.openVideoAndFinish(holder.itemView.getContext(), categoryId, item.getSsId(), item.getEps_id(), 67, 1, descriptionText, 2, "", "", false);
                    } else {
                        UIHelper.openVideoWithAds(holder.itemView.getContext(), categoryId, descriptionText, 1, 67, "", "", false);
                    }

                    // Reported only after one of the two navigation calls, using the same id and
                    // description.
                    EventReporter.reportValueEvent(1, categoryId, descriptionText);
                }
            }
        });
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passwildcardblnk, parent, false);
        return new TopicViewHolder(view);
    }

    /**
     * Stores the caller's list by reference, without copying, and rebinds all rows; null is
     * accepted and shows an empty list.
     */
    public void setTopics(List<CategoryItem> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        // 左
        IconImageView leftImage;
        // 右
        IconImageView rightImage;
        // 描述⽂本
        TextView description;

        /**
         * Views are looked up once per inflated row and reused while rows are recycled.
         */
        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = (IconImageView) itemView.findViewById(R.id.fl_acJ6);
            rightImage = (IconImageView) itemView.findViewById(R.id.sa_aao7);
            description = (TextView) itemView.findViewById(R.id.sa_aAf7);
        }
    }
}
