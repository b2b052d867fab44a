/*
 * Shows a list of FeatureItem sections in a RecyclerView, with an optional header view before them
 * and an optional footer view after them. Each section's type field picks its row: 3 gives a title
 * row, 0 a nested movie list, and 5 a horizontal card row. A header shifts every section down by
 * one position, and getItemCount, getItemViewType and onBindViewHolder all apply that offset.
 * Clicks go to optional listeners set by the owner and are also posted on RxBus as events; title
 * events are posted only while needBus is true.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.FeatureItem;
import com.music.youngradiopro.data.bean.MovieListResponse;
import com.music.youngradiopro.data.event.MovieDetailCastEvent;
import com.music.youngradiopro.data.event.MovieDetailTitleEvent;
import com.music.youngradiopro.util.LanguageManager;
import com.shapps.mintubeapp.k.RxBus;

import java.util.ArrayList;
import java.util.List;

public class HomeMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer view types are kept apart from the section types 0, 3 and 5 that
     * onCreateViewHolder handles.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;
    /**
     * The adapter owns this list: setDatas copies into it, so later changes to the caller's list
     * do not show here.
     */
    private List<FeatureItem> datas = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    private LayoutInflater inflater;
    private Activity context;
    private MovieCardAdapter.MovieClickListener onCastClickListener;
    private MovieListAdapter.MovieClickListener onMovieItemClick;
    private OnTitleClickListener onTitleClickListener;
    /**
     * Only title clicks read this flag; cast clicks are posted on RxBus whatever its value.
     */
    private boolean needBus = true;

    public HomeMovieAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Passing false stops MovieDetailTitleEvent posts, while the title listener is still called.
     */
    public HomeMovieAdapter(Activity context, boolean needBus) {
        this.context = context;
        this.needBus = needBus;
    }

    private void setHolder_CastHolder(CastViewHolder castHolder, int position) {

        // The position is already a datas index, because onBindViewHolder has removed the header
        // offset.
        final FeatureItem item = datas.get(position);
        castHolder.castAdapter.setDatas(item.featureData);
        castHolder.castAdapter.notifyDataSetChanged();
        castHolder.castAdapter.setOnCastClickListener(new MovieCardAdapter.MovieClickListener() {
            @Override
            public void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
                if (onCastClickListener != null) {
                    onCastClickListener.onMovieClick(movie);
                }
                // The event is posted after the optional listener and does not depend on needBus.
                RxBus.getDefault().post(new MovieDetailCastEvent(movie));
            }
        });
    }

    private void setHolder_SearHolder(MovieListViewHolder holder_searHolder, int position) {

        final FeatureItem item = datas.get(position);
        // Only a display_type of exactly "2" counts; null or any other value, such as "1", gives a
        // grid of 3 columns.
        boolean isMore = TextUtils.equals("2", item.display_type);
        boolean linear_ver = isMore ? true : false;//2 点进来的话，水平布局
        // The layout manager is set at every bind because a recycled holder may have shown a
        // section with the other display_type.
        if (linear_ver) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder_searHolder.recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            holder_searHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        holder_searHolder.movieAdapter.setDatas(item.featureData, false,
                item.secdisplayname, item.mlist_id, item.videoType, item.data_type,
                isMore, item.secname, item.moreTitle);
        // A null listener is skipped, so a recycled holder keeps whatever listener an earlier bind
        // gave it.
        if (onMovieItemClick != null) {
            holder_searHolder.movieAdapter.setOnMovieItemClick(onMovieItemClick);
        }
        holder_searHolder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearTitleHolder(TitleViewHolder holder_searTitleHolder, int position) {

        final FeatureItem item = datas.get(position);
        holder_searTitleHolder.titleView.setText(item.secdisplayname);
        // A null or empty moreTitle hides the more label.
        if (TextUtils.isEmpty(item.moreTitle)) {
            //更多title
            holder_searTitleHolder.moreView.setVisibility(View.GONE);
        } else {
            holder_searTitleHolder.moreView.setVisibility(View.VISIBLE);
        }

        holder_searTitleHolder.moreView.setText(item.moreTitle);
        holder_searTitleHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click hands out a new FeatureItem copied field by field, not the bound item;
                // moreTitle is not copied.
                FeatureItem item3 = new FeatureItem();
                item3.display_type = item.display_type;
                item3.data_type = item.data_type;
                item3.featureData = item.featureData;
                item3.type = item.type;
                item3.secname = item.secname;
                item3.secdisplayname = item.secdisplayname;
                item3.mlist_id = item.mlist_id;
                item3.videoType = item.videoType;

                if (onTitleClickListener != null) {
                    onTitleClickListener.onTitleClick(item3);
                }
                if (needBus) { //needBus可以当做 需要bus通知来判断
                    RxBus.getDefault().post(new MovieDetailTitleEvent(item3));
                }
            }
        });
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // Each present header or footer adds one row, so 4 sections with both views give 6 rows.
        if (mHeaderView == null && mFooterView == null) {
            return datas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return datas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return datas.size() + 1;
        } else {
            return datas.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order: header at 0, footer at the last position, then sections. With
        // a header, a footer and 3 sections, position 0 is the header, positions 1 to 3 take the
        // types of datas[0] to datas[2], and position 4 is the footer.
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else if (datas.size() > 0 && mHeaderView != null) {
            return datas.get(position - 1).type;
        } else if (datas.size() > 0) {
            return datas.get(position).type;
        }
        // With no sections, every non-header, non-footer row falls back to RecyclerView's default type 0.
        // onCreateViewHolder maps that type to a movie list row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        //headerview 和 footerview is null
        final int pos = mHeaderView != null ? position - 1 : position;
        // Header and footer holders match none of these checks, so their views are never bound
        // here.
        if (viewHolder instanceof CastViewHolder) {
            setHolder_CastHolder((CastViewHolder) viewHolder, pos);
        }
        if (viewHolder instanceof MovieListViewHolder) {
            setHolder_SearHolder((MovieListViewHolder) viewHolder, pos);
        }
        if (viewHolder instanceof TitleViewHolder) {
            setHolder_SearTitleHolder((TitleViewHolder) viewHolder, pos);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created from the activity when the first holder is made.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_HEADER:
                // Header and footer both reuse the same holder class; the view set earlier becomes
                // the row as it is.
                return new HeaderViewHolder(mHeaderView);
            case TYPE_FOOTER:
                return new HeaderViewHolder(mFooterView);
            case 3:
                View v1 = inflater.inflate(R.layout.x0bakers_unnerved, viewGroup, false);
                return new TitleViewHolder(v1);
            case 0:
                View v2 = inflater.inflate(R.layout.o24text_desc, viewGroup, false);
                return new MovieListViewHolder(v2);
            case 5:
                View v3 = inflater.inflate(R.layout.s22voice_width, viewGroup, false);
                return new CastViewHolder(v3);
        }
        return null;
    }

    /**
     * The list is replaced in place and the RecyclerView is not notified, so the caller has to
     * trigger a refresh.
     */
    public void setDatas(List<FeatureItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so the insert is reported at the last
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0 and pushes every section down by one.
        notifyItemInserted(0);
    }

    public void setOnCastClickListener(MovieCardAdapter.MovieClickListener onCastClickListener) {
        this.onCastClickListener = onCastClickListener;
    }

    public void setOnMovieItemClick(MovieListAdapter.MovieClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * 卡司布局
     */
    private class CastViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieCardAdapter castAdapter;

        CastViewHolder(View itemView) {
            super(itemView);
            // Nested scrolling is turned off so the inner list does not scroll along with the
            // outer list; its horizontal layout manager is fixed once here, unlike the movie list
            // holder.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dIan);
            recyclerView.setNestedScrollingEnabled(false);
            castAdapter = new MovieCardAdapter(context);
            LinearLayoutManager manager2 = new LinearLayoutManager(context);
            manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager2);
            recyclerView.setAdapter(castAdapter);
        }
    }

    /**
     * headerView布局
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * title布局
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, moreView;
        RelativeLayout moreLayout;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.dgUC);
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.dlif);
            moreView = (TextView) itemView.findViewById(R.id.dANA);
            moreView.setVisibility(View.VISIBLE);

            // This default label from LanguageManager is replaced at every bind by
            // setText(item.moreTitle).
            moreView.setText(LanguageManager.getInstance().getString(238));
        }
    }

    /**
     * 电影布局
     */
    private class MovieListViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        MovieListAdapter movieAdapter;

        public MovieListViewHolder(@NonNull View itemView) {
            super(itemView);
            // No layout manager is set here; setHolder_SearHolder sets one at each bind from
            // display_type.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dIan);
            recyclerView.setNestedScrollingEnabled(false);
            movieAdapter = new MovieListAdapter(context);
            recyclerView.setAdapter(movieAdapter);
        }
    }

    /**
     * The callback receives the copied FeatureItem built in the title click, not the bound item.
     */
    public interface OnTitleClickListener {
        void onTitleClick(FeatureItem data);
    }
}
