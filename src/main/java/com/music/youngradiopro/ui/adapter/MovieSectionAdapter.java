/*
 * Shows a category page as rows of three movies each, followed by one banner row at the end.
 * setItems keeps only sections with at least three movies, records each kept section's index in
 * the incoming list, and appends a marker entry whose info_type_2 is "-100". getItemViewType turns
 * that marker into the banner type, and onCreateViewHolder and onBindViewHolder route to matching
 * holders and bind methods. Movie card taps report an event through EventReporter and open
 * playback through UIHelper. The row title, its more label and the banner report an event and open
 * CategoryTabsActivity with the entry's g1 and g2, carrying the constructor's category and source
 * into these calls.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieSectionBean;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieSectionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Screen width as returned by DimenUtils, captured once in the constructor and used by
     * BannerHolder to size the banner.
     */
    private final int screenWidth;

    private Activity activity;

    private String category;
    private String source;

    /**
     * Rows in display order: the kept sections, plus a trailing banner marker whenever at least
     * one section survives filtering.
     */
    private List<MovieSectionBean.DataBeanT> items = new ArrayList<>();
    /**
     * Six drawables loaded in the constructor; getDrawable2 cycles through them by position.
     */
    List<Drawable> drawables = new ArrayList<>();

    private LayoutInflater inflater;

    public MovieSectionAdapter(
            Activity context,
            String category,
            String source
    ) {
        // The load order fixes which drawable getDrawable2 returns for each index.
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.exitdisappearprst));
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.wiseretrievedvc));
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.savecarouselssst));
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.awayconsultbnry));
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.sizealreadyrng));
        drawables.add(App.getInstance().getResources().getDrawable(R.drawable.nestintegratecrt));
        activity = context;
        this.category = category;
        // The width is read from the passed activity, while the drawables above come from the
        // application instance.
        screenWidth = DimenUtils.getScreenWidth(context);
        this.source = source;
    }

    /**
     * View type for the marker entry; every other row uses RecyclerView's default type 0, which
     * onCreateViewHolder inflates as a movie row.
     */
    private static final int TYPE_BANNER = -1;

    @Override
    public int getItemViewType(int position) {
        // "-100" is the marker that setItems puts on its appended entry; an incoming section
        // carrying that value would also be drawn as a banner.
        if (TextUtils.equals(items.get(position).getInfo_type_2(), "-100")) {
            return TYPE_BANNER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on the first call and reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // Marker entries inflate the banner layout; every other type inflates the three-card row
        // layout.
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(
                    R.layout.meetresidentcrt,
                    parent,
                    false
            );
            return new BannerHolder(view);
        }
        View view = inflater.inflate(
                R.layout.meanprogressoccpy,
                parent,
                false
        );
        return new SectionRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type; a holder of any other class
        // is left unbound.
        if (holder instanceof SectionRowHolder) {
            bindMovieRow((SectionRowHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            bindBannerRow((BannerHolder) holder, position);
        }
    }

    /**
     * Static accessors that give the inner holder classes the adapter's fields; BannerHolder calls
     * them with MovieSectionAdapter.this.
     */
    static Activity getActivity(MovieSectionAdapter move) {
        return move.activity;
    }

    static String getSource(MovieSectionAdapter move) {
        return move.source;
    }

    static int getScreenWidth(MovieSectionAdapter move) {
        return move.screenWidth;
    }

    static String getCategory(MovieSectionAdapter move) {
        return move.category;
    }

    /**
     * Holds the banner image and resizes it once when the holder is created, so every banner bound
     * to it keeps that size.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {

        ImageView banner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            this.banner = itemView.findViewById(R.id.rv_aCc5);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            // Width is one fifth of the screen width and height is the pixel value of 93dp times
            // 18 divided by 5, both with integer division. On a 1080 px screen that gives 216 px
            // wide, and if dpToPx(93) returns 279 the height is 279 * 18 / 5 = 1004 px.
            params.width = getScreenWidth(MovieSectionAdapter.this) / 5;
            params.height = DensityUtil.dpToPx(getActivity(MovieSectionAdapter.this), 93.0F) * 18 / 5;
            banner.setLayoutParams(params);
        }
    }


    /**
     * Holds one section row with three fixed movie cards. The label text comes from config value
     * 443, and all three rating icons get drawable 292 once, at creation.
     */
    private class SectionRowHolder extends RecyclerView.ViewHolder {
        LinearLayout row;

        RelativeLayout slotBox;

        RelativeLayout card0;

        RelativeLayout card1;

        RelativeLayout card2;

        IconImageView info;

        TextView rowTitle;

        TextView subtitle;

        ImageView cover0;

        TextView title0;

        TextView rate0;

        ImageView cover1;

        TextView title1;

        TextView rate1;

        ImageView cover2;

        TextView title2;

        TextView rate2;

        TextView moreLabel;

        TextView extraLabel;

        TextView extraText;

        IconImageView ratingIcon0;

        IconImageView ratingIcon1;

        IconImageView ratingIcon2;

        public SectionRowHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.rl_akx1);
            info = itemView.findViewById(R.id.sa_aDN2);
            info.setMyImageDrawable(124);
            slotBox = itemView.findViewById(R.id.ll_aNX1);
            card0 = itemView.findViewById(R.id.sa_akh7);
            card1 = itemView.findViewById(R.id.btn_aHD2);
            card2 = itemView.findViewById(R.id.ll_aDG7);
            rowTitle = itemView.findViewById(R.id.iv_aaR9);
            cover0 = itemView.findViewById(R.id.fl_aKs9);
            title0 = itemView.findViewById(R.id.rl_ahI7);
            rate0 = itemView.findViewById(R.id.rv_alh5);
            ratingIcon2 = itemView.findViewById(R.id.ll_aKB5);
            ratingIcon0 = itemView.findViewById(R.id.ll_aoH4);
            ratingIcon1 = itemView.findViewById(R.id.rl_aij4);

            cover1 = itemView.findViewById(R.id.ll_aCJ0);
            title1 = itemView.findViewById(R.id.fl_aLC7);
            rate1 = itemView.findViewById(R.id.sa_aGE8);

            cover2 = itemView.findViewById(R.id.sp_act3);
            title2 = itemView.findViewById(R.id.rl_aAF2);
            rate2 = itemView.findViewById(R.id.sp_aLJ1);
            subtitle = itemView.findViewById(R.id.iv_ahE7);
            extraText = itemView.findViewById(R.id.fl_ahF4);
            extraLabel = itemView.findViewById(R.id.iv_ahf5);
            moreLabel = itemView.findViewById(R.id.fl_aLm3);
            moreLabel.setText(ConfigHelper.getInstance().getConfigValue(443));
            ratingIcon0.setMyImageDrawable(292);
            ratingIcon1.setMyImageDrawable(292);
            ratingIcon2.setMyImageDrawable(292);
        }
    }

    /**
     * Wraps positions past the end with modulo: with six drawables, position 8 returns index 2 and
     * position 6 returns index 0. Positions below the size are used directly.
     */
    public Drawable getDrawable2(int position) {
        if (position >= drawables.size()) {
            return drawables.get(position % drawables.size());
        }
        return drawables.get(position);
    }

    // Keeps only sections with at least three movies and appends a trailing banner item.
    public void setItems(List<MovieSectionBean.DataBeanT> data) {
        // Null or empty input returns early and leaves the current items in place. Nothing here
        // notifies the RecyclerView, so the caller has to refresh after calling.
        if (data == null || data.size() <= 0) {
            return;
        }

        items.clear();
        for (int i = 0; i < data.size(); i++) {
            // Sections with a null list or fewer than three movies are skipped, because
            // bindMovieRow reads movies 0, 1 and 2 without checking the size.
            if (data.get(i).getData() == null) {
                continue;
            }
            if (data.get(i).getData().size() < 3) {
                continue;
            }

            // Order records the index in the incoming list, not in items: for input sizes [5, 2,
            // 4], the kept sections get orders 0 and 2.
            data.get(i).setOrder(i);
            items.add(data.get(i));
        }
        // The marker is added only when a section survived, so a fully filtered list shows
        // nothing. Its g1 and g2 become "200" and "201" only when category is non-empty and
        // contains the decrypted text; otherwise they stay at the bean's defaults. In both cases
        // the banner click passes them to CategoryTabsActivity.
        if (items.size() > 0) {
            MovieSectionBean.DataBeanT mt = new MovieSectionBean.DataBeanT();
            if (!TextUtils.isEmpty(category)) {
                if (category.contains(
                        ConfigHelper.decryptAes(
                                "",
                                ""
                        )
                )) {
                    mt.setG1("200");
                    mt.setG2("201");
                }
            }
            mt.setInfo_type_2("-100");
            items.add(mt);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    private void bindMovieRow(SectionRowHolder holder, int position) {
        // setItems admits only sections with at least three movies, so indices 0 to 2 exist here.
        // The section name must be non-null because it is trimmed.
        final MovieSectionBean.DataBeanT data = items.get(position);
        holder.row.setVisibility(View.VISIBLE);
        holder.rowTitle.setText(data.getName().trim());
        final List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = data.getData();
        ImageLoader.loadUrlAsBitmapSized(activity, holder.cover0, movies.get(0).getCover(), R.drawable.slowautomaticrng);
        holder.title0.setText(movies.get(0).getTitle());
        holder.rate0.setText(movies.get(0).getRate());
        // A missing rate hides that card's star with INVISIBLE rather than GONE, so the card keeps
        // its layout space. The stars for all three cards are set here, before the click handlers.
        if (TextUtils.isEmpty(movies.get(0).getRate())) {
            holder.ratingIcon0.setVisibility(View.INVISIBLE);
        } else {
            holder.ratingIcon0.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(movies.get(1).getRate())) {
            holder.ratingIcon1.setVisibility(View.INVISIBLE);
        } else {
            holder.ratingIcon1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(movies.get(2).getRate())) {
            holder.ratingIcon2.setVisibility(View.INVISIBLE);
        } else {
            holder.ratingIcon2.setVisibility(View.VISIBLE);
        }

        // The card compares its movie's m_type_2 with decrypted config text. The first matching
        // branch reports action "7" and calls openVideoWithAds; the second reports "8" and calls
        // openVideoAndFinish, both with that movie's id and title. If neither matches, the tap
        // does nothing. Each event carries category, "6", the movie id and title, the action, then
        // the section name, g2 and name again.
        holder.card0.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(movies.get(0).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(0).getId(),
                                    movies.get(0).getTitle(),
                                    "7",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoWithAds(
                                    activity,
                                    movies.get(0).getId(),
                                    movies.get(0).getTitle(),
                                    1,
                                    15,
                                    "",
                                    "",
                                    false
                            );
                        } else if (TextUtils.equals(movies.get(0).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(0).getId(),
                                    movies.get(0).getTitle(),
                                    "8",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoAndFinish(
                                    activity,
                                    movies.get(0).getId() + "",
                                    "",
                                    "",
                                    15,
                                    2,
                                    movies.get(0).getTitle(),
                                    4,
                                    "",
                                    "",
                                    false
                            );
                        }
                    }
                }
        );


        // Card 1 binds cover, title and rate the same way as card 0; its star visibility was
        // already set above.
        ImageLoader.loadUrlAsBitmapSized(activity, holder.cover1, movies.get(1).getCover(), R.drawable.slowautomaticrng);
        holder.title1.setText(movies.get(1).getTitle());
        holder.rate1.setText(movies.get(1).getRate());


        // Same branching as card 0, applied to the movie at index 1, with the id turned into a
        // String by concatenation.
        holder.card1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(movies.get(1).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(1).getId(),
                                    movies.get(1).getTitle(),
                                    "7",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoWithAds(
                                    activity,
                                    movies.get(1).getId() + "",
                                    movies.get(1).getTitle(),
                                    1,
                                    15,
                                    "",
                                    "",
                                    false
                            );
                        } else if (TextUtils.equals(movies.get(1).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(1).getId(),
                                    movies.get(1).getTitle(),
                                    "8",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoAndFinish(
                                    activity,
                                    movies.get(1).getId() + "",
                                    "",
                                    "",
                                    15,
                                    2,
                                    movies.get(1).getTitle(),
                                    4,
                                    "",
                                    "",
                                    false
                            );
                        }

                    }
                }
        );

        // Card 2 is bound like the others, using the movie at index 2.
        ImageLoader.loadUrlAsBitmapSized(activity, holder.cover2, movies.get(2).getCover(), R.drawable.slowautomaticrng);
        holder.title2.setText(movies.get(2).getTitle());
        holder.rate2.setText(movies.get(2).getRate());

        holder.card2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(movies.get(2).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(2).getId(),
                                    movies.get(2).getTitle(),
                                    "7",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoWithAds(
                                    activity,
                                    movies.get(2).getId() + "",
                                    movies.get(2).getTitle(),
                                    1,
                                    15,
                                    "",
                                    "",
                                    false
                            );
                        } else if (TextUtils.equals(movies.get(2).getM_type_2(), ConfigHelper.decryptAes(
                                "",
                                ""
                        ))) {
                            EventReporter.sendFullInfoEvent(
                                    category,
                                    "6",
                                    movies.get(2).getId(),
                                    movies.get(2).getTitle(),
                                    "8",
                                    data.getName(),
                                    data.getG2(),
                                    data.getName()
                            );
                            UIHelper.openVideoAndFinish(
                                    activity,
                                    movies.get(2).getId() + "",
                                    "",
                                    "",
                                    15,
                                    2,
                                    movies.get(2).getTitle(),
                                    4,
                                    "",
                                    "",
                                    false
                            );
                        }

                    }
                }
        );
        // The title reports event type "8" with action "9" and the section's name and g2, then
        // opens category tabs with g1, g2 and the adapter's source.
        holder.rowTitle.setOnClickListener(
                v -> {
                    EventReporter.sendFullInfoEvent(
                            category,
                            "8",
                            "",
                            "",
                            "9",
                            data.getName(),
                            data.getG2(),
                            data.getName()
                    );

                    CategoryTabsActivity.startWithExtras(activity, "1", data.getG1(), data.getG2(), source);
                }
        );
        // The label replays the title click, so both go through the same event and navigation
        // path.
        holder.moreLabel.setOnClickListener(
                v -> holder.rowTitle.performClick()
        );
    }


    /**
     * Banner rows show a fixed drawable scaled with CENTER_INSIDE. The position only selects the
     * marker entry, whose g1 and g2 are read when the banner is tapped.
     */
    private void bindBannerRow(BannerHolder holder, int position) {
        final MovieSectionBean.DataBeanT banner = items.get(position);
        holder.banner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.banner.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
        final View.OnClickListener v = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports event type "13" with action "9" and blank movie and section fields
                // before navigating.
                EventReporter.sendFullInfoEvent(
                        category,
                        "13",
                        "",
                        "",
                        "9",
                        "",
                        "",
                        ""
                );
                CategoryTabsActivity.startWithExtras(activity, "1", banner.getG1(), banner.getG2(), source);
            }
        };
        holder.banner.setOnClickListener(v);
    }
}
