/*
 * Shows poster images for FavoriteBean entries; tapping a poster sends a report event and then
 * opens playback. When videofrom is 0, playback opens by movie id through openVideoWithAds. For
 * any other value, MovieDownloadManager strips a suffix from the movie id and the result goes to
 * openVideoAndFinish. There the eighth argument is 3 when videofrom is 2 and 2 otherwise. setItems
 * replaces the list and refreshes the view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter2 extends RecyclerView.Adapter<PosterAdapter2.PosterViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned list: setItems copies entries into it rather than keeping the caller's list.
     */
    private List<FavoriteBean> items = new ArrayList<>();

    private void bindView(PosterViewHolder holder, int position) {
        final FavoriteBean item = items.get(position);
        // Loads with the application context, not the adapter's, and shows a placeholder drawable
        // until the image arrives.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.posterImage, item.postUrl, R.drawable.slowautomaticrng);
        holder.posterImage.setOnClickListener(v -> {
            EventReporter.sendFullInfoEvent("","6",item.getMovieId(),item.getTitle(),"37","","","");
            if (item.videofrom == 0) {
                UIHelper.openVideoWithAds(PosterAdapter2.this.context, item.movieId, item.title, 1, 1,"", "",false);
            } else {
                String localUrl = MovieDownloadManager.getInstance().stripSuffix(item.movieId);
                int i = item.videofrom;
                if (i == 2) {
                    UIHelper.openVideoAndFinish(PosterAdapter2.this.context, localUrl, "", "", 3, i, item.title, 3, "","", false);
                } else {
                    UIHelper.openVideoAndFinish(PosterAdapter2.this.context, localUrl, "", "", 3, i, item.title, 2, "","", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        bindView(holder, position);
    }

    @NonNull
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            // Created lazily from the constructor's context and reused for every poster.
            inflater = LayoutInflater.from(context);
        }
        return new PosterViewHolder(inflater.inflate(R.layout.alsoreappeartoch, parent, false));
    }

    public void setItems(List<FavoriteBean> list) {
        // A null list is ignored, which keeps the current posters and skips the refresh.
        if (list != null) {
            this.items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public PosterAdapter2(Context context) {
        this.context = context;
    }

    protected static class PosterViewHolder extends RecyclerView.ViewHolder {
        IconImageView posterImage;

        public PosterViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.sa_akA6);
        }
    }
}
