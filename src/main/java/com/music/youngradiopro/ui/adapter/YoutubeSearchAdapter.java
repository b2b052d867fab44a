/*
 * Binds search results in a list with two row types: type 0 shows a result with its description,
 * artist, duration, play count, cover and download state, and type 1 hosts a banner placed through
 * BannerAdManager. getDefItemViewType picks type 1 when an item's cover equals the value returned
 * by ConfigHelper.decryptAes. Download state follows the same order as the song list: preference
 * flags, then the localBeans map, then a LiteOrm lookup. Clicks reach an ItemClickListener with
 * positions adjusted for headers. When an ad loads, a close button is added; clicking it empties
 * the container, refreshes the list, posts an IndexEvent and reports an event.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchYoutubeBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.AppPromoUtils;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutubeSearchAdapter extends BaseMultiItemQuickAdapter<SearchYoutubeBean.SearchYoutubeBeanNew2, BaseViewHolder> implements View.OnClickListener {


    private Activity activity;
    /**
     * Kept so the dismiss handler can compute how many rows follow a removed position.
     */
    private List<SearchYoutubeBean.SearchYoutubeBeanNew2> items;
    /**
     * Keyed by youtube_id; a hit shows icon 441 without any database query. It may be replaced by
     * null through setLocalBeans, which bind checks.
     */
    private Map<String, DownloadVideoBean> localBeans = new HashMap<>();
    private ItemClickListener<SearchYoutubeBean.SearchYoutubeBeanNew2> clickListener;
    private String keyword;


    public YoutubeSearchAdapter(Activity activity, List<SearchYoutubeBean.SearchYoutubeBeanNew2> items, String keyword) {
        super(items);
        this.activity = activity;
        this.items = items;
        this.keyword = keyword;



        // Registers layouts for view types 0 and 1; convert and getDefItemViewType use these same
        // two values.
        addItemType(0, R.layout.rentdynamicssst);
        addItemType(1, R.layout.turnagainstwdth);  // 广告布局
        initView();
    }


    private void initView() {
    }

    private void addFooter(LinearLayout linearLayout) {
    }


    /**
     * Matches youtube_id against the id as given, with no mp3 or mp4 suffix, and returns the first
     * record found or null. A null id is concatenated as the text "null".
     */
    private DownloadVideoBean findLocalBean(String youtube_id) {
        ArrayList<DownloadVideoBean> lbrjBeans = (ArrayList<DownloadVideoBean>) LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", youtube_id + ""));
        if (lbrjBeans != null && lbrjBeans.size() > 0) {
            return lbrjBeans.get(0);
        }
        ArrayList<DownloadVideoBean> lbrjBeansTwo = (ArrayList<DownloadVideoBean>) LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", youtube_id + ""));
        if (lbrjBeansTwo != null && lbrjBeansTwo.size() > 0) {
            return lbrjBeansTwo.get(0);
        }
        return null;
    }





    @Override
    protected void convert(BaseViewHolder holder, final SearchYoutubeBean.SearchYoutubeBeanNew2 item) {
        // Rows of any type other than 0 or 1 are left unbound.
        switch (holder.getItemViewType()) {
            case 0:
                // Any exception while setting the description falls back to an empty text.
                try {
                    holder.setText(R.id.sa_anu6, item.description);
                } catch (Exception e) {
                    holder.setText(R.id.sa_anu6, "");
                }

                try {
                    // Concatenating with "" turns a null artist_name into the text "null" rather
                    // than throwing.
                    holder.setText(R.id.ll_ajW0, item.artist_name + "");
                } catch (Exception e) {
                    holder.setText(R.id.ll_ajW0, "");
                }


                ImageView image = holder.getView(R.id.sa_akA6);
                TextView sa_aLm8 = holder.getView(R.id.ll_aLm8);   // 时长
                TextView fl_aKp7 = holder.getView(R.id.fl_aKp7);  // 播放量
                CircleProgressView progress = (CircleProgressView) holder.getView(R.id.ll_aaf3);    //有下载类型的进度条

                ProgressBar pb_progressBar = holder.getView(R.id.sa_alN0);    // 无下载类型的进度条
                sa_aLm8.setText(item.length_formated);
                fl_aKp7.setText(AppPromoUtils.formatCount(item.browser_count));
                ImageLoader.loadUrl(activity, image, item.cover, R.drawable.slowcomplexmont);


                holder.getView(R.id.ll_aeq5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Subtracting the header count gives the index in the data list: with
                            // one header, layout position 3 reports index 2.
                            clickListener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount(), item, v);
                        }
                    }
                });


                //下载区域 先预判
                //免广
                boolean dismissDownloadOpen = PrefsUtils.getBoolean(activity, AppConstants.KEY_AD_FREE, false);
                //VIP
                boolean isPremium = (boolean) PrefsStore.getPref(activity, AppConstants.KEY_PREMIUM_ACTIVE, false);
                // Premium turns the download area on even when the ad-free flag is false.
                if (isPremium) {
                    dismissDownloadOpen = true;
                }
                //设置是否显示下载
                holder.getView(R.id.rv_aOF8).setVisibility(dismissDownloadOpen ? View.VISIBLE : View.GONE);
                IconImageView sp_aQM1 = holder.getView(R.id.sp_aQM1);   //下载图标
                //优先判断是否有过点击 dismiss logic
                boolean dismissOnce = PrefsUtils.getBoolean(activity, AppConstants.KEY_DISMISS_AD_ONCE, false);
                if (dismissDownloadOpen) {
                    if (dismissOnce) {
                        holder.getView(R.id.rv_aOF8).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.rv_aOF8).setVisibility(View.VISIBLE);
                    }

                    //下载逻辑
                    if (localBeans != null && localBeans.get(item.youtube_id) != null) {  // 是否下载过
                        pb_progressBar.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        sp_aQM1.setMyImageDrawable(441);
                        sp_aQM1.setVisibility(View.VISIBLE);
                    } else {   // 没下载过，判断当前是否是下载中
                        long downloadAllStatusSize = item.getTotalSize();//文件总长度
                        // Reached on every bind of a row not found in localBeans, so each such
                        // bind runs database queries.
                        DownloadVideoBean xBean = findLocalBean(item.youtube_id);
                        if(xBean != null){
                            // The first match wins: the stored record's status 8, 1 or 300, then
                            // its type 7, then the item's own status and type.
                            if (xBean.getDownStatus() == 8) {
                                progress.setVisibility(View.GONE);
                                pb_progressBar.setVisibility(View.GONE);
                                sp_aQM1.setVisibility(View.VISIBLE);
                                sp_aQM1.setMyImageDrawable(441);
                            } else if (xBean.getDownStatus() == 1) {
                                progress.setVisibility(View.GONE);
                                pb_progressBar.setVisibility(View.VISIBLE);
                                sp_aQM1.setVisibility(View.GONE);
                            } else if (xBean.getDownStatus() == 300) {
                                progress.setVisibility(View.GONE);
                                pb_progressBar.setVisibility(View.GONE);
                                sp_aQM1.setVisibility(View.VISIBLE);
                                sp_aQM1.setMyImageDrawable(430);
                            } else if (xBean.type == 7) {
                                pb_progressBar.setVisibility(View.GONE);
                                sp_aQM1.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                sp_aQM1.setMyImageDrawable(430);
                            } else if (item.getDownStatus() == 8) {
                                sp_aQM1.setVisibility(View.VISIBLE);
                                pb_progressBar.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);
                                sp_aQM1.setMyImageDrawable(441);
                            } else if (item.getDownType() == 3) {
                                if (item.getDownStatus() == 2 && downloadAllStatusSize > 0) {
                                    sp_aQM1.setVisibility(View.GONE);
                                    pb_progressBar.setVisibility(View.GONE);
                                    progress.setVisibility(View.VISIBLE);
                                    // Maps the percentage onto 0–360: 50 gives 180, and 33 gives
                                    // 11880 / 100 = 118.
                                    progress.setProgress(item.getProgress() * 360 / 100);
                                } else if (item.getDownStatus() == 8) {
                                    progress.setVisibility(View.GONE);
                                    sp_aQM1.setVisibility(View.VISIBLE);
                                    pb_progressBar.setVisibility(View.GONE);
                                    sp_aQM1.setMyImageDrawable(441);
                                } else {
                                    pb_progressBar.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.GONE);
                                    sp_aQM1.setVisibility(View.GONE);
                                }
                            } else {
                                // Any state not matched above shows the progress bar alone.
                                pb_progressBar.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                sp_aQM1.setVisibility(View.GONE);
                            }
                        } else {
                            // No stored record exists, so icon 400 is shown with both progress
                            // views hidden.
                            pb_progressBar.setVisibility(View.GONE);
                            progress.setVisibility(View.GONE);
                            sp_aQM1.setVisibility(View.VISIBLE);
                            sp_aQM1.setMyImageDrawable(400);
                        }



                    }

                } else {
                    // With downloads off, the area is already hidden; this branch only sets the
                    // status icon to the fullrefreshrdy drawable.
                    pb_progressBar.setVisibility(View.GONE);
                    sp_aQM1.setVisibility(View.VISIBLE);
                    sp_aQM1.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
                }



                holder.getView(R.id.sa_agn8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The flag is written before the listener runs, and
                            // notifyDataSetChanged then rebinds every row so their download areas
                            // hide immediately.
                            PrefsUtils.putBoolean(activity, AppConstants.KEY_DISMISS_AD_ONCE, true);
                            clickListener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount(), item, v);
                            notifyDataSetChanged();
                        }
                    }
                });

                break;

            case 1:
                RelativeLayout rl_AdmobHouse2 = holder.getView(R.id.iv_aKT8);
                // Each bind of an ad row starts a new load into that row's container.
                loadAdInto(rl_AdmobHouse2, holder);


                break;
        }


    }

    /**
     * The close button is added only from onAdLoaded, so an ad that never loads gets no button.
     * This path always passes mode 1.
     */
    public void loadAdInto(final RelativeLayout layout,final BaseViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(layout, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showDismissibleAd(activity, layout, 1,holder);
            }
        }, activity);

    }

    // 为广告布局添加关闭按钮，点击后移除广告并刷新列表
    private void showDismissibleAd(Context context, RelativeLayout layout, int manualMode,BaseViewHolder holder) {
        // Only mode 1 is passed here, so a click empties the container and refreshes the whole
        // list. Mode 2 would announce a removal at the holder position and rebind the rows after
        // it: with 10 items and position 4, the range is 4 with count 6.
        PremiumPromptHelper.addDismissButton(context, layout, manualMode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User clicked X
                layout.removeAllViews();
                if (manualMode == 1) {
                    // Refresh list
                    notifyDataSetChanged();
                } else if (manualMode == 2) {
                    //删除该位置
                    notifyItemRemoved(holder.getLayoutPosition());
                    // 刷新删除位置之后的项
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());

                }

                //需要移除index 的ad
                IndexEvent event = new IndexEvent(holder.getLayoutPosition());
                // Posts to the default EventBus with the holder's layout position, read after the
                // notify calls above.
                EventBus.getDefault().post(event);

                // Reports the fixed pair (2, 7) through EventReporter each time an ad is closed.
                EventReporter.sendPairEvent(2, 7);

            }
        });
    }


    @Override
    protected int getDefItemViewType(int position) {
        // An item whose cover equals the decryptAes result becomes an ad row of type 1; all others
        // fall through to the base type.
        if (TextUtils.equals(getData().get(position).cover, ConfigHelper.decryptAes("", ""))) {
            return 1;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Does not notify; the new map applies to rows bound from now on.
     */
    public void setLocalBeans(Map<String, DownloadVideoBean> localBeans) {
        this.localBeans = localBeans;
    }



    /**
     * Until this is called, cover and more-button clicks do nothing.
     */
    public void setClickListener(ItemClickListener<SearchYoutubeBean.SearchYoutubeBeanNew2> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
