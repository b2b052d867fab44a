/*
 * Shows message entries held in local storage through DataManager, merges them with entries
 * fetched from the server on first load, and lets the user select and remove entries in an edit
 * mode. onCreate calls initViews, which builds the adapter over the shared dataList, then
 * loadLocalData(true). That call filters the stored entries, saves them back and passes them to
 * mergeServerList; later reloads pass false and only replace dataList. The edit panel's visibility
 * serves as the mode flag: togglePanel switches the adapter's check boxes, item clicks are ignored
 * while it is shown, and back closes it before leaving the screen.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.comment.CommentListResponse;
import com.music.youngradiopro.data.event.ClearQueueEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.adapter.CommentAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.IntentFlagRouter;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.music.youngradiopro.util.UIHelper;

/**
 * Registered as the adapter's listener in initViews, so the adapter calls back into onItemClick,
 * onDelete and onSelectionChanged.
 */
public class MessageListActivity extends BaseActivity implements CommentAdapter.CommentActionListener {
    TextView titleText;
    IconImageView menuImage;
    LinearLayout panelLayout;
    RecyclerView recyclerView;
    TextView settingsText;
    TextView emptyText;
    RelativeLayout bannerLayout;
    TextView selectAllText;
    TextView deleteText;
    RelativeLayout loadingLayout;
    IconImageView coverImage;

    private CommentAdapter adapter;
    /**
     * The adapter receives this same list instance, so every update changes it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<MessageBean.DataBean> dataList;
    /**
     * Read from the intent in onCreate before initViews, because the adapter constructor and the
     * event reports both use it.
     */
    private String pageSource;
    /**
     * One listener serves every bound view; onViewClicked tells them apart by view id.
     */
    private final View.OnClickListener clickListener = view -> onViewClicked(view);

    /**
     * Hands the adapter's selected entries to replaceX947List on the IO thread. Once that
     * completes it reloads without the server merge and toggles the edit panel. With nothing
     * selected no call is made, and on error the list and panel stay as they are.
     */
    private void submitSelected() {
        if (adapter != null) {
            EventReporter.reportTextAndIntOrder("", 5);
            List<MessageBean.DataBean> selected = adapter.getSelectedList();
            if (selected.size() > 0) {
                DataManager.getInstance().replaceX947List(selected).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageBean.DataBean>>() {
                    @Override
                    public void onCompleted() {
                        loadLocalData(false);
                        togglePanel();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean> dataBeans) {
                    }
                });
            }
        }
    }

    /**
     * Sends the stored last push date ("0" when none has been saved) to postWithTokenX. The
     * onSuccess branch shows the local list unchanged. The onFailure branch parses the message
     * text as a CommentListResponse and merges the server entries into the local list before
     * showing it.
     */
    private void mergeServerList(List<MessageBean.DataBean> localList) {
        String lastTime = PrefsUtils.getString(this, AppConstants.LAST_PUSH_DATE, "0");
        ApiRequests.postWithTokenX(lastTime, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String message) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // dataList is still empty here on the first load, so after this it holds exactly
                // the local entries.
                dataList.addAll(localList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // When parsing yields null or no data, the merge is skipped and the local list is
                // shown as it is.
                CommentListResponse resp = JsonUtils.fromJson(message, CommentListResponse.class);
                if (resp != null && resp.getData() != null) {
                    List<MessageBean.DataBean> serverList = resp.getData().getList();
                    List<MessageBean.DataBean> duplicates = new ArrayList<>();
                    if (serverList != null && serverList.size() > 0) {
                        for (MessageBean.DataBean item : serverList) {
                            // An empty date gives push_time 0. Otherwise the date must be an
                            // integer string, e.g. "120" gives 120; any other text makes
                            // Integer.parseInt throw.
                            if (TextUtils.isEmpty(item.getDate())) {
                                item.setPush_time(0);
                            } else {
                                item.setPush_time(Integer.parseInt(item.getDate()));
                            }
                            item.setJobid(item.getId());
                            // Type "1" copies v_id and title into the mid and mname fields, and
                            // type "2" copies tid and title into the TT fields. Any other type
                            // keeps its flag and those fields untouched.
                            if (TextUtils.equals(item.getA_type(), "1")) {
                                item.setFlag(EncodedStrings.encodedString51);
                                item.setMid(item.getV_id());
                                item.setMname(item.getTitle());
                            } else if (TextUtils.equals(item.getA_type(), "2")) {
                                item.setFlag(EncodedStrings.encodedString54);
                                item.setTTid(item.getTid());
                                item.setTTname(item.getTitle());
                            }
                            // Local entries already delivered by the server are dropped in favour of the server copy
                            for (int i = 0; i < localList.size(); i++) {
                                // The break means each server item marks at most one local entry
                                // as a duplicate.
                                if (TextUtils.equals(item.getId(), localList.get(i).getId())) {
                                    duplicates.add(localList.get(i));
                                    break;
                                }
                            }
                        }
                        if (localList.size() > 0) {
                            localList.removeAll(duplicates);
                        }
                        // The first server entry's date becomes the value sent on the next
                        // request.
                        PrefsUtils.putString(MessageListActivity.this, AppConstants.LAST_PUSH_DATE, serverList.get(0).getDate());
                        // Exactly one remaining local entry puts the server entries after it; zero
                        // or several put them in front. E.g. local [A] and server [S] gives [A,
                        // S], while local [A, B] gives [S, A, B].
                        if (localList.size() == 1) {
                            localList.addAll(serverList);
                        } else {
                            localList.addAll(0, serverList);
                        }
                        // The subscription has no callbacks, so completion and errors of this
                        // deletion are not observed.
                        DataManager.getInstance().deleteX947List(serverList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                    }
                }
                dataList.addAll(localList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The event is posted only on this branch, after the merged list is shown.
                EventBus.getDefault().post(new ClearQueueEvent());
            }
        });
    }

    /**
     * Must run before loadLocalData, because the Subscriber's onNext uses dataList and adapter.
     */
    private void initViews() {
        titleText = findViewById(R.id.sp_akM9);
        menuImage = findViewById(R.id.fl_aKn0);
        panelLayout = findViewById(R.id.btn_agM4);
        recyclerView = findViewById(R.id.rv_ags3);
        settingsText = findViewById(R.id.fl_aqX7);
        emptyText = findViewById(R.id.ll_aqy0);
        bannerLayout = findViewById(R.id.rl_aia5);
        selectAllText = findViewById(R.id.btn_abD4);
        deleteText = findViewById(R.id.btn_aBi4);
        loadingLayout = findViewById(R.id.fl_aDw4);
        coverImage = findViewById(R.id.sp_aiJ1);

        bindClickListeners();
        // The loading overlay stays up until one of mergeServerList's callbacks hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataList = new ArrayList<>();
        adapter = new CommentAdapter(this, dataList, pageSource);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads every stored entry on the IO thread and filters off the main thread. It keeps only
     * entries with a non-empty root_id and unread not equal to 1, and a null result becomes an
     * empty list. With fromServer true the filtered list is saved and merged; with false it simply
     * replaces dataList.
     */
    private void loadLocalData(boolean fromServer) {
        DataManager.getInstance().getAllItems().subscribeOn(Schedulers.io()).map(new Func1<List<MessageBean.DataBean>, List<MessageBean.DataBean>>() {
            @Override
            public List<MessageBean.DataBean> call(List<MessageBean.DataBean> dataBeans) {
                List<MessageBean.DataBean> filtered = new ArrayList<>();
                if (dataBeans != null) {
                    for (MessageBean.DataBean b : dataBeans) {
                        if (!TextUtils.isEmpty(b.getRoot_id()) && b.getUnread() != 1) {
                            filtered.add(b);
                        }
                    }
                }
                return filtered;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageBean.DataBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MessageBean.DataBean> messageBeans) {
                if (fromServer) {
                    // saveList writes nothing when the filtered list is empty.
                    saveList(messageBeans);
                    mergeServerList(messageBeans);
                } else {
                    dataList.clear();
                    dataList.addAll(messageBeans);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Closing also clears every selection, so the next time the panel opens nothing is checked.
     * Opening only turns the check boxes on.
     */
    private void togglePanel() {
        if (panelLayout.getVisibility() == View.VISIBLE) {
            panelLayout.setVisibility(View.GONE);
            adapter.setShowCheck(false);
            adapter.selectAll(false);
        } else {
            panelLayout.setVisibility(View.VISIBLE);
            adapter.setShowCheck(true);
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        menuImage.setOnClickListener(clickListener);
        settingsText.setOnClickListener(clickListener);
        findViewById(R.id.btn_aBu5).setOnClickListener(clickListener);
        selectAllText.setOnClickListener(clickListener);
        deleteText.setOnClickListener(clickListener);
    }

    public static void start(Context context, String pageSource) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MessageListActivity.class);
        // Uses the same key expression that onCreate reads, so pageSource survives the trip
        // through the intent.
        bundle.putString(ConfigHelper.decryptAes("", ""), pageSource);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void saveList(List<MessageBean.DataBean> list) {
        if (list.size() > 0) {
            DataManager.getInstance().insertX947List(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Updates this single entry through updateX947Bean and reloads local data once the update
     * completes.
     */
    @Override
    public void onDelete(MessageBean.DataBean item, int position) {
        EventReporter.sendPairX("4", pageSource);
        DataManager.getInstance().updateX947Bean(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageBean.DataBean>() {
            @Override
            public void onCompleted() {
                loadLocalData(false);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MessageBean.DataBean dataBean) {
            }
        });
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * With no selection, both labels return to their plain text and the delete text uses colour
     * ll_adc. Otherwise the delete label shows the count, e.g. three selected gives the label
     * followed by "(3)". The select-all label changes only when every row in dataList is selected.
     */
    @Override
    public void onSelectionChanged() {
        if (adapter != null) {
            List<MessageBean.DataBean> selected = adapter.getSelectedList();
            if (selected.size() <= 0) {
                selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
                deleteText.setText(ConfigHelper.getInstance().getConfigValue(583));
                deleteText.setTextColor(getResources().getColor(R.color.ll_adc));
            } else {
                deleteText.setTextColor(getResources().getColor(R.color.rl_aIE));
                deleteText.setText(ConfigHelper.getInstance().getConfigValue(583) + "(" + selected.size() + ")");
                if (selected.size() == dataList.size()) {
                    selectAllText.setText(ConfigHelper.getInstance().getConfigValue(246));
                } else {
                    selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
                }
            }
        }
    }

    @Override
    public void onItemClick(MessageBean.DataBean item, int position) {
        // While the edit panel is shown, taps only change selection and never open the entry.
        if (panelLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        EventReporter.sendPairX("1", pageSource);
        IntentFlagRouter.handleReceiverFlagWithBean(this, item);
    }

    protected void refreshTexts() {
        titleText.setText(ConfigHelper.decryptAes("", ""));
        selectAllText.setText(ConfigHelper.getInstance().getConfigValue(540));
        menuImage.setMyImageDrawable(220);
        coverImage.setMyImageDrawable(222);
        emptyText.setText(ConfigHelper.getInstance().getConfigValue(708));
        settingsText.setText(ConfigHelper.getInstance().getConfigValue(701));
    }

    /**
     * Back closes the edit panel first; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (panelLayout.getVisibility() == View.VISIBLE) {
            togglePanel();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageSource = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        initViews();
        loadLocalData(true);
        // All three flags are reset each time this screen is created.
        PrefsUtils.putBoolean(this, AppConstants.FLAG_ONE, false);
        PrefsUtils.putBoolean(this, AppConstants.FLAG_TWO, false);
        PrefsUtils.putBoolean(this, AppConstants.FLAG_THREE, false);
        // Reports 1 when no network is available and 0 otherwise.
        EventReporter.sendIndexedEvent(!NetworkUtil.isNetworkAvailable(this) ? 1 : 0, pageSource);
        refreshTexts();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_aBu5:
                EventReporter.reportTextAndIntOrder("", 8);
                bannerLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_abD4:
                // Selects all rows unless they are already all selected; in that case it clears
                // the selection.
                adapter.selectAll(adapter.getSelectedList().size() != dataList.size());
                break;
            case R.id.btn_aBi4:
                submitSelected();
                break;
            case R.id.fl_aKn0:
                EventReporter.sendPairX("5", pageSource);
                togglePanel();
                break;
            case R.id.fl_aqX7:
                EventReporter.reportTextAndIntOrder("", 7);
                UIHelper.openEucrPage(this, 0);
                break;
            case R.id.iv_afH1:
                finish();
                break;
        }
    }

    /**
     * The offline banner is shown here and hidden only by its close button, so it can stay visible
     * after the network returns.
     */
    protected void onResume() {
        super.onResume();
        if (!NetworkUtil.isNetworkAvailable(this)) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.awaypreviousprc;
    }
}
