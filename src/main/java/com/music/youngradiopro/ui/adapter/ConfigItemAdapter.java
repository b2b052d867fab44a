/*
 * Shows one banner page per configuration item and sends a click on its image to a target chosen
 * by the item's numeric config type. Each bind fills the title, image and optional subtitle from
 * the item. Each accepted click first reports an event using the page labels captured by the
 * constructor. It then opens a playlist import screen, the app store, a video player, a movie or
 * TV collection, or an external link. The display mode only changes one argument that is passed to
 * video playback.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.HomeMoviesBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;
import com.music.youngradiopro.ui.widget.sivin.BannerAdapter;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

/**
 * 卡片适配器
 */
public class ConfigItemAdapter extends BannerAdapter<MovieListBean.DataBeanX.DataBean> {

    private final Activity activity;
    private OnMovieSelectedListener selectionListener;
    private int itemWidth;
    private int displayMode;

    private String pageTag;
    private String pageName;


    private String source;
    private String subSource;

    /**
     * Copies the activity and the four reporting labels that every click reuses. It also reads the
     * screen width once into itemWidth; bindView never reads itemWidth.
     */
    public ConfigItemAdapter(Activity activity, List<MovieListBean.DataBeanX.DataBean> data, String pageTag, String pageName, String subSource, int displayMode, String source) {
        super(data);
        this.activity = activity;
        this.pageTag = pageTag;
        this.pageName=pageName;
        this.source=source;
        this.subSource = subSource;
        itemWidth = DeviceInfo3.getScreenWidth(activity);
        this.displayMode = displayMode;
    }

    /**
     * Left empty, so the banner's own title slot is never filled; the page title is set inside
     * bindView instead.
     */
    @Override
    protected void bindTitle(TextView title, MovieListBean.DataBeanX.DataBean data) {
    }

    @Override
    public void bindView(View itemView, MovieListBean.DataBeanX.DataBean data) {
        ImageView imageView = itemView.findViewById(R.id.ll_aOt6);
        ImageView skeletonView = itemView.findViewById(R.id.ll_aIi6);
        TextView titleView = itemView.findViewById(R.id.sa_aqx1);
        TextView descriptionView = itemView.findViewById(R.id.ll_aeF8);

        titleView.setText(data.getNew_conf_name());

        ImageLoader.loadUrlWithFlag(activity, imageView, data.getImg(), false);

        // Despite its name, this holds the item's config type, not an adapter index. Types 3 to 10
        // and 12 each have a branch in the click handler below. Any other value, such as 11, only
        // reports the event.
        int position = data.getNew_conf_type();

        // The skeleton view is hidden on every bind, so a recycled page shows only the loaded
        // image.
        skeletonView.setVisibility(View.GONE);

        descriptionView.setText(data.getNew_conf_name_2());
        // The subtitle is hidden when it is null or empty, and shown again otherwise, because a
        // recycled page may still carry the GONE state from an earlier item.
        if (TextUtils.isEmpty(data.getNew_conf_name_2())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        // 按配置类型跳转
        imageView.setOnClickListener(v -> {

            // When ClickThrottle reports a repeat click, the handler returns before any reporting
            // or navigation.
            if(ClickThrottle.isFastClick()){
                return;
            }
            // lsy is 3 when displayMode is 0 and 4 for any other mode, so displayMode 2 gives 4.
            // Only the type 6 and type 7 video launches read it.
            int lsy=3;
            if(displayMode==0){
               lsy=3;
            }else {
               lsy=4;
            }

            // The event is sent before the type branches, so it is recorded for every accepted
            // click, even when no branch matches.
            EventReporter.sendFullInfoEvent(source, "4",data.getNew_conf_value(), data.getNew_conf_name(), "", pageName
                    , data.getNew_conf_value(), subSource);

            if (position == 3) {
                PlaylistImportActivity.launchWithDetails(activity, data.getNew_conf_value(), "", 1, "7");
            }
            else if (position == 4) {
                AppInfoHelper.openAppStore(activity);
            }
            else if (position == 5) {
                UIHelper.openVideoWithAds(activity, data.getNew_conf_value(), data.getNew_conf_name(), 1, 9, "", "", false);
            }
            else if (position == 6) {
                // Types 6 and 7 make the same call with the item's t_sid and t_eid. They differ
                // only in the sixth argument, which is 1 for type 6 and 2 for type 7.
                UIHelper.openVideoAndFinish(activity, data.getNew_conf_value(), data.getT_sid(), data.getT_eid(), 9, 1, data.getNew_conf_name(), lsy, "", "", false);
            }
            else if (position == 7) {
                UIHelper.openVideoAndFinish(activity, data.getNew_conf_value(), data.getT_sid(), data.getT_eid(), 9, 2, data.getNew_conf_name(), lsy, "", "", false);
            }
            else if (position == 8) {
                // Type 8 opens the collection as TYPE_MOVIE; types 9 and 12 both open it as
                // TYPE_TV, with identical arguments.
                MovieCollectionActivity.launch(activity, data.getNew_conf_value(), data.getNew_conf_name(), MovieCollectionActivity.TYPE_MOVIE, pageTag, "3",source);
            }
            else if (position == 9) {
                MovieCollectionActivity.launch(activity, data.getNew_conf_value(), data.getNew_conf_name(), MovieCollectionActivity.TYPE_TV, pageTag, "3",source);
            }
            else if (position == 12) {
                MovieCollectionActivity.launch(activity, data.getNew_conf_value(), data.getNew_conf_name(), MovieCollectionActivity.TYPE_TV, pageTag, "3",source);
            }
            else if (position == 10) {
                // For type 10 the config value is parsed as a URI and handed to whichever app
                // handles ACTION_VIEW. If no app handles it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getNew_conf_value()));
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Callback type for a chosen movie; setSelectionListener only stores the instance in
     * selectionListener.
     */
    public interface OnMovieSelectedListener {
        void onMovieSelected(HomeMoviesBean.MovieHomeBean2 movie);
    }
    public void setSelectionListener(OnMovieSelectedListener listener) {
        this.selectionListener = listener;
    }
}
