/*
 * Binds movie beans into RecyclerView cards from one layout, filling rating, flag icon, quality
 * badge, tags, count, description, country, stars, episode or date text and cover, with labels and
 * icons taken from ConfigHelper. setMovies fills the list that bindMovie reads by position, and
 * each bind wires three click targets. The card and the count row go through openMovie, which
 * picks a source code, opens the player through UIHelper and reports events. The action area goes
 * through handleDownload, which toggles the entry in MovieDownloadManager2 and redraws the icon
 * and label from the state read back afterwards.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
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
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.widget.ActionLabelView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.LabelsView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MovieListAdapter15 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for inflating, resource lookups, UIHelper launches and toggleFavorite.
     */
    private Activity activity;

    private LayoutInflater inflater;
    /**
     * Adapter-owned copy of the rows: setMovies replaces its contents, and getItemCount and
     * bindMovie read it, so adapter positions index straight into this list.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * fromPage and fromSection are passed unchanged into every event report; fromSection also
     * decides, through isSection, which events openMovie sends.
     */
    private String fromPage;
    private String fromSection;
    /**
     * Screen width in pixels, read once from DeviceInfo3 at construction.
     */
    private final int columnWidth;
    /**
     * listType 0 selects source code 16 and the reportAdClick branch in openMovie; any other value
     * selects 15 and the seven-field report, unless sourceType overrides the code.
     */
    private int listType;
    /**
     * sourceType "4" forces source code 10 in openMovie and makes every seven-field report pass 4
     * instead of 1 as its last argument.
     */
    private String sourceType;

    public MovieListAdapter15(Activity context, int type, String from, String fromPage, String sourceType) {
        this.activity = context;
        this.listType = type;
        this.fromPage = fromPage;
        this.fromSection = from;
        this.sourceType = sourceType;

        columnWidth = DeviceInfo3.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created on the first holder and reused after that; there is one layout
        // and one holder type, so viewType is not consulted.
        if (null == inflater) {
            inflater = LayoutInflater.from(activity);
        }

        //实例化
        View view = inflater.inflate(R.layout.triminstanceformt, viewGroup, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders created here are always MovieViewHolder, so the check only guards the cast.
        if (viewHolder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) viewHolder, position);
        }
    }

    private void bindMovie(final MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        // An empty rate hides the rating text, its container and the play button together; the
        // play button's state is set again further down.
        if (TextUtils.isEmpty(movie.getRate())){
            holder.rateText.setVisibility(View.GONE);
            holder.rateContainer.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.GONE);
        }else {
            holder.rateText.setVisibility(View.VISIBLE);
            holder.rateContainer.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.VISIBLE);
        }

        // The bean itself is changed, so a one-character rate such as "7" becomes "7.0" and stays
        // that way; on the next bind its length is 3 and nothing more is appended.
        if (!TextUtils.isEmpty(movie.getRate()) && movie.getRate().length() == 1) {
            movie.setRate(movie.getRate() + ".0");
        }
        holder.rateText.setText(movie.getRate());

        // Flag "1" and flag "2" each show the flag icon with a different drawable code; any other
        // value, null included, hides it.
        if (TextUtils.equals(movie.getFlag(),"1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(15);
        }else if (TextUtils.equals(movie.getFlag(),"2")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(110);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }


        // The quality badge shows only when the quality equals the value returned by
        // ConfigHelper.decryptAes.
        if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }

        String downloadId;

        // Key checked against MovieDownloadManager2: the bare id when m_type_2 equals the
        // ConfigHelper value, otherwise the id followed by that value and "2". handleDownload
        // builds movieId by the same rule with videofrom 2, so the state shown here matches the
        // entry a toggle changes.
        if (TextUtils.equals( ConfigHelper.decryptAes("", ""),movie.getM_type_2())){
            downloadId = movie.getId();
        }else {
            downloadId = movie.getId()+ ConfigHelper.decryptAes("", "")+"2";
        }

        // Both branches set the icon and the label, so a recycled holder is always redrawn from
        // the stored state of its new row.
        if(MovieDownloadManager2.getInstance().isFavorite(downloadId)){
            holder.downloadIcon.setMyImageDrawable(560);
            holder.downloadLabel.setText( ConfigHelper.getInstance().getConfigValue(1417));
        }else {
            holder.downloadIcon.setMyImageDrawable(559);
            holder.downloadLabel.setText( ConfigHelper.getInstance().getConfigValue(1400));
        }

        // At most one line of labels is shown, however many tags there are.
        holder.tagView.setMaxLines(1);
        if (!TextUtils.isEmpty(movie.getTags())){
            holder.tagView.setVisibility(View.VISIBLE);
            ArrayList<String> strings = new ArrayList<>();

            // String.split treats the separator as a regular expression; tags without the
            // separator become one single label.
            if (movie.getTags().contains( ConfigHelper.decryptAes("", ""))){
                String[] split = movie.getTags().split(ConfigHelper.decryptAes("", ""));
                for (int i = 0; i < split.length; i++) {
                    // 在这里处理每个标签
                    String tag = split[i];
                    strings.add(tag);
                }
            }else {
                strings.add(movie.getTags());
            }
            holder.tagView.setLabels(strings);
        }else {
            holder.tagView.setVisibility(View.GONE);
        }

        // The count row shows only when c_cnts is non-null and differs from the ConfigHelper
        // value; a click on it opens the detail with openDownload set to true.
        if (movie.getC_cnts() != null && !TextUtils.equals(movie.getC_cnts(), ConfigHelper.decryptAes("", ""))){
            holder.countContainer.setVisibility(View.VISIBLE);
            holder.countText.setText(movie.getC_cnts());
        }else {
            holder.countContainer.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(movie.getDescription())){
            holder.descriptionText.setVisibility(View.GONE);
        }else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(movie.getDescription());
        }

        if (TextUtils.isEmpty(movie.getCountry())){
            holder.countryText.setVisibility(View.GONE);
        }else {
            holder.countryText.setVisibility(View.VISIBLE);
            // Country and stars lines each get a ConfigHelper label and " : " before the value.
            holder.countryText.setText(ConfigHelper.getInstance().getConfigValue(678)+" : " + movie.getCountry());
        }

        if (TextUtils.isEmpty(movie.getStars())){
            holder.starsText.setVisibility(View.GONE);
        }else {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(ConfigHelper.getInstance().getConfigValue(611)+" : " + movie.getStars());
        }

        // When m_type_2 contains the ConfigHelper value, episode text (ss_eps) is shown; otherwise
        // the publication date is. contains needs a non-null m_type_2.
        if (movie.getM_type_2().contains(ConfigHelper.decryptAes("", ""))) {

            holder.episodeText.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));

            // Without new_flag the episode text is plain; with it the line is bold and has a label
            // before it.
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.episodeText.setText(movie.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            } else {

                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));

                String s = ConfigHelper.getInstance().getConfigValue(444).toUpperCase(Locale.ROOT);
                // The uppercased label from config 444 is wrapped in two ConfigHelper values,
                // joined with " | " and ss_eps, and parsed by Html.fromHtml, so any markup in
                // those values styles the label.
                String htmlText =  ConfigHelper.decryptAes("", "") + s + ConfigHelper.decryptAes("", "");
                Spanned string =  Html.fromHtml(htmlText+" | "+movie.getSs_eps());

                holder.episodeText.setText(string);


                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.episodeText.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.episodeText.setText(movie.getPub_date());
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        }


        // This sets the play button's final state: INVISIBLE for an empty rate keeps its space in
        // the layout and replaces the GONE set at the top.
        if (TextUtils.isEmpty(movie.getRate())){
            holder.playButton.setVisibility(View.INVISIBLE);
        }else {
            holder.playButton.setVisibility(View.VISIBLE);
        }
        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());



        // A non-empty gif URL is loaded through loadUrlWithTransform; otherwise the static cover
        // is loaded. Both use the same placeholder drawable.
        if (!TextUtils.isEmpty(movie.getGif())) {
            ImageLoader.loadUrlWithTransform(AppUiUtils.getAppContext(), holder.coverImage, movie.getGif(), R.drawable.slowautomaticrng);
        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, movie.getCover(), R.drawable.slowautomaticrng);
        }

        // Listeners are replaced on every bind and capture this row's bean;
        // ClickThrottle.isFastClick drops quick repeat taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                openMovie(movie, false);
            }
        });

        holder.countContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                openMovie(movie, true);
                // Event "7" is sent after openMovie, which may already have sent its own report
                // for the same tap.
                EventReporter.reportSevenFieldEvent("7", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                        movie.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
            }
        });

        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The holder's own icon and label are passed in so that handleDownload can redraw
                // them after the toggle.
                handleDownload(movie,holder.downloadIcon,holder.downloadLabel);

            }
        });
    }

    /**
     * Builds a FavoriteBean from the row, toggles it in MovieDownloadManager2, then reads the
     * state back to redraw the views and report the change. Returns the new favorite state, or
     * false for a null bean.
     */
    private boolean handleDownload(MovieListBean.DataBeanX.DataBean.Movies20Bean fav,IconImageView icon,
                                   ActionLabelView label) {

        boolean isFavorite = false;
        if (fav != null) {

            FavoriteBean movieBean = new FavoriteBean();

            // Matching type: bare id, the quality stored as path, and videofrom 0. Otherwise
            // videofrom is set to 2 first because the id suffix is built from it; for example, id
            // "12" gives "12" plus the ConfigHelper value plus "2".
            if (TextUtils.equals( ConfigHelper.decryptAes("", ""),fav.getM_type_2())){
                movieBean.movieId = fav.getId();
                movieBean.postUrl = fav.getCover();
                movieBean.title = fav.getTitle();
                movieBean.path = fav.getQuality();
                movieBean.videofrom = 0;
            }else {
                movieBean.videofrom = 2;
                movieBean.movieId = fav.getId()+ ConfigHelper.decryptAes("", "")+movieBean.videofrom;
                movieBean.postUrl = fav.getCover();
                movieBean.title = fav.getTitle();
            }

            MovieDownloadManager2.getInstance().toggleFavorite(activity, movieBean,true,false);
            // The state is read back instead of assumed, so the icon follows whatever
            // toggleFavorite actually stored.
            isFavorite = MovieDownloadManager2.getInstance().isFavorite(movieBean.movieId);

            if (isFavorite) {
                // KEY_HAS_FAVORITE is only set to true here; removing a favorite does not reset
                // it.
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_HAS_FAVORITE, true);
            }

            // Event "5" is reported when the entry is now a favorite and "6" when it was removed.
            if (isFavorite) {
                icon.setMyImageDrawable(560);
                label.setText(ConfigHelper.getInstance().getConfigValue(1417));
                EventReporter.reportSevenFieldEvent("5", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                        fav.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
            } else {
                icon.setMyImageDrawable(559);
                label.setText(ConfigHelper.getInstance().getConfigValue(1400));
                EventReporter.reportSevenFieldEvent("6", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                        fav.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
            }
        }


        return isFavorite;
    }

    /**
     * Chooses a source code, opens the player for the bean's type and sends the report that
     * matches fromSection and listType. openDownload is passed through to the UIHelper call.
     */
    private void openMovie(MovieListBean.DataBeanX.DataBean.Movies20Bean movieBean, boolean openDownload) {
        // source code handed to the detail screen
        int dataType;
        // Example: sourceType "4" gives 10 whatever listType is; sourceType "1" with listType 0
        // gives 16, and with listType 2 gives 15.
        if (TextUtils.equals(sourceType, "4")) {
            dataType = 10;
        } else {
            if (listType == 0) {
                dataType = 16;
            } else {
                dataType = 15;
            }
        }

        if (TextUtils.equals(movieBean.getM_type_2(),ConfigHelper.decryptAes("", ""))){
            UIHelper.openVideoWithAdsFlag(activity,
                    movieBean.getId() + "",
                    movieBean.getTitle(), 1, dataType, "", "", false, openDownload);
            // Report choice: a section sends seven-field event "3" plus reportSevenFields;
            // listType 0 sends reportAdClick with 43 and 1; anything else sends event "3" only.
            if (isSection(fromSection)) {

                EventReporter.reportSevenFieldEvent("3", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                        movieBean.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
                EventReporter.reportSevenFields("1", "", 1,movieBean.getId(), movieBean.getTitle(), "1", "8");
            } else if (listType == 0) {
                EventReporter.reportAdClick(movieBean.getId(), movieBean.getTitle(),
                        43, 1, fromSection,fromPage);
            } else {

                EventReporter.reportSevenFieldEvent("3", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                        movieBean.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
            }
        }else {
            if (TextUtils.equals(movieBean.getM_type_2(),ConfigHelper.decryptAes("", ""))){
                // This path opens through openVideoAndFinishWithFlag, and its reportAdClick passes
                // 3 where the first branch passes 1.
                UIHelper.openVideoAndFinishWithFlag(activity, movieBean.getId() + "", "", "", dataType, 2, movieBean.getTitle(), 4, "", "", false, openDownload);
                if (isSection(fromSection)) {
                    EventReporter.reportSevenFieldEvent("3", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                            movieBean.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
                    EventReporter.reportSevenFields("1", "", 1, movieBean.getId(), movieBean.getTitle(), "1", "8");
                } else if (listType == 0) {
                    EventReporter.reportAdClick(movieBean.getId(), movieBean.getTitle(), 43, 3, fromSection,fromPage);
                } else {

                    EventReporter.reportSevenFieldEvent("3", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle,fromPage, fromSection,
                            movieBean.getId(), TextUtils.equals(sourceType, "4") ? 4 : 1);
                }

            }
        }

        }

    /**
     * True only when from equals the ConfigHelper value; TextUtils.equals treats a null on one
     * side as unequal.
     */
    public boolean isSection( String from){
        if (TextUtils.equals(from, ConfigHelper.decryptAes("", ""))) {
            return true;
        }else
            return false;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the items are copied into the
     * adapter's own list. The adapter is not notified here, so the caller must call
     * notifyDataSetChanged.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> sss) {

        if (null != sss) {
            movies.clear();
            movies.addAll(sss);
        }
    }

    /**
     * Looks up every view once when the holder is created, so bindMovie only sets content and
     * visibility.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        IconImageView playButton;
        TextView titleText;
        LinearLayout cardLayout;

        TextView headerLabel;
        TextView rateText;

        LinearLayout countContainer;
        ActionLabelView downloadLabel;
        TextView countText;

        TextView qualityBadge;
        IconImageView downloadIcon;

        IconImageView flagIcon;
        LabelsView tagView;
        TextView episodeText;
        TextView descriptionText;
        TextView countryText;
        TextView starsText;
        TextView statusText;

        IconImageView shareIcon;
        LinearLayout actionLayout;

        IconImageView iconOne;
        IconImageView iconTwo;

        View rateContainer;

        public MovieViewHolder(View itemView) {
            super(itemView);

            this.cardLayout = itemView.findViewById(R.id.rl_aGy5);
            this.coverImage = itemView.findViewById(R.id.sa_akA6);
            this.playButton = itemView.findViewById(R.id.btn_aBq6);

            this.flagIcon = itemView.findViewById(R.id.fl_aAL3);
            this.titleText = itemView.findViewById(R.id.sa_aoW5);
            this.tagView = itemView.findViewById(R.id.ll_aDH1);
            this.actionLayout= itemView.findViewById(R.id.fl_aOq0);
            this.qualityBadge = itemView.findViewById(R.id.sp_agX0);

            this.starsText = itemView.findViewById(R.id.sp_aCx6);
            this.countryText = itemView.findViewById(R.id.ll_aAc3);
            this.headerLabel = itemView.findViewById(R.id.iv_apN4);

            this.descriptionText = itemView.findViewById(R.id.ll_anN3);
            this.rateText = itemView.findViewById(R.id.sp_afN0);
            this.episodeText = itemView.findViewById(R.id.fl_aPK8);
            this.statusText = itemView.findViewById(R.id.rv_aEQ4);

            this.iconOne = itemView.findViewById(R.id.iv_abE4);
            this.iconTwo= itemView.findViewById(R.id.iv_alL0);
            this.countText=itemView.findViewById(R.id.btn_afo3);
            this.downloadIcon =itemView.findViewById(R.id.rv_aiD6);

            this.shareIcon=itemView.findViewById(R.id.iv_agj8);
            this.downloadLabel =itemView.findViewById(R.id.rv_akU9);

            this.countContainer =itemView.findViewById(R.id.ll_aIw0);
            this.rateContainer =itemView.findViewById(R.id.sp_aBl7);
            // These icons and the header text are the same for every row, so they are set once per
            // holder instead of on each bind.
            playButton.setMyImageDrawable(637);
            shareIcon.setMyImageDrawable(94);
            iconOne.setMyImageDrawable(577);
            iconTwo.setMyImageDrawable(604);

            headerLabel.setText(ConfigHelper.getInstance().getConfigValue(1539));

        }
    }

}
