/*
 * Binds movie beans into search-result rows from one layout, showing title, cover, rating, quality
 * text and either a date or an episode line. setMovies fills the list that bindItem reads by
 * position. A tap first hands a SearchMovieDetail to the optional MovieSelectionListener, then
 * opens the player through UIHelper, with the call chosen by the bean's m_type_2.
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
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter9 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Screen width in pixels, read once at construction.
     */
    private final int columnWidth;
    /**
     * Optional tap callback; when it is null, taps only open the player.
     */
    private MovieSelectionListener listener;
    private String query;

    public SearchResultAdapter9(Context context) {
        this.context = context;
        columnWidth =DeviceInfo3.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created on the first holder and reused for all later ones.
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.menucls, viewGroup, false);
        return new SearchViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchViewHolder) {
            bindItem((SearchViewHolder) viewHolder ,   position);
        }
    }

    private void bindItem(final SearchViewHolder holder,final int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        // The quality text is reset to the ConfigHelper value on every bind; its visibility
        // depends on the quality comparison below.
        holder.qualityText.setText(ConfigHelper.decryptAes("", ""));

        // The container view appears only on the first row and is hidden on every other row.
        if (position == 0) {
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        }else {
            holder.qualityText.setVisibility(View.GONE);
        }

        holder.dateText.setVisibility(View.VISIBLE);
        // A one-character rate such as "8" is shown as "8.0" without changing the bean. An empty
        // rate leaves the rating text as it is.
        if (!TextUtils.isEmpty(movie.getRate())) {

            if (movie.getRate().length() == 1) {
                holder.ratingText.setText(movie.getRate() + ".0");
            } else {
                holder.ratingText.setText(movie.getRate());
            }
        }


        holder.titleText.setText(movie.getTitle());
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, movie.getCover(), R.drawable.slowautomaticrng);

        // A matching type shows the publication date and the info layout. Other types show the
        // episode text in place of the date, styled by new_flag.
        if (TextUtils.equals(movie.getM_type_2(),ConfigHelper.decryptAes("", ""))) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(movie.getPub_date());
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {


            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.rv_aGk));
                holder.dateText.setTypeface(Typeface.DEFAULT);
                holder.dateText.setText(movie.getSs_eps());
            } else {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.fl_aON));
                holder.dateText.setTypeface(Typeface.DEFAULT_BOLD);
                // With new_flag, the config 444 label is joined directly to ss_eps with no
                // separator, in bold and in the highlight colour.
                holder.dateText.setText(ConfigHelper.getInstance().getConfigValue(444)+"" +  movie.getSs_eps());
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets data_type 8 and the id, along with the position captured when
                // the row was bound.
                if (listener != null) {
                    SearchAllBean.SearceAllSearchMovieDetail searchMovie = new SearchAllBean.SearceAllSearchMovieDetail();
                    searchMovie.data_type = 8;
                    searchMovie.id = movie.getId();
                    listener.onMovieClicked(searchMovie, position);
                }
                // A type equal to the ConfigHelper value opens through openVideoWithAds; any other
                // type opens through openVideoAndFinish.
                if (TextUtils.equals(movie.getM_type_2(),ConfigHelper.decryptAes("", ""))) {
                    UIHelper.openVideoWithAds(context, movie.getId(), movie.getTitle(),1,4, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(context, movie.getId(), "", "", 4,2 ,movie.getTitle(), 3, "", "", false);
                }

            }
        });
    }

    /**
     * A null list is ignored. Otherwise the items are copied into the adapter's own list, and the
     * caller must notify the adapter.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {

        if (null != movies) {
            this.movies.clear();
            this.movies.addAll(movies);
        }

    }

    /**
     * Passing null clears the callback, and taps then only open the player.
     */
    public void setListener(MovieSelectionListener listener) {

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;

        TextView titleText;

        TextView qualityText;
        TextView dateText;
        TextView subtitleText;
        TextView ratingText;
        LinearLayout badgeLayout;
        LinearLayout infoLayout;

        View container;

        RelativeLayout itemLayout;
        TextView labelText;

        /**
         * Looks up the views once; the label text is the same for every row, so it is set here
         * instead of on each bind.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.sa_aLR0);
            this.itemLayout = itemView.findViewById(R.id.ll_aNX1);
            this.coverImage = itemView.findViewById(R.id.sa_aQm1);
            this.qualityText = itemView.findViewById(R.id.sp_agX0);
            this.dateText = itemView.findViewById(R.id.btn_aJj1);
            this.subtitleText = itemView.findViewById(R.id.fl_aPK8);
            this.ratingText = itemView.findViewById(R.id.ll_aCu7);
            this.titleText = itemView.findViewById(R.id.iv_aht2);
            this.badgeLayout = itemView.findViewById(R.id.rv_aGZ8);
            this.infoLayout = itemView.findViewById(R.id.rl_aII6);

            labelText = itemView.findViewById(R.id.iv_anq5);
            labelText.setText(ConfigHelper.getInstance().getConfigValue(568));
        }
    }
}
