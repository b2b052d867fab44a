/*
 * Feeds a RecyclerView with two kinds of entries. The first kind is rows of up to three movie
 * cards, built from the flat list passed to setContent. The second is single movie cards, passed
 * to setItems, which come after the rows. setContent stores the section title, channel id, content
 * type, display mode and filter in fields, then groupIntoRows splits the list into rows of three.
 * Adapter positions cover the rows first and the single cards after them, so getItemViewType,
 * onBindViewHolder and getItemCount all offset by rows.size(). Each card shows a title, cover,
 * rating and subtitle. Its click handler reports an event through EventReporter, then opens a
 * video or a category screen chosen by the stored content type and display mode.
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
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieItemBean;
import com.music.youngradiopro.data.bean.MovieSectionBean;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each inner list is one grid row and holds one to three movies, in input order.
     */
    private List<List<MovieListBean.DataBeanX.DataBean.Movies20Bean>> rows = new ArrayList<>();
    /**
     * Single movie cards shown after all rows; setItems replaces them.
     */
    private List<MovieItemBean> items = new ArrayList<>();
    /**
     * Created on the first onCreateViewHolder call from the activity and reused after that.
     */
    private LayoutInflater inflater;
    /**
     * Read once in the constructor; both holder classes compute card sizes from this value when
     * each holder is created.
     */
    private final int screenWidth;

    /**
     * Used to inflate layouts, read resources, and as the context for every screen opened from a
     * card tap.
     */
    private Activity activity;
    /**
     * Passed to MovieCategoryActivity.start when a card opens a category screen.
     */
    private String sectionTitle;
    private String channelId;

    /**
     * Compared against "1", "2", "4" and "6" in the card click handlers to pick which screen
     * opens.
     */
    private String displayMode;

    private String filterKey;
    /**
     * Compared on each tap to a config string to choose between the two click branches.
     */
    private String contentType;

    public MovieGridAdapter(Activity activity) {
        this.activity = activity;

        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    // Splits the items into rows of three cards
    public void groupIntoRows(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> items, boolean loadMore) {
        // Null or empty input leaves the existing rows as they are. Otherwise rows is rebuilt from
        // scratch, so each call replaces the grid rather than appending to it. For 7 movies,
        // indexes 0, 3 and 6 start new rows, giving rows of 3, 3 and 1.
        if (items != null && items.size() > 0) {
            List<MovieListBean.DataBeanX.DataBean.Movies20Bean> currentRow = null;
            rows.clear();
            for (int i = 0; i < items.size(); i++) {
                // currentRow is not null when add runs, because index 0 always passes this test
                // and creates the first row.
                if (i % 3 == 0) {
                    currentRow = new ArrayList<>();
                    rows.add(currentRow);
                }
                currentRow.add(items.get(i));
            }
        }
    }

    /**
     * The click handlers read these fields when a card is tapped, not when it is bound, so taps
     * follow the values from the latest call. No adapter notify happens here, so the RecyclerView
     * shows the new rows only after the caller refreshes it.
     */
    public void setContent(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> content, boolean loadMore,String sectionTitle,String channelId,String contentType,String displayMode,String filter) {
        this.sectionTitle = sectionTitle;
        this.channelId = channelId;
        this.contentType = contentType;
        this.filterKey = filter;
        this.displayMode = displayMode;

        groupIntoRows(content, loadMore);

    }


    /**
     * Type 1 gets the single-card layout and every other type gets the three-card row layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(activity);
        if (viewType == 1) {
            return new MovieViewHolder(inflater.inflate(R.layout.saleabsenceprg, parent, false));
        }
        View view = inflater.inflate(R.layout.beeprefreshrcnt, parent, false);
        return new MovieRowHolder(view);

    }

    /**
     * Single-card positions are shifted by rows.size() to index into items; with 3 rows, adapter
     * position 3 binds items.get(0).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieRowHolder) {
            bindRow((MovieRowHolder) holder, position);
        } else if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position - rows.size());
        }
    }

    /**
     * For 7 movies grouped into 3 rows plus 2 single cards, this returns 5.
     */
    @Override
    public int getItemCount() {
        return rows.size() + items.size();
    }

    // Rows of three section cards come first, then the single cards set with setItems
    @Override
    public int getItemViewType(int position) {
        // With 3 rows, positions 0 to 2 return 0 and positions from 3 on return 1, matching the
        // type check in onCreateViewHolder.
        return position < rows.size() ? 0 : 1;
    }

    /**
     * Rows come from groupIntoRows, so row.size() is 1 to 3. Hiding all three cards first matters
     * because a recycled holder may still show cards from a fuller row; only as many cards as the
     * row holds are shown again.
     */
    private void bindRow(MovieRowHolder holder, int position) {
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> row = rows.get(position);

        // 先隐藏所有卡片
        holder.cardLayout1.setVisibility(View.GONE);
        holder.cardLayout2.setVisibility(View.GONE);
        holder.cardLayout3.setVisibility(View.GONE);

        for (int i = 0; i < row.size(); i++) {
            if (i == 0) {
                // 显示第一个卡片
                holder.cardLayout1.setVisibility(View.VISIBLE);
                MovieListBean.DataBeanX.DataBean.Movies20Bean movie1 = row.get(0);
                bindRow1Card(holder, movie1);

            } else if (i == 1) {
                // 显示第二个卡片
                holder.cardLayout2.setVisibility(View.VISIBLE);
                MovieListBean.DataBeanX.DataBean.Movies20Bean movie2 = row.get(1);
                bindRow2Card(holder, movie2);

            } else if (i == 2) {
                // 显示第三个卡片
                holder.cardLayout3.setVisibility(View.VISIBLE);
                MovieListBean.DataBeanX.DataBean.Movies20Bean movie3 = row.get(2);
                bindRow3Card(holder, movie3);

            }
        }

    }

    /**
     * Fills the first card of a row. bindRow2Card and bindRow3Card repeat the same steps on the
     * second and third card's views, so a change here has to be made in all three.
     */
    private void bindRow1Card(MovieRowHolder holder, MovieListBean.DataBeanX.DataBean.Movies20Bean data) {
        holder.titleText1.setText(data.getTitle());

        holder.cover1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Loads through the application context, showing the slowautomaticrng drawable while the
        // cover URL loads.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover1,  data.getCover(), R.drawable.slowautomaticrng);


        // Both rating views are made visible first, so a recycled card that was hidden for an
        // empty rating shows again; an empty rating then hides only the layout.
        holder.rateText1.setVisibility(View.VISIBLE);
        holder.rateLayout1.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getRate())){
            holder.rateLayout1.setVisibility(View.GONE);
        }else {
            // A one-character rating gets ".0" appended, so "8" shows as "8.0". The bean itself is
            // updated, so later binds see three characters and leave it unchanged.
            if (data.getRate().length()==1){
                data.setRate(data.getRate()+".0");
            }
        }
        holder.rateText1.setText(data.getRate());

        // When m_type_2 contains the decrypted config string, the subtitle shows ss_eps. If
        // new_flag is non-empty, that text is prefixed with config value 444 and shown bold in the
        // fl_aON color. Otherwise the subtitle shows the publish date on a background drawable.
        // Color and typeface are set in every branch because holders are reused across movies.
        if (data.getM_type_2().contains(ConfigHelper.decryptAes("",""))){
            if (TextUtils.isEmpty(data.getNew_flag())){
                holder.subtitleText1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.subtitleText1.setText(data.getSs_eps());
                holder.subtitleText1.setTypeface(Typeface.DEFAULT);
            }else {
                holder.subtitleText1.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.subtitleText1.setText(ConfigHelper.getInstance().getConfigValue(444)+""+data.getSs_eps());
                holder.subtitleText1.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }else {
            holder.subtitleText1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.subtitleText1.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.subtitleText1.setText(data.getPub_date());
            holder.subtitleText1.setTypeface(Typeface.DEFAULT);
        }


        // A new listener is set on every bind and captures this movie. contentType, displayMode
        // and sectionTitle are read from the adapter fields at tap time.
        holder.cover1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickThrottle reports a click too soon after the previous
                // one, so rapid repeated taps are dropped.
                if (ClickThrottle.isFastClick()) return;

                // When contentType equals the decrypted config string, the event is reported with
                // "1". Mode "1" or "4" then opens openVideoWithAds, mode "2" opens
                // MovieCategoryActivity and mode "6" calls stopAndOpenVideo. Any other mode only
                // reports the event.
                if (TextUtils.equals(ConfigHelper.decryptAes("",""),contentType)){
                    EventReporter.reportFiveTexts(data.getId(),"1",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")||TextUtils.equals(displayMode,"4")){
                        UIHelper.openVideoWithAds(activity,data.getId()+"",data.getTitle(), 1, 9,"", "", false);

                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }else if (TextUtils.equals(displayMode,"6")){
                        UIHelper.stopAndOpenVideo(activity,data.getId()+"",data.getTitle());
                    }
                }else {
                    // For any other contentType the event is reported with "2". Mode "1" calls
                    // openVideoAndFinish, passing 2 when m_type equals the config string and 1
                    // when it is empty; mode "2" opens MovieCategoryActivity. If m_type matches
                    // neither value in mode "1", nothing opens.
                    EventReporter.reportFiveTexts(data.getId(),"2",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")){
                        if (TextUtils.equals(data.getM_type(), ConfigHelper.decryptAes("",""))){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,2, data.getTitle(), 4,"", "", false);
                        }else if (TextUtils.equals(data.getM_type(), "")){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,1, data.getTitle(), 4,"", "", false);
                        }
                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }

                }

            }
        });
    }
    /**
     * Same steps as bindRow1Card, applied to the second card's views.
     */
    private void bindRow2Card(MovieRowHolder holder, MovieListBean.DataBeanX.DataBean.Movies20Bean data) {
        holder.titleText2.setText(data.getTitle());

        holder.cover2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover2,  data.getCover(), R.drawable.slowautomaticrng);

        holder.rateText2.setVisibility(View.VISIBLE);
        holder.rateLayout2.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getRate())){
            holder.rateLayout2.setVisibility(View.GONE);
        }else {
            if (data.getRate().length()==1){
                data.setRate(data.getRate()+".0");
            }
        }

        holder.rateText2.setText(data.getRate());

        if (data.getM_type_2().contains(ConfigHelper.decryptAes("",""))){
            if (TextUtils.isEmpty(data.getNew_flag())){
                holder.subtitleText2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.subtitleText2.setText(data.getSs_eps());
                holder.subtitleText2.setTypeface(Typeface.DEFAULT);
            }else {
                holder.subtitleText2.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.subtitleText2.setText(ConfigHelper.getInstance().getConfigValue(444)+""+data.getSs_eps());
                holder.subtitleText2.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }else {
            holder.subtitleText2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.subtitleText2.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.subtitleText2.setText(data.getPub_date());
            holder.subtitleText2.setTypeface(Typeface.DEFAULT);
        }


        // Same branching as the first card's handler; it reads the adapter fields at tap time.
        holder.cover2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) return;

                if (TextUtils.equals(ConfigHelper.decryptAes("",""),contentType)){
                    EventReporter.reportFiveTexts(data.getId(),"1",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")||TextUtils.equals(displayMode,"4")){
                        UIHelper.openVideoWithAds(activity,data.getId()+"",data.getTitle(), 1, 9,"", "", false);

                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }else if (TextUtils.equals(displayMode,"6")){
                        UIHelper.stopAndOpenVideo(activity,data.getId()+"",data.getTitle());
                    }
                }else {
                    EventReporter.reportFiveTexts(data.getId(),"2",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")){
                        if (TextUtils.equals(data.getM_type(), ConfigHelper.decryptAes("",""))){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,2, data.getTitle(), 4,"", "", false);
                        }else if (TextUtils.equals(data.getM_type(), "")){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,1, data.getTitle(), 4,"", "", false);
                        }
                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }

                }


            }
        });
    }
    /**
     * Same steps as bindRow1Card, applied to the third card's views.
     */
    private void bindRow3Card(MovieRowHolder holder, MovieListBean.DataBeanX.DataBean.Movies20Bean data) {
        holder.titleText3.setText(data.getTitle());

        holder.cover3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover3,  data.getCover(), R.drawable.slowautomaticrng);

        holder.rateText3.setVisibility(View.VISIBLE);
        holder.rateLayout3.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getRate())){
            holder.rateLayout3.setVisibility(View.GONE);
        }else {
            if (data.getRate().length()==1){
                data.setRate(data.getRate()+".0");
            }
        }
        holder.rateText3.setText(data.getRate());

        if (data.getM_type_2().contains(ConfigHelper.decryptAes("",""))){
            if (TextUtils.isEmpty(data.getNew_flag())){
                holder.subtitleText3.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.subtitleText3.setText(data.getSs_eps());
                holder.subtitleText3.setTypeface(Typeface.DEFAULT);
            }else {
                holder.subtitleText3.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.subtitleText3.setText(ConfigHelper.getInstance().getConfigValue(444)+""+data.getSs_eps());
                holder.subtitleText3.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }else {
            holder.subtitleText3.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.subtitleText3.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.subtitleText3.setText(data.getPub_date());
            holder.subtitleText3.setTypeface(Typeface.DEFAULT);
        }


        // Same branching as the first card's handler, for the third card's movie.
        holder.cover3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) return;

                if (TextUtils.equals(ConfigHelper.decryptAes("",""),contentType)){
                    EventReporter.reportFiveTexts(data.getId(),"1",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")||TextUtils.equals(displayMode,"4")){
                        UIHelper.openVideoWithAds(activity,data.getId()+"",data.getTitle(), 1, 9,"", "", false);

                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }else if (TextUtils.equals(displayMode,"6")){
                        UIHelper.stopAndOpenVideo(activity,data.getId()+"",data.getTitle());
                    }
                }else {
                    EventReporter.reportFiveTexts(data.getId(),"2",data.getTitle(),"","3");
                    if (TextUtils.equals(displayMode,"1")){
                        if (TextUtils.equals(data.getM_type(), ConfigHelper.decryptAes("",""))){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,2, data.getTitle(), 4,"", "", false);
                        }else if (TextUtils.equals(data.getM_type(), "")){
                            UIHelper.openVideoAndFinish(activity, data.getId()+"", "", "", 9,1, data.getTitle(), 4,"", "", false);
                        }
                    }else if (TextUtils.equals(displayMode,"2")){
                        MovieCategoryActivity.start(activity, sectionTitle, data.getId()+"", displayMode, contentType, ConfigHelper.decryptAes("",""), "1");
                    }

                }

            }
        });

    }


    /**
     * Holds the views of all three cards in one row, numbered 1 to 3 by card. The moreText views
     * get config value 471 once at creation, since that text does not depend on the movie.
     */
    private class MovieRowHolder extends RecyclerView.ViewHolder {

        RelativeLayout thumbContainer1,thumbContainer2,thumbContainer3;
        ImageView cover1,coverBadge1,cover2,coverBadge2,cover3,coverBadge3;
        TextView rateText1,moreText1,rateText2,moreText2,rateText3,moreText3;
        TextView subtitleText1,titleText1,titleText2,subtitleText2,titleText3,subtitleText3;
        LinearLayout cardLayout1,rateLayout1,cardLayout2,rateLayout2,cardLayout3,rateLayout3;

        public MovieRowHolder(View itemView) {
            super(itemView);
            thumbContainer1 = itemView.findViewById(R.id.ll_aNX1);
            cover1 = itemView.findViewById(R.id.sa_aQm1);
            rateText1 = itemView.findViewById(R.id.ll_aCu7);
            subtitleText1 = itemView.findViewById(R.id.fl_aPK8);
            titleText1 = itemView.findViewById(R.id.iv_aht2);
            cardLayout1 = itemView.findViewById(R.id.rv_aGZ8);
            rateLayout1 = itemView.findViewById(R.id.rl_aII6);
            moreText1 = itemView.findViewById(R.id.fl_aIU2);
            moreText1.setText(ConfigHelper.getInstance().getConfigValue(471));

            coverBadge1 = itemView.findViewById(R.id.sa_aNh7);

            // three cards per row, covers keep a 182:268 aspect ratio
            int itemWidth = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams layoutParams = thumbContainer1.getLayoutParams();
            layoutParams.width = itemWidth;
            // Example: a 1080-pixel screen gives a width of (1080 - 160) / 3 = 306 and a height of
            // 306 * 268 / 182 = 450. Multiplying before dividing keeps integer truncation to one
            // step.
            int itemHeight = itemWidth*268/182;
            layoutParams.height = itemHeight;
            thumbContainer1.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = cardLayout1.getLayoutParams();
            layoutParams1.width = itemWidth;
            // -1 is MATCH_PARENT, so each card column fills the row height.
            layoutParams1.height = -1;
            cardLayout1.setLayoutParams(layoutParams1);


            thumbContainer2 = itemView.findViewById(R.id.ll_aJE7);
            cover2 = itemView.findViewById(R.id.sa_aCa2);
            rateText2 = itemView.findViewById(R.id.ll_aDI6);
            subtitleText2 = itemView.findViewById(R.id.rv_aPJ1);
            titleText2 = itemView.findViewById(R.id.btn_aQh9);
            cardLayout2 = itemView.findViewById(R.id.rv_abC7);
            rateLayout2 = itemView.findViewById(R.id.sa_aJn9);
            moreText2 = itemView.findViewById(R.id.ll_aGl6);
            moreText2.setText(ConfigHelper.getInstance().getConfigValue(471));

            coverBadge2 = itemView.findViewById(R.id.ll_aER9);

            // The second and third thumbnails reuse the first card's computed width and height, so
            // all three cards stay the same size.
            ViewGroup.LayoutParams layoutParams2 = thumbContainer2.getLayoutParams();
            layoutParams2.width = itemWidth;
            layoutParams2.height = itemHeight;
            thumbContainer2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = cardLayout2.getLayoutParams();
            layoutParams3.width = itemWidth;
            layoutParams3.height = -1;
            cardLayout2.setLayoutParams(layoutParams3);



            thumbContainer3 = itemView.findViewById(R.id.sa_aJD8);
            cover3 = itemView.findViewById(R.id.btn_acZ9);
            rateText3 = itemView.findViewById(R.id.sp_aDH0);
            subtitleText3 = itemView.findViewById(R.id.sa_aPI8);
            titleText3 = itemView.findViewById(R.id.fl_aPw8);
            cardLayout3 = itemView.findViewById(R.id.sp_abd1);
            rateLayout3 = itemView.findViewById(R.id.fl_aJM7);
            moreText3 = itemView.findViewById(R.id.btn_aGL2);
            moreText3.setText(ConfigHelper.getInstance().getConfigValue(471));

            coverBadge3 = itemView.findViewById(R.id.rv_aES2);

            ViewGroup.LayoutParams layoutParams4 = thumbContainer3.getLayoutParams();
            layoutParams4.width = itemWidth;
            layoutParams4.height = itemHeight;
            thumbContainer3.setLayoutParams(layoutParams4);

            ViewGroup.LayoutParams layoutParams5 = cardLayout3.getLayoutParams();
            layoutParams5.width = itemWidth;
            layoutParams5.height = -1;
            cardLayout3.setLayoutParams(layoutParams5);

        }
    }

    /**
     * position has already been offset by rows.size() in onBindViewHolder. This tap handler
     * reports through reportAdClick and opens the video directly, without the ClickThrottle check
     * the row cards use.
     */
    private void bindItem(MovieViewHolder holder, int position) {
        final MovieItemBean item = items.get(position);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        // Shows the ideaincrementspll drawable while loading, not the placeholder the row cards
        // use.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.postUrl, R.drawable.ideaincrementspll);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventReporter.reportAdClick(4,item.movieId,item.title,"","",1);
                UIHelper.openVideoWithAds(MovieGridAdapter.this.activity,item.movieId,item.title,1,1,"","",false);
            }
        });
    }

    /**
     * Replaces the single cards with a copy of the given list; a null list makes addAll throw a
     * NullPointerException. As with setContent, the caller refreshes the view afterwards.
     */
    public void setItems(List<MovieItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }


    /**
     * Looks up the same view ids as the first card of a row, but inside the single-card layout.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        TextView rate;
        TextView title;
        ImageView cover;
        RelativeLayout container;
        LinearLayout infoLayout;


        public MovieViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            rate = (TextView) itemView.findViewById(R.id.ll_aCu7);
            title = (TextView) itemView.findViewById(R.id.iv_aht2);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);

            // Size each card for a three-column grid, keeping a 182:268 poster ratio
            int itemWidth = (screenWidth - 48 * 3) / 3;
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            // Example: a 1080-pixel screen gives a width of (1080 - 144) / 3 = 312 and a height of
            // 268 * 312 / 182 = 459.
            params.height = 268 * itemWidth / 182;
            container.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
            params2.width = itemWidth;
            params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(params2);
        }
    }
}
