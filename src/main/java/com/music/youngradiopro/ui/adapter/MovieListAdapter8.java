/*
 * Feeds a RecyclerView with a grid of movie cards, each bound from a Movies20Bean in a list that
 * setMovies replaces wholesale, together with the source and list-type strings used for event
 * reports and navigation. onCreateViewHolder inflates one card layout, and the holder sizes it
 * from the screen width captured at construction. bindItem then fills the poster, title, rating or
 * episode text, and attaches a click handler chosen by the item's open type and the adapter's list
 * type. When the list type is "6", each card also gets a download toggle that flips the movie's
 * subscription in MovieDownloadManager2 and redraws the button from that manager's state.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SubscriptionBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefKeys;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter8 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Read once in the constructor; the holder sizes every card from it, with a separate formula
     * when it equals 720.
     */
    private final int screenWidth;
    /**
     * Owned by the adapter: setMovies copies elements into it rather than keeping the caller's
     * list, so later changes to that list are not seen here.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieList = new ArrayList<>();
    /**
     * sourceType, sourceName and sourceFrom go into every sendFullInfoEvent call; sourceExtra is
     * used only for the category launch when listType is "2".
     */
    private String sourceType;
    private String sourceName;
    private String sourceExtra;
    /**
     * listType picks the click target of ordinary cards and decides whether the download button is
     * shown.
     */
    private String listType;
    private String sourceFrom;
    private String fromRefer;

    /**
     * fromRefer is passed as the referrer on every reported event and every MovieCategoryActivity
     * launch.
     */
    public MovieListAdapter8(Activity context, String fromRefer) {
        this.context = context;
        this.fromRefer = fromRefer;
        this.screenWidth = DimenUtils.getScreenWidth(context);
    }

    /**
     * The view type is the item's id parsed as an integer, or 0 when the id is empty; for example,
     * id "1024" gives type 1024. onCreateViewHolder ignores the type, so every type gets the same
     * layout, and RecyclerView pools holders per id.
     */
    @Override
    public int getItemViewType(int position) {
        if (movieList.size() > 0) {
            if (TextUtils.isEmpty(movieList.get(position).getId())) {
                return 0;
            } else {
                return Integer.parseInt(movieList.get(position).getId());
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Stores the context strings first, then clears and refills the list; a null or empty movies
     * argument leaves the adapter empty.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, String sourceName, String type, String extra, String listType, String sourceFrom) {
        this.sourceName = sourceName;
        this.sourceType = type;
        this.sourceExtra = extra;
        this.sourceFrom = sourceFrom;
        this.listType = listType;
        movieList.clear();
        if (movies != null && movies.size() > 0) {
            movieList.addAll(movies);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created on the first holder and reused for later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MovieViewHolder(inflater.inflate(
                R.layout.gigasockt, viewGroup, false));
    }

    /**
     * Fills one card; the click listeners capture this position's bean, so they act on the item
     * bound here until the holder is rebound.
     */
    private void bindItem(MovieViewHolder holder, int position) {
        MovieListBean.DataBeanX.DataBean.Movies20Bean member = movieList.get(position);
        holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mTextView.setText(member.getTitle());
        // A GIF URL takes priority over the cover image; both use the same placeholder drawable.
        if (!TextUtils.isEmpty(member.getGif())) {
            ImageLoader.loadUrlWithTransform(AppUiUtils.getAppContext(), holder.mImage, member.getGif(), R.drawable.slowautomaticrng);
        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.mImage, member.getCover(), R.drawable.slowautomaticrng);
        }


        // The badge is shown only when the quality equals the configured value, and is hidden
        // otherwise so recycled cards drop it.
        if (TextUtils.equals(member.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.mmBao.setVisibility(View.VISIBLE);
        } else {
            holder.mmBao.setVisibility(View.GONE);
        }
        // Open type "1" marks a collection card. Rating and update labels are hidden, the
        // description shows the count followed by a configured label, and a tap opens
        // MovieCategoryActivity with the item's title and id instead of a player.
        if (TextUtils.equals(member.getOpen_type(), "1")) {
            holder.nmDesc.setVisibility(View.GONE);
            holder.mlDesc.setVisibility(View.GONE);
            holder.mmDesc.setTextColor(context.getResources().getColor(R.color.rv_aGk));
            holder.mmDesc.setBackground(context.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.mmDesc.setText(member.getCnts() + " " + ConfigHelper.getInstance().getConfigValue(740));
            holder.mmDesc.setTypeface(Typeface.DEFAULT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickThrottle drops rapid repeat taps before any event is reported.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    EventReporter.sendFullInfoEvent(fromRefer, "6", member.getId(), member.getTitle(), "5",
                            sourceFrom, sourceType, sourceName);
                    MovieCategoryActivity.start(context, member.getTitle(), member.getId() + "", listType, ConfigHelper.decryptAes("", ""), fromRefer, "7");
                }
            });
        } else {
            holder.nmDesc.setVisibility(View.VISIBLE);
            holder.iv_am1.setVisibility(View.VISIBLE);
            // The rating row shows unless the rate is empty. A one-character rate is padded, so
            // "8" becomes "8.0"; the padding is written back to the bean, so the next bind sees
            // "8.0" and leaves it alone.
            if (TextUtils.isEmpty(member.getRate())) {
                holder.iv_am1.setVisibility(View.GONE);
            } else {
                if (member.getRate().length() == 1) {
                    member.setRate(member.getRate() + ".0");
                }
            }
            holder.nmDesc.setText(member.getRate());
            // Items whose secondary type contains the configured value show the episode text. An
            // empty or "0" update hides the extra label, "1" and "2" each pick one config string,
            // and "3" also prefixes the episode text.
            if (member.getM_type_2().contains(ConfigHelper.decryptAes("", ""))) {
                holder.mmDesc.setText(member.getSs_eps());
                holder.mmDesc.setTextColor(context.getResources().getColor(R.color.rv_aGk));
                if (TextUtils.isEmpty(member.getUpdate()) || TextUtils.equals(member.getUpdate(), "0")) {
                    holder.mlDesc.setVisibility(View.GONE);
                } else {
                    holder.mlDesc.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(member.getUpdate(), "1")) {
                        holder.mlDesc.setText(ConfigHelper.getInstance().getConfigValue(1332));
                    } else if (TextUtils.equals(member.getUpdate(), "2")) {
                        holder.mlDesc.setText(ConfigHelper.getInstance().getConfigValue(1328));
                    } else if (TextUtils.equals(member.getUpdate(), "3")) {
                        holder.mmDesc.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + member.getSs_eps());
                        holder.mlDesc.setText(ConfigHelper.getInstance().getConfigValue(1329));
                    }
                }
            } else {
                // Other items hide the update label and show the quality behind a prefix chosen by
                // update "1" or "2"; any other update clears the text.
                holder.mlDesc.setVisibility(View.GONE);
                holder.mmDesc.setTextColor(context.getResources().getColor(R.color.rl_apk));
                if (TextUtils.equals(member.getUpdate(), "1")) {
                    holder.mmDesc.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + member.getQuality());
                } else if (TextUtils.equals(member.getUpdate(), "2")) {
                    holder.mmDesc.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + member.getQuality());
                } else {
                    holder.mmDesc.setText("");
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // The movie type picks the route. The first match reports kind "1" and then
                    // routes on listType: "1" and "4" call openVideoWithAds, "2" opens the
                    // category screen with sourceName and sourceExtra, and "6" calls
                    // stopAndOpenVideo, while other list types only report. The second match
                    // reports kind "2" and calls openVideoAndFinish.
                    if (TextUtils.equals(member.getM_type(), ConfigHelper.decryptAes("", ""))) {
                        EventReporter.sendFullInfoEvent(fromRefer, "6", member.getId(), member.getTitle(), "1",
                                sourceFrom, sourceType, sourceName);
                        if (TextUtils.equals(listType, "1") || TextUtils.equals(listType, "4")) {
                            UIHelper.openVideoWithAds(context, member.getId() + "", member.getTitle(), 1, 9, "", "", false);
                        } else if (TextUtils.equals(listType, "2")) {
                            MovieCategoryActivity.start(context, sourceName, member.getId() + "", listType, sourceExtra, fromRefer, "1");
                        } else if (TextUtils.equals(listType, "6")) {
                            UIHelper.stopAndOpenVideo(context, member.getId() + "", member.getTitle());
                        }
                    } else if (TextUtils.equals(member.getM_type(), ConfigHelper.decryptAes("", ""))) {
                        EventReporter.sendFullInfoEvent(fromRefer, "6", member.getId(), member.getTitle(), "2",
                                sourceFrom, sourceType, sourceName);
                        UIHelper.openVideoAndFinish(context, member.getId() + "", "", "", 9, 2, member.getTitle(), 4, "", "", false);
                    }
                }
            });
        }

        // Only list type "6" shows the download button and its icon. Their look comes from the
        // manager's subscription state at bind time, and a tap toggles it.
        if (TextUtils.equals(listType, "6")) {
            holder.jf_tv.setVisibility(View.VISIBLE);
            holder.jm_iv.setVisibility(View.VISIBLE);
            refreshDownloadButton(member, holder.jf_tv, holder.jm_iv);
            holder.jf_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    toggleDownload(member, holder.jf_tv, holder.jm_iv);
                }
            });
        } else {
            holder.jf_tv.setVisibility(View.GONE);
            holder.jm_iv.setVisibility(View.GONE);
        }
    }



    /**
     * Builds a SubscriptionBean with videofrom 0 from the item's id, cover and title, and toggles
     * it in MovieDownloadManager2. Any exception thrown here is caught and discarded, and the
     * button is then not redrawn.
     */
    private void toggleDownload(MovieListBean.DataBeanX.DataBean.Movies20Bean member, TextView tv, ImageView iv) {
        try {
            SubscriptionBean movie = new SubscriptionBean();
            movie.videofrom = 0;
            movie.movieId = member.getId();
            movie.postUrl = member.getCover();
            movie.title = member.getTitle();
            MovieDownloadManager2.getInstance().toggleSubscription(movie);

            // The state is read back after the toggle, so the report matches the manager's result.
            // Subscribed reports event 12 and stores the HAS_SUBSCRIBED_DOWNLOAD flag;
            // unsubscribed reports event 13.
            if (MovieDownloadManager2.getInstance().isSubscribed(movie.movieId)) {
                EventReporter.reportAdImpression(12, member.getId(), "", "", "", 3, "", "", "", "");
                PrefsHelper.putBoolean(AppUiUtils.getAppContext(), PrefKeys.HAS_SUBSCRIBED_DOWNLOAD, true);
            } else {
                EventReporter.reportAdImpression(13, member.getId(), "", "", "", 3, "", "", "", "");
            }
            refreshDownloadButton(member, tv, iv);
        } catch (Exception e) {
        }
    }


    /**
     * Selected state, text and colour all follow isSubscribed for the movie id, with config
     * entries 471 and 292 supplying the two texts.
     */
    private void refreshDownloadButton(MovieListBean.DataBeanX.DataBean.Movies20Bean movie, TextView tv, ImageView iv) {
        boolean subscribed = MovieDownloadManager2.getInstance().isSubscribed(movie.getId());
        tv.setSelected(subscribed);

        if (subscribed) {
            tv.setText(ConfigHelper.getInstance().getConfigValue(471));
            tv.setTextColor(AppUiUtils.getColorById(R.color.fl_akD));
        } else {
            tv.setText(ConfigHelper.getInstance().getConfigValue(292));
            tv.setTextColor(AppUiUtils.getColorById(R.color.iv_aFX));
        }
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    /**
     * Looks up the card's views once and sizes the card from screenWidth; jf_tv starts with config
     * entry 471 until refreshDownloadButton runs.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        TextView mlDesc;
        ImageView mImage;
        TextView mTextView;
        TextView mmDesc;
        TextView nmDesc;
        LinearLayout labelDesc;
        TextView mmBao;
        LinearLayout iv_am1;
        TextView jf_tv;
        ImageView jm_iv;

        public MovieViewHolder(View itemView) {
            super(itemView);
            mlDesc = itemView.findViewById(R.id.sa_aah2);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);
            mImage = itemView.findViewById(R.id.sa_aQm1);
            nmDesc = itemView.findViewById(R.id.ll_aCu7);
            mTextView = itemView.findViewById(R.id.iv_aht2);
            mmDesc = itemView.findViewById(R.id.fl_aPK8);
            labelDesc = itemView.findViewById(R.id.rv_aGZ8);
            iv_am1 = itemView.findViewById(R.id.rl_aII6);
            jf_tv = itemView.findViewById(R.id.fl_aIU2);
            mmBao = itemView.findViewById(R.id.sp_agX0);
            jf_tv.setText(ConfigHelper.getInstance().getConfigValue(471));
            jm_iv = itemView.findViewById(R.id.sa_aNh7);
            // Three cards per row; height follows the 182:268 poster ratio
            int width = (screenWidth - 180) / 3;
            int height = width * 268 / 182;
            // At exactly 720 pixels a smaller margin is subtracted. Width 720 gives (720-140)/3 =
            // 193 and height 193*268/182 = 284 with integer division; a 1080 screen gives width
            // 300 and height 441.
            if (screenWidth == 720) {
                width = (screenWidth - 140) / 3;
                height = width * 268 / 182;
            }
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            // The card's width is recomputed from the height, at 90/115 for 720 and 87/115
            // elsewhere: height 284 gives 90*284/115 = 222, and height 441 gives 87*441/115 = 333.
            // The earlier width only feeds the height.
            if (screenWidth == 720) {
                layoutParams.width = 90 * height / 115;
            } else {
                layoutParams.width = 87 * height / 115;
            }
            layoutParams.height = height;
            cardLayout.setLayoutParams(layoutParams);
        }
    }
}
