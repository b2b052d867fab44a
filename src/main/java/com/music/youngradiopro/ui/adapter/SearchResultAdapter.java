/*
 * Shows search results as three-column cards with a cover, rating, title and status line. setItems
 * replaces the adapter's own list, and bindItem fills each card. bindItem picks the status text,
 * colour, weight and visibility from new_flag, data_type and ss_eps. A tap first goes to an
 * optional OnItemClickListener and then opens a series or movie detail page, with tracking events
 * that carry the keyword given at construction.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private String keyword;
    private final int screenWidth;

    private LayoutInflater inflater;
    private List<SearchMovieBean.SearchMovieDetailBean2> items = new ArrayList<>();
    /**
     * Optional; set through setOnItemClickListener and called on each accepted tap before
     * navigation.
     */
    private OnItemClickListener listener;


    /**
     * Notified with the tapped result before the adapter opens the detail page itself, so an
     * implementation cannot stop that navigation.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 item);
    }

    public SearchResultAdapter(Activity activity, String keyword) {
        this.keyword = keyword;
        this.activity = activity;

        screenWidth = DeviceInfo3.getScreenWidth(activity);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The RecyclerView.Adapter default returns 0 for every position, so every result uses the
        // one card layout.
        return super.getItemViewType(position);
    }


    private void bindItem(SearchViewHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 item = items.get(position);

        holder.rateText.setText(item.rate);
        holder.titleText.setText(item.title);

        // Loads through the application context from AppUiUtils, not through the activity used
        // elsewhere in this adapter.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, item.cover, R.drawable.ideaincrementspll);

        // Both branches set colour, text and typeface, so a recycled card never keeps the styling
        // of the result it showed before.
        if (TextUtils.isEmpty(item.new_flag)) {

            holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.statusText.setText(item.ss_eps);
            holder.statusText.setTypeface(Typeface.DEFAULT);

        } else {

            holder.statusText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(444)+""+item.ss_eps);
            holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);

        }

        // data_type 1 shows the publish date instead of the episode status
        if (item.data_type == 1) {

            // Replaces the text set above with pub_date but keeps the colour and typeface chosen
            // from new_flag.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(item.pub_date);

        } else {
            // Every path sets visibility, so a card hidden for one result shows again when it is
            // reused for a result with episode text.
            if (TextUtils.isEmpty(item.ss_eps)) {
                holder.statusText.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops taps that ClickThrottle treats as too soon after a previous one, so
                // neither the listener nor navigation runs twice.
                if (ClickThrottle.isFastClick()) return;

                // Navigation below happens whether or not a listener is set.
                if (listener != null) {
                    listener.onItemClick(item);
                }

                // An m_type_2 equal to the string from ConfigHelper.decryptAes reports "2" and
                // opens the series page; any other value reports "1" and opens the movie page.
                if (TextUtils.equals(item.m_type_2, ConfigHelper.decryptAes( "", ""))) {

                    EventReporter.sendFullInfoEvent(keyword, "6", item.id, item.title, "2", "", "", "");
                    UIHelper.openSeriesDetail(activity, item.id, "", "", 1, 2, item.title,
                            3, "", "", false);

                } else {
                    EventReporter.sendFullInfoEvent(keyword, "6", item.id, item.title, "1", "", "", "");
                    UIHelper.openMovieDetail(activity, item.id, item.title, 1, 1, "", "", false);

                }
            }
        });


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchViewHolder) {
            bindItem((SearchViewHolder) holder, position);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View itemView = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new SearchViewHolder(itemView);

    }

    /**
     * A null list keeps the current results; any other list replaces them. No notify call is made
     * here, so the caller must refresh the adapter.
     */
    public void setItems(List<SearchMovieBean.SearchMovieDetailBean2> items2) {

        if (items2 != null) {
            items.clear();
            items.addAll(items2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        listener = itemClickListener;
    }


    /**
     * Non-static inner class, so its constructor can read the adapter's screenWidth.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {

        View itemContainer;
        LinearLayout infoLayout;
        RelativeLayout coverContainer;
        ImageView coverImage;
        TextView rateText;
        TextView statusText;
        TextView titleText;
        LinearLayout actionLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.ll_aEP0);
            coverContainer = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            coverImage = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            rateText = (TextView) itemView.findViewById(R.id.ll_aCu7);
            statusText = (TextView) itemView.findViewById(R.id.fl_aPK8);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.rl_aII6);

            // three columns; the cover keeps a 182:268 aspect ratio
            int itemWidth = (screenWidth - 64) / 3;

            ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            // Integer arithmetic multiplies before it divides. On a 1080 px screen itemWidth is
            // (1080 - 64) / 3 = 338, and the height is 338 * 268 / 182 = 497.
            layoutParams.height = itemWidth * 268/182;
            coverContainer.setLayoutParams(layoutParams);

            // The info block matches the cover width and takes whatever height its text needs.
            ViewGroup.LayoutParams layoutParams1 = infoLayout.getLayoutParams();
            layoutParams1.width = itemWidth;
            layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams1);

        }
    }


}
