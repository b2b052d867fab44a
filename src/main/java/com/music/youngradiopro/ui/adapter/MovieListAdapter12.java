/*
 * Shows a list of movie covers with titles, with each cover sized so four fit across the screen.
 * setMovies copies the given movies into the adapter's own list, which onBindViewHolder then reads
 * by position. Tapping a row reports an event carrying the adapter's source id and name along with
 * the movie's id and title, then opens that movie's title page through UIHelper.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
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
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter12 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty so getItemCount is valid before setMovies is called.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Read once in the constructor and used by every holder's setItemSize.
     */
    private final int screenWidth;

    /**
     * Passed unchanged into every click event this adapter reports.
     */
    private String sourceId, sourceName;
    //监听电影点击
    private MovieClickListener clickListener;
    /**
     * Created on the first onCreateViewHolder call and reused for later rows.
     */
    private LayoutInflater inflater;

    public MovieListAdapter12(Activity activity, String sourceId, String sourceName) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    private void bindItem(MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        holder.title.setText(movie.getTitle());
        // Shows the given drawable as a placeholder while the cover loads.
        ImageLoader.loadUrlAsBitmapSized(AppUiUtils.getAppContext(), holder.cover, movie.getCover(), R.drawable.ideaincrementspll);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is reported before the title page is opened, with 3 as its first
                // argument.
                EventReporter.reportMixedFields(3, sourceId, sourceName, movie.getId(), movie.getTitle());
                UIHelper.openTitlePage(activity, movie.getId(), movie.getTitle());
            }
        });
    }

    /**
     * Replaces the contents instead of keeping the caller's list. Passing null would throw from
     * addAll.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
        this.movies.clear();
        this.movies.addAll(movies);
    }

    public void setClickListener(MovieClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View root = inflater.inflate(R.layout.facttranslaterrd, parent, false);
        return new MovieViewHolder(root);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverContainer;
        ImageView cover;
        TextView title;
        LinearLayout infoContainer;
        View root;

        public MovieViewHolder(View itemView) {
            super(itemView);
            coverContainer = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            title = (TextView) itemView.findViewById(R.id.iv_aht2);
            infoContainer = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            this.root = itemView;
            setItemSize(itemView);
        }

        // four items per row, cover keeps a 182:268 aspect ratio
        private void setItemSize(View root) {
            // With a 1080-pixel screen, (1080 - 160) / 4 gives a width of 230, and 230 * 268 / 182
            // gives a height of 338 under integer division. Multiplying before dividing keeps the
            // height from losing more precision.
            int width = (screenWidth - 160) / 4;
            ViewGroup.LayoutParams lp = coverContainer.getLayoutParams();
            lp.width = width;
            lp.height = width * 268 / 182;
            coverContainer.setLayoutParams(lp);
            // The info block below the cover takes the same width so the title lines up with the
            // cover, and its height fills the parent.
            lp = infoContainer.getLayoutParams();
            lp.width = width;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            infoContainer.setLayoutParams(lp);
        }
    }

    public interface MovieClickListener {
        void onClick();
    }
}
