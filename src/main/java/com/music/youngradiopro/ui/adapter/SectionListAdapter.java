/*
 * Shows search results as a vertical RecyclerView of sections. The type of each SearchSectionBean
 * selects a song carousel, an album carousel, a two-column grid of related words, or an ad row.
 * Section holders build their nested adapters in their constructors and pass them the song, album
 * and section listeners and the download map held at that moment. So setListeners, setListener and
 * setBeanMap need to run before rows are first created. Binding pushes the section's list and the
 * current channelTag into the nested adapter, and the "more" buttons call their listener and
 * switch the parent fragment's ViewPager.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.SearchSectionBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.view.PageSnapHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sections in display order. There is no header, so adapter positions index this list
     * directly.
     */
    private List<SearchSectionBean> items = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Download map handed to song rows when their holders are created. Replacing it later does not
     * reach holders that already exist.
     */
    private Map<String, DownloadVideoBean> beanMap;
    private SearchResultAdapter3.EpisodeClickListener playerListener;
    /**
     * songListener and albumListener must be set through setListeners before song or album rows
     * are created. The holder constructors pass them on, and the "more" buttons call them
     * directly.
     */
    private SearchResultAdapter6.OnSongActionListener songListener;
    private PlaylistAdapter6.PlaylistActionListener albumListener;
    /**
     * Optional. When present, its viewPager is moved to another page by the "more" buttons.
     */
    private com.music.youngradiopro.ui.fragment.ParentFragment parentFragment;
    /**
     * Passed as keyword or title to a nested adapter on every bind, so a new value shows from the
     * next bind onward.
     */
    private String channelTag;
    private int sectionType;
    /**
     * Given to the related-words grid's nested adapter when that holder is created.
     */
    private SectionListener listener;

    public SectionListAdapter(Activity activity, com.music.youngradiopro.ui.fragment.ParentFragment parentFragment,
            String channelTag, int sectionType) {
        this.activity = activity;
        this.channelTag = channelTag;
        this.sectionType = sectionType;
        this.parentFragment = parentFragment;
    }


    /**
     * Listener type passed on to the related-words grid adapter.
     */
    public interface SectionListener {
        void onSectionChanged(int type);

        void onTagSelected(String tag);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type field selects the holder: 1 is songs, 2 is albums, 3 is the
        // related-word grid and -2 is an ad.
        if (items.size() > 0) {
            return items.get(position).type;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These are independent ifs, but the holder classes are unrelated, so at most one matches.
        // Ad rows match none and keep the state they were built with.
        if (holder instanceof SongSectionHolder) {
            bindSongs((SongSectionHolder) holder, position);
        }
        if (holder instanceof AlbumSectionHolder) {
            bindAlbums((AlbumSectionHolder) holder, position);
        }
        if (holder instanceof GridSectionHolder) {
            bindGrid((GridSectionHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the activity on the first row and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        switch (viewType) {
            case 1: {
                View grid = inflater.inflate(R.layout.exitconstantcont, parent, false);
                SongSectionHolder holder = new SongSectionHolder(grid);
                return holder;
            }
            case 2: {
                View grid = inflater.inflate(R.layout.exitconstantcont, parent, false);
                AlbumSectionHolder holder = new AlbumSectionHolder(grid);
                return holder;
            }
            case 3: {
                View grid = inflater.inflate(R.layout.nestampersandxst, parent, false);
                GridSectionHolder holder = new GridSectionHolder(grid);
                return holder;
            }

            // Type -2 inflates the ad layout. SectionAdHolder starts the ad request in its own
            // constructor.
            case -2: {
                View grid = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                SectionAdHolder holder = new SectionAdHolder(grid);
                return holder;
            }

        }
        return null;
    }


    /**
     * Horizontal carousel that snaps page by page. Its SearchResultAdapter6 receives songListener
     * and beanMap only here, at construction.
     */
    private class SongSectionHolder extends RecyclerView.ViewHolder {

        AutoScrollRecyclerView recyclerView;
        View divider;
        TextView titleView;
        TextView subtitleView;
        RelativeLayout moreButton;
        SearchResultAdapter6 adapter;

        public SongSectionHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);
            titleView = itemView.findViewById(R.id.iv_aht2);
            moreButton = itemView.findViewById(R.id.btn_aQC7);
            subtitleView = itemView.findViewById(R.id.rl_ahw4);
            divider = itemView.findViewById(R.id.iv_abI6);
            subtitleView.setText(ConfigHelper.getInstance().getConfigValue(443));

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            PageSnapHelper pageSnapHelper = new PageSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerView);

            adapter = new SearchResultAdapter6(activity);
            adapter.setListener(songListener);

            recyclerView.setAdapter(adapter);
            adapter.setDownloads(beanMap);

            titleView.setText(ConfigHelper.getInstance().getConfigValue(222));
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes through the song listener first, then moves the ViewPager to page
                    // index 2 if a parent fragment exists.
                    songListener.onRefresh();
                    if (parentFragment != null) {
                        parentFragment.viewPager.setCurrentItem(2);
                    }
                }
            });
        }
    }

    /**
     * Uses the same carousel layout as the song row, filled by PlaylistAdapter6 and wired to
     * albumListener.
     */
    private class AlbumSectionHolder extends RecyclerView.ViewHolder {

        AutoScrollRecyclerView recyclerView;
        View divider;
        TextView titleView;
        TextView subtitleView;
        RelativeLayout moreButton;
        PlaylistAdapter6 adapter;

        public AlbumSectionHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);
            titleView = itemView.findViewById(R.id.iv_aht2);
            moreButton = itemView.findViewById(R.id.btn_aQC7);
            subtitleView = itemView.findViewById(R.id.rl_ahw4);
            divider = itemView.findViewById(R.id.iv_abI6);
            subtitleView.setText(ConfigHelper.getInstance().getConfigValue(443));

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            PageSnapHelper pageSnapHelper = new PageSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerView);

            adapter = new PlaylistAdapter6(activity);
            adapter.setListener(albumListener);

            recyclerView.setAdapter(adapter);

            titleView.setText(ConfigHelper.getInstance().getConfigValue(185));
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads through the album listener, then moves the parent ViewPager to page
                    // index 4.
                    albumListener.onReload();
                    if (parentFragment != null) {
                        parentFragment.viewPager.setCurrentItem(4);
                    }
                }
            });
        }
    }

    /**
     * Two-column grid of related words. Its "more" button is hidden, and it forwards events to the
     * SectionListener held when the holder is built.
     */
    private class GridSectionHolder extends RecyclerView.ViewHolder {

        AutoScrollRecyclerView recyclerView;
        View divider;
        TextView titleView;
        TextView subtitleView;
        RelativeLayout moreButton;
        StringListAdapter2 adapter;

        public GridSectionHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);
            titleView = itemView.findViewById(R.id.iv_aht2);
            moreButton = itemView.findViewById(R.id.btn_aQC7);
            subtitleView = itemView.findViewById(R.id.rl_ahw4);
            divider = itemView.findViewById(R.id.iv_abI6);
            titleView.setText(ConfigHelper.getInstance().getConfigValue(737));
            subtitleView.setText(ConfigHelper.getInstance().getConfigValue(443));
            moreButton.setVisibility(View.GONE);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new StringListAdapter2(activity);
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Starts its banner request as soon as the holder is built; rebinding a recycled holder does
     * not request another.
     */
    private class SectionAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public SectionAdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.iv_aKT8);
            loadAdInto(adContainer, this);
        }
    }


    /**
     * Replaces the songs and keyword on every bind and sets the divider explicitly in both
     * branches. Otherwise a recycled holder would keep an earlier row's divider state.
     */
    private void bindSongs(SongSectionHolder holder, int position) {
        SearchSectionBean bean = items.get(position);
        holder.adapter.setResults(bean.sng_list);
        holder.adapter.setKeyword(channelTag);
        holder.adapter.notifyDataSetChanged();

        if (bean.isShowLine) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as bindSongs, using the bean's play_list and the same isShowLine divider rule.
     */
    private void bindAlbums(AlbumSectionHolder holder, int position) {
        SearchSectionBean bean = items.get(position);
        holder.adapter.setSections(bean.play_list);
        holder.adapter.setKeyword(channelTag);
        holder.adapter.notifyDataSetChanged();

        if (bean.isShowLine) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the related words and uses channelTag as the grid's title.
     */
    private void bindGrid(GridSectionHolder holder, int position) {
        SearchSectionBean bean = items.get(position);
        holder.adapter.setItems(bean.rltd_word);
        holder.adapter.setTitle(channelTag);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the list is replaced. No change notification is sent, so
     * the caller has to notify the adapter itself.
     */
    public void setItems(List<SearchSectionBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Read only in SongSectionHolder's constructor, so it needs to be set before song rows are
     * first created.
     */
    public void setBeanMap(Map<String, DownloadVideoBean> beanMap) {
        this.beanMap = beanMap;
    }

    /**
     * Takes effect at the next bind; rows already on screen keep the old tag until they are
     * rebound.
     */
    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    /**
     * Only the holder constructors read these listeners, so call this before song or album rows
     * are created.
     */
    public void setListeners(SearchResultAdapter3.EpisodeClickListener playerListener,
            SearchResultAdapter6.OnSongActionListener songListener,
            PlaylistAdapter6.PlaylistActionListener albumListener) {
        this.playerListener = playerListener;
        this.songListener = songListener;
        this.albumListener = albumListener;
    }

    /**
     * Read only when a GridSectionHolder is built.
     */
    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    /**
     * When the banner manager reports a load, a dismiss button is added with type 1, the only type
     * this class passes.
     */
    public void loadAdInto(RelativeLayout adContainer, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showDismissibleAd(activity, adContainer, 1, holder);
            }
        }, activity);
    }

    /**
     * Reads the holder's layout position at click time rather than capturing a position when the
     * row is bound.
     */
    private void showDismissibleAd(Context activity, RelativeLayout adContainer, int type, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(activity, adContainer, type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the ad views are cleared; the section stays in items, so the row keeps its
                // place with an empty container.
                adContainer.removeAllViews();

                // Type 1 redraws all rows. Type 2 notifies a single removal at the holder's
                // position and then rebinds the rows after it.
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }

                // Posts the dismissed row's layout position as an IndexEvent and reports an event
                // pair.
                EventDispatcher.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);

            }
        });
    }

}
