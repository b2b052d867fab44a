/*
 * Shows a list of movies as cells with a cover and a title in a RecyclerView, and passes a tapped
 * movie to a registered listener. Callers fill the list with setMovies and set the listener.
 * Binding reads the list by position, loads each cover into its cell, and installs a throttled
 * click handler that hands back that row's movie.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.Bi8xBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片网格适配器
 */
public class MovieGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null. In that case onCreateViewHolder takes the parent view's context before building
     * the inflater from it.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned list: setMovies copies elements into it rather than keeping the caller's list.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> mMovies = new ArrayList<>();
    private OnMovieClickListener mOnMovieClickListener;

    public interface OnMovieClickListener {
        void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean movie);
    }

    public MovieGridAdapter2(Context context) {
        mContext = context;
    }

    /**
     * A null argument leaves the current items in place; otherwise the contents are replaced. No
     * change notification is sent here.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
        if (movies != null) {
            mMovies.clear();
            mMovies.addAll(movies);
        }
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.mOnMovieClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mMovies.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mMovies.size() > 0) {
            String id = mMovies.get(position).getId();
            // The view type is the movie id parsed as an int, and 0 when the id is empty; id "42"
            // gives type 42. The id must therefore be decimal digits within int range.
            return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        // Every view type inflates the same layout, so the type value only separates the recycling
        // pools.
        View view = mInflater.inflate(R.layout.gainproduceccpt, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) holder, position);
        }
    }

    private void bindMovie(MovieViewHolder vh, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = mMovies.get(position);
        vh.title.setText(movie.getTitle());
        vh.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Covers load through the application context, fading in over the placeholder drawable.
        ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), vh.cover, movie.getCover(), R.drawable.ideaincrementspll);
        
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run at tap time, so a listener set after binding still receives
                // clicks. A tap inside the throttle window is dropped.
                if (!ClickThrottle.isFastClick() && mOnMovieClickListener != null) {
                    mOnMovieClickListener.onMovieClick(movie);
                }
            }
        });
    }

    // ViewHolder
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        
        public MovieViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            title = (TextView) itemView.findViewById(R.id.fl_aCE2);
        }
    }
}
