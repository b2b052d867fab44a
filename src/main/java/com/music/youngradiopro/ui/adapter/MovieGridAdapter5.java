/*
 * Shows movies as a three-column grid of poster cards with rating, quality badge, title and a
 * subtitle line, and routes taps by the item's type fields and the adapter's category. setData
 * stores the category, source and filter that the click handler reads, and replaces the adapter's
 * own movie list. On a tap, a throttle check comes first; the category then picks the report
 * codes, and the item's m_type_2 or m_type picks which UIHelper screen opens. Items matching
 * neither open a BrandAdDialog, and only for three category values. The dialog's type argument
 * comes from the first saved history entry.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.Bi8xBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频网格布局适配器
 */
public class MovieGridAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The adapter owns this copy, and setData replaces its contents.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * These three fields are read by the click handler, not while binding, so their values at tap
     * time decide the routing.
     */
    private String category;
    private String source;
    private AefvBean filter;

    public MovieGridAdapter5(Activity activity, String label) {
        this.activity = activity;
        this.label = label;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private String label;
    private final int screenWidth;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * category, source and filter are stored even when list is null, while a null list keeps the
     * current movies. No notify is made here.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list, String category, String source, AefvBean filter) {
        this.category = category;
        this.source = source;
        this.filter = filter;
        if (list != null) {
            movies.clear();
            movies.addAll(list);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) holder, position);
        }
    }

    private void bindMovie(MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);


        // Both views are made visible first, because a recycled holder may still carry GONE from
        // an item that had an empty rating.
        holder.rating.setVisibility(View.VISIBLE);
        holder.badgeLayout.setVisibility(View.VISIBLE);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // An empty rating hides the badge area. A one-character rating gets ".0" appended, so "8"
        // becomes "8.0". The bean itself is changed, so later binds see three characters and do
        // not append again.
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.badgeLayout.setVisibility(View.GONE);
        } else if (movie.getRate().length() == 1) {
            movie.setRate(movie.getRate() + ".0");
        }

        // The quality badge shows only when the item's quality equals the string returned by
        // ConfigHelper.decryptAes.
        if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }
        holder.rating.setText(movie.getRate());

        // Items whose m_type_2 equals either decrypted value show their publish date. Others show
        // ss_eps: in bold with the fl_aON color and a prefix from config value 444 when new_flag
        // is non-empty, otherwise in the default typeface and rv_aGk color.
        if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))
                || TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
            holder.subtitleText.setText(movie.getPub_date());
        } else {
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.subtitleText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.subtitleText.setText(movie.getSs_eps());
                holder.subtitleText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.subtitleText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.subtitleText.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + movie.getSs_eps());
                holder.subtitleText.setTypeface(Typeface.DEFAULT_BOLD);
            }

        }

        holder.titleText.setText(movie.getTitle());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle.isFastClick flags does nothing.
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                // This local int shadows the String field source, so the field is reached below as
                // MovieGridAdapter5.this.source. The category picks the scene and source codes.
                // For example, the third matched category gives source 17 and scene 57 or 58
                // depending on m_type_2, and an unmatched category falls back to scene 21 and
                // source 12.
                int source = 0;
                int scene = 0;
                if (TextUtils.equals(ConfigHelper.decryptAes("", ""), category)) {
                    scene = 19;
                    source = 11;
                } else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), category)) {
                    scene = 128;
                    source = 27;
                } else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), category)) {
                    if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", "")) || TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                        scene = 57;
                    } else {
                        scene = 58;
                    }
                    source = 17;
                } else {
                    scene = 21;
                    source = 12;
                }
                // A match on m_type_2 reports with the literal 1 and opens through
                // openVideoWithAds. Otherwise a match on m_type reports with the literal 2 and
                // opens through openVideoAndFinish. Both pass the adapter's String source field
                // alongside the computed int codes.
                if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))
                        || TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))
            ) {
                    EventReporter.reportAdClickDetailed(movie.getId(), movie.getTitle(),
                            source, scene, "", "", 1, 0, "", MovieGridAdapter5.this.source, movie.getId());
                    UIHelper.openVideoWithAds(activity, "" + movie.getId(), movie.getTitle(), 1, source, "", MovieGridAdapter5.this.source, false);
                } else if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {
                    EventReporter.reportAdClickDetailed(movie.getId(), movie.getTitle(),
                            source, scene, "", "", 2, 0, "", MovieGridAdapter5.this.source, movie.getId());
                    UIHelper.openVideoAndFinish(activity, "" + movie.getId(), "", "", source,
                            2, movie.getTitle(), 3, "", "", false);
                } else {
                    // Remaining items open the dialog only when category equals one of three
                    // decrypted values; for any other category the tap ends here with nothing
                    // opened.
                    if (TextUtils.equals(category, ConfigHelper.decryptAes("", "")) ||
                            TextUtils.equals(category, ConfigHelper.decryptAes("", ""))
                            || TextUtils.equals(category, ConfigHelper.decryptAes("", ""))) {
                        List<String> history = getHistory();

                        // type and gaType keep 0 and 1 when the history is null or empty, or when
                        // its first entry equals the first compared value or none of them. The two
                        // other matches give 1 and 2, or 2 and 3; for example, a first entry
                        // matching the third compared value yields type 2 and gaType 3. gaType is
                        // sent as a string, and type goes to the dialog.
                        int type = 0;
                        int gaType = 1;
                        if (history != null && history.size() > 0) {
                            String h = history.get(0);
                            if (!TextUtils.equals(h, ConfigHelper.decryptAes("", ""))) {
                                if (TextUtils.equals(h, ConfigHelper.decryptAes("", ""))) {
                                    type = 1;
                                    gaType = 2;
                                } else if (TextUtils.equals(h, ConfigHelper.decryptAes("", ""))) {
                                    type = 2;
                                    gaType = 3;
                                }
                            }
                        }

                        EventReporter.sendFiveSwapped("8", "6", movie.getId(), movie.getTitle(),
                                "" + gaType);
                        // Only cover, id and title are copied into the bean handed to
                        // BrandAdDialog, together with the adapter's filter and the computed type.
                        CwlwBean list = new CwlwBean();
                        list.setCover(movie.getCover());
                        list.setId(movie.getId());
                        list.setTitle(movie.getTitle());
                        BrandAdDialog dialog = new BrandAdDialog(activity, "12", list, filter, type);
                        dialog.show();
                    }

                }
            }
        });

        // Runs on every bind, after the click listener is set, and passes a drawable id along with
        // the cover URL.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, movie.getCover(), R.drawable.slowautomaticrng);

    }

    /**
     * Reads a JSON string array stored under KEY_HISTORY, defaulting to "[]" so that a missing key
     * parses to an empty list. A parse failure is swallowed and gives null, which is why the
     * caller checks both null and size.
     */
    private List<String> getHistory() {
        String history = PrefsUtils.getStringNoContext(AppConstants.KEY_HISTORY, "[]");
        try {
            return new Gson().fromJson(history, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and reused afterward.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.nextcolon, parent, false);
        return new MovieViewHolder(view);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RelativeLayout cardLayout;
        ImageView cover;
        TextView rating;
        TextView titleText;
        TextView qualityBadge;
        LinearLayout infoLayout;
        TextView subtitleText;
        LinearLayout badgeLayout;


        public MovieViewHolder(View view) {
            super(view);
            rootView = view;
            cardLayout = (RelativeLayout) view.findViewById(R.id.ll_aNX1);
            cover = (ImageView) view.findViewById(R.id.sa_aQm1);
            rating = (TextView) view.findViewById(R.id.ll_aCu7);
            titleText = (TextView) view.findViewById(R.id.iv_aht2);
            qualityBadge = (TextView) view.findViewById(R.id.sp_agX0);
            infoLayout = (LinearLayout) view.findViewById(R.id.rv_aGZ8);
            subtitleText = (TextView) view.findViewById(R.id.fl_aPK8);
            badgeLayout = (LinearLayout) view.findViewById(R.id.rl_aII6);

            // Sizes are set once per holder, since the constructor runs only from
            // onCreateViewHolder. The width is screen width minus 160, split three ways, and the
            // height keeps a 182:268 ratio in integer math. For a width of 1080: (1080-160)/3 =
            // 306 wide, and 306*268/182 = 450 high.
            int itemWidth = (screenWidth - 160) / 3; // 屏幕换算成3列
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 268 / 182;
            cardLayout.setLayoutParams(params);

            // 设置信息布局高度
            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            infoParams.width = itemWidth;
            infoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            infoLayout.setLayoutParams(infoParams);

        }
    }

}
