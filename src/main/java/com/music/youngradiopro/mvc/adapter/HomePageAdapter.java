/*
 * Builds the home screen list from PageData entries: each entry's viewType picks one of six holder
 * classes in onCreateViewHolder, and onBindViewHolder dispatches on the holder's class to the
 * matching setHolder method or to showAD. The five column tiles all use this adapter as their
 * click listener. onClick reads their target URLs from the shared AdBrandManager list, and when
 * that list is still empty it calls getAdTimeTimes to fetch it from the server ad config instead.
 * Topic sections route clicks by open_mode and, until a subscription succeeds, also subscribe the
 * device to a Firebase Messaging topic. The remove-ad row shows the marquee entries in
 * ShareConfig.marqueeItems and colors and routes each item by its position in that list.
 */
package com.music.youngradiopro.mvc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.AdBannerTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdInitializer;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import analytics.JsonUtils;
import com.music.youngradiopro.data.bean.AdConfigResponse;
import com.music.youngradiopro.data.bean.MarqueeResponse;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.ui.activity.BrowserActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.widget.sivin.Banner;
import com.music.youngradiopro.util.AppInfoUtil;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.ShareConfig;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.NoticeView;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;

/**
 * 主页面布局适配器
 */
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later inflation.
     */
    private LayoutInflater inflater;
    /**
     * Used to inflate layouts, start activities and check isFinishing; isPlay also casts it to
     * MainActivity, so that path needs the adapter built with a MainActivity.
     */
    private Activity context;
    /**
     * Holds the caller's list object itself, so the caller's later changes reach getItemCount and
     * the binders, but only after the RecyclerView is notified.
     */
    private List<PageData> mPageDataList;

    /**
     * These values must match PageData.viewType; onCreateViewHolder has a case for each of the
     * six, and any other value falls to its default branch.
     */
    public static final int BANNER = 1001;
    public static final int COLUMN = 1002;
    public static final int LINEARSCROLL = 1003;
    public static final int HORIZONTALSCROLL = 1004;

    public static final int AD = 1005;
    public static final int REMOVEAD = 1006;


    /**
     * Ad setup runs in the constructor, so AdInitializer.init is called again for every adapter
     * instance created.
     */
    public HomePageAdapter(Activity activity, List<PageData> list) {
        context = activity;
        mPageDataList = list;
        initAd();
    }

    private void initAd() {
        AdInitializer.init(context);
    }

    /**
     * Copies the server ad config into process-wide static state: AdBrandManager,
     * FileSizeFormatter.initJs and YoutubeStreamExtractor.REGEXES. Later readers see the new
     * values only after a successful response. On failure everything keeps its previous value.
     */
    private void getAdTimeTimes() {
        RadioApi.getAdConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, String message) {
                AdConfigResponse response = JsonUtils.fromJson(message, AdConfigResponse.class);
                AdConfigResponse.DataBean data = response.data;
                if (data != null) {
                    FileSizeFormatter.initJs = data.initjs;
                    // Only the exact value 1 enables brand ads; 0 or any other number turns them
                    // off, so a response without the field leaves brand ads disabled.
                    if (data.brand_ad == 1) {
                        AdBrandManager.getInstance().setBrandAdEnabled(true);
                    } else {
                        AdBrandManager.getInstance().setBrandAdEnabled(false);
                    }
                    AdBrandManager.getInstance().xcdAvailable = data.xcd_availble;
                    AdBrandManager.getInstance().playlistReg = data.playlist_reg;
                    AdBrandManager.getInstance().bannerAdSecs = data.banner_ad_secs;
                    AdBrandManager.getInstance().mReward = data.mreward;
                    AdBrandManager.getInstance().myd = data.myd;
                    // whale_regular is replaced only when present, so a response without it keeps
                    // the earlier value, unlike the fields above.
                    if (data.whale_regular != null) {
                        AdBrandManager.getInstance().setWhaleRegular(data.whale_regular);
                    }
                    // Assigned without a null check, unlike whale_regular, so the extractor takes
                    // whatever the parsed response holds for android_reg.
                    YoutubeStreamExtractor.REGEXES = data.android_reg;
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Tiles read columnUrls by fixed position: the first three use 0, 1 and 2, the fifth uses
        // 4, and the fourth opens search without a URL. The size check only guarantees position 0,
        // so each later tile checks its own position and does nothing when the list is too short.
        List<String> list = AdBrandManager.getInstance().myd;

        // The outer check covers every tile, including the search tile that needs no URL: while
        // the list is null or empty, no tile navigates and each tap only requests the config
        // again, so a later tap can succeed once myd is filled.
        if (list != null && list.size() >= 1) {
            switch (view.getId()) {
                case R.id.dhim:
                    String url = list.get(0);
                    // Each tile sends its own click code before navigating; the last argument to
                    // BrowserActivity is a separate per-tile value (1, 2, 4, 3 for the URL tiles)
                    // and does not follow the list index.
                    StatisticsUtil.reportClick("", "4", "", "", "","", "", "", "");

                    BrowserActivity.startActivity(context, url, "1");
                    break;
                case R.id.dhHK:
                    if (list.size() <= 1) break;
                    String url2 = list.get(1);
                    StatisticsUtil.reportClick("", "14", "", "", "","", "", "", "");

                    BrowserActivity.startActivity(context, url2, "2");
                    break;
                case R.id.dhHF:
                    if (list.size() <= 2) break;
                    String url3 = list.get(2);
                    StatisticsUtil.reportClick("", "15", "", "", "","", "", "", "");
                    BrowserActivity.startActivity(context, url3, "4");

                    break;
                // This tile opens SearchActivity directly, but it still needs a non-empty list
                // because it sits inside the size check above.
                case R.id.dhGm:
                    StatisticsUtil.reportClick("", "16", "", "", "","", "", "", "");

                    Intent intent = new Intent(context, SearchActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.dhgH:
                    if (list.size() <= 4) break;
                    // Index 3 of the list is never read here; this tile skips to index 4, so it
                    // needs at least five entries.
                    String url5 = list.get(4);
                    StatisticsUtil.reportClick("", "17", "", "", "","", "", "", "");
                    BrowserActivity.startActivity(context, url5, "3");
                    break;

            }
        } else {
            getAdTimeTimes();
        }
    }

    @Override
    public int getItemCount() {
        // Count equals the list size with no extra header or footer rows, so adapter positions map
        // one to one onto mPageDataList indexes.
        return mPageDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView does not call this while getItemCount is 0, so the fallback mainly guards
        // direct calls; the default type it returns matches none of the six constants.
        if (mPageDataList.size() > 0) {
            return mPageDataList.get(position).viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class extends RecyclerView.ViewHolder directly, so at most one branch
        // matches and the order of checks does not change the result.
        if (holder instanceof BannerHolder) {
            setHolder_Banner((BannerHolder) holder, position);
        } else if (holder instanceof LinearScrollHolder) {
            setHolder_LinearScroll((LinearScrollHolder) holder, position);
        } else if (holder instanceof HorizontalScrollHolder) {
            setHolder_HorizontalScroll((HorizontalScrollHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            // AdHolder reads no PageData; every ad row gets the same banner treatment whatever its
            // position.
            showAD(((AdHolder) holder).layout);
        } else if (holder instanceof ColumnHolder) {
            setHolder_column((ColumnHolder) holder, position);
        } else if (holder instanceof RemoveAdHolder) {
            setHolder_RemoveADHolder((RemoveAdHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the Activity, not the parent, so inflation uses the
        // Activity's theme.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = null;
        switch (viewType) {
            case BANNER:
                view = inflater.inflate(R.layout.v24added_moon, parent, false);
                return new BannerHolder(view);
            case COLUMN:
                view = inflater.inflate(R.layout.v1recovery_concerted, parent, false);
                return new ColumnHolder(view);
            case LINEARSCROLL:
                view = inflater.inflate(R.layout.t19topics_error, parent, false);
                return new LinearScrollHolder(view);
            // Shares the linear-scroll layout; only the holder class and its setup differ between
            // the two types.
            case HORIZONTALSCROLL:
                view = inflater.inflate(R.layout.t19topics_error, parent, false);
                return new HorizontalScrollHolder(view);

            case AD:
                view = inflater.inflate(R.layout.i16icon_timer, parent, false);
                return new AdHolder(view);
            case REMOVEAD:
                view = inflater.inflate(R.layout.h5never_weakens, parent, false);
                return new RemoveAdHolder(view);
            default:
                // A viewType outside the six constants produces a null holder, so PageData entries
                // must carry one of them.
                return null;
        }
    }

    private void setHolder_Banner(BannerHolder holder, int position) {
        PageData pageData = mPageDataList.get(position);
        // A new BannerAdapter is built on every bind, and start is called again each time, so
        // rebinding the same row resets the banner.
        BannerAdapter bannerAdapter = new BannerAdapter(context, pageData.data);
        holder.banner.setBannerAdapter(bannerAdapter);
        holder.banner.start();
    }

    private void setHolder_LinearScroll(LinearScrollHolder holder, int position) {
        PageData pageData = mPageDataList.get(position);
        holder.subtitleView.setText(pageData.name);
        // Only the exact string "1" shows the see-all label, and then its text comes from
        // seeall_value, replacing the localized default set in the holder constructor.
        if ("1".equals(pageData.seeall)) {
            holder.moreView.setText(pageData.seeall_value);
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this position's pageData; a
        // recycled holder therefore never opens the item it showed before.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String open_mode = pageData.open_mode;
                String jumpAddress = pageData.open_mode_value;
                String name = pageData.name;
                // The flag is read on each click and set only after a successful subscription, so
                // a failed or pending subscription is tried again on the next click.
                boolean MU_HOME_CLICK_TOPIC = (boolean) SpUtil.get(ResourceUtil.getContext(),
                        "MU_HOME_CLICK_TOPIC", false);
                if (!MU_HOME_CLICK_TOPIC) {
                    subscription_theme("behavs_tpicclk"); //订阅云消息
                }
                // Modes 1 to 5 each send click code 8 with the mode, section name and item name,
                // then open their own screen; any other mode sends nothing and opens nothing, but
                // the subscription above has already been attempted.
                if ("1".equals(open_mode)) {
                    StatisticsUtil.reportClick("", "8", open_mode, pageData.secname, pageData.name, "", "", "", "");
                    UIHelper.showListDetail(context, name, jumpAddress, 0, 3);
                } else if ("2".equals(open_mode)) {
                    StatisticsUtil.reportClick("", "8", open_mode, pageData.secname, pageData.name, "", "", "", "");
                    // Modes 2, 3 and 5 hand the whole PageData to the next screen as JSON, so
                    // fields read there must survive JsonUtils serialization.
                    FileIntentHelper.openArtistDetail(context, JsonUtils.toJson(pageData));
                } else if ("3".equals(open_mode)) {
                    StatisticsUtil.reportClick("", "8", open_mode, pageData.secname, pageData.name, "", "", "", "");
                    FileIntentHelper.openCategoryPage(context, JsonUtils.toJson(pageData));
                } else if ("4".equals(open_mode)) {
                    StatisticsUtil.reportClick("", "8", open_mode, pageData.secname, pageData.name, "", "", "", "");
                    UIHelper.openTabsPage(context);
                } else if ("5".equals(open_mode)) {
                    StatisticsUtil.reportClick("", "8", open_mode, pageData.secname, pageData.name, "", "", "", "");
                    FileIntentHelper.openPlaylistDetail(context, JsonUtils.toJson(pageData));
                }
            }
        });
        // The grid adapter gets the whole section and is refreshed fully, since the recycled
        // holder may have shown a different section before.
        holder.topicAdapter.setData(pageData);
        holder.topicAdapter.notifyDataSetChanged();

    }

    private void subscription_theme(String topic) {
        // An empty topic returns without contacting Firebase; the only caller passes a fixed
        // non-empty topic.
        if (topic != null && topic.isEmpty()) {
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Success alone sets the persisted flag; the log line runs whether or not the
                // subscription succeeded.
                if (task.isSuccessful()) {
                    SpUtil.put(ResourceUtil.getContext(), "MU_HOME_CLICK_TOPIC", true);
                }
                Log.d("subscription_theme", "MU_HOME_CLICK_TOPIC");
            }
        });
    }

    private void setHolder_HorizontalScroll(HorizontalScrollHolder holder, int position) {
        PageData pageData = mPageDataList.get(position);
    }

    /**
     * No per-item data is bound; all five tiles share this adapter's onClick, which tells them
     * apart by view id and reads their targets from AdBrandManager at click time.
     */
    private void setHolder_column(ColumnHolder holder, int position) {
        holder.layoutItem1.setOnClickListener(this);
        holder.layoutItem2.setOnClickListener(this);
        holder.layoutItem3.setOnClickListener(this);
        holder.layoutItem4.setOnClickListener(this);
        holder.layoutItem5.setOnClickListener(this);

    }


    private class LinearScrollHolder extends RecyclerView.ViewHolder {
        TextView titleView, subtitleView, moreView;
        RecyclerView recyclerView;
        PageGridAdapter topicAdapter;
        LinearLayout containerLayout;

        public LinearScrollHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dadj);
            subtitleView = itemView.findViewById(R.id.dgUC);
            containerLayout = itemView.findViewById(R.id.dlif);
            moreView = itemView.findViewById(R.id.dANA);
            recyclerView = itemView.findViewById(R.id.dIan);
            // The header title is the app name, set once when the holder is created rather than on
            // each bind.
            titleView.setText(AppInfoUtil.getAppName(App.getInstance()));
            // Topic items are laid out three per row; for example seven items fill rows of 3, 3
            // and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            topicAdapter = new PageGridAdapter(context);
            recyclerView.setAdapter(topicAdapter);
            // Default text for the see-all label; setHolder_LinearScroll replaces it when seeall
            // is "1" and hides the label otherwise.
            moreView.setText(LanguageManager.getInstance().getString(238));
        }
    }

    private class HorizontalScrollHolder extends RecyclerView.ViewHolder {
        TextView titleView, subtitleView, moreView;
        RecyclerView recyclerView;

        public HorizontalScrollHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dadj);
            titleView.setText(AppInfoUtil.getAppName(App.getInstance()));
            subtitleView = itemView.findViewById(R.id.dgUC);
            moreView = itemView.findViewById(R.id.dANA);
            recyclerView = itemView.findViewById(R.id.dIan);
            moreView.setText(LanguageManager.getInstance().getString(238));
        }
    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.dcKg);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // The banner spans the screen width at half that height by integer division, so a 1080
            // px wide screen gives a 1080 by 540 banner and 1081 px gives 540 as well.
            layoutParams.width = ScreenUtil2.getScreenWidth(context);
            layoutParams.height = ScreenUtil2.getScreenWidth(context) / 2;
            banner.setLayoutParams(layoutParams);
        }
    }


    private class ColumnHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutItem1;
        LinearLayout layoutItem2;
        LinearLayout layoutItem3;
        LinearLayout layoutItem4;
        LinearLayout layoutItem5;

        TextView labelItem1;
        TextView labelItem2;
        TextView labelItem3;
        TextView labelItem4;
        TextView labelItem5;

        public ColumnHolder(View itemView) {
            super(itemView);
            // These five ids are the cases onClick switches on; the labels below are localized by
            // index and set once per holder.
            layoutItem1 = itemView.findViewById(R.id.dhim);
            layoutItem2 = itemView.findViewById(R.id.dhHK);
            layoutItem3 = itemView.findViewById(R.id.dhHF);
            layoutItem4 = itemView.findViewById(R.id.dhGm);
            layoutItem5 = itemView.findViewById(R.id.dhgH);

            labelItem1 = itemView.findViewById(R.id.dowd);
            labelItem2 = itemView.findViewById(R.id.dnmB);
            labelItem3 = itemView.findViewById(R.id.doVX);
            labelItem4 = itemView.findViewById(R.id.doXj);
            labelItem5 = itemView.findViewById(R.id.doXQ);


            labelItem1.setText(LanguageManager.getInstance().getString(131));
            labelItem2.setText(LanguageManager.getInstance().getString(537));
            labelItem3.setText(LanguageManager.getInstance().getString(444));
            labelItem4.setText(LanguageManager.getInstance().getString(36));
            labelItem5.setText(LanguageManager.getInstance().getString(669));


        }
    }

    private class RemoveAdHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        NoticeView marqueeView;
        TextView titleView;

        public RemoveAdHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.dNYD);
            marqueeView = itemView.findViewById(R.id.dEXX);
            titleView = itemView.findViewById(R.id.dadj);
            titleView.setText(AppInfoUtil.getAppName(App.getInstance()));
        }
    }

    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int position) {

        // Reads the shared static list on each bind. The click and change listeners index
        // configItems by the position NoticeView reports, so stringList keeps the same order and
        // one text per item.
        List<MarqueeResponse.DataBean2> configItems = ShareConfig.marqueeItems;
        List<String> stringList = new ArrayList<>();
        for (MarqueeResponse.DataBean2 item : configItems) {
            stringList.add(item.getText());
        }
        // With an empty list no first color is set and NoticeView gets an empty text list; an
        // unparsable or missing first color falls back to R.color.aet.
        if (configItems.size() > 0) {
            try {
                holder.marqueeView.setFirstShowColor(Color.parseColor(configItems.get(0).getColor()));

            } catch (Exception e) {
                holder.marqueeView.setFirstShowColor(context.getResources().getColor(R.color.aet));
            }

        }
        holder.marqueeView.startWithList(stringList);
        holder.marqueeView.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                StatisticsUtil.reportEvent("19");

                try {
                    // type "-100" opens the channel page, anything else is treated as a link
                    if (TextUtils.equals(configItems.get(position).getType(), "-100")) {
                        // A "-100" item opens the page only while the activity is alive and is a
                        // MainActivity; in any other case the tap does nothing after the report.
                        if (context != null && !context.isFinishing()) {
                            if (context instanceof MainActivity) {
                                V3wpActivity.start(context, 1);
                            }

                        }

                    } else {
                        ScreenUtil2.openLink(context, configItems.get(position).getVal());
                    }
                } catch (Exception e) {
                    // Any exception in the handling above, such as a position outside configItems
                    // or a failure opening the link, falls back to opening V3wpActivity with
                    // argument 1.
                    V3wpActivity.start(context, 1);
                }
            }
        });
        holder.marqueeView.setOnItemChangeClickListener(new NoticeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                try {
                    String color = configItems.get(position).getColor();
                    // An empty color leaves the text's current color as it is, while an unparsable
                    // one throws and resets it to R.color.aet in the catch.
                    if (!TextUtils.isEmpty(color)) {
                        textView.setTextColor(Color.parseColor(color));
                    }

                } catch (Exception e) {
                    textView.setTextColor(context.getResources().getColor(R.color.aet));
                }
            }
        });
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;

        public AdHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.dJoo);
        }
    }

    /**
     * Returns false only when context is null; otherwise it casts to MainActivity and reports that
     * activity's playing state.
     */
    private boolean isPlay() {
        if (context != null) {
            return ((MainActivity) context).isPlaying();
        }
        return false;
    }

    private void showAD(LinearLayout nativeContainer) {
        // Each bind hands the container to the shared AdBannerTool instance; what is shown depends
        // on that tool's state, not on the row's position.
        AdBannerTool.getInstance().show(nativeContainer, context);
    }

}
