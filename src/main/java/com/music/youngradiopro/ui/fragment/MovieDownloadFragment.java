/*
 * Shows the user's movie downloads in a RecyclerView, with an optional header section and, when
 * there are no downloads, a list of movies fetched from the server. Each resume runs a chain: the
 * movie list is fetched until one response is parsed, then download records are loaded on a
 * background thread and regrouped on the UI thread into typed sections for the adapter. Download
 * messages arriving over EventBus either patch the first row in place or trigger a full reload.
 * RxBus events refresh the list or open a download dialog for a chosen movie, and a later share
 * result in onActivityResult queues that movie with the second download manager.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.ui.fragment.JsonParser;
import analytics.ThreadUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.event.MovieEvent;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.ui.adapter.HomeFeedAdapter2;
import com.music.youngradiopro.ui.dialogs.AdWarningDialog;
import com.music.youngradiopro.ui.popwindow.SharePopup;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieDownloadFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated; setupRecyclerView and the row-patching methods assume it is
     * already set.
     */
    RecyclerView recyclerView;

    private Context context;
    private HomeFeedAdapter2 adapter;
    /**
     * Defaults to 0; the value 1 drops the header section in refreshItems, and the value is also
     * passed to the adapter as its span count.
     */
    private int listMode;

    /**
     * Rebuilt from scratch on every refreshItems call and handed to the adapter as a whole.
     */
    private List<HomeSectionBean> items = new ArrayList<>();
    /**
     * Rows produced by buildDownloadItems; element 0 is the row that progress and status messages
     * patch when it carries no movie id.
     */
    private List<DownloadBean> downloadItems = new ArrayList<>();
    /**
     * Once a response is parsed into this field, fetchMovieInfo skips the network and goes
     * straight to loading downloads.
     */
    private PlaylistDetailBean movieInfo;
    /**
     * Set from the last MovieEvent and read by onActivityResult to build the download request.
     */
    private MovieListBean.DataBeanX.DataBean.Movies20Bean currentMovie;
    /**
     * Kept, along with popWindow, so showDownloadDialog can refuse to open a second dialog while
     * either one is still showing.
     */
    private AdWarningDialog dialog;
    private SharePopup popWindow;

    /**
     * Needs context and recyclerView set first, which is why onViewCreated assigns both before
     * calling it.
     */
    private void setupRecyclerView() {

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(300);
        // A pool of its own, so recycled views are not shared with any other RecyclerView.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        adapter = new HomeFeedAdapter2(context);
        adapter.setListener(new HomeFeedAdapter2.OnFeedActionListener() {
            @Override
            public void onItemAction(ContentDetailBean item, int actionType) {
            }

            @Override
            public void onEmptyAction() {
                // Restarts the fetch chain, which always ends in reloading the download rows.
                fetchMovieInfo();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Sections go in a fixed order: header (type 0) unless listMode is 1, downloads (type 1)
     * always, then movies (type 2) only when there are no downloads and movies_info is non-empty.
     * Example: listMode 2 with no downloads and 5 movies gives types [0, 1, 2]; listMode 1 with 3
     * downloads gives [1].
     */
    private void refreshItems() {
        items.clear();
        HomeSectionBean feed;
        if (listMode != 1) {
            feed = new HomeSectionBean();
            feed.type = 0;
            items.add(feed);
        }

        feed = new HomeSectionBean();
        feed.type = 1;
        // The section holds the same list object as downloadItems, not a copy of it.
        feed.dlData = downloadItems;
        items.add(feed);

        if (downloadItems.size() < 1) {
            if (movieInfo != null && movieInfo.getData().getMovies_info() != null
                    && movieInfo.getData().getMovies_info().size() > 0) {
                feed = new HomeSectionBean();
                feed.type = 2;
                feed.MData = movieInfo.getData().getMovies_info();
                items.add(feed);
            }
        }
        adapter.setItems(items);
        adapter.setSpanCount(listMode);
        adapter.notifyDataSetChanged();
    }

    private void fetchMovieInfo() {
        String userId =  PrefsUtils.getString(AppUiUtils.getAppContext(),
                AppConstants.T3, "");
        // Without a stored user id no request is made, and only local downloads are shown.
        if (TextUtils.isEmpty(userId)) {
            loadDownloadItems();
            return;
        }
        String size = TextUtils.equals(userId, "") ? "2" : "1";
        // Reuses the cached response, so a resume after a successful fetch does not request again.
        if (movieInfo != null) {
            loadDownloadItems();
            return;
        }
        // Both callbacks end in loadDownloadItems, so downloads appear whether or not the request
        // succeeds; after a failure movieInfo stays null and the next call retries.
        ApiRequests.requestMovies(size, 1, 20, new ApiCallback2() {
            @Override
            public void onFailure(int status, String msg) {
                loadDownloadItems();
                System.out.println();
            }

            @Override
            public void onSuccess(int status, String response) {
                movieInfo = JsonParser.fromJson(response, PlaylistDetailBean.class);
                loadDownloadItems();
            }
        });
    }

    // At most one entry whose type is not 6 comes first, then every entry of type 6
    private void buildDownloadItems(List<DownloadBean> videos) {
        // First pass: takes the first record whose type is not 6. A record with videofrom 0 is
        // judged by its own type; for any other record, its tasks from MovieDownloadManager are
        // scanned by movie id, and the first task that is not type 6 supplies the row.
        downloadItems.clear();
        for (DownloadBean dl : videos) {
            if (downloadItems.size() > 0) {
                break;
            }
            if (dl.videofrom == 0) {
                if (dl.type != 6) {
                    if (downloadItems.size() == 0) {
                        // A new bean is built rather than reusing the record, and no movie id is
                        // copied into it; updateDownloadProgress and updateDownloadStatus rely on
                        // that missing id to tell this row apart.
                        DownloadBean temp = new DownloadBean();
                        temp.title = dl.title;
                        temp.downPosterUrl = dl.downPosterUrl;
                        temp.setProgress(dl.getProgress());
                        temp.setDownStatus(dl.getDownStatus());
                        temp.type = dl.type;
                        temp.setSpare3(dl.getSpare3());
                        downloadItems.add(temp);
                    }
                }
                continue;
            }
            List<DownloadTaskBean> videoTasks = MovieDownloadManager.getInstance().findTasksByListId(dl.getMovie_id());
            for (DownloadTaskBean task : videoTasks) {
                if (downloadItems.size() > 0) {
                    break;
                }

                if (task.type != 6) {
                    if (downloadItems.size() == 0) {
                        DownloadBean temp = new DownloadBean();
                        temp.title = task.title;
                        temp.downPosterUrl = task.downPosterUrl;
                        temp.setProgress(task.getProgress());
                        temp.setDownStatus(task.getDownStatus());
                        // Spare3 comes from the parent record, not from the task.
                        temp.setSpare3(dl.getSpare3());
                        downloadItems.add(temp);
                    }
                }
            }
        }
        // Second pass appends type-6 entries. A videofrom 0 record qualifies by its own type; any
        // other record is added once if any of its tasks is type 6, and the break prevents
        // duplicates. Example: A(videofrom 0, type 3), B(videofrom 0, type 6), C(videofrom 1,
        // tasks typed 6 and 6) give [copy of A, B, C].
        for (DownloadBean dl : videos) {
            if (dl.videofrom == 0) {
                if (dl.type == 6) {
                    downloadItems.add(dl);
                }
            } else {
                List<DownloadTaskBean> videoTasks = MovieDownloadManager.getInstance().findTasksByListId(dl.getMovie_id());
                for (DownloadTaskBean task : videoTasks) {
                    if (task.type == 6) {
                        downloadItems.add(dl);
                        break;
                    }
                }
            }
        }
        refreshItems();
    }

    private void updateDownloadProgress(DownloadItem downloadItem) {
        if (downloadItem == null) return;
        
        // The reload is asynchronous, so the code below still works on the current list; reloading
        // when row 0 has a movie id swaps in a fresh list later.
        if (downloadItems.size() == 0 || !TextUtils.isEmpty(downloadItems.get(0).getMovie_id())) {
            loadDownloadItems();
        }
        if (downloadItems.size() > 0) {
            // Only the row built in the first pass of buildDownloadItems, which has no movie id,
            // is patched; a real record in slot 0 is left alone.
            if (!TextUtils.isEmpty(downloadItems.get(0).getMovie_id())) {
                return;
            }
            final DownloadBean first = downloadItems.get(0);
            first.setType(3);
            first.setTotalSize(downloadItem.totalSize);
            first.setProgress(downloadItem.progress);
            first.setDownStatus(downloadItem.status);
            first.loadingLength = downloadItem.loadingLength;
            first.speed = downloadItem.speed;
            first.downPosterUrl = downloadItem.posterUrl;
            first.setSpare3(downloadItem.rights);
            // For videofrom 0 the title is the last segment after splitting the name. For other
            // sources it is the last two "&&" segments joined, so "a&&b&&c" gives "bc". Too few
            // segments, as with "x", make the index -1 and throw, and the catch then leaves the
            // title empty.
            try {
                if (downloadItem.videoFrom == 0) {
                    String str = ConstantStrings.decryptAes("","");
                    String[] names2 = downloadItem.name.split(str);
                    first.title = names2[names2.length - 1];
                } else {
                    String[] names2 = downloadItem.name.split("&&");
                    first.title = names2[names2.length - 2] + names2[names2.length - 1];
                }
            } catch (Exception e) {
                first.title = "";
            }
            // EventBus runs a plain @Subscribe method on the posting thread, so the adapter update
            // is posted to run on the UI thread.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.updateFirstItem(first);
                }
            });
        }
    }
    
    /**
     * Mirrors updateDownloadProgress, except that the status is forced to 2 and the two name
     * segments are joined with a dash: "a&&b&&c" gives "b-c".
     */
    private void updateDownloadStatus(DownloadItem downloadItem) {
        if (downloadItem == null) return;
        
        if (downloadItems.size() == 0 || !TextUtils.isEmpty(downloadItems.get(0).getMovie_id())) {
            loadDownloadItems();
        }
        if (downloadItems.size() > 0) {
            if (!TextUtils.isEmpty(downloadItems.get(0).getMovie_id())) {
                return;
            }
            final DownloadBean first = downloadItems.get(0);
            first.setType(3);
            first.setTotalSize(downloadItem.totalSize);
            first.setProgress(downloadItem.progress);
            first.setDownStatus(2);
            first.loadingLength = downloadItem.loadingLength;
            first.speed = downloadItem.speed;
            first.downPosterUrl = downloadItem.posterUrl;
            first.setSpare3(downloadItem.rights);
            try {
                if (downloadItem.videoFrom == 0) {
                    String str = ConstantStrings.decryptAes("","");
                    String[] names2 = downloadItem.name.split(str);
                    first.title = names2[names2.length - 1];
                } else {
                    String[] names2 = downloadItem.name.split("&&");
                    first.title = names2[names2.length - 2] + "-" + names2[names2.length - 1];
                }
            } catch (Exception e) {
                first.title = "";
            }
            adapter.updateFirstItem(first);
        }
    }

    /**
     * Records are read off the UI thread, and sorting and rebuilding then happen on the UI thread,
     * so downloadItems and the adapter are only changed there.
     */
    private void loadDownloadItems() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownloadBean> videos = MediaListUtils.loadValidMovieBeans();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MediaListUtils.sortMovieBeans(videos);
                        buildDownloadItems(videos);
                    }
                });
            }
        });
    }

    /**
     * Takes effect at the next refreshItems call; it does not redraw the list.
     */
    public void setListMode(int mode) {
        listMode = mode;
    }

    /**
     * Returns early while the warning dialog or the share popup is showing. The primary action
     * asks PlaylistUtils for share text and stores the resulting SharePopup in popWindow, which
     * blocks later calls while that popup shows.
     */
    public void showDownloadDialog(final MovieListBean.DataBeanX.DataBean.Movies20Bean item) {
        if (dialog != null && dialog.isShowing()) return;
        if (popWindow != null && popWindow.isShowing()) {
            return;
        }
        dialog = new AdWarningDialog(hostActivity, "2", item.getTitle(), item.getId(), new AdWarningDialog.WarnCallback() {
            @Override
            public void onPrimary() {
                PlaylistUtils.shareLockText(hostActivity,
                        ConstantStrings.decryptAes("",""), item.getId(), item.getTitle(), new PlaylistUtils.ShareCallback() {
                            @Override
                            public void onShare(String shareTitle, String shareImg) {
                                popWindow = new SharePopup(hostActivity, shareTitle, shareImg);
                            }
                        });
            }

            @Override
            public void onSecondary() {
            }
        }, getResources().getConfiguration().orientation);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog reports the movie's id and title with the code "3".
                DownloadLogger.reportQuadEvent("2", item.getId(), item.getTitle(), "3");
            }
        });
        dialog.show();
    }
    

    @Override
    protected int getLayoutId() {
        return R.layout.taskrecursiverng;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected Subscription createSubscription() {
        // Events are observed on the main thread, so the adapter and dialog calls below run on the
        // UI thread.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        if (msg.equals(AppConstants.REFRESH_EVENT)) {
                            adapter.notifyDataSetChanged();
                        } else if (msg instanceof MovieEvent) {
                            // Kept for onActivityResult, which needs the movie once the share flow
                            // returns.
                            currentMovie = ((MovieEvent) msg).movie;
                            showDownloadDialog(currentMovie);
                        } else if (msg instanceof ShuffleEvent) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 is handled, and a download is queued only when sharing is
        // available and a movie has been picked.
        if (requestCode == 256) {
            if (ShareHandlerFactory.shareAvailable && currentMovie != null) {
                DownloadBean bean = new DownloadBean();
                bean.setMovie_id(currentMovie.getId());
                bean.videofrom = 0;
                bean.setVideoType(ConstantStrings.decryptAes("",""));
                bean.downPosterUrl = currentMovie.getCover();
                String title = currentMovie.getTitle();
                // Colons are swapped for spaces in the file name only, while the displayed title
                // keeps them: "Alien: Covenant" becomes the file name "Alien  Covenant".
                if (title.contains(":")) {
                    title = title.replace(":", " ");
                }
                bean.setFileName(title);
                bean.setTitle(currentMovie.getTitle());

                MovieDownloadManager2.getInstance().addDownload(bean, context);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignored unless the activity is on top and arg1 is 1002. Codes -2, -1 and 5 reload the whole
     * list; 6, 7, 8, 17 and 18 patch progress; 16 patches status. Message.obj is cast to
     * DownloadItem for the patching codes, and any other code does nothing.
     */
    @Subscribe
    public void onEvent(Message message) {
        if (AppUiUtils.isActivityTop(getActivity())) {
            if (message != null && message.arg1 == 1002) {
                switch (message.what) {
                    case -2:
                    case -1:
                    case 5:
                        loadDownloadItems();
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 17:
                    case 18:
                        updateDownloadProgress((DownloadItem) message.obj);
                        break;
                    case 16:
                        updateDownloadStatus((DownloadItem) message.obj);
                        break;
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reruns the fetch chain, so the download rows are reloaded every time.
        fetchMovieInfo();
        boolean autoplay = (boolean) PrefsStore.getPref(context, AppConstants.PREF_AUTOPLAY, false);
        if (autoplay) {
            // The adapter is null until onViewCreated has run; this code only ever turns autoplay
            // on and never back off.
            if (adapter != null) {
                adapter.setAutoplay(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_aAa4);

        // The guard avoids registering twice when the view is re-created, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set before setupRecyclerView, which passes it to the adapter.
        context = getActivity();

        setupRecyclerView();
    }
}
