/*
 * Renders a list of movie entries as RecyclerView rows, and lets each row open the movie or toggle
 * it as a favorite. setData copies the items and a set of context strings (type, section, listId
 * and analytics values) into fields. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder hands each MovieViewHolder to bindMovie. bindMovie fills the views and wires
 * click listeners that call openMovie or onFavoriteClick, and both of these read the fields
 * setData stored. setData does not notify the adapter itself, so callers need to trigger a refresh
 * after calling it.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.ProgressView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.LabelsView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MovieListAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both for inflating rows and as the context for navigation, favorite toggling and
     * resource lookups.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Adapter-owned copy of the items, replaced wholesale by setData and indexed directly by
     * bindMovie.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Compared against a string from ConfigHelper.decryptAes to choose between the plain-id and
     * composite-id favorite schemes and the playback route.
     */
    private String type;
    private String listId;
    /**
     * Section code that openMovie matches against "1", "2", "4", "6" and "7" to pick a navigation
     * method.
     */
    private String section;
    String fromPage;
    /**
     * Analytics values stored by setData and passed unchanged to
     * EventReporter.reportPlaybackDetail.
     */
    String analyticsSource;
    String analyticsChannel;
    String analyticsSection;
    String analyticsPosition;
    String analyticsTab;
    String analyticsExtra;
    String analyticsPage;
    public MovieListAdapter5(Activity activity, String fromPage) {
        this.activity = activity;
        this.fromPage = fromPage;
    }

    /**
     * Builds a FavoriteBean for the item, toggles it through MovieDownloadManager2, then reads the
     * stored state back and updates the row's icon and label to match. It returns the resulting
     * favorite state, and returns false without touching the views when bean is null.
     */
    private boolean onFavoriteClick(MovieListBean.DataBeanX.DataBean.Movies20Bean bean, IconImageView iconImageView, TextView textView) {
        boolean b = false;
        if (bean != null) {
            FavoriteBean item = new FavoriteBean();
            // When type matches, the favorite key is the bare movie id with videofrom 0, and
            // quality is kept as the path. Otherwise videofrom is 2 and the key becomes a
            // composite id.
            if (TextUtils.equals(ConfigHelper.decryptAes("", ""), this.type)) {
                item.movieId = bean.getId();
                item.postUrl = bean.getCover();
                item.title = bean.getTitle();
                item.path = bean.getQuality();
                item.videofrom = 0;
            } else {
                item.videofrom = 2;
                // videofrom is assigned first so that the suffix here is 2, giving "123" +
                // separator + "2" for id "123". This must stay identical to the id bindMovie
                // builds, or the favorite icon shown after rebinding would disagree with the
                // stored state.
                item.movieId = bean.getId() + ConfigHelper.decryptAes("", "") + item.videofrom;
                item.postUrl = bean.getCover();
                item.title = bean.getTitle();
            }

            MovieDownloadManager2.getInstance().toggleFavorite(this.activity, item, true, false);
            // The state is re-read after the toggle instead of being inverted locally, so the UI
            // shows whatever the manager actually stored.
            boolean isFavorite = MovieDownloadManager2.getInstance().isFavorite(item.movieId);
            if (isFavorite) {
                // The preference flag is only ever set to true on an add; removing a favorite
                // leaves it as it was.
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_FAVORITE_ADDED, true);
            }
            if (isFavorite) {
                iconImageView.setMyImageDrawable(560);
                textView.setText(ConfigHelper.getInstance().getConfigValue(1417));
                EventReporter.reportIntAndText(11, "");
            } else {
                iconImageView.setMyImageDrawable(559);
                textView.setText(ConfigHelper.getInstance().getConfigValue(1400));
                EventReporter.reportIntAndText(12, "");
            }
            b = isFavorite;
        }

        return b;
    }

    /**
     * Reports a playback-detail event and navigates to the movie. newTask is passed through to the
     * UIHelper calls that take it; row clicks pass false and count-area clicks pass true.
     */
    private void openMovie(MovieListBean.DataBeanX.DataBean.Movies20Bean bean, boolean newTask) {
        if (TextUtils.equals(ConfigHelper.decryptAes("", ""), this.type)) {
            EventReporter.reportPlaybackDetail(this.analyticsPage, this.listId, 1, bean.getId(), bean.getTitle(), "1",
                    analyticsSource, analyticsChannel, analyticsSection, analyticsPosition, analyticsTab, analyticsExtra, fromPage
                    );
            // Sections "1", "4" and "7" take the same call as the final else, so every section
            // except "2" and "6" opens the same way.
            if (TextUtils.equals(this.section, "1") || TextUtils.equals(this.section, "4") || TextUtils.equals(this.section, "7")) {
                UIHelper.openVideoWithAdsFlag(this.activity, "" + bean.getId(), bean.getTitle(), 1,
                        10, "", this.listId, false, newTask
                );
            } else if (TextUtils.equals(this.section, "2")) {
                // Section "2" opens a collection screen instead of playback, forwarding type,
                // section and fromPage.
                MovieCollectionActivity.launch(this.activity, "" + bean.getId(), bean.getTitle(), this.type, this.section, "", fromPage);
            } else if (TextUtils.equals(this.section, "6")) {
                // Section "6" uses stopAndOpenVideo, which takes neither the list id nor the
                // newTask flag.
                UIHelper.stopAndOpenVideo(this.activity, "" + bean.getId(), bean.getTitle());
            } else {
                UIHelper.openVideoWithAdsFlag(this.activity, "" + bean.getId(), bean.getTitle(), 1,
                        10, "", this.listId, false, newTask
                );

            }
        } else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), this.type)) {

            EventReporter.reportPlaybackDetail(this.analyticsPage, this.listId, 1, bean.getId(), bean.getTitle(), "2",
                    analyticsSource, analyticsChannel, analyticsSection, analyticsPosition, analyticsTab, analyticsExtra, fromPage);

            UIHelper.openVideoAndFinishWithFlag(this.activity, "" + bean.getId(), "", "", 10, 2, bean.getTitle(), 3, "", this.listId, false, newTask);
        }
    }

    /**
     * Fills one row from the item at position and replaces its click listeners. Every visibility,
     * text, typeface and background is set on both branches, because holders are recycled and
     * would otherwise keep values from an earlier item.
     */
    private void bindMovie(final MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean bean = this.movies.get(position);
        // An empty rate hides the rate text, the rating container and the download button
        // together.
        if (TextUtils.isEmpty(bean.getRate())) {
            holder.rateText.setVisibility(View.GONE);
            holder.ratingContainer.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            holder.rateText.setVisibility(View.VISIBLE);
            holder.ratingContainer.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        }
        // A one-character rate is padded, so "7" becomes "7.0". This writes back into the bean, so
        // later binds see "7.0", whose length of 3 skips the padding.
        if (!TextUtils.isEmpty(bean.getRate()) && bean.getRate().length() == 1) {
            bean.setRate(bean.getRate() + ".0");
        }
        holder.rateText.setText(bean.getRate());
        // Flag "1" and flag "2" each select their own icon; any other flag hides the icon.
        if (TextUtils.equals(bean.getFlag(), "1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(15);
        } else if (TextUtils.equals(bean.getFlag(), "2")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(110);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }
        if (TextUtils.equals(bean.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }
        // Must build the same key as onFavoriteClick: the bare id for the matching type, otherwise
        // id + separator + "2".
        String id = TextUtils.equals(ConfigHelper.decryptAes( "", ""), this.type) ? bean.getId() : bean.getId() + ConfigHelper.decryptAes("", "") + "2";
        boolean isFavorite = MovieDownloadManager2.getInstance().isFavorite(id);
        if (isFavorite) {
            holder.downloadIcon.setMyImageDrawable(560);
            holder.progressView.setText(ConfigHelper.getInstance().getConfigValue(1417));
        } else {
            holder.downloadIcon.setMyImageDrawable(559);
            holder.progressView.setText(ConfigHelper.getInstance().getConfigValue(1400));
        }
        // Limits the tag view to a single line, so extra tags are clipped rather than making the
        // row taller.
        holder.tagsView.setMaxLines(1);
        if (!TextUtils.isEmpty(bean.getTags())) {
            holder.tagsView.setVisibility(View.VISIBLE);
            ArrayList<String> arrayList = new ArrayList<>();
            // String.split treats its argument as a regular expression, so the decrypted delimiter
            // is matched as a pattern. Text without the delimiter becomes a single label.
            if (bean.getTags().contains(ConfigHelper.decryptAes("", ""))) {
                String[] split = bean.getTags().split(ConfigHelper.decryptAes("", ""));
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(split[i]);
                }
            } else {
                arrayList.add(bean.getTags());
            }
            holder.tagsView.setLabels(arrayList);
        } else {
            holder.tagsView.setVisibility(View.GONE);
        }

        // The count block is hidden both when the value is null and when it equals the decrypted
        // comparison string.
        if (bean.getC_cnts() != null && !TextUtils.equals(bean.getC_cnts(), ConfigHelper.decryptAes("", ""))) {
            holder.countContainer.setVisibility(View.VISIBLE);
            holder.countText.setText(bean.getC_cnts());
        } else {
            holder.countContainer.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getDescription())) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(bean.getDescription());
        }
        if (TextUtils.isEmpty(bean.getCountry())) {
            holder.countryText.setVisibility(View.GONE);
        } else {
            holder.countryText.setVisibility(View.VISIBLE);
            holder.countryText.setText(ConfigHelper.getInstance().getConfigValue(678) + " : " + bean.getCountry());
        }
        if (TextUtils.isEmpty(bean.getStars())) {
            holder.starsText.setVisibility(View.GONE);
        } else {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(ConfigHelper.getInstance().getConfigValue(611) + " : " + bean.getStars());
        }
        // Items whose m_type_2 contains the decrypted marker show episode info in the date slot
        // instead of the publish date. getM_type_2() is dereferenced directly here.
        if (bean.getM_type_2().contains(ConfigHelper.decryptAes("", ""))) {
            holder.dateText.setBackground(this.activity.getResources().getDrawable(R.drawable.gigathousandloct));
            // With no new_flag, the plain episode text is shown in the default typeface.
            if (TextUtils.isEmpty(bean.getNew_flag())) {
                holder.dateText.setTextColor(this.activity.getResources().getColor(R.color.rv_aGk));
                TextView textView = holder.dateText;
                String ss_eps = bean.getSs_eps();
                textView.setText(ss_eps);
                holder.dateText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.dateText.setTextColor(this.activity.getResources().getColor(R.color.rv_aGk));
                String configValue = ConfigHelper.getInstance().getConfigValue(444);
                // Locale.ROOT keeps the uppercasing the same on every device locale; for example,
                // a Turkish locale would otherwise turn "i" into a dotted capital I.
                String upperCardViewName = configValue.toUpperCase(Locale.ROOT);
                String str = ConfigHelper.decryptAes("", "") +
                        upperCardViewName + ConfigHelper.decryptAes("",
                        "");
                // The label, wrapped in decrypted strings, is parsed as HTML and then joined to
                // the episode text with " | ".
                holder.dateText.setText(Html.fromHtml(str + " | " + bean.getSs_eps()));
                holder.dateText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.dateText.setTextColor(this.activity.getResources().getColor(R.color.rv_aGk));
            holder.dateText.setBackground(this.activity.getResources().getDrawable(R.drawable.gigathousandloct));
            // Non-episode items show the publish date in the default typeface.
            holder.dateText.setText(bean.getPub_date());
            holder.dateText.setTypeface(Typeface.DEFAULT);
        }
        holder.titleText.setText(bean.getTitle());
        // An animated GIF URL is preferred over the static cover; both loads use the same
        // placeholder drawable.
        if (!TextUtils.isEmpty(bean.getGif())) {
            ImageLoader.loadUrlWithTransform(AppUiUtils.getAppContext(), holder.coverImage, bean.getGif(), R.drawable.slowautomaticrng);
        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, bean.getCover(), R.drawable.slowautomaticrng);
        }
        // Listeners are reassigned on every bind, so a recycled holder captures the current bean
        // rather than a stale one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickThrottle drops rapid repeat taps so that one tap cannot open the movie
                // twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                MovieListAdapter5.this.openMovie(bean, false);
            }
        });
        holder.countContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The count area opens the movie with newTask true, then reports event 13.
                MovieListAdapter5.this.openMovie(bean, true);
                EventReporter.reportIntAndText(13, "");
            }
        });
        // The favorite toggle is not throttled, so each tap toggles the state again.
        holder.downloadArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieListAdapter5.this.onFavoriteClick(bean, holder.downloadIcon, holder.progressView);
            }
        });
    }

    /**
     * Replaces the items and context strings in one call. A null list is ignored entirely, which
     * keeps the previous items and all previous context fields.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, String type,
                        String section, String listId, String analyticsSource, String channel,
                        String analyticsSection, String analyticsPosition, String analyticsTab,
                        String analyticsExtra, String pageName) {
        if (movies != null) {
            this.section = section;
            this.analyticsSource = analyticsSource;
            this.analyticsChannel = channel;
            this.analyticsPage = pageName;
            this.analyticsSection = analyticsSection;
            this.analyticsPosition = analyticsPosition;
            this.analyticsTab = analyticsTab;
            this.type = type;
            this.analyticsExtra = analyticsExtra;
            this.listId = listId;
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list do not affect it until setData is called again.
            this.movies.clear();
            this.movies.addAll(movies);
        }
    }


    @Override
    public int getItemCount() {
        // Counts only the copied items; there are no header or footer rows.
        return movies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only MovieViewHolder is ever created, so every bind reaches bindMovie; the type check
        // just guards the cast.
        if (viewHolder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) viewHolder, i);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created lazily from the activity on the first call and reused for later
        // rows.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.activity);
        }
        // attachToRoot is false because RecyclerView attaches row views itself.
        return new MovieViewHolder(this.inflater.inflate(R.layout.triminstanceformt, viewGroup, false));
    }

    /**
     * Looks up every row view once, at creation. Icons and the info text that are the same for
     * every item are set here rather than in bindMovie.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;  // rl_aGy5
        ImageView coverImage;     // sa_akA6
        IconImageView downloadButton; // btn_aBq6
        IconImageView flagIcon;   // fl_aAL3
        TextView titleText;       // sa_aoW5
        LabelsView tagsView;   // ll_aDH1
        LinearLayout downloadArea; // fl_aOq0
        TextView qualityBadge;    // sp_agX0
        TextView starsText;       // sp_aCx6
        TextView countryText;     // ll_aAc3
        TextView infoText;        // iv_apN4
        TextView descriptionText; // ll_anN3
        TextView rateText;        // sp_afN0
        TextView dateText;        // fl_aPK8
        TextView extraText;       // rv_aEQ4
        IconImageView ratingIcon; // iv_abE4
        IconImageView typeIcon;   // iv_alL0
        TextView countText;       // btn_afo3
        IconImageView downloadIcon; // rv_aiD6
        IconImageView playIcon;   // iv_agj8
        ProgressView progressView; // rv_akU9
        LinearLayout countContainer; // ll_aIw0
        View ratingContainer;     // sp_aBl7

        public MovieViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_aGy5);
            coverImage = view.findViewById(R.id.sa_akA6);
            downloadButton = view.findViewById(R.id.btn_aBq6);
            flagIcon = view.findViewById(R.id.fl_aAL3);
            titleText = view.findViewById(R.id.sa_aoW5);
            tagsView = view.findViewById(R.id.ll_aDH1);
            downloadArea = view.findViewById(R.id.fl_aOq0);
            qualityBadge = view.findViewById(R.id.sp_agX0);
            starsText = view.findViewById(R.id.sp_aCx6);
            countryText = view.findViewById(R.id.ll_aAc3);
            infoText = view.findViewById(R.id.iv_apN4);
            descriptionText = view.findViewById(R.id.ll_anN3);
            rateText = view.findViewById(R.id.sp_afN0);
            dateText = view.findViewById(R.id.fl_aPK8);
            extraText = view.findViewById(R.id.rv_aEQ4);
            ratingIcon = view.findViewById(R.id.iv_abE4);
            typeIcon = view.findViewById(R.id.iv_alL0);
            countText = view.findViewById(R.id.btn_afo3);
            downloadIcon = view.findViewById(R.id.rv_aiD6);
            playIcon = view.findViewById(R.id.iv_agj8);
            progressView = view.findViewById(R.id.rv_akU9);
            countContainer = view.findViewById(R.id.ll_aIw0);
            ratingContainer = view.findViewById(R.id.sp_aBl7);
            // These drawables and the info text never change per item, so setting them once at
            // creation avoids redoing the work on each bind.
            downloadButton.setMyImageDrawable(637);
            playIcon.setMyImageDrawable(94);
            ratingIcon.setMyImageDrawable(577);
            typeIcon.setMyImageDrawable(604);
            infoText.setText(ConfigHelper.getInstance().getConfigValue(1539));
        }
    }
}
