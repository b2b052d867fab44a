/*
 * Shows search results as cells with a cover image, rating, title, an optional quality label and a
 * status line. The cell size comes from the screen width. setResults copies results into the
 * adapter's own list, and bindResult fills each cell from one result. A tap is ignored when
 * ClickThrottle reports a fast click. Otherwise, depending on m_type_2, it opens a movie or series
 * detail screen, then passes a SearceAllSearchMovieDetail built from the result to the
 * MovieSelectionListener.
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
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list; setResults replaces its contents.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> results = new ArrayList<>();
    private MovieSelectionListener listener;
    private Activity activity;
    private LayoutInflater inflater;
    private final int screenWidth;
    public SearchResultAdapter5(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemViewType(int position) {


        return super.getItemViewType(position);
    }

    private void bindResult(SearchResultViewHolder holder, final int position) {

        final SearchMovieBean.SearchMovieDetailBean2 result = results.get(position);
        // A one-character rating gets ".0" appended, so "7" becomes "7.0". Longer values such as
        // "7.5", and empty ones, are shown as given.
        holder.ratingText.setText(result.rate);
        if (!TextUtils.isEmpty(result.rate) && result.rate.length() == 1) {
            holder.ratingText.setText(result.rate + ".0");
        }
        holder.titleText.setText(result.title);
        
        // Loads the cover from its URL, showing the given drawable as the placeholder.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(),
                holder.cover, result.cover, R.drawable.slowautomaticrng);

        // The quality label is visible only when result.quality equals the string returned by
        // ConfigHelper.decryptAes; otherwise it is hidden, which also resets recycled cells.
        if (TextUtils.equals(result.quality,ConfigHelper.decryptAes("", ""))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // With no new_flag, the status shows ss_eps in normal weight and the default color.
        // Otherwise ss_eps is prefixed with config text 444 and shown bold in another color.
        if (TextUtils.isEmpty(result.new_flag)) {
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.statusText.setText(result.ss_eps);
            holder.statusText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(444) + ""+ result.ss_eps);
            holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // For data_type 1, pub_date replaces the status text just set, and the line is always
        // shown. For other types, the line is hidden when ss_eps is empty, although the text and
        // styling above were still applied.
        if (result.data_type == 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(result.pub_date);
        } else {
            if (TextUtils.isEmpty(result.ss_eps)) {
                holder.statusText.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
            }
        }

        // 设置点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ClickThrottle treats as too fast, so one tap cannot open the
                // detail screen twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                } 
                // detail is sent to the listener even when neither branch below matches; in that
                // case this code never sets its data_type.
                SearchAllBean.SearceAllSearchMovieDetail detail = new SearchAllBean.SearceAllSearchMovieDetail();
                detail.id = result.id;
                detail.dub = ConfigHelper.decryptAes("", "");
                // The matching m_type_2 branch decides both the data_type reported to the listener
                // (1 or 3) and which detail screen opens.
                if (TextUtils.equals(result.m_type_2, ConfigHelper.decryptAes("", ""))) {
                    detail.data_type = 1;
                    UIHelper.openMovieDetail(activity, result.id,  result.title, 1, 30, "", "", false);
                } else if (TextUtils.equals(result.m_type_2, ConfigHelper.decryptAes("", ""))) {
                    detail.data_type = 3;
                    UIHelper.openSeriesDetail(activity, result.id, "", "", 30, 2, result.title, 3, "", "", false);
                }

                if (listener != null) {
                    listener.onMovieClicked(detail, position);
                }
            }
        });
    }

    /**
     * A null list is ignored and the old results stay. Nothing is notified here, so the caller
     * must refresh the RecyclerView.
     */
    public void setResults(List<SearchMovieBean.SearchMovieDetailBean2> newResults) {
        if (newResults != null) {
            results.clear();
            results.addAll(newResults);
        }
    }

    public void setOnResultClickListener(MovieSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultViewHolder) {
            bindResult((SearchResultViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new SearchResultViewHolder(view);
    }

    /**
     * Finds the cell's views and sizes the cell once when the holder is created, not on every
     * bind.
     */
    private class SearchResultViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView ratingText;
        TextView statusText;
        TextView titleText;
        LinearLayout infoContainer;
        TextView qualityText;
        LinearLayout coverContainer;
        public SearchResultViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            ratingText = (TextView) itemView.findViewById(R.id.ll_aCu7);
            statusText = (TextView) itemView.findViewById(R.id.fl_aPK8);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            infoContainer = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            qualityText = (TextView) itemView.findViewById(R.id.sp_agX0);
            coverContainer = (LinearLayout) itemView.findViewById(R.id.rl_aII6);

            // The cell is a third of what is left after 112 pixels are taken from the screen
            // width, and its height keeps a 104:138 ratio. Example: on a 1080-pixel screen,
            // integer division gives (1080-112)/3 = 322 wide and 322*138/104 = 427 tall.
            int mywidth = (screenWidth - 112) / 3;

            ViewGroup.LayoutParams cl = container.getLayoutParams();

            cl.width = mywidth;
            cl.height = mywidth * 138 / 104;
            container.setLayoutParams(cl);
            // 设置layOutParams
            ViewGroup.LayoutParams layoutParams = infoContainer.getLayoutParams();
            layoutParams.width = mywidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoContainer.setLayoutParams(layoutParams);
        }
    }
}
