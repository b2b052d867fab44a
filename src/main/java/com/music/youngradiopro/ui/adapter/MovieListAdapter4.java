/*
 * Shows a list of movie cards, each with a poster and title, and hands the tapped movie to an
 * OnMovieSelectListener instead of navigating itself. setMovies replaces the list only for
 * non-null input, and binding reads the list by position. Each click looks the movie up again by
 * the holder's current layout position. Every row uses one layout and one holder type.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.data.bean.MovieListBean;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean.DataBeanX.DataBean.Movies20Bean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Movie list adapter
 */
public class MovieListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Movies20Bean> movies = new ArrayList<>();
    private final int columnWidth;// Grid column width
    private OnMovieSelectListener listener;

    /**
     * Movie selection callback
     */
    public interface OnMovieSelectListener {
        /**
         * Receives the bean found at the tapped row's current position.
         */
        void onMovieSelected(Movies20Bean item);
    }

    public MovieListAdapter4(Activity activity) {
        this.activity = activity;
        this.columnWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Set the movie list data
     */
    public void setMovies(List<Movies20Bean> data) {
        // A null list keeps the existing movies.
        if (data != null) {
            movies.clear();
            movies.addAll(data);
        }
    }

    /**
     * Set the selection listener
     */
    public void setListener(OnMovieSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Get the total item count
     */
    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Get the item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every position, matching the single holder type created
        // below.
        return super.getItemViewType(position);
    }

    /**
     * Bind data to ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders that are not movie cards fall through without binding.
        if (holder instanceof MovieCardViewHolder) {
            bindMovie(((MovieCardViewHolder)holder), position);
            return;
        }
    }

    /**
     * Bind movie data
     */
    private void bindMovie(MovieCardViewHolder holder, int position) {
        final Movies20Bean movie = movies.get(position);
        // A null entry leaves the holder as it is; no text, image or click listener is set in this
        // call.
        if (movie == null) {
            return;
        }

        // An empty or null cover or title falls back to an empty string, so null values never
        // reach setText or the image loader.
        String cover = "";

        if (!TextUtils.isEmpty(movie.getCover())) {
            cover = movie.getCover();
        }

        String title = "";

        if (!TextUtils.isEmpty(movie.getTitle())) {
            title = movie.getTitle();
        }

        holder.getTitle().setText(title);
        // The placeholder drawable is passed along with the cover URL, which may be empty here.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.getPoster(), cover, R.drawable.slowautomaticrng);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing until a listener has been set.
                if (listener != null) {
                    // The item is looked up at click time rather than captured at bind time, so
                    // the listener gets whatever item sits at the row's current position.
                    int index = holder.getLayoutPosition();
                    Movies20Bean item = movies.get(index);
                    listener.onMovieSelected(item);
                }
            }
        });
    }

    /**
     * Create ViewHolder instance
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((inflater == null)) {
            inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.neararchivedrv, parent, false);
        return new MovieCardViewHolder(itemView);
    }

    /**
     * Movie item ViewHolder
     */
    private class MovieCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used as the image target for ImageLoader when the cover URL is bound.
         */
        private IconImageView poster; // Movie cover
        private TextView title; // Movie title


        public MovieCardViewHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.sa_aQm1);
            title = itemView.findViewById(R.id.iv_aht2);
        }

        public IconImageView getPoster() {
            return poster;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
