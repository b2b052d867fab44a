/*
 * Shows cast entries from a movie detail response as RecyclerView rows, each with a cover image
 * and a star name. Callers fill the list through setDatas and register an OnCastClickListener.
 * Binding looks up the entry by position, loads its cover through ImageLoader and sets a row click
 * that passes that entry to the listener. The context and inflater are filled lazily when view
 * holders are created.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieDetailResponse;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Backs getItemCount and binding; setDatas changes it in place and never swaps it for another
     * list.
     */
    private List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> datas = new ArrayList<>();

    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnCastClickListener onCastClickListener;

    public CastAdapter(Context context) {
        this.context = context;
    }


    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CastViewHolder) {
            setHolder_SearHolder((CastViewHolder) holder, position);
        }
    }

    /**
     * The entry is held in a final local so the click handler reports the entry bound here; each
     * rebind sets a fresh handler.
     */
    private void setHolder_SearHolder(CastViewHolder holder, int position) {
        final MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 cast =
                datas.get(position);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(cast.star_name);
        ImageLoader.loadImage(ResourceUtil.getContext(),
                holder.cover, cast.cover, R.mipmap.n8origin_page);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Taps that ClickThrottle.isFastClick flags are dropped before reaching the
                // listener.
                if (ClickThrottle.isFastClick()) return;
                if (onCastClickListener != null) {
                    onCastClickListener.onCastClick(cast);
                }
            }
        });

    }

    /**
     * Returns the inherited default, so all rows share one view type.
     */
    @Override public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override public int getItemCount() {
        return datas.size();
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Uses the parent's context when the constructor got null; the inflater is created once
        // and reused.
        if (context == null) context = viewGroup.getContext();
        if (inflater == null) inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.u5headers_credential, viewGroup, false);
        return new CastViewHolder(view);
    }

    /**
     * Null keeps the current entries; otherwise the list is cleared and the given elements copied
     * in, so later changes to the caller's list do not reach the adapter.
     */
    public void setDatas(List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> datas) {
        if (datas == null) return;
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class CastViewHolder extends RecyclerView.ViewHolder
    {
        ImageView cover;
        TextView title;

        public CastViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView)itemView.findViewById(R.id.dOAL);
            title = (TextView)itemView.findViewById(R.id.dctY);
        }
    }

    public void setOnCastClickListener(OnCastClickListener onCastClickListener) {
        this.onCastClickListener = onCastClickListener;
    }


    public interface OnCastClickListener {
        void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 cast);
    }
}
