/*
 * Lists downloaded and still-downloading audio, filters it by file name as the user types, and
 * lets the user play, delete or open a menu for a row, or jump to an online search for the typed
 * text. On every resume, initData reads two persisted flags and does one of three things: starts a
 * background import of local files, shows a progress dialog while that import runs, or loads all
 * entries off the main thread and hands them to setData. setData splits the entries into all,
 * finished and in-progress lists, and builds a local-song queue from the finished ones.
 * downAudioList is the one list the adapter shows, and both setData and dataFiltering refill it
 * from allAudioDataList. Row clicks return through the adapter listener with a position in that
 * possibly filtered list.
 */
package com.music.youngradiopro.mvc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.mvc.presenter.DownLoadAudioPresenter;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter2;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's item listener, so row clicks come back here with the clicked child view
 * and a position in downAudioList.
 */
public class DownloadActivity extends BaseInitialActivity implements View.OnClickListener, DownloadListAdapter2.DownloadItemListener {

    private LinearLayout ll_search2;
    private SearchEditText et_search;
    private TextView tv_cancel;
    private LinearLayout ly_go_link;
    private TextView tv_search_context;
    private RecyclerView rcyv;
    private TextView tv_nodata;

    private DownLoadAudioPresenter downLoadAudioPresenter;
    private DownloadListAdapter2 adapter;

    /**
     * The adapter holds this instance from initRcyv, so it is only cleared and refilled in place
     * and never reassigned.
     */
    private List<DownloadVideoBean> downAudioList = new ArrayList<>();
    /**
     * Scratch list reused by each dataFiltering call to collect matches before they are copied
     * into downAudioList.
     */
    private List<DownloadVideoBean> searchResultList = new ArrayList<>();
    private List<DownloadVideoBean> allAudioDataList = new ArrayList<>();//==========全部音频
    private List<DownloadVideoBean> endAudioDataList = new ArrayList<>();//==========已经下完的音频
    private List<DownloadVideoBean> progressAudioDataList = new ArrayList<>();//======下载中或者排队的音频
    /**
     * Play queue handed to UIHelper.playLocalSongs; it is built from finished entries only and
     * rebuilt when a finished entry is deleted.
     */
    private List<LocalSong> audiosLocalSongs = new ArrayList<>();

    private LoadingDialog loadSingleDialog;

    /**
     * Stays 1 here; it is passed to statistics reporting and to the menu request.
     */
    private int source = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.k7added_moments);

        downLoadAudioPresenter = new DownLoadAudioPresenter(this, this);
        loadSingleDialog = new LoadingDialog(context);

        // initView must run first because initRcyv uses the rcyv field that initView looks up.
        initView();
        initRcyv();

        // Focuses the search field and opens the keyboard as soon as the screen is created.
        this.changeToNewSearch();
    }

    /**
     * Two prefs drive this. With no scan started, or one left unfinished by an earlier process, a
     * scan is launched. With a scan running in this process but not finished, only a progress
     * dialog is shown and the list is not loaded. With the scan
     * finished, the list is loaded. This runs from onResume, so it repeats every time the screen
     * comes back.
     */
    public void initData() {
        // Example: after a restart in the middle of a scan, Scaning is true and Finish is false
        // while scanRunning is false again, so the second clause holds and the scan starts over.
        if (!PrefUtil.getBoolean(context, "DOWNLOAD_SaoMiaoKU_Scaning"
                , false) || (!scanRunning && !PrefUtil.getBoolean(context, "DOWNLOAD_SaoMiaoKU_Finish"
                , false))) {
            setScanStart();
        } else {
            if (!PrefUtil.getBoolean(context, "DOWNLOAD_SaoMiaoKU_Finish"
                    , false)) {

                // The scan's success callback calls initData again, and that call finds Finish
                // true and takes the load branch below.
                showProgressDialog();
            } else {
                // loadAll runs on a background thread; setData then runs on the UI thread because
                // it touches views and the adapter.
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        final List<DownloadVideoBean> audioList = AudioListUtil.loadAll();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(audioList);
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Per-instance guard so setScanStart launches at most one import per activity; it is cleared
     * again only in the failure path.
     */
    private boolean isCheck = false;

    /**
     * Whether a scan is running in this process. The prefs outlive the process, this does not.
     */
    private static volatile boolean scanRunning = false;

    /**
     * Synchronized on the activity, so together with isCheck, repeated onResume calls cannot start
     * a second import.
     */
    private synchronized void setScanStart() {
        if (!this.isCheck) {
            // The scanning flag is written before the work begins, so if the process dies
            // mid-scan, initData can detect the unfinished scan next time.
            PrefUtil.putBoolean(context, "DOWNLOAD_SaoMiaoKU_Scaning"
                    , true);
            isCheck = true;
            scanRunning = true;

            // Created and shown on the calling thread, which is the UI thread when reached from
            // onResume.
            final Dialog progressDialog = createProgressDialog();
            progressDialog.show();

            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Exceptions thrown synchronously by importLocalFiles land in the catch
                        // below; on success the flags are updated, other screens are told to
                        // refresh, and initData runs again.
                        com.music.youngradiopro.util.DownloadManager2.getInstance().importLocalFiles(context, new com.music.youngradiopro.util.DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Persisting Finish lets later launches skip the scan and go
                                // straight to loading the list.
                                PrefUtil.putBoolean(context, "DOWNLOAD_SaoMiaoKU_Finish"
                                        , true);
                                scanRunning = false;
                                // Notifies receivers registered for this local broadcast name that
                                // the download data changed.
                                LocalBroadcastHelper.send("DownloadPageFra_Refresh");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With Scaning and Finish now both true, this call takes
                                        // the load branch and fills the list.
                                        initData();
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // The guards and the scanning pref are reset on failure.
                        isCheck = false;
                        scanRunning = false;
                        // With the pref back to false, the first clause in initData is true on the
                        // next resume, so the scan is retried.
                        PrefUtil.putBoolean(context, "DOWNLOAD_SaoMiaoKU_Scaning"
                                , false);
                        // The dismiss is posted to the UI thread because this catch runs on the
                        // background thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Rebuilds every derived list from the full result and must run on the UI thread.
     */
    private void setData(List<DownloadVideoBean> ListAllDataInfo) {
        allAudioDataList.clear();
        endAudioDataList.clear();
        progressAudioDataList.clear();
        audiosLocalSongs.clear();

        // An empty result hides the list and shows the empty text, then returns before any list is
        // filled.
        if (ListAllDataInfo.size() == 0) {
            rcyv.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            return;
        } else {
            rcyv.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        }

        allAudioDataList.addAll(ListAllDataInfo);
        endAudioDataList.addAll(AudioListUtil.filterFinished(ListAllDataInfo));
        progressAudioDataList.addAll(AudioListUtil.filterInProgress(ListAllDataInfo));
        // Only finished entries feed the play queue, so tapping a row plays from completed files
        // only.
        audiosLocalSongs.addAll(downLoadAudioPresenter.getLocalSongs(endAudioDataList));

        // Resets the displayed list to everything; text typed in the search field is not applied
        // again here.
        downAudioList.clear();
        downAudioList.addAll(allAudioDataList);

        adapter.notifyDataSetChanged();
    }

    /**
     * Focus is requested at once, but the keyboard is requested 500 ms later through a Handler on
     * the main looper.
     */
    private void changeToNewSearch() {

        et_search.requestFocus();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_search, 0);
            }
        }, 500);
    }

    private void initView() {
        ll_search2 = (LinearLayout) this.findViewById(R.id.dbzB);
        et_search = (SearchEditText) this.findViewById(R.id.djhk);
        tv_cancel = (TextView) this.findViewById(R.id.deMn);
        ly_go_link = (LinearLayout) this.findViewById(R.id.dDWH);
        tv_search_context = (TextView) this.findViewById(R.id.dKiK);
        rcyv = (RecyclerView) this.findViewById(R.id.dIan);
        tv_nodata = (TextView) this.findViewById(R.id.daZT);

        ly_go_link.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // The hint is template 122 filled with string 149 when either the download-mode or the
        // priority switch is on, and with string 52 otherwise.
        String strHint = LanguageManager.getInstance().getString(122);
        boolean modeSwitchStatus = PrefUtil.getBoolean(this, "DOWNLOAD_MODE", false);
        // SpUtil.get returns an Object, so the stored value is cast to Boolean.
        boolean priorityStatus = (Boolean) SpUtil.get(this, "PRIORITY_SWITCH_STATUS", false);
        if (modeSwitchStatus || priorityStatus) {
            strHint = StringFormatUtil.format(strHint, LanguageManager.getInstance().getString(149));
        } else {
            strHint = StringFormatUtil.format(strHint, LanguageManager.getInstance().getString(52));
        }

        et_search.setHint(strHint);

        et_search.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the field empties the filter text.
                et_search.setText("");
            }
        });
        et_search.setListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters again from the full list, so deleting characters widens the
                // results.
                dataFiltering(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void initRcyv() {
        // Keeping the list unfocusable leaves focus and the keyboard on the search field.
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownloadListAdapter2(context, downAudioList, this);
        rcyv.setAdapter(adapter);
    }

    /**
     * Always starts from allAudioDataList, so each key is matched against the full list rather
     * than the previous results.
     */
    private void dataFiltering(String key) {
        downAudioList.clear();
        downAudioList.addAll(allAudioDataList);
        // A blank or whitespace-only key hides the online-search row and shows every entry.
        if (TextUtils.isEmpty(key.trim())) {
            ly_go_link.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            return;
        }

        ly_go_link.setVisibility(View.VISIBLE);
        // The online-search row shows localized template 571 with the raw key filled in, drawn
        // underlined like a link.
        String showStr = StringFormatUtil.format(LanguageManager.getInstance().getString(571), key);
        tv_search_context.setText(showStr);
        tv_search_context.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_search_context.getPaint().setAntiAlias(true);

        searchResultList.clear();
        for (DownloadVideoBean audio : downAudioList) {
            // Case-insensitive substring match on the trimmed key: for example, the key " Rock "
            // becomes "rock" and matches "Rock_Song.mp3".
            if (audio.fileName.toLowerCase().contains(key.trim().toLowerCase())) {
                searchResultList.add(audio);
            }
        }
        // Copied into the same list instance the adapter already holds.
        downAudioList.clear();
        downAudioList.addAll(searchResultList);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewText() {
        et_search.setHint(LanguageManager.getInstance().getString(105));
        tv_cancel.setText(LanguageManager.getInstance().getString(589));
        tv_nodata.setText(ResourceUtil.getString(R.string.text_empty));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dDWH:
                // dDWH is the online-search row. It only acts when the field is not blank, and it
                // passes the untrimmed text on, with source stored as the string "3" in prefs and
                // as the int 3 in the intent.
                if (et_search != null && !TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Intent it = new Intent(this, EucrActivity.class);
                    SpUtil.put(this, "source", "3");
                    it.putExtra("search_string", et_search.getText().toString());
                    it.putExtra("playlist_id", "0");
                    it.putExtra("source", 3);
                    this.startActivity(it);
                }
                break;
            // deMn is the cancel text, which closes the screen.
            case R.id.deMn:
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        // The play spinner is dismissed in onStop, onResume and onPause, because on the play path
        // dealChildNomalItemClick closes it only when the item has no address.
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }

        // Runs on every return to the screen, so a scan that finished while the screen was away
        // now loads the list.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
    }

    /**
     * Maps child view ids to actions; position indexes downAudioList, so it refers to the filtered
     * view.
     */
    @Override
    public void onItemViewClickListener(View view, int position) {
        switch (view.getId()) {
            case R.id.dGGk:
                setChildClick_normalItem(position);
                break;
            case R.id.dNNU:
                setChildClick_more(position);
                break;
            case R.id.dmpZ:
                setChildClick_Delete(position);
                break;
        }
    }

    /**
     * Removes the entry by object from each in-memory list, rebuilds the play queue only if the
     * entry was finished, reports the delete, clears its entry in the shared task map, asks the
     * service to delete the file, and finally has the presenter drop the task.
     */
    private void setChildClick_Delete(int position) {
        DownloadVideoBean download_item = downAudioList.get(position);
        downAudioList.remove(download_item);
        allAudioDataList.remove(download_item);
        // remove returns true only when the entry was in the finished list, so the queue rebuild
        // is skipped for entries still in progress.
        if (endAudioDataList.remove(download_item)) {
            audiosLocalSongs.clear();
            audiosLocalSongs.addAll(downLoadAudioPresenter.getLocalSongs(endAudioDataList));
        }
        adapter.notifyDataSetChanged();
        StatisticsUtil.report(source, 4, 23
                , 2, download_item.fileName);
        DataHolder.getInstance().removeTaskDownMap(download_item.getYoutubeId());
        sendDeleteFileInfo(download_item);

        downLoadAudioPresenter.removeOneDownTask(download_item);
    }

    /**
     * Does the same list and service cleanup as a row delete, but takes the entry itself, with no
     * statistics report and no presenter removeOneDownTask call.
     */
    public void setChildClickMore_delete(DownloadVideoBean download_item) {
        downAudioList.remove(download_item);
        allAudioDataList.remove(download_item);
        if (endAudioDataList.remove(download_item)) {
            audiosLocalSongs.clear();
            audiosLocalSongs.addAll(downLoadAudioPresenter.getLocalSongs(endAudioDataList));
        }
        adapter.notifyDataSetChanged();
        DataHolder.getInstance().removeTaskDownMap(download_item.getYoutubeId());
        sendDeleteFileInfo(download_item);
    }

    /**
     * Sends a DELETE action to the download service, built from the entry's fields.
     */
    private void sendDeleteFileInfo(DownloadVideoBean download_item) {
        FileInfo fileInfo = getFileInfo(download_item);

        final Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("DELETE");
        intent.putExtra("fileInfo", fileInfo);
        // From API 26 the service is started with startForegroundService, which requires it to
        // call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Copies the status, name, URL, id and path from the entry into a new FileInfo.
     */
    private FileInfo getFileInfo(DownloadVideoBean download_item) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.status = download_item.downStatus;
        fileInfo.name = download_item.fileName;
        fileInfo.url = download_item.downUrl;
        fileInfo.youtubeId = download_item.getYoutubeId();
        fileInfo.path = download_item.address;
        return fileInfo;
    }

    /**
     * Sets three music-type prefs, then asks the presenter to show the item menu with source 1,
     * page type 4 and card type 2.
     */
    private void setChildClick_more(int position) {
        DownloadVideoBean download_item = downAudioList.get(position);

        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", true);
        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);

        CardRequestInfo requestInfo = new CardRequestInfo();
        requestInfo.source = source;
        requestInfo.pagetype = 4;
        requestInfo.cardtype = 2;
        requestInfo.name = download_item.fileName;
        downLoadAudioPresenter.showAudioDialog(requestInfo, download_item
                , 106, 3);
    }

    /**
     * The spinner is shown on the UI thread and the database and play work runs in the background.
     */
    private void setChildClick_normalItem(int position) {
        final DownloadVideoBean item = downAudioList.get(position);
        loadSingleDialog.show();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                dealChildNomalItemClick(item);
            }
        });
    }

    /**
     * Runs on a background thread, so each view change is posted back to the UI thread.
     */
    private void dealChildNomalItemClick(DownloadVideoBean item) {
        // An unread entry is marked read and written with Replace conflict handling, then the list
        // is refreshed to update the row.
        if (item.isRead()) {
            item.setRead(false);
            LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // With no file address there is nothing to play, so only the spinner is closed.
        if (TextUtils.isEmpty(item.getAddress())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadSingleDialog.dismiss();
                }
            });
            return;
        }

        // MUSIC_TYPE is reset to 0 only when the id contains no "/".
        if (item.getYoutubeId().indexOf("/") == -1) {
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
        }

        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);
        // Plays the tapped file with the finished-song list as its queue, with the spinner still
        // showing until a lifecycle callback closes it.
        UIHelper.playLocalSongs(context, item.getAddress(), 3, item.getId()
                , 0, 106, 3
                , audiosLocalSongs);

        PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
    }
}
