/*
 * Builds a vertical home list in which each ContentDetailBean picks its row layout by its type
 * field. Type 0 is a movie grid or horizontal strip, type 3 is a section title with a "more" link,
 * and type 5 is a horizontal banner strip. An optional header view and footer view wrap the
 * sections. Every position-based method subtracts one when a header is present, so sections keep
 * zero-based indexes. Clicks in nested rows go to listeners set from outside, and banner and
 * "more" clicks are also posted on AppEventBus.
 */
package com.music.youngradiopro.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.MovieCardBean;
import com.music.youngradiopro.data.event.MovieDetailEvent;
import com.music.youngradiopro.data.event.SongEvent;
import com.music.youngradiopro.util.ConfigHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片2适配器
 */
public class HomeSectionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ids lie outside the section types 0, 3 and 5 handled by onCreateViewHolder, so header
     * and footer positions never collide with a section layout.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;

    private FragmentActivity activity;
    private LayoutInflater inflater;
    private OnMoreClickListener itemClickListener;
    private OnCardImageClickListener imageClickListener;
    private List<ContentDetailBean> sections = new ArrayList<>();
    private View footerView;
    private View headerView;
    private MovieGridAdapter2.OnMovieClickListener bannerListener;
    private MovieGridAdapter3.ItemClickListener gridListener;
    private String sectionSource;
    private String sectionTag;
    /**
     * Defaults to true. Only the boolean constructor can switch off the SongEvent posted on "more"
     * clicks. The MovieDetailEvent from banner clicks ignores this flag.
     */
    private boolean postEvents=true;

    public HomeSectionAdapter2(FragmentActivity activity) {
        this.activity = activity;

    }
    public HomeSectionAdapter2(FragmentActivity activity, String sectionSource, String sectionTag) {
        this.activity = activity;
        this.sectionSource = sectionSource;
        this.sectionTag = sectionTag;
    }
    public HomeSectionAdapter2(FragmentActivity activity,boolean postEvents) {
        this.activity = activity;
        this.postEvents = postEvents;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. Nothing is notified here, so the caller must refresh the RecyclerView
     * afterwards. A null argument throws a NullPointerException from addAll.
     */
    public void setSections(List<ContentDetailBean> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return sections.size();
        } else if (headerView == null) {
            return sections.size() + 1;
        } else if (footerView == null) {
            return sections.size() + 1;
        }
        return sections.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, then the footer at the last position, and any other
        // position maps to its section's type. With a header, 3 sections and a footer: position 0
        // is the header, positions 1 to 3 are sections 0 to 2, and position 4 is the footer. When
        // there are no sections, the default type 0 from super is returned.
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        }
        if (sections.size() > 0) {
            return sections.get(headerView != null ? position - 1 : position).type;
        }
        return super.getItemViewType(position);
    }

    public void setImageClickListener(OnCardImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * getItemCount is evaluated after the field is set, so it already includes the footer, and the
     * reported index is the footer's own slot.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Inserting at 0 moves every section one position down, which matches the minus-one shift used
     * when binding.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setBannerListener(MovieGridAdapter2.OnMovieClickListener listener) {
        this.bannerListener = listener;
    }

    public void setGridListener(MovieGridAdapter3.ItemClickListener listener) {
        this.gridListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into a section index. Header and footer holders match none of
        // the instanceof checks below, so they are never bound and never index sections.
        if (headerView != null) {
            position = position - 1;
        }

        if (holder instanceof BannerRowViewHolder) {
            bindBanner((BannerRowViewHolder) holder, position);
            return;
        }

        if (holder instanceof GridRowViewHolder) {
            bindGridRow((GridRowViewHolder) holder, position);
            return;
        }

        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder request and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // The header and footer holders wrap the views supplied from outside, without
                // inflating anything. A view can have only one parent, so each of them backs a
                // single holder.
                return new HeaderViewHolder(headerView);
            case TYPE_FOOTER:
                return new HeaderViewHolder(footerView);
            case 0:
                view = inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new GridRowViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.mathconvertmtrx, parent, false);
                return new TitleViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.restcombinentl, parent, false);
                return new BannerRowViewHolder(view);
            // Only types 0, 3 and 5 have layouts; a section with any other type value reaches this
            // branch and gets no holder.
            default:
                return null;
        }
    }

    public void setItemClickListener(OnMoreClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 头部视图ViewHolder
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 标题视图ViewHolder
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView moreText;
        RelativeLayout moreLayout;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.iv_aht2);
            moreLayout = itemView.findViewById(R.id.rl_any9);
            moreText = itemView.findViewById(R.id.sp_aAq0);
            // The "more" text starts visible with config text, but bindTitle always overwrites
            // both its visibility and its text from the section's moreTitle.
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(ConfigHelper.getInstance().getConfigValue(238));
        }
    }

    /**
     * Banner行ViewHolder
     */
    private class BannerRowViewHolder extends RecyclerView.ViewHolder {
        RecyclerView bannerRecycler;
        MovieGridAdapter2 bannerAdapter;

        /**
         * Each banner holder builds its own MovieGridAdapter2 and horizontal layout manager once;
         * later binds only swap the data. Nested scrolling is disabled so the inner strip does not
         * take part in the outer list's nested scrolling.
         */
        BannerRowViewHolder(View itemView) {
            super(itemView);
            bannerRecycler = itemView.findViewById(R.id.rl_aJG1);
            bannerRecycler.setNestedScrollingEnabled(false);
            bannerAdapter = new MovieGridAdapter2(activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bannerRecycler.setLayoutManager(linearLayoutManager);
            bannerRecycler.setAdapter(bannerAdapter);
        }
    }

    /**
     * 绑定Banner
     */
    private void bindBanner(BannerRowViewHolder holder, int position) {
        // Replaces the inner adapter's movies with this section's featureData and refreshes them.
        // A new click listener is attached on every bind; it calls bannerListener when one is set,
        // then always posts a MovieDetailEvent.
        ContentDetailBean bean = sections.get(position);
        holder.bannerAdapter.setMovies(bean.featureData);
        holder.bannerAdapter.notifyDataSetChanged();
        holder.bannerAdapter.setOnMovieClickListener(new MovieGridAdapter2.OnMovieClickListener() {
            @Override
            public void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
                if (bannerListener != null) {
                    bannerListener.onMovieClick(movie);
                }
                // 发送电影详情事件

                AppEventBus.getInstance().post(new MovieDetailEvent(movie));
            }
        });
    }

    /**
     * 网格行ViewHolder
     */
    private class GridRowViewHolder extends RecyclerView.ViewHolder {
        RecyclerView gridRecycler;
        MovieGridAdapter3 gridAdapter;

        /**
         * No layout manager is set here. bindGridRow sets one on each bind, because a recycled
         * holder can move between a horizontal section and a grid section.
         */
        GridRowViewHolder(View itemView) {
            super(itemView);
            gridRecycler = itemView.findViewById(R.id.rl_aJG1);
            gridRecycler.setNestedScrollingEnabled(false);
            gridAdapter = new MovieGridAdapter3(activity);
            gridRecycler.setAdapter(gridAdapter);
        }
    }

    /**
     * 绑定网格行
     */
    private void bindGridRow(GridRowViewHolder holder, int position) {
        ContentDetailBean bean = sections.get(position);

        // A display_type of "2" gives a horizontal strip. Any other value, including null, gives a
        // three-column grid, since TextUtils.equals accepts null.
        boolean isHorizontal = TextUtils.equals("2", bean.display_type);
        if (isHorizontal) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.gridRecycler.setLayoutManager(linearLayoutManager);
        } else {
            holder.gridRecycler.setLayoutManager(
                    new GridLayoutManager(activity, 3));
        }

        // The orientation flag is passed along with the section's names, ids and types, so the
        // inner adapter can lay out its items to match.
        holder.gridAdapter.setData(
                bean.featureData,
                false,
                bean.secdisplayname,
                bean.mlist_id,
                bean.videoType,
                bean.data_type,
                isHorizontal,
                bean.secname,
                bean.moreTitle,
                null
        );
        // The listener is only applied when it is set; with no gridListener, the inner adapter
        // keeps whatever listener it had.
        if (gridListener != null) {
            holder.gridAdapter.setListener(gridListener);
        }
        holder.gridAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定标题视图
     */
    private void bindTitle(TitleViewHolder holder, int position) {
        // The "more" text is hidden when moreTitle is empty. The click listener stays on
        // moreLayout either way.
        ContentDetailBean bean = sections.get(position);

        holder.titleText.setText(bean.secdisplayname);

        if (TextUtils.isEmpty(bean.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setVisibility(View.VISIBLE);
        }


        holder.moreText.setText(bean.moreTitle);

        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when videoType differs from the value returned by this
                // ConfigHelper.decryptAes call is a copy built and passed on; otherwise the tap
                // does nothing.
                if (!TextUtils.equals(bean.videoType, ConfigHelper.decryptAes("", ""))) {
                    // The copy takes the listed fields but not moreTitle. featureData is the same
                    // list object as in the original section, not a copy.
                    ContentDetailBean newSection = new ContentDetailBean();
                    newSection.display_type = bean.display_type;
                    newSection.data_type = bean.data_type;
                    newSection.featureData = bean.featureData;
                    newSection.type = bean.type;
                    newSection.secname = bean.secname;
                    newSection.secdisplayname = bean.secdisplayname;
                    newSection.mlist_id = bean.mlist_id;
                    newSection.videoType = bean.videoType;
                    // The listener is called before the event is posted. The event is sent only
                    // when postEvents is true.
                    if (itemClickListener != null) {
                        itemClickListener.onMoreClick(newSection);
                    }

                    if (postEvents){
                        AppEventBus.getInstance().post(new SongEvent(newSection));
                    }
                }
            }
        });
    }

    /**
     * 更多点击监听接口
     */
    public interface OnMoreClickListener {
        void onMoreClick(ContentDetailBean bean);
    }

    /**
     * 卡片图片点击监听接口
     */
    public interface OnCardImageClickListener {
        /**
         * setImageClickListener stores an instance of this interface, but no bind method in this
         * adapter calls it.
         */
        void onCardImageClick(MovieCardBean movie, int position, ImageView view);
    }
}
