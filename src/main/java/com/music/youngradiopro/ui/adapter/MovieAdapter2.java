/*
 * Shows a list of movie entries, each as an artist name with a cover image, from a list the
 * adapter owns. setMovies copies the given entries into that list. Each row's click looks up the
 * entry again by the holder's current adapter position before passing it to the listener. The
 * layout inflater is made lazily for the first holder and reused.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.Bi8xBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private OnMovieClickListener listener;

    public interface OnMovieClickListener {
        void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean item);
    }

    /**
     * A null list is ignored. Otherwise the entries are copied, so the caller's list can change
     * without affecting the adapter. No change notification is sent here.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> lp) {
        if (lp != null) {
            this.movies.clear();
            this.movies.addAll(lp);
        }
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the default view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position);
        }
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        private IconImageView cover;
        private TextView artistName;

        public MovieViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.sa_aQm1);
            artistName = view.findViewById(R.id.iv_aht2);
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int posotion) {
        // Made from the activity for the first holder and reused after that.
        if (inflater == null) {
            this.inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.awayexpresstrt, viewGroup, false);
        return new MovieViewHolder(itemView);
    }

    private void bindItem(MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movieItem = movies.get(position);
        // A null entry returns early, so the holder keeps the text, image and click listener from
        // its previous bind.
        if (movieItem == null) {
            return;
        }
        // TextUtils.isEmpty is true for null and for empty strings, so both end up as "" here.
        String cover = TextUtils.isEmpty(movieItem.getCover()) ? "" : movieItem.getCover();
        String artistname = TextUtils.isEmpty(movieItem.getArtist_name()) ? "" : movieItem.getArtist_name();

        holder.artistName.setText(artistname);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, cover, R.drawable.slowautomaticrng);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item is read again at click time from the current adapter position, so a
                    // row that has moved since binding reports its current movie.
                    int position = holder
                            .getAdapterPosition();
                    // NO_POSITION comes back when the holder is no longer tied to an adapter item,
                    // for example after its row was removed. The click is then dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // An entry that is null at that position is passed to the listener as it is.
                    final MovieListBean.DataBeanX.DataBean.Movies20Bean item = movies.get(position);
                    listener.onMovieClick(item);
                }
            }
        });
    }

    private LayoutInflater inflater;
    private final int screenWidth;

    public MovieAdapter2(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }
}
