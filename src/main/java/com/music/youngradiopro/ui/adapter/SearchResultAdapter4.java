/*
 * Shows movie search results as fixed-size poster cells whose width is derived from the screen
 * width and whose height keeps a poster ratio. setItems replaces the contents and records which
 * search source produced them. bindItem fills in the board, quality, rating, title and cover, plus
 * a date or episode line whose content depends on data_type. A tap first informs an optional
 * MovieSelectionListener, after possibly setting the movie's dub field based on the source. It
 * then always opens the video through one of UIHelper's methods, chosen by data_type.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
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
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never null; setItems copies the caller's entries into it.
     */
    private List<SearchAllBean.SearceAllSearchMovieDetail> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MovieSelectionListener listener;
    private String label;
    /**
     * Set by setItems from searchIndex. Only the values 8 and 9 change anything, by altering the
     * dub field on click.
     */
    private int sourceType;
    /**
     * Read once at construction, and used by every holder to size its cell.
     */
    private final int itemWidth;

    public SearchResultAdapter4(Context context) {
        this.context = context;
        itemWidth = DeviceInfo3.getScreenWidth(context);
    }

    /**
     * A null argument is ignored and the old contents are kept. No notify call is made here, so
     * the visible list refreshes only after the caller notifies the adapter.
     */
    public void setItems(List<SearchAllBean.SearceAllSearchMovieDetail> items, int searchIndex) {
        if (items != null) {
            sourceType = searchIndex;
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setListener(MovieSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only ever builds a
        // SearchResultViewHolder.
        if (holder instanceof SearchResultViewHolder) {
            bindItem(((SearchResultViewHolder) holder), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.menucls, parent, false);

        return new SearchResultViewHolder(itemView);
    }

    private void bindItem(SearchResultViewHolder holder, int position) {
        final SearchAllBean.SearceAllSearchMovieDetail movie = items.get(position);

        // The board label is hidden when the value is null or empty.
        if (!TextUtils.isEmpty(movie.board)) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(movie.board);
        } else {
            holder.boardText.setVisibility(View.GONE);
        }

        // The quality text is set from ConfigHelper and shown only when the movie's quality equals
        // a second ConfigHelper value. The data_type 4 branch below overrides both the text and
        // the visibility.
        holder.qualityText.setText(ConfigHelper.decryptAes("", ""));

        if (TextUtils.equals(movie.quality, ConfigHelper.decryptAes("", ""))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        holder.dateText.setVisibility(View.VISIBLE);
        holder.rateText.setText(movie.rate);
        holder.titleText.setText(movie.title);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, movie.cover, R.drawable.slowautomaticrng);

        // data_type 1 shows pub_date and the extra row; data_type 4 does the same and also shows
        // config value 736 as the quality text; any other type shows the episode text from ss_eps.
        // Text color and typeface are set only in that last branch.
        if (movie.data_type == 1) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(movie.pub_date);
            holder.extraRow.setVisibility(View.VISIBLE);
        } else if (movie.data_type == 4) {
            holder.dateText.setText(movie.pub_date);
            holder.extraRow.setVisibility(View.VISIBLE);
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(ConfigHelper.getInstance().getConfigValue(736));
        } else {
            // An empty new_flag gives plain ss_eps text. A non-empty flag makes the line bold, in
            // the other color, with config value 444 placed directly before ss_eps; for example,
            // ss_eps "12" becomes that value followed by "12".
            if (TextUtils.isEmpty(movie.new_flag)) {

                holder.dateText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
                holder.dateText.setTypeface(Typeface.DEFAULT);
                holder.dateText.setText(movie.ss_eps);

            } else {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.fl_aON));
                holder.dateText.setTypeface(Typeface.DEFAULT_BOLD);
                holder.dateText.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + movie.ss_eps);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dub is changed on the shared bean before the listener sees it, and only when a
                // listener is set and the source is 9 or 8.
                if (listener != null) {
                    if (sourceType == 9) {
                        movie.dub = ConfigHelper.decryptAes("", "");
                    } else if (sourceType == 8) {

                        movie.dub = ConfigHelper.decryptAes("", "");
                    }

                    listener.onMovieClicked(movie, position);

                }

                // Navigation runs whether or not a listener is set. Type 1 uses openVideoWithAds,
                // type 4 uses stopAndOpenVideo, and type 3 and all other types both use
                // openVideoAndFinish with different integer arguments.
                if (movie.data_type == 1) {
                    UIHelper.openVideoWithAds(context, movie.id, movie.title, 1, 4, "",
                            "", false);
                } else if (movie.data_type == 4) {
                    UIHelper.stopAndOpenVideo(context, movie.id, movie.title);
                } else if (movie.data_type == 3) {
                    UIHelper.openVideoAndFinish(
                            context, movie.id, "", "", 4, 2, movie.title, 3, "", "", false
                    );
                } else {
                    UIHelper.openVideoAndFinish(
                            context, movie.id, "", "", 4, 1, movie.title, 2, "", "", false
                    );

                }

            }
        });
    }


    /**
     * Each holder fixes its own cell size once, at creation, so every bind reuses the same
     * dimensions.
     */
    private class SearchResultViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView titleText;
        TextView dateText;
        TextView subtitleText;
        TextView rateText;
        RelativeLayout container;
        LinearLayout posterRow;
        LinearLayout extraRow;
        TextView labelText;
        TextView qualityText;
        TextView boardText;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            qualityText = (TextView) itemView.findViewById(R.id.sp_agX0);
            dateText = (TextView) itemView.findViewById(R.id.btn_aJj1);
            subtitleText = (TextView) itemView.findViewById(R.id.fl_aPK8);
            rateText = (TextView) itemView.findViewById(R.id.ll_aCu7);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            posterRow = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            extraRow = (LinearLayout) itemView.findViewById(R.id.rl_aII6);
            labelText = (TextView) itemView.findViewById(R.id.iv_anq5);
            boardText = (TextView) itemView.findViewById(R.id.rl_aDS8);
            // The label text is set once per holder, not on each bind.
            labelText.setText(ConfigHelper.getInstance().getConfigValue(568));

            // three posters per row; height keeps the 182:268 poster ratio
            int outWidth = (itemWidth - 120) / 3;

            // Multiplying before dividing keeps integer precision. For example, with itemWidth
            // 1080, outWidth is (1080 - 120) / 3 = 320 and the height is 320 * 268 / 182 = 471.
            ViewGroup.LayoutParams containerLp = container.getLayoutParams();
            containerLp.width = outWidth;
            containerLp.height = outWidth * 268 / 182;
            container.setLayoutParams(containerLp);

            // The poster row matches the cell's width, while its height follows its own content.
            ViewGroup.LayoutParams posterLp = posterRow.getLayoutParams();
            posterLp.width = outWidth;
            posterLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            posterRow.setLayoutParams(posterLp);

        }
    }
}
