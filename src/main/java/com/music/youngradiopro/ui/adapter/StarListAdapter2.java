/*
 * Displays StarListBean entries as poster cards with a name, and opens CastMoviesActivity for the
 * tapped entry. setData replaces the items and stores the source values that each click passes to
 * EventReporter, along with the referrer given to the constructor. Card size is computed in the
 * holder constructor from the screen width, which is read once when the adapter is built.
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
import com.music.youngradiopro.data.bean.StarListBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class StarListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    private String sourceTag;
    private String sourceType;
    private String sourceExtra;
    private String referrer;
    private List<StarListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private String sourcePage;
    private String sourceOther;

    private final int screenWidth;

    public StarListAdapter2(Activity activity, String referrer) {
        this.activity = activity;
        this.referrer = referrer;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private class StarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView title;
        LinearLayout itemBox;

        public StarViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ll_aNX1);
            this.cover = itemView.findViewById(R.id.sa_aQm1);
            this.title = itemView.findViewById(R.id.iv_aht2);
            this.itemBox = itemView.findViewById(R.id.rv_aGZ8);

            // three items per row, scaled by the 182:268 poster ratio
            int width = (screenWidth - 180) / 3 * 268 / 182;
            // A 720 px screen uses a smaller margin. Tracing 1080 px: (1080 - 180) / 3 = 300, then
            // 300 * 268 / 182 = 441. For 720 px: (720 - 140) / 3 = 193, then 193 * 268 / 182 =
            // 284.
            if (screenWidth == 720) {
                width = (screenWidth - 140) / 3 * 268 / 182;
            }
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // The value named width ends up as the container height, and the real width is a
            // fraction of it: 441 * 87 / 115 = 333 on a 1080 px screen, and 284 * 90 / 115 = 222
            // on a 720 px screen.
            if (screenWidth == 720) {
                containerParams.width = width * 90 / 115;
            } else {
                containerParams.width = width * 87 / 115;
            }
            containerParams.height = width;
            container.setLayoutParams(containerParams);

        }
    }


    private void bindStarItem(StarViewHolder holder, int position) {
        StarListBean.DataBeanX.DataBean item = items.get(position);
        // Center crop fills the fixed-size cover box from images of any aspect ratio.
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(item.getStar_name());


        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.getCover(), R.drawable.slowautomaticrng);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped before any report is sent or any activity is
                // started.
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                // The source values come from the latest setData call and stay null until it runs.
                EventReporter.sendFullInfoEvent(referrer, "6", item.getId(), item.getStar_name(), "3",
                        sourcePage, sourceType, sourceTag);

                // A second report for the same tap; the id is made into a string by concatenation.
                EventReporter.reportAdImpression(14, item.getId() + "", item.getStar_name(), "", "", 3, sourcePage, sourceTag, "", "");

                CastMoviesActivity.start(activity, item.getId(), item.getStar_name(), item.getCover());
            }
        });

    }

    /**
     * Replaces the whole list with a copy of items, which must be non-null because addAll is
     * called on it. No change notification is sent here.
     */
    public void setData(List<StarListBean.DataBeanX.DataBean> items, String tag, String type, String extra, String script, String sourcePage) {
        this.sourceTag = tag;
        this.sourceType = type;
        this.sourceExtra = extra;
        this.sourcePage = sourcePage;
        this.sourceOther = script;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's view type is its id parsed as an integer, or 0 for an empty id. An id that is
        // not a number makes parseInt throw NumberFormatException. RecyclerView reuses a holder
        // only between rows of the same type, while onCreateViewHolder ignores the type and builds
        // the same card for every row.
        if (items.size() > 0) {
            if (TextUtils.isEmpty(items.get(position).getId())) {
                return 0;
            } else {
                return Integer.parseInt(items.get(position).getId());
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarViewHolder) {
            bindStarItem((StarViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View view = inflater.inflate(R.layout.pushsockt, parent, false);
        return new StarViewHolder(view);
    }
}
