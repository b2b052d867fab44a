/*
 * Builds and drives a popup for picking a numbered episode. The constructor inflates the layout
 * once and requests a second MREC banner into the ad area. When the banner loads, the ad area and
 * its close button become visible. show() chooses the current entry of newEpisodes from download
 * history and fills a 5-column grid with epsList. It then forwards each number tap, together with
 * that entry, to the listener. Tapping the header opens a dropdown of newEpisodes, and a pick
 * there refetches the grid's episodes for the chosen entry. show() must run before the dropdown is
 * used, because fetchEpisodes writes into the adapter that show() creates.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AxooBean;
import com.music.youngradiopro.data.bean.QnviBean;
import com.music.youngradiopro.data.bean.S1sbBean;
import com.music.youngradiopro.data.event.EpisodeEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.EpisodeAdapter4;
import com.music.youngradiopro.ui.adapter.EpisodeNumberAdapter;
import com.music.youngradiopro.util.ListViewSizer;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.EventBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import analytics.JsonUtils;

import java.util.Iterator;
import java.util.List;

public class EpisodePopupWindow {

    private Context context;
    private View contentView;
    private RecyclerView episodeList;
    private LinearLayout listContainer;
    private EpisodeNumberAdapter episodeAdapter;
    private TextView titleView;
    private RelativeLayout adContainer;
    private ImageView closeButton;

    /**
     * Entry of newEpisodes that the grid currently belongs to. It is set by show() from history,
     * replaced by a dropdown pick, and passed back with every number tap.
     */
    private S1sbBean.MovieTVSeriesMyflixerDetailBean4 selectedEpisode;
    /**
     * Key used for both history lookups: choosing the entry in show() and marking the playing
     * episode in fetchEpisodes.
     */
    private final String movieId;

    /**
     * Views are looked up once here and reused by every later show() and fetchEpisodes call. The
     * context must be an Activity, because it is cast for the banner request below, so any other
     * context throws ClassCastException.
     */
    public EpisodePopupWindow(Context context, String movieId) {
        this.context = context;
        this.movieId = movieId;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.callexecutelvl, null);
        episodeList = contentView.findViewById(R.id.rl_aJG1);
        listContainer = contentView.findViewById(R.id.sp_aNA8);
        titleView = contentView.findViewById(R.id.sa_aAH3);
        adContainer = contentView.findViewById(R.id.iv_aKT8);
        closeButton = contentView.findViewById(R.id.fl_alm9);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button does not hide the ad at once. It shows a premium prompt sized
                // to the ad area, and only that prompt's click callback hides the button and the
                // area and pauses the MREC.
                PremiumPromptHelper.showPremiumPromptSized(context, adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButton.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                        BannerAdManager.getInstance().pauseMrecTwo();
                    }
                });
            }
        });
        // Only a successful load changes the UI; the other callbacks leave the ad area as it is.
        BannerAdManager.getInstance().showSecondMrec(adContainer, (Activity) context, new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                try {
                    // The check and the empty catch keep a late load callback from failing the app
                    // while it updates the views.
                    if (null == closeButton || null == adContainer) {
                        return;
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {

            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError adError) {

            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdExpanded(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdCollapsed(LevelPlayAdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(LevelPlayAdInfo adInfo) {

            }
        });

        // If the ad area is already visible when construction ends, the close button is shown
        // without waiting for a load callback.
        if (adContainer.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public interface OnEpisodeSelectedListener {
        void onEpisodeSelected(S1sbBean.MovieTVSeriesMyflixerDetailBean4 selectedEpisode, List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> allEpisodes, AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int number);

        void onDismissed();
    }

    /**
     * Shows the new title at once, then posts the entry id and parses the reply into AxooBean. On
     * success it replaces the grid content with eps_list, and on failure the grid keeps its old
     * items. For example, with history listId "42" and item ids 17 and 42, only the second item
     * gets isPlaying.
     */
    private void fetchEpisodes(String str, String title) {
        titleView.setText(title);
        ApiRequests.postStringI0(str, new ApiCallback2() {

            @Override
            public void onSuccess(int a, String data) {
                AxooBean beanSearch = JsonUtils.fromJson(data, AxooBean.class);
                QnviBean historyBean = MovieDownloadManager.getInstance().findHistoryByMovieId(movieId);
                // mark the episode last played from history
                for (AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 e : beanSearch.data.eps_list) {
                    // The break stops after the first match, so at most one item is marked as
                    // playing. With no history, no item is marked.
                    if (historyBean != null && TextUtils.equals(e.id + "", historyBean.listId)) {
                        e.isPlaying = true;
                        break;
                    }
                }
                episodeAdapter.setEpisodes(beanSearch.data.eps_list);
                episodeAdapter.notifyDataSetChanged();
                System.out.println();
            }

            @Override
            public void onFailure(int a, String errorMessage) {
            }
        });
    }

    public void show(String mrname, final List<S1sbBean.MovieTVSeriesMyflixerDetailBean4> newEpisodes, final List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> epsList, final OnEpisodeSelectedListener listener) {
        QnviBean historyBean = MovieDownloadManager.getInstance().findHistoryByMovieId(movieId);
        // With no history, or an empty eps_cnts, the last element is used, so newEpisodes must not
        // be empty here. If history names an id that is not in the list, selectedEpisode keeps its
        // earlier value, which is null on a first show.
        if (historyBean == null || TextUtils.isEmpty(historyBean.eps_cnts)) {
            selectedEpisode = newEpisodes.get(newEpisodes.size() - 1);
        } else {
            for (final S1sbBean.MovieTVSeriesMyflixerDetailBean4 item : newEpisodes) {
                if (TextUtils.equals(item.id + "", historyBean.eps_cnts)) {
                    selectedEpisode = item;
                    break;
                }
            }
        }
        final PopupWindow episodePopup = new PopupWindowHelper(contentView, null).getPopupWindow();
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        episodeList.setLayoutManager(layoutManager);
        titleView.setText(mrname);
        episodeAdapter = new EpisodeNumberAdapter(context, movieId);
        // The tap passes the adapter's current list, not epsList, because a dropdown pick may have
        // replaced the grid content since show().
        episodeAdapter.setNumberListener(new EpisodeNumberAdapter.OnNumberClickListener() {
            @Override
            public void onNumberClick(AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 endpage, int position) {
                List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> endpages = episodeAdapter.getEpisodeList();
                listener.onEpisodeSelected(selectedEpisode, endpages, endpage, position);
            }
        });
        episodeAdapter.setEpisodes(epsList);
        episodeList.setAdapter(episodeAdapter);
        // A tap on the content view outside its children closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                episodePopup.dismiss();
            }
        });
        listContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the dropdown anchored to the header with no horizontal offset.
                showEpisodePopup(0, listContainer, newEpisodes, listener);
            }
        });
        episodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup pauses the MREC requested in the constructor.
                BannerAdManager.getInstance().pauseMrecTwo();
            }
        });
    }

    private void showEpisodePopup(int offsetX, View anchor, final List<S1sbBean.MovieTVSeriesMyflixerDetailBean4> episodes, final OnEpisodeSelectedListener listener) {
        // Returns without doing anything unless the context is an Activity that is neither
        // finishing nor destroyed.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && (context == null || !((Activity) context).isDestroyed())) {
        } else {
            return;
        }
        // A new layout and adapter are made on every open, so no dropdown state carries over
        // between opens.
        View inflater = LayoutInflater.from(context).inflate(R.layout.movehistoryngt, null);
        final PopupWindow episodePopup = new AnchoredPopup(offsetX, inflater, anchor).getPopup();
        ListView episodeListView = inflater.findViewById(R.id.rl_alb5);
        EpisodeAdapter4 episodeAdapter = new EpisodeAdapter4(context);
        episodeListView.setAdapter(episodeAdapter);
        episodeAdapter.setEpisodes(episodes);
        episodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order matters: the listener is told first, then selectedEpisode is updated
                // before the event and fetchEpisodes read it, and the dropdown closes last.
                listener.onDismissed();
                selectedEpisode = episodes.get(position);
                EventBus.getDefault().post(new EpisodeEvent(selectedEpisode, 12));
                fetchEpisodes(selectedEpisode.id + "", selectedEpisode.title);
                episodePopup.dismiss();
            }
        });

        // Runs after the items are set, so the ListView height fits all rows.
        ListViewSizer.sizeListViewToContent(episodeListView);
    }

}
