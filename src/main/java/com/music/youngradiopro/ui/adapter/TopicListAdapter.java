/*
 * Shows topics as full-width banner rows in a RecyclerView. Rows come either straight from
 * TopicBeans through setItems, or are built by setData from the first DataBean of each
 * MovieListBean entry. A tap, unless throttled, sends three analytics reports tagged with
 * sourceTag, then opens MovieCollectionActivity for that topic.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TopicBean> items = new ArrayList<>();
    private final int screenWidth;
 /**
  * Caller-supplied tag, forwarded to the analytics calls and to the collection screen on every
  * tap.
  */
 private String sourceTag;
    /**
     * Always clears first, so null or empty input leaves the adapter empty. Neither setter
     * notifies the RecyclerView.
     */
    public void setItems(List<TopicBean> items) {
        this.items.clear();
        if (items!=null&&items.size()>0)
            this.items.addAll(items);
    }

    /**
     * Entries whose data list is empty are skipped, and only the first DataBean of each entry is
     * used. Fields not copied here, such as browser, info_type_2 and data_type, stay as a new
     * TopicBean has them.
     */
    public void setData(List<MovieListBean.DataBeanX> topics) {
        this.items.clear();
        for (MovieListBean.DataBeanX topic : topics) {
            if (topic.getData().isEmpty()) continue;
            MovieListBean.DataBeanX.DataBean data = (MovieListBean.DataBeanX.DataBean) topic.getData().get(0);
            TopicBean item = new TopicBean();
            item.movieId = data.getNew_conf_value();
            item.title = data.getName();
            item.desc = data.getDesc();
            item.postUrl = data.getCover();
            item.total = data.total;
            this.items.add(item);
        }
    }

    public TopicListAdapter(Activity activity,String sourceTag) {
        this.activity = activity;
        this.sourceTag=sourceTag;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicItemViewHolder) {
            bindTopicItem((TopicItemViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(activity);
        // There is only one layout, so viewType is ignored.
        return new TopicItemViewHolder(inflater.inflate(R.layout.typeseamlessrport, parent, false));
    }

    private class TopicItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText, descText, browseText,totalText;
        RelativeLayout container;
        public TopicItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ahu1);
            thumbnail = itemView.findViewById(R.id.btn_aJP6);
            titleText = itemView.findViewById(R.id.sa_aay8);
            descText = itemView.findViewById(R.id.btn_aeQ4);
            browseText = itemView.findViewById(R.id.rv_aeH2);
            totalText = itemView.findViewById(R.id.sa_aet7);
            // full-width banner at a 2:1 ratio
            ViewGroup.LayoutParams cardParams = container.getLayoutParams();
            cardParams.width = screenWidth;
            // A 2:1 banner, for example 1080 by 540 on a 1080-wide screen.
            cardParams.height = screenWidth /2;
            container.setLayoutParams(cardParams);
        }
    }

    private void bindTopicItem(TopicItemViewHolder holder, int position) {
        TopicBean item = items.get(position);

        ImageLoader.loadUrlAsBitmapSized(activity, holder.thumbnail, item.postUrl, R.drawable.wellstts);
        holder.titleText.setText(item.title);
        holder.descText.setText(item.desc);
        // Shows the count followed by config text 124. The browse line is formatted from config
        // template 338 with the item's browser value.
        holder.totalText.setText(item.total+" "+ConfigHelper.getInstance().getConfigValue(124));
        holder.browseText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(338),item.browser));

        // A new listener is made on each bind and captures this row's bean, so a tap acts on the
        // item bound last rather than looking up a position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // All three reports are sent before the launch; a throttled tap skips both the
                // reports and the launch.
                EventReporter.reportIndexedTexts(4,item.movieId, item.title);
                EventReporter.sendFullInfoEvent(sourceTag,"6","","","1",item.title,item.movieId, item.title);
                EventReporter.reportAdImpression(17,item.movieId,"","","",5, item.title, item.title,"","");
                MovieCollectionActivity.launch(activity,item.movieId, item.title, item.info_type_2, item.data_type,"2",sourceTag);
            }
        });
    }
}
