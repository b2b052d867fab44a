/*
 * RecyclerView adapter for the home feed, where each HomeSectionBean's viewType selects one of six
 * holder kinds: banner carousel, shortcut row, grid section, text section, ad slot and scrolling
 * notice list. onCreateViewHolder inflates the layout and stores the shortcut, section and
 * text-section holders in the holders map, keyed by view type. The event-bus subscription made in
 * the constructor uses that map to re-apply config-driven labels when a refresh-config event
 * arrives. onBindViewHolder dispatches by holder class to a bind method. Shortcut taps read URLs
 * from AdBrandManager's myd list and fetch the ad config when it is empty, and ad rows get a close
 * control that removes them from items.
 */
package com.music.youngradiopro.mvc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.HomeConfigBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.BannerItemBean;
import com.music.youngradiopro.mvc.model.HomeSectionBean;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.NoticeActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.sivin.BannerPagerView;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.NoticeView;
import com.shapps.mintubeapp.utils.EventBus;
import analytics.JsonUtils;
import callback.Refreshable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Also cast to MainActivity in isHostReady and checked with instanceof in the tag-list click
     * handler.
     */
    private Activity activity;
    /**
     * The caller's list reference is kept, not copied, so removing an ad row in showRemovableAd
     * changes the caller's list too.
     */
    private List<HomeSectionBean> items;
    private LayoutInflater inflater;

    /**
     * Items must carry one of these values as viewType, because onCreateViewHolder matches only
     * these six.
     */
    public static final int TYPE_BANNER = 1001;
    public static final int TYPE_SHORTCUTS = 1002;
    public static final int TYPE_SECTION = 1003;
    public static final int TYPE_TEXT_SECTION = 1004;
    public static final int TYPE_AD = 1005;
    public static final int TYPE_TAG_LIST = 1006;
    /**
     * One entry per view type, so a newer holder of the same type replaces the older one and only
     * the latest per type is refreshed by the event listener.
     */
    Map<Integer, Refreshable> holders = new HashMap<>();

    public MainFeedAdapter(Activity a, List<HomeSectionBean> items) {
        this.activity = a;
        this.items = items;
        // Subscribing here means refresh events are handled for this adapter's whole lifetime,
        // including before any holder exists.
        registerRefreshListener();
    }

    /**
     * Copies the fetched ad config onto the AdBrandManager singleton. A failed request is ignored,
     * so the previous values stay in place. brand_ad equal to 1 enables brand ads and any other
     * value disables them. A null or empty ecpm is stored as an empty string. whale_regular is
     * only overwritten when the response contains it.
     */
    private void loadAdConfig() {
        ApiRequests.requestAdConfig(new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code,String msg) {

                AdConfigBean adConfigBean = JsonUtils.fromJson(msg, AdConfigBean.class);
                AdConfigBean.DataBean data = adConfigBean.data;
                if (data != null) {


                    String s = TextUtils.isEmpty(data.ecpm) ? "" : data.ecpm;
                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_ECPM, s);

                    if (data.brand_ad ==1){
                        AdBrandManager.getInstance().setBrandAdEnabled(true);
                    }else {
                        AdBrandManager.getInstance().setBrandAdEnabled(false);
                    }
                    AdBrandManager.getInstance().xcdAvailable = data.xcd_availble;
                    AdBrandManager.getInstance().playlistReg = data.playlist_reg;
                    AdBrandManager.getInstance().bannerAdSecs = data.banner_ad_secs;
                    AdBrandManager.getInstance().mReward = data.mreward;

                    AdBrandManager.getInstance().myd = data.myd;

                    if (data.whale_regular != null) {
                        AdBrandManager.getInstance().setWhaleRegular(data.whale_regular);
                    }
                }
            }
        });
    }

    // Re-applies the configured texts of all registered holders when the config refresh event arrives.
    private void registerRefreshListener() {
        // Events are matched by their toString against the refresh constant. The single try wraps
        // the whole loop, so an exception from one holder stops the holders after it from
        // refreshing.
        EventBus.getInstance().toObservable().subscribe(event -> {
            if (event == null) return;
            try {
                if (TextUtils.equals(event.toString(), AppConstants.EVENT_REFRESH_CONFIG)) {
                    if (holders.isEmpty()) return;
                    Iterator<Integer> iterator = holders.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        Refreshable holder = holders.get(key);
                        if (holder == null) continue;
                        holder.refresh();
                    }
                }
            } catch (Exception e) {

            }

        });
    }


    /**
     * Returns false without an activity; otherwise it casts to MainActivity, so the host must be a
     * MainActivity or a ClassCastException is thrown.
     */
    private boolean isHostReady() {
        if (this.activity != null) {
            return ((MainActivity) activity).isOnboardingShown();
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount is 0, so RecyclerView does not normally ask for a type;
        // the super fallback only covers that case.
        if(items.size()>0)
        return items.get(position).viewType;
        return super.getItemViewType(position);
    }


    /**
     * Shows a medium-rectangle ad in the container; the close control is added only once the ad
     * has loaded, with type 1 so closing it triggers a full data-set refresh.
     */
    public void loadAd(RelativeLayout container, RecyclerView.ViewHolder holder) {

        BannerAdManager.getInstance().showMrecWithCallback(container, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showRemovableAd(activity, container, 1, holder);
            }
        }, activity);
    }

    /**
     * Sizes the banner to the full screen width and half that height; for example, a 1080 px wide
     * screen gives a 1080 by 540 banner.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        BannerPagerView banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (BannerPagerView) itemView.findViewById(R.id.rl_akN1);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = DeviceInfo3.getScreenWidth(activity);
            layoutParams.height = DeviceInfo3.getScreenWidth(activity)/2;
            banner.setLayoutParams(layoutParams);
        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView title, nameView, seeAllView;
        LinearLayout header;
        RecyclerView recycler;
        DiscSongAdapter sectionAdapter;

        public SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.rv_aad4);
            nameView = view.findViewById(R.id.iv_aht2);
            header = view.findViewById(R.id.rl_any9);
            seeAllView = view.findViewById(R.id.sp_aAq0);
            recycler = view.findViewById(R.id.rl_aJG1);
            title.setText(AppInfoHelper.getAndroidId(App.getInstance()));
            // Three-column grid; the DiscSongAdapter is created once per holder and is given a new
            // item on each bind.
            recycler.setLayoutManager(new GridLayoutManager(activity, 3));
            sectionAdapter = new DiscSongAdapter(activity);
            recycler.setAdapter(sectionAdapter);
            // Called in the constructor so the label is set before any refresh event arrives.
            refresh();
        }


        @Override
        public void refresh() {
            try {
                seeAllView.setText(ConfigHelper.getInstance().getConfigValue(238));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses the same layout and view ids as SectionViewHolder, but attaches no adapter or layout
     * manager to its recycler.
     */
    private class TextSectionViewHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView title, subtitle, seeAllView;
        RecyclerView recycler;

        public TextSectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.rv_aad4);
            title.setText(AppInfoHelper.getAndroidId(App.getInstance()));
            subtitle = view.findViewById(R.id.iv_aht2);
            seeAllView = view.findViewById(R.id.sp_aAq0);
            recycler = view.findViewById(R.id.rl_aJG1);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                seeAllView.setText(ConfigHelper.getInstance().getConfigValue(238));
            } catch (Exception e) {

            }
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            adContainer = (RelativeLayout) view.findViewById(R.id.iv_aKT8);
            // The ad is requested once, when the holder is created; a recycled holder keeps its
            // ad, and bindAd only makes the container visible again.
            loadAd(adContainer, this);
        }
    }

    private class TagListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        NoticeView tagView;
        TextView title;

        public TagListViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.fl_aqM2);
            tagView = (NoticeView) view.findViewById(R.id.iv_afY4);
            title = (TextView) view.findViewById(R.id.rv_aad4);
            IconImageView tagIcon = view.findViewById(R.id.rv_aOu9);
            tagIcon.setMyImageDrawable(394);
            title.setText(AppInfoHelper.getAndroidId(App.getInstance()));
        }
    }

    private void bindBanner(BannerViewHolder holder, int position) {
        HomeSectionBean sectionItem = items.get(position);
        // Copies the section's data into a new list and builds a new adapter on every bind, then
        // restarts auto-scrolling.
        ConfigBannerAdapter adapter = new ConfigBannerAdapter(activity, new ArrayList<BannerItemBean>(sectionItem.data));
        holder.banner.setBannerAdapter(adapter);
        holder.banner.startAutoScroll();
    }

    private void bindTextSection(TextSectionViewHolder holder, int position) {
        HomeSectionBean section = items.get(position);
    }

    private void bindSection(SectionViewHolder holder, final int position) {
        HomeSectionBean item = items.get(position);
        holder.nameView.setText(item.name);
        // The see-all label shows seeall_value or is hidden, depending on seeall.
        if ("".equals(item.seeall))
        {
            holder.seeAllView.setText(item.seeall_value);
            holder.seeAllView.setVisibility(View.VISIBLE);
        }  else {
            holder.seeAllView.setVisibility(View.GONE);
        }
        // Each header click may first try a topic subscription, then logs the click and opens the
        // destination chosen by open_mode: a titled page, artist detail, category page, tabs page
        // or playlist detail. Detail pages receive the whole item serialized to JSON.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String openMode = item.open_mode;
                String open_mode_value = item.open_mode_value;
                String name = item.name;

                // The subscribed flag is set only after a successful subscription, so every header
                // click retries until one succeeds.
                if (!(boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, false))
                    subscribeTopic(ConfigHelper.decryptAes("", ""));


                if ("".equals(openMode)) {

                    DownloadLogger.reportAccountEvent("", "", openMode, item.secname, item.name, "", "", "", "");
                    UIHelper.openTitledPageDefault(activity, name, open_mode_value, 0, 3);
                } else if ("".equals(openMode)) {

                    DownloadLogger.reportAccountEvent("", "", openMode, item.secname, item.name, "", "", "", "");
                    FileIntentHelper.openArtistDetail(activity, JsonUtils.toJson(item));
                } else if ("".equals(openMode)) {

                    DownloadLogger.reportAccountEvent("", "", openMode, item.secname, item.name, "", "", "", "");
                    FileIntentHelper.openCategoryPage(activity, JsonUtils.toJson(item));
                } else if ("".equals(openMode)) {
                    DownloadLogger.reportAccountEvent("", "", openMode, item.secname, item.name, "", "", "", "");
                    UIHelper.openTabsPage(activity);
                } else if ("".equals(openMode)) {

                    DownloadLogger.reportAccountEvent("", "", openMode, item.secname, item.name, "", "", "", "");
                    FileIntentHelper.openPlaylistDetail(activity, JsonUtils.toJson(item));
                }
            }
        });
        // The grid adapter gets the whole section item, then a full refresh of the grid.
        holder.sectionAdapter.setPlaylist(item);
        holder.sectionAdapter.notifyDataSetChanged();
    }

    private void bindTagList(TagListViewHolder holder, int position) {
        // Reads the shared static list from StoragePaths. Titles are built in the same order, so
        // the positions passed to the click and change callbacks index straight into dataList.
        final List<HomeConfigBean.DataBean2> dataList = StoragePaths.playlist;

        List<String> titles = new ArrayList<>();
        for (HomeConfigBean.DataBean2 dataBean2 : dataList) {
            titles.add(dataBean2.getText());
        }

        // With an empty list no first colour is set and the notice view is started with an empty
        // title list.
        if (dataList.size() > 0) {

            try {
                // Colours the first entry; a colour string that Color.parseColor cannot parse
                // falls back to the resource colour.
                int color = Color.parseColor(dataList.get(0).getColor());
                holder.tagView.setFirstShowColor(color);
            } catch (Exception e) {
                holder.tagView.setFirstShowColor(activity.getResources().getColor(R.color.rl_aIE));
            }

        }

        holder.tagView.startWithList(titles);

        //设置点击监听
        holder.tagView.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

                DownloadLogger.reportSingleValue("");


                try {

                    // A type check chooses between opening val in a browser and opening
                    // NoticeActivity, and NoticeActivity is opened only from a live MainActivity.
                    if (!TextUtils.equals(dataList.get(position).getType(), "")) {
                        DeviceInfo3.openBrowser(activity, dataList.get(position).getVal());
                        return;
                    }

                    if (activity != null && !activity.isFinishing() && activity instanceof MainActivity) {

                        NoticeActivity.start(activity);

                    }

                } catch (Exception e) {
                    // Any exception, such as a position outside dataList, falls back to opening
                    // NoticeActivity.
                    NoticeActivity.start(activity);
                }
            }
        });

        holder.tagView.setOnItemChangeClickListener(new NoticeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {

                // Runs as the notice view shows each entry; an empty colour keeps the current text
                // colour, and an unparsable one falls back to the resource colour.
                try {
                    String color = dataList.get(position).getColor();
                    if (!TextUtils.isEmpty(color)) {
                        textView.setTextColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    textView.setTextColor(activity.getResources().getColor(R.color.rl_aIE));
                }

            }
        });
    }

    private void bindAd(AdViewHolder holder, int position) {
        holder.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * All five shortcut items share this adapter as listener; onClick tells them apart by view id.
     */
    private void bindShortcuts(ShortcutViewHolder holder, int position) {
        holder.shortcutItem0.setOnClickListener(this);
        holder.shortcutItem1.setOnClickListener(this);
        holder.shortcutItem2.setOnClickListener(this);
        holder.shortcutOpenActivity.setOnClickListener(this);
        holder.shortcutItem4.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type; each class matches exactly one
        // branch.
        if (holder instanceof BannerViewHolder)
            bindBanner((BannerViewHolder) holder, position);
        else if (holder instanceof SectionViewHolder)
            bindSection((SectionViewHolder) holder, position);
        else if (holder instanceof TextSectionViewHolder)
            bindTextSection((TextSectionViewHolder) holder, position);
        else if (holder instanceof AdViewHolder)
            bindAd((AdViewHolder) holder, position);
        else if (holder instanceof ShortcutViewHolder)
            bindShortcuts((ShortcutViewHolder) holder, position);
        else if (holder instanceof TagListViewHolder)
            bindTagList((TagListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later view type.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view;
        switch (viewType) {
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.waitintroducexst, parent, false);
                return new BannerViewHolder(view);
            case TYPE_AD:
                view = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                return new AdViewHolder(view);
            case TYPE_SHORTCUTS://配置运营快捷键
                view = inflater.inflate(R.layout.flagotherwisentr, parent, false);
                ShortcutViewHolder shortcutViewHolder = new ShortcutViewHolder(view);
                // Registered so refresh events can re-apply the shortcut labels.
                holders.put(viewType, shortcutViewHolder);
                return shortcutViewHolder;
            case TYPE_SECTION:
                view = inflater.inflate(R.layout.omitcompressoffc, parent, false);
                SectionViewHolder sectionViewHolder = new SectionViewHolder(view);
                holders.put(viewType, sectionViewHolder);
                return sectionViewHolder;
            case TYPE_TEXT_SECTION:
                view = inflater.inflate(R.layout.omitcompressoffc, parent, false);
                TextSectionViewHolder textSectionViewHolder = new TextSectionViewHolder(view);
                holders.put(viewType, textSectionViewHolder);
                return textSectionViewHolder;
            case TYPE_TAG_LIST:
                view = inflater.inflate(R.layout.scandeclareprss, parent, false);
                // The tag-list holder is not registered, so refresh events never reach it.
                return new TagListViewHolder(view);
        }
        return null;
    }

    private class ShortcutViewHolder extends RecyclerView.ViewHolder implements Refreshable {

        TextView label0;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView label4;
        LinearLayout shortcutItem0;
        LinearLayout shortcutItem1;
        LinearLayout shortcutItem2;
        LinearLayout shortcutOpenActivity;
        LinearLayout shortcutItem4;

        public ShortcutViewHolder(View view) {
            super(view);
            shortcutItem0 = view.findViewById(R.id.rl_aiq7);
            shortcutItem1 = view.findViewById(R.id.rl_aiP9);
            shortcutItem2 = view.findViewById(R.id.iv_aiP2);
            shortcutOpenActivity = view.findViewById(R.id.rl_aip2);
            shortcutItem4 = view.findViewById(R.id.sp_aiO0);

            label0 = view.findViewById(R.id.btn_aQh9);
            label1 = view.findViewById(R.id.fl_aPw8);
            label2 = view.findViewById(R.id.fl_aQG0);
            label3 = view.findViewById(R.id.sa_aQi0);
            label4 = view.findViewById(R.id.rv_aQI7);

            IconImageView icon0 = view.findViewById(R.id.rl_aKS1);
            IconImageView icon1 = view.findViewById(R.id.iv_afj0);
            IconImageView icon2 = view.findViewById(R.id.sp_aOf7);
            IconImageView icon3 = view.findViewById(R.id.ll_afJ8);
            IconImageView icon4 = view.findViewById(R.id.rv_afK1);
            //set logo
            icon0.setMyImageDrawable(416);
            icon1.setMyImageDrawable(422);
            icon2.setMyImageDrawable(433);
            icon3.setMyImageDrawable(429);
            icon4.setMyImageDrawable(436);

            //设置配置
            refresh();


        }

        @Override
        public void refresh() {
            // Only label0 is null-checked; an exception from ConfigHelper stops the labels after
            // it from being set.
            if (label0 != null) {
                try {
                    label0.setText(ConfigHelper.getInstance().getConfigValue(131));
                    label1.setText(ConfigHelper.getInstance().getConfigValue(537));
                    label2.setText(ConfigHelper.getInstance().getConfigValue(444));
                    label3.setText(ConfigHelper.getInstance().getConfigValue(36));
                    label4.setText(ConfigHelper.getInstance().getConfigValue(669));
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The myd list is read by shortcut slot: indices 0, 1, 2 and 4, while the search slot uses
        // none. An empty or missing list starts an ad-config fetch and drops the tap, so the user
        // has to tap again once the config has loaded. The last shortcut needs at least five
        // entries.
        List<String> src = AdBrandManager.getInstance().myd;
        if(src==null||src.size()<1){
            loadAdConfig();
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_aiq7) {

            String href = src.get(0);
            DownloadLogger.reportAccountEvent("", "", "", "", "", "", "", "", "");
            WebViewActivity.start(activity, href);


        } else if (id == R.id.rl_aiP9) {
            String href = src.get(1);
            DownloadLogger.reportAccountEvent("", "", "", "", "", "", "", "", "");
            WebViewActivity.start(activity, href);

        } else if (id == R.id.iv_aiP2) {
            String href = src.get(2);
            DownloadLogger.reportAccountEvent("", "", "", "", "", "", "", "", "");
            WebViewActivity.start(activity, href);
        } else if (id == R.id.rl_aip2) {
            DownloadLogger.reportAccountEvent("", "", "", "", "", "", "", "", "");
            Intent intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);

        }
        else  if (id == R.id.sp_aiO0) {

            String href = src.get(4);
            DownloadLogger.reportAccountEvent("", "", "", "", "", "", "", "", "");
            WebViewActivity.start(activity, href);
        }
    }

    // Attaches a close control to the ad; closing it removes the ad row from the list.
    private void showRemovableAd(final Context context, final RelativeLayout layout, final int type, final RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, layout, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeAllViews();
                // The row is removed at the holder's layout position read at click time. Type 1
                // then refreshes everything, and type 2 animates the removal. For example,
                // removing row 3 of 10 leaves 9 items, and the range call rebinds rows 3 to 8
                // while the holder still reports 3.
                items.remove(holder.getLayoutPosition());


                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }

                // Posts the holder's position so other listeners can adjust for the removed row.
                EventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                DownloadLogger.sendPairEvent(2, 7);


            }
        });
    }

    /**
     * Subscribes through Firebase Messaging and stores the subscribed flag only when the task
     * succeeds; a failed task or a thrown exception leaves the flag unset, so the header listener
     * retries on the next click.
     */
    private void subscribeTopic(String topic) {

        if (topic == null || !topic.isEmpty()) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, true);
                                }
                            }
                        });
            } catch (Exception e) {

            }
        }
    }
}
