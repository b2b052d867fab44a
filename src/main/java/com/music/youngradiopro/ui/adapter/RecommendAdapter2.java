/*
 * Displays a list of SearchMovieDetailBean2 items as poster cards sized from the screen width.
 * setItems copies the caller's list into the adapter's own list. onCreateViewHolder inflates one
 * card layout and fixes its size once per holder. bindMovieItem then fills the rating, title,
 * cover and badges, and sets a click handler that opens the item's video through UIHelper.
 */
package com.music.youngradiopro.ui.adapter;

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
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    private List<SearchMovieBean.SearchMovieDetailBean2> items = new ArrayList<>();
    private String keyword;

    /**
     * Read once in the constructor and used by every new holder to size its card.
     */
    private final int screenWidth;



    /**
     * An inner, non-static class, so its constructor can read the adapter's screenWidth.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView rate;
        TextView title;
        TextView qualityBadge;
        LinearLayout detailBox;
        LinearLayout typeBadge;

        public MovieViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ll_aNX1);
            this.cover = itemView.findViewById(R.id.sa_aQm1);
            this.rate = itemView.findViewById(R.id.ll_aCu7);
            this.title = itemView.findViewById(R.id.iv_aht2);
            this.qualityBadge = itemView.findViewById(R.id.sp_agX0);
            this.detailBox = itemView.findViewById(R.id.rv_aGZ8);
            this.typeBadge = itemView.findViewById(R.id.rl_aII6);

            // three items per row, poster height follows the 182:268 ratio
            int width = (screenWidth - 64) / 3 ;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();

            containerParams.width = width;
            // Multiplying before dividing keeps integer precision. On a 1080 px screen the width
            // is (1080 - 64) / 3 = 338 and the height is 338 * 268 / 182 = 497.
            containerParams.height = width * 268 / 182;
            container.setLayoutParams(containerParams);


            // The detail block gets the same width as the poster, and its height wraps its
            // content.
            ViewGroup.LayoutParams detailParams = detailBox.getLayoutParams();
            detailParams.width = width;
            detailParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailBox.setLayoutParams(detailParams);
        }
    }


    private class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(R.id.iv_aKT8);
        }
    }



    private void bindMovieItem(MovieViewHolder holder, int position) {
        SearchMovieBean.SearchMovieDetailBean2 item = items.get(position);

        holder.rate.setText(item.rate);
        holder.title.setText(item.title);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.cover, R.drawable.ideaincrementspll);

        // The quality badge appears only when item.quality equals the string returned by
        // ConfigHelper.lookupString.
        if (TextUtils.equals(item.quality, ConfigHelper.lookupString("", ""))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }

        // data_type 1 shows the type badge here and also selects the openVideoWithAds route on
        // click.
        if (item.data_type == 1) {
            holder.typeBadge.setVisibility(View.VISIBLE);
        } else {
            holder.typeBadge.setVisibility(View.GONE);
        }

        // The listener captures this bind's item, so a recycled holder gets a fresh listener on
        // each bind and opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.data_type == 1) {
                    UIHelper.openVideoWithAds(activity, item.id, item.title, 1, 4, "", "", false);
                }else {
                    // Other types open through openVideoAndFinish, with two numeric arguments that
                    // depend on whether m_type_2 matches the configured string. m_type_2 must be
                    // non-null here because equals is called on it.
                    if (item.m_type_2.equals(ConfigHelper.lookupString("", ""))) {
                        UIHelper.openVideoAndFinish(activity, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                    } else {
                        UIHelper.openVideoAndFinish(activity, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                    }
                }


            }
        });
    }

    private void bindAdItem(AdViewHolder holder, int position) {
        // Asks BannerAdManager to show its MREC banner inside the holder's container; the load
        // callback takes no action.
        loadAd(holder.adContainer);
    }


    private void init() {

    }



    public RecommendAdapter2(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
        init();
    }

    private void loadAd(LinearLayout container) {

        BannerAdManager.getInstance().showMrecWithCallback(container, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {

            }
        }, activity);
    }



    public void setItems(List<SearchMovieBean.SearchMovieDetailBean2> items) {
        // A null list is ignored and the current items are kept. Otherwise the contents are
        // copied, so later edits to the caller's list do not reach the adapter. No change
        // notification is sent here.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }



    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0, so every row shares one view type and
        // onCreateViewHolder always builds a movie card.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovieItem((MovieViewHolder) holder, position);
        }
        if (holder instanceof AdViewHolder) {
            bindAdItem((AdViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View view = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new MovieViewHolder(view);
    }


}
