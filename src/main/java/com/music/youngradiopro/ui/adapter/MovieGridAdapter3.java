/*
 * Shows a list of movie entries as RecyclerView tiles, and can add a synthetic "more" tile at the
 * end that opens a category screen. Callers set it up through setData, which stores the navigation
 * and reporting parameters and then replaces the list through setItems; notifying the adapter is
 * left to the caller. Each bind either draws the "more" tile or fills in the cover, title, rating
 * and episode text. It then attaches a click handler that reports an event and, depending on
 * filterKey and the item's type fields, opens a video screen or a brand dialog. Cell sizes are
 * worked out in each holder's constructor from the screen width read once in the adapter's
 * constructor.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.BrandAdBean;
import com.music.youngradiopro.data.bean.MovieBriefBean;
import com.music.youngradiopro.data.bean.MovieFeedBean;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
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
import com.shapps.mintubeapp.utils.MessageBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Backing list. setItems clears and refills it in place, so the caller's list is not kept,
     * only its elements.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

    /**
     * Read once in the constructor and never refreshed; every holder's size is derived from it.
     */
    private final int screenWidth;
    private boolean useCardLayout;
    private LayoutInflater inflater;
    private String keyword;
    private String category;
    private String type;
    private String partner;
    private ItemClickListener listener;
    private String filterKey;
    private String section;
    /**
     * Passed unchanged to BrandAdDialog when a tap opens the dialog.
     */
    private BrandAdBean dialogExtraBean;

    public MovieGridAdapter3(Activity context ) {
        this.activity=context;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }


    /**
     * Uses the item's id, parsed as an integer, as its view type, or 0 for an empty id, so the
     * "more" tile gets -100. An id that is not a valid integer makes parseInt throw
     * NumberFormatException. onCreateViewHolder ignores viewType, so the type only decides which
     * pool RecyclerView recycles a holder from.
     */
    @Override
    public int getItemViewType(int position) {
        if (movies.size()>0){
            if (TextUtils.isEmpty(movies.get(position).getId())){
                return 0;
            }else {
                return Integer.parseInt(movies.get(position).getId());
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    /**
     * Null data leaves the current list untouched. Empty data clears the list and adds no tile.
     * With showMore and a non-empty list, a blank bean with id "-100" is appended as the "more"
     * tile, so 6 movies with showMore give 7 items. Observers are not notified here.
     */
    public void setItems(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data,boolean showMore) {
        if (data==null){
            return;
        }
        movies.clear();
        movies.addAll(data);
        if (data.size()>0 && showMore){
            MovieListBean.DataBeanX.DataBean.Movies20Bean movie20Bean = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
            movie20Bean.setId("-100");
            movies.add(movie20Bean);
        }
    }

    /**
     * The parameter names are shifted: `type` is stored in keyword and `type2` in type. Keep this
     * mapping, because the "more" tile and one click route read these fields. All fields are set
     * before setItems, so any bind after the caller's notify sees one consistent set of values.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data, boolean showMore,String type,String category,
                        String type2,String partner,boolean useCardLayout,String filterKey,String section,BrandAdBean dialogExtraBean) {
        this.keyword=type;
        this.useCardLayout=useCardLayout;
        this.category = category;
        this.type=type2;
        this.partner=partner;
        this.filterKey=filterKey;
        this.section=section;
        this.dialogExtraBean=dialogExtraBean;
        setItems(data,showMore);
    }

    /**
     * Branches on the "-100" id added by setItems. Holders are recycled, so each branch must reset
     * the views it changes: the "more" branch hides the rate and badge views, and the normal
     * branch shows them again and restores CENTER_CROP.
     */
    private void bindItem(MovieGridHolder holder, final int position){
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie=movies.get(position);
        if (TextUtils.equals(movie.getId(),"-100")){
            holder.titleView.setText("");
            holder.rateView.setVisibility(View.GONE);
            holder.badgeLayout.setVisibility(View.GONE);
            // CENTER_INSIDE shows the whole icon without cropping it, unlike the cover images.
            holder.coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.coverView.setBackgroundColor(activity.getResources().getColor(R.color.sp_aHX));
            holder.coverView.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.nestoverallprfx));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full category using the stored parameters; the last two arguments
                    // are fixed.
                    MovieCategoryActivity.start(activity, keyword, category, partner, type, "", "1");
                }
            });
        }else{
            holder.rateView.setVisibility(View.VISIBLE);
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty rate hides the whole badge. A one-character rate gets ".0" appended, so "8"
            // becomes "8.0". The change is written back into the bean, so it happens only once per
            // item and later binds see length 3.
            if (TextUtils.isEmpty(movie.getRate())){
                holder.badgeLayout.setVisibility(View.GONE);
            }else {
                if (movie.getRate().length()==1){
                    movie.setRate(movie.getRate()+".0");
                }
            }
            // The quality mark is shown only when quality equals the value returned by
            // ConfigHelper.decryptAes.
            if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))){
                holder.qualityView.setVisibility(View.VISIBLE);
            }else {
                holder.qualityView.setVisibility(View.GONE);
            }
            holder.rateView.setText(movie.getRate());
            // For the two m_type_2 values from ConfigHelper.decryptAes, the episode slot shows the
            // publish date instead of the episode count.
            if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))
                    || TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))){
                holder.episodeView.setText(movie.getPub_date());
            }else {
                // Without a new flag, the episode count is plain text in the normal color. With a
                // flag, it is bold, uses the highlight color and is prefixed by config value 444.
                if (TextUtils.isEmpty(movie.getNew_flag())){
                    holder.episodeView.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                    holder.episodeView.setText(movie.getSs_eps());
                    holder.episodeView.setTypeface(Typeface.DEFAULT);
                }else {
                    holder.episodeView.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                    holder.episodeView.setText(ConfigHelper.getInstance().getConfigValue(444)+""+movie.getSs_eps());
                    holder.episodeView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            holder.titleView.setText(movie.getTitle());
            // The placeholder drawable is shown while the cover loads, or if it cannot load.
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverView, movie.getCover(), R.drawable.slowautomaticrng);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps, as judged by ClickThrottle, are dropped before the
                    // listener, the reporting and the routing.
                    if (ClickThrottle.isFastClick()){
                        return;
                    }
                    // The optional external hook is told about the tap before any routing starts.
                    if (listener!=null){
                        listener.onClick();
                    }
                    // Both numbers are chosen from filterKey and passed to the reporter and the
                    // video openers; the local position hides the bound position parameter.
                    // Several branches clear the shared section field. That changes the value sent
                    // below and also the value every later click on any tile will use.
                    int position;
                    int adjustPosition;
                    if (TextUtils.equals(ConfigHelper.decryptAes("", ""),filterKey)){
                        position=19;
                        adjustPosition=11;
                        section="";
                    }else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), filterKey)){
                        position=128;
                        adjustPosition=27;
                    }else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), filterKey)
                            ||TextUtils.equals(ConfigHelper.decryptAes("", ""), filterKey)){
                        position=23;
                        adjustPosition=13;
                    }else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), filterKey)){
                        section="";
                        // Within this filter the item's m_type_2 chooses 57 or 58; adjustPosition
                        // is always 17.
                        if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))
                                || TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))){
                            position=57;
                        }else {
                            position=58;
                        }
                        adjustPosition=17;
                    }else{
                        // Default when filterKey matches none of the configured keys: 21 and 12,
                        // with section cleared.
                        section="";
                        position=21;
                        adjustPosition=12;
                    }
                    // Routing: the two m_type_2 values open the player with ads (type 1), and a
                    // matching m_type opens through openVideoAndFinish (type 2). Otherwise three
                    // filterKey values open the brand dialog. Any other combination reports
                    // nothing and only posts the bus message.
                    if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))||
                            TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))){
                        EventReporter.reportAdClickDetailed(movie.getId(),movie.getTitle(),adjustPosition,position,"","",
                                1,0,section,category,category);
                        UIHelper.openVideoWithAds(activity, movie.getId()+"",  movie.getTitle(), 1, adjustPosition,section,category,false);
                    }else if (TextUtils.equals(movie.getM_type(),ConfigHelper.decryptAes("", ""))){
                        EventReporter.reportAdClickDetailed(movie.getId(),movie.getTitle(),adjustPosition,position,"","",
                                2,0,section,category,category);
                        UIHelper.openVideoAndFinish(activity,movie.getId()+"","","",adjustPosition,2,keyword,3,"","",false);
                    }else if (TextUtils.equals(filterKey,ConfigHelper.decryptAes("", ""))||
                            TextUtils.equals(filterKey,ConfigHelper.decryptAes("", ""))||
                            TextUtils.equals(filterKey,ConfigHelper.decryptAes("", ""))){
                        // Only the first history entry counts. A null result (parse failure), an
                        // empty list or an unmatched key keeps the defaults 1 and 0.
                        List<String> hotHistory = loadHistory();
                        // reportRoute is the reported value, route the index handed to the dialog
                        int reportRoute = 1;
                        int route = 0;
                        if (hotHistory!=null && hotHistory.size()>0){
                            String routeKey = hotHistory.get(0);
                            if (TextUtils.equals(routeKey,ConfigHelper.decryptAes("", ""))){
                                reportRoute=1;
                                route=0;
                            }else if (TextUtils.equals(routeKey,ConfigHelper.decryptAes("", ""))){
                                reportRoute=2;
                                route=1;
                            }else if (TextUtils.equals(routeKey,ConfigHelper.decryptAes("", ""))){
                                reportRoute=3;
                                route=2;
                            }
                        }
                        EventReporter.sendFiveSwapped("8","6",movie.getId(),movie.getTitle(),reportRoute+"");
                        // The dialog gets a small bean with only cover, id and title copied from
                        // the item.
                        MovieBriefBean brandBean = new MovieBriefBean();
                        brandBean.setCover(movie.getCover());
                        brandBean.setId(movie.getId());
                        brandBean.setTitle(movie.getTitle());
                        BrandAdDialog dialog = new BrandAdDialog(activity, "12",brandBean,dialogExtraBean,route);
                        dialog.show();
                    }
                    // Posted after every tap that passes the throttle on a movie tile, whichever
                    // branch ran.
                    MessageBus.getInstance().post(ConfigHelper.decryptAes("", ""));
                }
            });
        }
    }

    /**
     * Reads the JSON string array stored under AppConstants.ROUTE_HISTORY. The "[]" default parses
     * to an empty list. Malformed JSON is caught and returns null, so callers must check for null.
     */
    private List<String> loadHistory() {
        String history  = PrefsUtils.getStringNoContext(AppConstants.ROUTE_HISTORY,"[]");
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>(){}.getType();
            return gson.fromJson(history, listType);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieGridHolder) {
            bindItem((MovieGridHolder) holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view ;
        // useCardLayout comes from the last setData. Holders created before a change keep their
        // old layout and sizing.
        if (useCardLayout){
            view = inflater.inflate(R.layout.cordoutcomelowst, parent, false);
        }else {
            view = inflater.inflate(R.layout.gigasockt, parent, false);
        }
        return new MovieGridHolder(view,useCardLayout);
    }
    private class MovieGridHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView coverView;
        TextView rateView;
        TextView episodeView;
        TextView titleView;
        TextView qualityView;
        LinearLayout rowLayout;
        LinearLayout badgeLayout;

        public MovieGridHolder(@NonNull View itemView,boolean cardFlag) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            coverView = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            rateView = (TextView) itemView.findViewById(R.id.ll_aCu7);
            titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            qualityView = (TextView) itemView.findViewById(R.id.sp_agX0);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            episodeView = (TextView) itemView.findViewById(R.id.fl_aPK8);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.rl_aII6);
            // Card mode: three per row with 160 px reserved. For screenWidth 1080: (1080-160)/3 =
            // 306 wide and 306*268/182 = 450 tall, using integer division. The row gets the card
            // width and MATCH_PARENT height (-1).
            if (cardFlag){
                int cardWidth = (screenWidth - 160) / 3;
                ViewGroup.LayoutParams layoutParams1 = container.getLayoutParams();
                layoutParams1.width = cardWidth;
                layoutParams1.height = cardWidth * 268 / 182;
                container.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams = rowLayout.getLayoutParams();
                layoutParams.width=cardWidth;
                layoutParams.height=-1;
                rowLayout.setLayoutParams(layoutParams);
            }else {
                // Non-card mode: the height is the card width scaled by 268/182, and the width is
                // a fraction of that height. For 1080: 306*268/182 = 450 high and 450*87/115 = 340
                // wide. A screen exactly 720 px wide reserves 140 instead and uses 90/115: (580/3
                // = 193)*268/182 = 284 high and 284*90/115 = 222 wide.
                int imageWidth=(screenWidth-160)/3*268/182;
                if (screenWidth==720){
                    imageWidth=(screenWidth-140)/3*268/182;
                }
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                if (screenWidth==720){
                    layoutParams.width = imageWidth * 90 / 115;
                }else {
                    layoutParams.width = imageWidth * 87 / 115;
                }
                layoutParams.height = imageWidth;
                container.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Called on each tap on a movie tile that passes the throttle, never on the "more" tile.
     */
    public interface ItemClickListener{
        void onClick();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setListener(ItemClickListener listener){
        this.listener=listener;
    }
}
