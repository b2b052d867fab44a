/*
 * Collects text from an input field and submits it with an id taken from the hosting activity's
 * intent and the logged-in user's uid, or "0" with no user. On a successful call, the response's
 * update_time is written to the first matching locally stored RecordBean. An event is then posted
 * on the EventBus and the activity finishes. The loading view is shown for the request and hidden
 * in both callbacks.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.RecordBean;
import com.music.youngradiopro.data.bean.UpdateResultBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;

import java.util.ArrayList;

import com.music.youngradiopro.ui.fragment.JsonParser;

public class ProfileEditFragment extends BaseFragment {
   EditText inputView;
    LinearLayout loadingView;
    String sourceId;
    @Override
    protected int getLayoutId() {
        return R.layout.withexhaustshold;
    }

    @Override
    protected void loadData() {

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView=view.findViewById(R.id.sp_aET1);
      loadingView=view.findViewById(R.id.sa_aEY6);
        view.findViewById(R.id.iv_abC2).setOnClickListener(v->onSubmitClicked());
        // sourceId stays null when the intent lacks the extra, which makes onSubmitClicked return
        // early.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            sourceId = intent.getStringExtra(EXTRA_ID);
        }
        inputView.setHint(ConstantStrings.getInstance().getConfigValue(985));
    }
    /**
     * Key computed once at class load by ConstantStrings.decryptAes and used to read the id from
     * the intent.
     */
    public static final String EXTRA_ID = ConstantStrings.decryptAes("", "");
    /**
     * submitButton-单击
     */
    public void onSubmitClicked() {
        // Trimmed first, so whitespace-only input counts as empty.
        String json = inputView.getText().toString().trim();
        // Returns with no feedback when either the text or the id is empty.
        if (TextUtils.isEmpty(json)|| TextUtils.isEmpty(sourceId)) {
            return;
        }
        AppUiUtils.hideKeyboard(getActivity(), inputView);
        submitUpdate(sourceId,json);
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

    }


    /**
     * 提交修改
     */

    private void submitUpdate(String lang, String content) {
            // Shown before the request; hideLoading in either callback hides it again.
            loadingView.setVisibility(View.VISIBLE);
        // The first argument is the id from onSubmitClicked; getUserInfo is checked for null and,
        // if present, read again for its uid.
        ApiRequests.postFiveStrings(lang, content,  SyncHelper.getUserInfo() == null ? "0" : SyncHelper.getUserInfo().uid, "", "", new ApiCallback2() {
                @Override
                public void onFailure(int status, String body) {
                    hideLoading();
                }

                @Override
                public void onSuccess(int status, String body) {
                     hideLoading();
                    UpdateResultBean bean = JsonParser.fromJson(body, UpdateResultBean.class);
                    if (null != bean) {
                        // Only status 200 with non-null data updates the local record.
                        if (bean.status == 200) {
                            UpdateResultBean.DataDTO data = bean.data;
                            if (data != null) {
                               saveUpdateTime(lang,data.update_time);
                            }
                        }
                    }
                    // The event and finish run on every success callback, even when the body is
                    // unparsable or its status is not 200.
                    com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.EVENT_DATA_UPDATED);
                    getActivity().finish();
                }
            });

    }
    /**
     * Queries RecordBean rows matching the given id through whereIn and updates only the first
     * one, using Replace on conflict; with no match nothing is written or inserted.
     */
    private void saveUpdateTime(String uid, String updateTime) {
        DataBase liteorm = LiteOrmHolder.getInstance();
        ArrayList<RecordBean> cached = liteorm.query
                (QueryBuilder.create(RecordBean.class)
                        .whereIn("", uid));
        if (null != cached && cached.size() > 0) {
            RecordBean tempValue = cached.get(0);
            tempValue.update_time = updateTime;
            liteorm.update(tempValue, ConflictAlgorithm.Replace);
        }
    }
}
