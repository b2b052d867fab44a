/*
 * Shows a list of S1sbBean.MovieTVSeriesMyflixerDetailBean3 entries in a RecyclerView, one row
 * each with a poster and a title, and passes taps on to an ItemClickListener. The caller supplies
 * data through setItems and a listener through setListener. The adapter inflates a single row
 * layout and binds each row by position from its internal list. ClickThrottle filters out rapid
 * taps before the listener is called.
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
import com.music.youngradiopro.data.bean.S1sbBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter16 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. setItems replaces its contents instead of the reference, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<S1sbBean.MovieTVSeriesMyflixerDetailBean3> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private ItemClickListener listener;
    /**
     * Returns the base type for every position, so all rows share the one ItemViewHolder layout
     * and the instanceof check in onBindViewHolder always passes.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public MovieListAdapter16(Context context) {
        this.context = context;
    }

    public void setItems(List<S1sbBean.MovieTVSeriesMyflixerDetailBean3> items) {
        // A null argument leaves the current items unchanged. A non-null one, even an empty list,
        // replaces them all.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setListener(ItemClickListener l) {
        listener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        // Falls back to the parent's context when the adapter was built with null. The inflater is
        // created once from that context and reused for every row.
        if(context == null)
        {
            context = parent.getContext();
        }
        if(inflater==null)
        {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.gainproduceccpt, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  int position) {
        if (holder instanceof ItemViewHolder) {
            bindItemView((ItemViewHolder) holder, position);
        }
    }

    private void bindItemView(ItemViewHolder holder,int position) {
        final S1sbBean.MovieTVSeriesMyflixerDetailBean3 item = items.get(position);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(item.star_name);
        // The poster is loaded with the application context rather than the row's context, and
        // shows the given placeholder drawable until the cover URL loads.
        ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), holder.poster, item.cover, R.drawable.ideaincrementspll);
        // The item is captured as a final local, so a tap reports the entry bound at this moment
        // even if the list is later replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before they reach the listener, and with no
                // listener set a tap does nothing.
                if(ClickThrottle.isFastClick())return;
                if (listener != null) listener.onItemClick(item);
            }
        });
    }


    public interface ItemClickListener {
        void onItemClick(S1sbBean.MovieTVSeriesMyflixerDetailBean3 item);
    }


    private class ItemViewHolder extends  RecyclerView.ViewHolder{

        ImageView poster;
        TextView title;

        public ItemViewHolder(View itemView) {

            super(itemView);
            poster = itemView.findViewById(R.id.sa_aQm1);
            title = itemView.findViewById(R.id.fl_aCE2);

        }
    }
}
