/*
 * Shows one feedback thread, with the original problem as the first row and the replies after it,
 * fetched by the id in the launching intent. onViewCreated reads the extras, builds the list and
 * fetches; a pull to refresh or a REFRESH_FEEDBACK_REPLY string on the EventBus repeats the fetch,
 * and the reply bar opens a reply page for the same id. When the intent flags an update time, that
 * time is written into the stored record for the thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FeedbackRecordBean;
import com.music.youngradiopro.data.bean.FeedbackReplyBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.adapter.FeedbackAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FeedbackReplyFragment extends BaseFragment {
    SmartRefreshLayout refreshLayout;
    LinearLayout loadingLayout;
    RecyclerView recyclerView;
    RelativeLayout replyLayout;
    TextView titleView;

    FeedbackAdapter adapter;
    /**
     * Recreated by initAdapter and refilled by parseReplies, which hands the same list to the
     * adapter.
     */
    private List<FeedbackReplyBean.DataDTO.ReplyDTO> replies;

    /**
     * Set only from the intent; nothing is fetched or opened while it is empty.
     */
    String targetId;
    boolean hasUpdateTime;
    String updateTime;

    public static final String EXTRA_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_HAS_UPDATE_TIME = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_UPDATE_TIME = ConfigHelper.decryptAes("", "");

    @Override
    protected int getLayoutId() {
        return R.layout.takesequencemotf;
    }

    /**
     * Left empty: loading starts from onViewCreated once the id is known, not from this hook.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected Subscription createSubscription() {
        // Built in onActivityCreated and unsubscribed when the fragment is destroyed; observeOn
        // keeps setupContent on the main thread.
        return EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof String
                                && TextUtils.equals((String) obj, AppConstants.REFRESH_FEEDBACK_REPLY)) {
                            // An event that comes before an id is known is ignored.
                            if (!TextUtils.isEmpty(targetId)) {
                                setupContent();
                            }
                        }
                    }
                }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.sp_anZ2);
        loadingLayout = view.findViewById(R.id.sa_aEY6);
        recyclerView = view.findViewById(R.id.iv_aLR2);
        replyLayout=view.findViewById(R.id.iv_abC2);
        titleView=view.findViewById(R.id.iv_aEN5);
        replyLayout.setOnClickListener(view1 -> onReplyClick());

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra(EXTRA_ID);
            hasUpdateTime = intent.getBooleanExtra(EXTRA_HAS_UPDATE_TIME, false);

            if (!TextUtils.isEmpty(targetId)) {
                // The fetch starts before the update time is stored, so the database write runs
                // while the request is in flight.
                setupContent();

                // save update time
                if (hasUpdateTime) {
                    updateTime = intent.getStringExtra(EXTRA_UPDATE_TIME);
                    if (!TextUtils.isEmpty(updateTime)) {
                        saveUpdateTime(targetId, updateTime);
                    }
                }
            }
        }
    }

    public void onReplyClick() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        openReplyPage();
    }

    private void parseReplies(String responseString) {
        // Cleared first, so a rejected response empties the list; the adapter is not notified on
        // that path.
        replies.clear();
        FeedbackReplyBean replyResp = JsonUtils.fromJson(responseString, FeedbackReplyBean.class);
        // A missing part or any status other than 200 stops here, before the adapter is touched.
        if (replyResp == null || (replyResp.status != 200) || replyResp.data == null || replyResp.data.fb == null || replyResp.data.reply == null) {
            return;
        }
        replies.addAll(replyResp.data.reply);

        // add first problem description
        FeedbackReplyBean.DataDTO.ReplyDTO pd = new FeedbackReplyBean.DataDTO.ReplyDTO();
        pd.viewType = 1;
        pd.content = replyResp.data.fb.content;
        replies.add(0, pd);

        if (adapter == null) {
            initAdapter();
        }
        if (replies == null || replies.size() <= 0) {
            return;
        }

        // update
        adapter.setFeedback(replyResp.data.fb);
        adapter.setReplies(replies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes only a record already stored for the id; when none is found nothing is inserted.
     */
    private void saveUpdateTime(String id, String updateTime) {
        DataBase dataBase = LiteOrmHolder.getInstance();

        ArrayList<FeedbackRecordBean> dbList = dataBase.query(
                QueryBuilder.create(FeedbackRecordBean.class).whereIn("", id));
        if (dbList == null || dbList.size() <= 0) {
            return;
        }

        FeedbackRecordBean historyDbModel = dbList.get(0);
        historyDbModel.update_time = updateTime;
        // ConflictAlgorithm.Replace makes the write overwrite the existing row on conflict.
        dataBase.update(historyDbModel, ConflictAlgorithm.Replace);
    }

    private void openReplyPage() {
        Intent intent = new Intent(getActivity(), V3g8Activity.class);
        intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_REPLY.getValue());
        // The id is put under ProfileEditFragment's EXTRA_ID key.
        intent.putExtra(ProfileEditFragment.EXTRA_ID, targetId);
        getActivity().startActivity(intent);
    }

    /**
     * Stops both refresh indicators, hides the loading layout and reveals the reply bar, so the
     * bar appears after the first response whether it succeeded or failed.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (replyLayout != null) {
            replyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // Each call makes a new layout manager, adapter and replies list, dropping whatever the
        // previous adapter showed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(getActivity());
        replies = new ArrayList<FeedbackReplyBean.DataDTO.ReplyDTO>();
        recyclerView.setAdapter(adapter);
    }

    private void setupContent() {
        // The title is read from ConfigHelper's config each time the content is set up.
        titleView.setText(ConfigHelper.getInstance().getConfigValue(988));
        initAdapter();

        fetchReplies(targetId);

        // pull to refresh reloads the replies
        refreshLayout.setOnRefreshListener(layout -> {
            FeedbackReplyFragment.this.fetchReplies(targetId);
        });
    }

    private void fetchReplies(String feedbackId) {
        // The loading layout stays visible for the whole request; finishLoading hides it on both
        // outcomes.
        loadingLayout.setVisibility(View.VISIBLE);
        ApiRequests.postString(feedbackId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                FeedbackReplyFragment.this.finishLoading();
            }

            @Override
            public void onSuccess(int code, String response) {
                // Loading ends before parsing, so the controls are restored even when parseReplies
                // finds nothing to show.
                FeedbackReplyFragment.this.finishLoading();
                FeedbackReplyFragment.this.parseReplies(response);
            }
        });
    }
}
