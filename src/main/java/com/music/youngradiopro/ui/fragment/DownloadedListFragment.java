/*
 * Lists the signed-in user's downloaded video songs. They are loaded from the user store on a
 * background thread each time the fragment resumes and are shown newest first. Rows whose id
 * matches a local download task are marked through the adapter's favorite id list. Local
 * broadcasts drive three actions: re-downloading every row as a video task, opening the batch edit
 * screen, and reloading after the download list is saved. A delete first goes to the server
 * through SongApi; only on status 200 are the rows removed locally, SaveToDb_Mydl broadcast and
 * the list reloaded.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.mvc.presenter.DownLoadEditPresenter;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import app.dialog.ReplayDialog;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DeleteRequestItem;
import com.music.youngradiopro.data.bean.DownloadTask;
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.adapter.SongListAdapter;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.ui.activity.Oc4hActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.util.DownloadController;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadedListFragment extends BaseInitialFragment implements SongListAdapter.ItemClickListener, View.OnClickListener {

    private RecyclerView rcyv;
    private TextView tv_nodata, tv_songnum;
    private LinearLayout ll_manager, ll_playall;


    /**
     * Handed to the adapter at creation. It is only cleared and refilled after that, never
     * replaced, so the same list object stays in use.
     */
    private List<SongItemBean> downDataList = new ArrayList<>();
    private SongListAdapter adapter;

    /**
     * Saved sort choice, 101 by default. It is loaded in init from the sortAudioStatus preference
     * and only passed on to the manage dialog.
     */
    private int sortStatus = 101;

    private TextView tv_play_all, tv_manage;
    /**
     * YouTube ids of local download tasks with their format suffix removed. The list is rebuilt on
     * every getLocalFileInfo run.
     */
    private List<String> youtobeIdList = new ArrayList<>();

    private DownLoadEditPresenter downLoadEditPresenter;

    /**
     * Created on the first row menu and reused for every later one.
     */
    private CallbackManager callbackManager;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewText() {
        tv_play_all.setText(LanguageManager.getInstance().getText(213));
        tv_manage.setText(LanguageManager.getInstance().getText(530));
        tv_nodata.setText(ResourceUtil.getString(R.string.text_empty));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c25service_atlanta, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rcyv = view.findViewById(R.id.dIan);
        tv_nodata = view.findViewById(R.id.daZT);
        tv_songnum = view.findViewById(R.id.dmeE);
        ll_manager = view.findViewById(R.id.dFdF);
        ll_playall = view.findViewById(R.id.diKR);
        tv_play_all = view.findViewById(R.id.dCAm);
        tv_manage = view.findViewById(R.id.dNfH);

        ll_manager.setOnClickListener(this);
        ll_playall.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    private void init() {

        // Listens for the three actions in the actions array; setReceive handles them.
        LocalBroadcastHelper.registerReceiver(actions, localReceiver);

        sortStatus = (int) SpUtil.get(mActivity, "sortAudioStatus", 101);
        downLoadEditPresenter = new DownLoadEditPresenter(mActivity, this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SongListAdapter(mActivity, downDataList, this);
        adapter.setSource(true, SongCacheUtil.videoTypeTag);

        SongListConfigBean cacheData = new SongListConfigBean();
        cacheData.type = 1;
        adapter.setType(cacheData);
        rcyv.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the list is reread from the store every time.
        initData();
    }

    private void initData() {
        UserInfo userInfo = UserManager.getUserInfo();
        // With no user, the empty view shows its default text and nothing is loaded.
        if (userInfo == null) {

            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            return;
        }
        // Until the download list has been saved to the local database, this shows text 281,
        // starts a sync and stops. A later SaveToDb_Mydl broadcast calls initData again.
        if (!userInfo.isSuccess_SaveToDb_Mydl) {
            tv_nodata.setText(LanguageManager.getInstance().getText(281));
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            UserManager.syncDownloadData();
            return;
        }

        // Restores the default empty text, which the not-yet-saved branch may have replaced.
        tv_nodata.setText(ResourceUtil.getString(R.string.text_empty));
        showProgressDialog();

        // The uid is read on the main thread and captured by the background task.
        String uid = PrefUtil.getString(App.l(), "PERSONAL_UID", "");

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                List<SongItemBean> dataList = UserManager.getDownloadList(uid);
                // The results go back to the main thread. After the list is set, the local file
                // scan starts a background run of its own.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        setData(dataList);
                        getLocalFileInfo();
                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    private void setData(List<SongItemBean> dataList) {
        downDataList.clear();
        downDataList.addAll(dataList);

        // Sorting happens after the copy and before the notify, so the adapter draws the rows
        // already ordered newest first.
        sortByTime(downDataList);

        // Format text 642 filled with the row count. It is updated even when the count is 0.
        tv_songnum.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(642), "" + downDataList.size()));
        adapter.notifyDataSetChanged();

        if (downDataList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rcyv.setVisibility(View.VISIBLE);
        }
    }

    private void sortByTime(List<SongItemBean> dataList) {
        // Expects dates in year-month-day hour:minute:second form. One formatter is shared by
        // every comparison within this sort call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // newest first
        class DateTimeComparator implements Comparator<SongItemBean> {
            @Override
            public int compare(SongItemBean bean1, SongItemBean bean2) {
                String time1 = bean1.date;
                String time2 = bean2.date;
                long t1 = 0;
                long t2 = 0;

                // a date that can't be parsed compares as 0
                try {
                    t1 = sdf.parse(time1).getTime();
                } catch (Exception e) {
                }
                try {
                    t2 = sdf.parse(time2).getTime();
                } catch (Exception e) {
                }

                // Larger times come first: for times 5 and 3 this returns -1, which puts 5 ahead
                // of 3. An unparsed date counts as 0, so it sorts after every parsed one.
                if (t1 > t2)
                    return -1;
                if (t1 < t2)
                    return 1;
                return 0;
            }
        }

        Collections.sort(dataList, new DateTimeComparator());


    }

    private void getLocalFileInfo() {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Reads the local download tasks off the main thread.
                List<DownloadTask> downListBeans = AudioListUtil.getLocalDownloads();
                youtobeIdList.clear();

                for (DownloadTask downListBean : downListBeans) {
                    String name = downListBean.getYoutubeId();
                    if (!TextUtils.isEmpty(name)) {
                        // drop the 3-character format suffix
                        name = name.substring(0, name.length() - 3);
                        // goToDownload builds ids as ytbid plus mp4, so cutting the last three
                        // characters gives back the ytbid that the rows use.
                        youtobeIdList.add(name);
                    }

                }
                // The id list is handed over first; the main thread then tells the adapter to
                // redraw.
                adapter.setFavoriteIds(youtobeIdList);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Actions registered in init; each one maps to one branch of setReceive.
     */
    private String[] actions = {"CloudMusic_BatchOperation_Video", "CloudMusic_DownloadAll_Video", "SaveToDb_Mydl"};
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.d("[Aexo] 收到本地广播: " + intent.getAction());
            setReceive(context, intent);
        }
    };

    private void setReceive(final Context context, final Intent intent) {

        // Broadcasts can arrive while the fragment is not attached; those are ignored.
        if (!isAdded()) {

            return;
        }

        if ("CloudMusic_DownloadAll_Video".equals(intent.getAction())) {
            setDownLoadAll();
        } else if ("CloudMusic_BatchOperation_Video".equals(intent.getAction())) {
            // Opens the batch screen with value 1 under SavedSongsFragment.extraKey, but only
            // while an activity is present.
            if (mActivity != null) {
                Intent batchIntent = new Intent(mActivity, Oc4hActivity.class);
                batchIntent.putExtra(SavedSongsFragment.extraKey, 1);
                mActivity.startActivity(batchIntent);
            }
        } else if ("SaveToDb_Mydl".equals(intent.getAction())) {
            // Reloads after the download list is saved, including after a delete here succeeds.
            initData();
        }
    }

    private void setDownLoadAll() {

        // Queues every row currently held, whatever the sort order.
        goToDownload(downDataList);
    }

    private void setPlayAll() {

        // Each row becomes a type-1 Song whose cover is a thumbnail address built from the row's
        // ytbid.
        ArrayList<Song> diy_datas = new ArrayList<>();
        for (int i = 0; i < downDataList.size(); i++) {

            SongItemBean downloadItem = downDataList.get(i);

            Song bean = new Song(downloadItem.title, "https://i.ytimg.com/vi/" + downloadItem.ytbid + "/hqdefault.jpg", "", downloadItem.artist, downloadItem.ytbid);
            bean.setType(1);
            bean.youtube_id = downloadItem.ytbid;

            diy_datas.add(bean);

        }
        Playlist playList = new Playlist();
        playList.name = "";
        playList.albumId = "";
        playList.cover = "";
        // The songs are added from index 0, prepare is called, and only then is the first song
        // made the playing one.
        playList.addSong(diy_datas, 0);
        playList.prepare();
        playList.playingIndex = 0;

        UIHelper.startPlay(getActivity(), playList, 0, 5, true, 119, 1, "");

    }

    private void setMoreManager() {

        // Passes the saved sort status and type 1 to the manage dialog.
        SongListConfigBean cacheData = new SongListConfigBean();
        cacheData.sortStatus = sortStatus;
        cacheData.type = 1;
        ReplayDialog dialog = new ReplayDialog(getActivity());
        dialog.setData(cacheData);
        dialog.show();

    }

    private void goToDownload(List<SongItemBean> datdaList) {

        ArrayList<DownloadTask> downloadItems = new ArrayList<>();

        for (int j = 0; j < datdaList.size(); j++) {

            SongItemBean downloadItem = datdaList.get(j);


            DownloadTask beanm = new DownloadTask();

            String mid = downloadItem.ytbid;

            // Rows with a null or empty ytbid still become tasks, just without a YouTube id.
            if (mid != null && mid.length() > 0) {
                beanm.setAudio(false);
                // getLocalFileInfo strips this mp4 suffix off again.
                beanm.setYoutubeId(downloadItem.ytbid + "mp4");
            }
            beanm.setFileName(downloadItem.title);
            beanm.setIsfree(false);
            beanm.setVideofrom(0);
            beanm.videoFormat = 3;
            beanm.isAudio = false;

            downloadItems.add(beanm);

        }


        // Uses the application context rather than this fragment's activity.
        DownloadController.getInstance().startDownload(downloadItems, ResourceUtil.getContext());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diKR:
                StatisticsUtil.reportDownloadListClick(2, 2);
                setPlayAll();
                break;
            case R.id.dFdF:
                StatisticsUtil.reportDownloadListClick(2, 3);
                setMoreManager();
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only taps on the view with id ll_aeq5 open the menu; taps on other views in the row do
        // nothing here.
        if (view.getId() == R.id.ll_aeq5) {

            SongItemBean downloadItem = downDataList.get(position);
            // The menu's Song carries the title, artist and ytbid, but no cover.
            Song musicDiyBean = new Song(downloadItem.title, "", "", downloadItem.artist, downloadItem.ytbid);

            showOperatDialog(musicDiyBean, position);

        }
    }

    private void showOperatDialog(Song item, final int position) {

        if (callbackManager == null) {

            callbackManager = CallbackManager.Factory.create();
        }
        // Looked up by position right now, because downDataList may be refilled before a menu
        // callback runs.
        final SongItemBean selectedItem = downDataList.get(position);
        final SongMenuDialog popWindow = new SongMenuDialog(mActivity, callbackManager, item, 0, 0);
        SongListConfigBean params = new SongListConfigBean();
        params.isFromHome = true;
        params.youtubeId = item.youtube_id;
        params.type = 1;
        popWindow.setSource(params);
        popWindow.setListener(new SongMenuDialog.SongMenuListener() {
            @Override
            public void onQueue() {
            }

            @Override
            public void onShare() {
            }

            @Override
            public void onConfirmed(boolean islove) {

                // Confirming only closes the menu and leaves the list unchanged.
                if (popWindow.isShowing()) {

                    popWindow.dismiss();
                }

            }

            @Override
            public void onDelete() {
                // Deletes only the row captured when this menu opened.
                List<SongItemBean> dataSource = new ArrayList<>();
                dataSource.add(selectedItem);
                deliteData(dataSource);
                if (popWindow.isShowing()) {

                    popWindow.dismiss();
                }

            }
        });
        if (!popWindow.isShowing()) {
            popWindow.show();
        }
    }


    private void deliteData(List<SongItemBean> dataSource) {
        // An empty selection shows text 372 and sends no request.
        if (dataSource.size() == 0) {

            ToastUtil.show(LanguageManager.getInstance().getText(372));
            return;
        }

        paramDelete(dataSource);

    }

    public void showDeleteDialog(final List<SongItemBean> items) {
        // show() creates the dialog, which the getButton calls below need in order to return the
        // buttons.
        AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .setTitle(LanguageManager.getInstance().getText(664))
                .setMessage(LanguageManager.getInstance().getText(644))
                .setPositiveButton(LanguageManager.getInstance().getText(598), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Confirming starts the same server delete as the row menu does.
                        paramDelete(items);
                        dialog.dismiss();
                    }
                }).setNegativeButton(LanguageManager.getInstance().getText(589), null).show();

        Button postBtn = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        postBtn.setTextColor(Color.BLACK);
        Button negBtn = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        negBtn.setTextColor(Color.BLACK);

    }

    private void paramDelete(final List<SongItemBean> items) {


        // The loading dialog stays up until the server answers; on success it stays until the
        // reload has been started.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        dialog.show();

        ArrayList<DeleteRequestItem> mdata = new ArrayList<DeleteRequestItem>();

        // Only the id, video_type and ytbid of each row are sent to the server.
        for (SongItemBean selectItem : items) {
            DeleteRequestItem bean = new DeleteRequestItem();
            bean.id = selectItem.id;
            bean.video_type = selectItem.video_type;
            bean.ytbid = selectItem.ytbid;
            mdata.add(bean);

        }

        // The request carries the user token. Both callbacks call super before handling the
        // result.
        SongApi.syncPlaylists(UserManager.getUserToken(), mdata, new ListenerCallback<DeleteResponseBean>() {

            @Override
            public void onFailure(Call<DeleteResponseBean> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.i("cloud 批量删除..error:" + t.toString());
                dialog.dismiss();
                ToastUtil.show(LanguageManager.getInstance().getText(334));
            }

            @Override
            public void onResponse(Call<DeleteResponseBean> call, Response<DeleteResponseBean> response) {
                super.onResponse(call, response);

                // A null body or any status other than 200 counts as failure, and the local rows
                // are kept.
                if (response.body() != null && response.body().status == 200) {
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            // The local delete runs off the main thread only after the server
                            // confirms it. Then SaveToDb_Mydl, one of the actions this fragment
                            // registered for, is broadcast.
                            UserManager.deleteDownloads(items);

                            LocalBroadcastHelper.sendLocalBroadcast("SaveToDb_Mydl");
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Reloads directly as well, then closes the loading dialog.
                                    DownloadedListFragment.this.initData();
                                    dialog.dismiss();
                                    LogUtil.i("cloud 批量删除..success");
                                }
                            });
                        }
                    });
                } else {
                    dialog.dismiss();
                    ToastUtil.show("fail");
                }

            }
        });
    }


}
