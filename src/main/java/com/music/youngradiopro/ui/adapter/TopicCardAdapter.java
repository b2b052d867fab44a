/*
 * Displays topic cards, each with a cover and a title, sized to about half the screen width.
 * setTopics copies the topic list into an owned list and stores the accompanying TopicInfoBean.
 * Tapping a card first calls the optional listener, then always opens MovieCategoryActivity for
 * that topic using its title, id and ss_id.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.TopicInfoBean;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MovieListBean.DataBeanX.DataBean> topics = new ArrayList<>();
    private final int screenWidth;
    private TopicInfoBean topicInfo;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(MovieListBean.DataBeanX.DataBean topic);
    }

    public TopicCardAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    /**
     * Returns the internal list itself, so changes the caller makes to it affect what is
     * displayed.
     */
    public List<MovieListBean.DataBeanX.DataBean> getTopics() {
        return topics;
    }

    /**
     * A null list keeps the old topics, but topicInfo is still replaced, even with null.
     */
    public void setTopics(List<MovieListBean.DataBeanX.DataBean> topics, TopicInfoBean topicInfo) {
        if (topics != null) {
            this.topics.clear();
            this.topics.addAll(topics);
        }
        this.topicInfo = topicInfo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every topic uses the one card layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            bindTopic((TopicViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the adapter was built with a null context, the parent's context is used from here on
        // for inflation, image loading and starting the activity.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.lastexhaustshold, parent, false);
        return new TopicViewHolder(view);
    }

    private void bindTopic(TopicViewHolder holder, int position) {
        MovieListBean.DataBeanX.DataBean topic = topics.get(position);

        holder.titleText.setText(topic.getTitle());
        ImageLoader.loadUrlAsBitmapSized(context,holder.cover, topic.getCover(), R.drawable.wellstts);

        // The listener runs first. The category screen opens whether or not a listener is set.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(topic);
            }
            MovieCategoryActivity.start(context, topic.getTitle(), topic.getId(), "9", topic.getSs_id(), "1", "1");
        });
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        IconImageView cover;
        TextView titleText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // The same container is later sized by width only; its height comes from the layout.
            container = itemView.findViewById(R.id.rv_aGZ8);
            cover = itemView.findViewById(R.id.sa_abA0);
            titleText = itemView.findViewById(R.id.rv_anY9);

            ViewGroup.LayoutParams params = container.getLayoutParams();
            // screenWidth / 2 is integer division before subtracting 40dp in pixels. For example,
            // 1080 wide at density 3 gives 540 - 120 = 420.
            params.width = (int) (screenWidth / 2 - DeviceInfo3.dpToPx(context, 40.0f));
            container.setLayoutParams(params);
        }
    }
}
