/*
 * Lists movie search results as cards with a cover and title, and reports taps through
 * SearchMovieClickListener. A result whose new_flag is "1" gets a visible badge and a highlighted
 * background; every other result gets neither, which also clears what a recycled holder showed
 * before. replaceItems copies a new list in but does not notify, so the host must notify
 * afterwards. On a tap, the item's data_type is set to 7 on the bean held in the list, then the
 * listener is called.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String keyword;
    private Context context;
    private LayoutInflater inflater;
    private List<SearchAllBean.SearceAllSearchMovieDetail> items = new ArrayList<>();
    private SearchMovieClickListener listener;

    public SearchMovieAdapter(Context context) {
        this.context = context;
    }

    private void bindView(SearchMovieViewHolder holder, final int position) {
        final SearchAllBean.SearceAllSearchMovieDetail item = items.get(position);
        // TextUtils.equals accepts null, so a missing new_flag counts as not new.
        if (TextUtils.equals(item.new_flag, "1")) {
            holder.newBadge.setVisibility(View.VISIBLE);
            holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.wideunknownformt));
        } else {
            holder.newBadge.setVisibility(View.GONE);
            // Cleared explicitly because a reused holder may still carry the highlighted
            // background.
            holder.backgroundLayout.setBackground(null);
        }
        holder.titleView.setText(item.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, item.cover, R.drawable.slowautomaticrng);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Written on the bean stored in items, so the value stays after the callback.
                    // This happens only when a listener is set.
                    item.data_type = 7;
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchMovieViewHolder) {
            bindView((SearchMovieViewHolder) holder, position);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.evenautomaticmmory, parent, false);
        return new SearchMovieViewHolder(itemView);
    }

    public void replaceItems(List<SearchAllBean.SearceAllSearchMovieDetail> newList) {
        // A null list is ignored and keeps the current results.
        if (newList != null) {
            items.clear();
            items.addAll(newList);
        }
    }

    public void setListener(SearchMovieClickListener listener) {
        this.listener = listener;
    }

    private class SearchMovieViewHolder extends RecyclerView.ViewHolder {
        IconImageView newBadge;
        RelativeLayout backgroundLayout;
        ImageView coverImage;
        TextView titleView;

        public SearchMovieViewHolder(View view) {
            super(view);
            newBadge = view.findViewById(R.id.sa_aol4);
            // The icon is set once per holder, because bindView only toggles its visibility.
            newBadge.setMyImageDrawable(1);
            backgroundLayout = view.findViewById(R.id.fl_aja5);
            coverImage = view.findViewById(R.id.sa_aQm1);
            titleView = view.findViewById(R.id.iv_aht2);
        }
    }

    public interface SearchMovieClickListener {
        void onItemClick(SearchAllBean.SearceAllSearchMovieDetail item, int position);
    }
}
