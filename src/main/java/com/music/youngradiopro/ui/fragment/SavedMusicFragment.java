/*
 * Shows the signed-in user's saved songs as a list, lets the user play them all, queue them all
 * for download, or delete single entries. `initData` loads the list on a background thread and
 * hands it to `setData` on the main thread, which sorts it newest first and refreshes the shared
 * list the adapter draws from. `getLocalFileInfo` then scans downloaded audio so the adapter can
 * mark songs already on the device. Deletion asks the server first and only then removes rows from
 * the local database and reloads. Local broadcasts let other screens trigger download-all, batch
 * management or a reload.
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
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import app.dialog.ReplayDialog;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.MyDlOperDelItem;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SyncMyDlDelResponse;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.mvc.adapter.SongListAdapter;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.ui.activity.Oc4hActivity;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.DownloadController;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import app.lifecycle.LocalBroadcastHelper;
import app.database.VideoDao;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.mvc.presenter.DownLoadEditPresenter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SavedMusicFragment extends BaseInitialFragment implements SongListAdapter.ItemClickListener, View.OnClickListener  {
    private RecyclerView rcyv;
    private TextView tv_nodata;
    private TextView tv_songnum;
    private LinearLayout ll_manager;
    private LinearLayout ll_playall;
    private TextView tv_play_all, tv_manage;
    /**
     * Same list instance the adapter receives in init, so it is cleared and refilled in place and
     * never reassigned; replacing it would leave the adapter drawing a stale list.
     */
    private List<SongItemBean> downDataList = new ArrayList<>();
    private SongListAdapter adapter;
    /**
     * Sort mode read from preferences in init and only passed on to the manage dialog; this
     * fragment always sorts by date itself.
     */
    private int sortStatus = 101;
    private List<String> youtobeIdList = new ArrayList<>(); // 已下的youtobeid

    private DownLoadEditPresenter downLoadEditPresenter;
    public static String CloudMusic_MUSICTYPE = "musicType";
    /**
     * Broadcast actions registered in init and dispatched by setReceive; the third is also sent by
     * paramDelete after a delete, so this fragment reloads itself through it.
     */
    private String[] actions = {
            "CloudMusic_BatchOperation_audio",
            "CloudMusic_DownloadAll_audio",
            "SaveToDb_Mydl",
    };
    /**
     * Created lazily on the first song-menu dialog and then reused for every later dialog.
     */
    private CallbackManager callbackManager;
    /**
     * Runs from onActivityCreated, after onCreateView has bound the views, so rcyv is non-null
     * here; it must also run before onResume because initData and getLocalFileInfo use the adapter
     * created here.
     */
    private void init(){
        LocalBroadcastHelper.registerReceiver(actions,localReceiver);

        sortStatus = (int) SpUtil.get(mActivity,"sortAudioStatus",101);

        downLoadEditPresenter = new DownLoadEditPresenter(mActivity, this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SongListAdapter(mActivity, downDataList, this);
        adapter.setSource(true, SongCacheUtil.audioTypeTag);
        SongListConfigBean options = new SongListConfigBean();
        options.type = 0;
        adapter.setType(options);
        rcyv.setAdapter(adapter);
    }
    @Override
    protected void lazyLoad(){
    }
    private void initData(){
        UserInfo info = UserManager.getUserInfo();
        // With no user there is nothing to load, so the empty view is shown and the list hidden.
        if(info == null){
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            return;
        }
        // When the user's saved-list flag is false, an explanatory text replaces the empty text
        // and the stored user is cleared, so the next call takes the null-user branch above.
        if(!info.isSuccess_SaveToDb_Mydl){
            tv_nodata.setText(LanguageManager.getInstance().getText(281));
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
            UserManager.clearUser();
            return;
        }
        tv_nodata.setText(ResourceUtil.getString(R.string.text_empty));
        showProgressDialog();
        
        // The uid is read on the main thread and captured by the background task; an empty string
        // is passed on if none is stored.
        String uid = PrefUtil.getString(App.getAppContext(),"PERSONAL_UID","");
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                List<SongItemBean> videoList = UserManager.getMydlList(uid);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // setData must run before getLocalFileInfo so the rows exist when the
                        // downloaded marks are applied.
                        setData(videoList);
                        getLocalFileInfo();
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds youtobeIdList from the downloaded audio on a background thread, then redraws the
     * list on the main thread.
     */
    private void getLocalFileInfo(){
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                List<DownloadVideoBean> downloadItems = AudioListUtil.getDownloadedAudioList();
                // Cleared on each scan so ids of files deleted since the last scan do not stay
                // marked.
                youtobeIdList.clear();

                for (DownloadVideoBean item : downloadItems) {
                    String key = item.getYoutubeId();
                    if (!TextUtils.isEmpty(key)) {
                        // strip the 3-character format suffix from the stored id
                        int k = key.length() - 3;
                        // An id stored as "abc123mp3" has length 9, so k is 6 and "abc123" is
                        // kept, matching the bare id goToDownload started from.
                        youtobeIdList.add(key.substring(0, k));
                    }
                }
                adapter.setFavoriteIds(youtobeIdList);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and binds views; the adapter and receiver are set up later in init.
        View view =  inflater.inflate(R.layout.c25service_atlanta,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rcyv = (RecyclerView)view.findViewById(R.id.dIan);
        tv_nodata = (TextView)view.findViewById(R.id.daZT);
        tv_songnum = (TextView)view.findViewById(R.id.dmeE);
        ll_manager = (LinearLayout)view.findViewById(R.id.dFdF);
        ll_playall = (LinearLayout)view.findViewById(R.id.diKR);
        tv_play_all = (TextView)view.findViewById(R.id.dCAm);
        tv_manage = (TextView)view.findViewById(R.id.dNfH);

        ll_manager.setOnClickListener(this);
        ll_playall.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list picks up changes made on other screens while this
        // one was hidden.
        initData();
    }

    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("[Aexo] 收到本地广播: " + intent.getAction());
            setReceive(context, intent);
        }
    };

    /**
     * The isAdded check stops a broadcast that arrives after the fragment is detached from
     * touching views or mActivity.
     */
    private void setReceive(Context context,Intent intent){
        if(!isAdded()){
            return;
        }
        if ("CloudMusic_DownloadAll_audio".equals(intent.getAction())) {
            // Queues every song currently listed, not only the visible or selected ones.
            setDownLoadAll();
        } else if ("CloudMusic_BatchOperation_audio".equals(intent.getAction())) {
            if (mActivity != null) {
                Intent intent1 = new Intent(mActivity, Oc4hActivity.class);
                // Uses the same 0 type that this fragment sets on SongListConfigBean.
                intent1.putExtra(CloudMusic_MUSICTYPE, 0);
                mActivity.startActivity(intent1);
            }
        }else if("SaveToDb_Mydl".equals(intent.getAction())){
            initData();
        }
    }

    @Override
    public void setViewText() {
        tv_play_all.setText(LanguageManager.getInstance().getText(213));
        tv_manage.setText(LanguageManager.getInstance().getText(530));
        tv_nodata.setText(ResourceUtil.getString(R.string.text_empty));
    }

    /**
     * Sorts the copied list, updates the count label, and toggles between list and empty view; an
     * empty input leaves the count at 0 and shows the empty view.
     */
    private void setData(List<SongItemBean> videoList){
        downDataList.clear();
        downDataList.addAll(videoList);
        sortByTime(downDataList);

        // The count label is only set while the fragment still has a context, because the data can
        // arrive after it is detached.
        if(getContext() != null){
            tv_songnum.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(642), downDataList.size() + ""));
        }
        adapter.notifyDataSetChanged();
        if(downDataList.size() == 0){
            tv_nodata.setVisibility(View.VISIBLE);
            rcyv.setVisibility(View.GONE);
        }else{
            tv_nodata.setVisibility(View.GONE);
            rcyv.setVisibility(View.VISIBLE);
        }
    }
    private void setDownLoadAll() {
        goToDownload(downDataList);
    }
    /**
     * Turns each song into an audio download task and hands the whole batch to DownloadController
     * with the app's download path.
     */
    private void goToDownload(List<SongItemBean> result) {
        ArrayList<com.music.youngradiopro.data.bean.DownloadVideoBean> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            SongItemBean item = result.get(i);
            com.music.youngradiopro.data.bean.DownloadVideoBean newItem = new com.music.youngradiopro.data.bean.DownloadVideoBean();
            String ytbid = item.ytbid;
            // Only a non-empty id gets the "mp3" suffix, so "abc123" is stored as "abc123mp3"; a
            // song without an id is still queued, just with no id set.
            if (ytbid != null && ytbid.length() > 0) {
                newItem.setAudio(true);
                newItem.setYoutubeId(item.ytbid + "mp3");
            }
            newItem.setFileName(item.title);
            newItem.setIsfree(false);
            newItem.setVideofrom(0);
            newItem.videoFormat = 0;
            newItem.isAudio = true;
            list.add(newItem);
        }
        DownloadController.getInstance().addDownloadTasks(list, ResourceUtil.getDownloadPath());
    }

    /**
     * Sorts in place, newest date first, by parsing each date with the pattern below.
     */
    private void sortByTime(List<SongItemBean> list){
        // One formatter is shared by every comparison of this sort; it is created per call, not
        // stored in a field.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        class DateComparator implements Comparator<SongItemBean> {
            @Override
            public int compare(SongItemBean o1, SongItemBean o2) {
                String time1 = o1.date;
                String time2 = o2.date;
                long tn1 = 0,tn2 = 0;
                // a date that cannot be parsed counts as 0
                try {
                    tn1 = sdf.parse(time1).getTime();
                } catch (Exception e) {
                }
                try {
                    tn2 = sdf.parse(time2).getTime();
                } catch (Exception e) {
                }
                // Descending order: with tn1 = 5000 and tn2 = 3000 the result is -1, so o1 goes
                // first; an unparseable date counts as 0 and so sinks to the end.
                return tn1 > tn2 ? -1 : (tn1 < tn2 ? 1 : 0);
            }
        }
        DateComparator dateComparator = new DateComparator();
        Collections.sort(list, dateComparator);
    }
    @Override
    public void onItemClick(View view, int position) {
        // Only a tap on the row's menu view opens the song menu; other clicks on the row are
        // ignored here.
        if(view.getId() == R.id.ll_aeq5){
            SongItemBean item = downDataList.get(position);
            // The two empty strings leave those Song fields blank; only title, artist and id come
            // from the saved item.
            Song songItem = new Song(item.title,"","",item.artist,item.ytbid);
            showOperatDialog(songItem,position);
        }
    }
    /**
     * The dialog's listener captures position, so onDelete removes the row that was at that index
     * when the menu opened.
     */
    private void showOperatDialog(Song songItem, int position) {
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        final SongMenuDialog popWindow = new SongMenuDialog(mActivity,callbackManager,songItem,103,3);
        SongListConfigBean options = new SongListConfigBean();
        options.isFromHome = true;
        options.youtubeId = songItem.youtube_id;
        options.type = 0;
        popWindow.setSource(options);
        popWindow.setListener(new SongMenuDialog.SongMenuListener() {
            @Override
            public void onConfirmed(boolean isSelDownloadSource) {
                if(popWindow.isShowing()){
                    popWindow.dismiss();
                }
            }

            @Override
            public void onShare() {

            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onDelete() {
                List<SongItemBean> delete = new ArrayList<>();
                // A one-item list, so deliteData always takes its non-empty branch from here and
                // deletes without a further confirmation.
                delete.add(downDataList.get(position));
                deliteData(delete);
                if(popWindow.isShowing()){
                    popWindow.dismiss();
                }
            }
        });
        if(!popWindow.isShowing()){
            popWindow.show();
        }
    }

    /**
     * An empty selection only shows a toast; anything else goes straight to the server delete.
     */
    private void deliteData(final List<SongItemBean> list){
        if(list.size() == 0){
            ToastUtil.show(LanguageManager.getInstance().getText(372));
        }else{
            paramDelete(list);
        }
    }

    /**
     * Confirmation path for a delete: only the positive button calls paramDelete, and the negative
     * button just closes the dialog.
     */
    public void showDeleteDialog(final List<SongItemBean> items){
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(LanguageManager.getInstance().getText(664))
                .setMessage(LanguageManager.getInstance().getText(644))
                .setPositiveButton(LanguageManager.getInstance().getText(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paramDelete(items);
                    }
                })
                .setNegativeButton(LanguageManager.getInstance().getText(589), null)
                .show();
        // AlertDialog creates its buttons when it is shown, which is why the colours are set after
        // show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Deletes on the server first and touches local data only after a successful reply, so a
     * failed request leaves the local list and database unchanged.
     */
    private void paramDelete(final List<SongItemBean> items){
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        dialog.show();

        List<MyDlOperDelItem> param = new ArrayList<>();
        // Each request item carries the saved entry's id, type and video id.
        for(SongItemBean item : items){
            MyDlOperDelItem itemRq = new MyDlOperDelItem();
            itemRq.id = item.id;
            itemRq.video_type = item.video_type;
            itemRq.ytbid = item.ytbid;
            param.add(itemRq);
        }

        DataSource.syncMydlOperDel(UserManager.getUserToken(),param,new ICallback<SyncMyDlDelResponse>(){
            @Override
            public void onFailure(Call<SyncMyDlDelResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.log("cloud 批量删除..error:"+t.toString());
                dialog.dismiss();
                ToastUtil.show(LanguageManager.getInstance().getText(334));
            }

            @Override
            public void onResponse(Call<SyncMyDlDelResponse> call, Response<SyncMyDlDelResponse> response) {
                super.onResponse(call, response);
                // A missing body or any status other than 200 counts as failure, and nothing is
                // removed locally.
                if (response.body() == null || response.body().status != 200) {
                    dialog.dismiss();
                    ToastUtil.show("fail");
                    return;
                }
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Database removal runs off the main thread; the broadcast also reaches
                        // this fragment's own receiver, which calls initData as well.
                        VideoDao.deleteList(items);
                        LocalBroadcastHelper.sendLocalBroadcast("SaveToDb_Mydl");
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads from UserManager so the list, count and downloaded marks
                                // reflect the deletion before the loading dialog closes.
                                initData();
                                dialog.dismiss();
                                LogUtil.log("cloud 批量删除..success");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.diKR:
                // Each click is recorded with StatisticsUtil before its action runs.
                StatisticsUtil.recordClick(1, 2);
                setPlayAll();
                break;
            case R.id.dFdF:
                StatisticsUtil.recordClick(1, 3);
                setMoreManager();
                break;
        }
    }

    /**
     * Builds a playlist from the current list order, with each song's thumbnail URL made from its
     * id, and opens the player at index 0; an empty list gives a playlist with no songs.
     */
    private void setPlayAll(){
        ArrayList<Song> songs = new ArrayList<>();
        for(int i = 0;i < downDataList.size();i++){
            SongItemBean item = downDataList.get(i);
            Song songItem = new Song(item.title, "https://i.ytimg.com/vi/" + item.ytbid + "/hqdefault.jpg", "",item.artist, item.ytbid);
            songItem.setType(1);
            songItem.youtube_id = item.ytbid;
            songs.add(songItem);
        }
        Playlist playList = new Playlist();
        playList.name = "";
        playList.albumId = "";
        playList.cover = "";
        playList.addSong(songs, 0);
        playList.prepare();
        playList.playingIndex = 0;


        UIHelper.openPlayer(mActivity, playList, 0,
                5, true, 119, 1, "");
    }
    private void setMoreManager(){
        // The manage dialog gets the stored sort mode and the same type 0 this fragment uses for
        // its adapter.
        SongListConfigBean options = new SongListConfigBean();
        options.sortStatus = sortStatus;
        options.type =  0;
        ReplayDialog dialog = new ReplayDialog(getActivity());
        dialog.setData(options);
        dialog.show();
    }

}
