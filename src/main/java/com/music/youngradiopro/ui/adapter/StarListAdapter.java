/*
 * Shows a grid of cast members, three per row, each with a photo and name, from MovieListBean
 * entries copied in by setStars. Binding loads the cover through ImageLoader and sets the name. A
 * tap, unless ClickThrottle rejects it, may send an event and then opens CastMoviesActivity for
 * that person's id, name and cover. The section name, source id and tag passed to setStars are
 * stored but not read by the code shown.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.activity.CastMoviesActivity;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Set in the constructor; when empty, taps navigate without sending a click event.
     */
    private String fromId;
    private String sectionName;
    private String sourceId;
    private String tagName;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> stars = new ArrayList<>();
    private final int screenWidth;
    private LayoutInflater inflater;

    public StarListAdapter(Activity activity, String fromId) {
        this.activity = activity;
        this.fromId = fromId;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * A null list leaves the contents and stored strings unchanged; otherwise the list is copied
     * into the adapter's own list. The adapter is not notified here.
     */
    public void setStars(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> stars,
                         String sectionName, String sourceId, String tagName) {
        if (stars != null) {
            this.sectionName = sectionName;
            this.sourceId = sourceId;
            this.tagName = tagName;
            this.stars.clear();
            this.stars.addAll(stars);
        }
    }

    private void bindStar(final StarViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean star = stars.get(position);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.nameText.setText(star.getStar_name());
        ImageLoader.loadImage(AppUiUtils.getContext(), holder.poster, star.getCover(), R.drawable.slowautomaticrng);
        // Rebuilt on each bind so the listener captures this row's entry rather than one left over
        // from a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The event is optional, but navigation always happens once the throttle check
                // passes.
                if (!TextUtils.isEmpty(fromId)) {
                    EventReporter.reportStarClick(fromId, "6", star.getId(), star.getStar_name(), "3", "", "", "");
                }
                CastMoviesActivity.start(activity, star.getId(), star.getStar_name(), star.getCover());
            }
        });
    }


    @Override
    public int getItemCount() {
        return stars.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (stars.size() > 0) {
            if (TextUtils.isEmpty(stars.get(position).getId())) {
                return 0;
            } else {
                return Integer.parseInt(stars.get(position).getId());
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarViewHolder)
            bindStar((StarViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first holder and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.timepentiummcro, parent, false);
        return new StarViewHolder(view);
    }

    private class StarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView poster;
        TextView nameText;
        LinearLayout metaLayout;

        public StarViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);
            poster = itemView.findViewById(R.id.sa_aQm1);
            nameText = itemView.findViewById(R.id.iv_aht2);
            metaLayout = itemView.findViewById(R.id.rv_aGZ8);

            // three cards per row, poster keeps a 182:268 ratio
            int unit_width = (screenWidth - 144) / 3;
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = unit_width;
            // Height is 312 * 268 / 182 = 459 px, with the multiplication first so integer
            // division doesn't drop precision.
            params.height = unit_width * 268 / 182;
            cardLayout.setLayoutParams(params);

            ViewGroup.LayoutParams metaParams = metaLayout.getLayoutParams();
            metaParams.width = unit_width;
            metaParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            metaLayout.setLayoutParams(metaParams);
        }
    }
}
