/*
 * Lists playlist groups as full-width banners. Each banner shows the group's name and the cover,
 * description, count and browse figure of the group's first entry. setItems keeps only groups
 * whose data list is not empty, which lets bindItem read entry 0 without a size check. When the
 * click throttle lets a tap through, two tracking events tagged with the keyword from the
 * constructor are sent, and then MovieCollectionActivity opens for the group's playlist key.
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
import com.music.youngradiopro.data.bean.PlaylistGroupBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Passed unchanged into both tracking events and to MovieCollectionActivity on every accepted
     * tap.
     */
    private String keyword;
    private final int screenWidth;

    private LayoutInflater inflater;
    private List<PlaylistGroupBean.DataBeanX> items = new ArrayList<>();

    public PlaylistAdapter(Activity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        screenWidth = DeviceInfo3.getScreenWidth(activity);

    }


    /**
     * Takes the name and the click data from the group, and the cover and text fields from the
     * group's first entry.
     */
    private void bindItem(PlaylistViewHolder holder, int position) {

        final PlaylistGroupBean.DataBeanX item = items.get(position);

        // the first entry supplies cover, description and counters
        PlaylistGroupBean.DataBeanX.DataBean item2 = items.get(position).getData().get(0);

        ImageLoader.loadUrlAsBitmapSized(activity, holder.coverImage, item2.getCover(), R.drawable.wellstts);

        holder.nameText.setText(item.getName());
        holder.descText.setText(item2.getDesc());
        // The total is joined by a space to the text ConfigHelper holds under key 124.
        holder.countText.setText(item2.getTotal() + " " + ConfigHelper.getInstance().getConfigValue(124));
        // FormatUtils.formatText combines the template stored under key 338 with the entry's
        // browser count.
        holder.browseText.setText(FormatUtils.formatText(
                ConfigHelper.getInstance().getConfigValue(338), item2.getBrowser()));

        // A new listener is set on each bind, so a recycled row acts on the group it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops taps that ClickThrottle treats as too soon after a previous one, so a
                // quick double tap does not send the events or start the activity twice.
                if (ClickThrottle.isFastClick()) return;

                EventReporter.sendFullInfoEvent(keyword, "6", "", "", "6", item.getSecname(), item.getPlaylist_key(), item.getName());
                EventReporter.reportAdImpression(17, item.getPlaylist_key(), "", "", "", 5, item.getSecname(), item.getName(), "","");

                MovieCollectionActivity.launch(activity, item.getPlaylist_key(), item.getName(), item.getInfo_type(), item.getData_type(), "2", keyword);

            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Clears first, so null or an empty list leaves the adapter empty. Groups with no entries are
     * then removed, so positions count only groups that bindItem can read. No notify call is made
     * here.
     */
    public void setItems(List<PlaylistGroupBean.DataBeanX> items2) {
        items.clear();
        if (items2 != null && items2.size() > 0) {
            items.addAll(items2);
            items.removeIf(group -> group.getData().isEmpty());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaylistViewHolder) {
            bindItem((PlaylistViewHolder) holder, position);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the activity on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View itemView = inflater.inflate(R.layout.fallunshiftxpct, parent, false);
        return new PlaylistViewHolder(itemView);

    }

    /**
     * Non-static inner class, so its constructor can read the adapter's screenWidth.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {


        IconImageView imageView;
        RelativeLayout container;
        ImageView coverImage;
        TextView nameText;
        TextView descText;
        TextView browseText;
        TextView countText;


        public PlaylistViewHolder(View itemView) {
            super(itemView);

            imageView = (IconImageView) itemView.findViewById(R.id.btn_ajm1);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_ahu1);
            coverImage = (ImageView) itemView.findViewById(R.id.btn_aJP6);
            nameText = (TextView) itemView.findViewById(R.id.sa_aay8);
            descText = (TextView) itemView.findViewById(R.id.btn_aeQ4);
            browseText = (TextView) itemView.findViewById(R.id.rv_aeH2);
            countText = (TextView) itemView.findViewById(R.id.sa_aet7);

            // The icon is given the fixed value 379 once per holder, and bindItem never changes
            // it.
            imageView.setMyImageDrawable(379);

            // The banner spans the screen width at half that height, for example 1080 x 540 px on
            // a 1080 px wide screen.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 2;
            container.setLayoutParams(layoutParams);
        }
    }


}
