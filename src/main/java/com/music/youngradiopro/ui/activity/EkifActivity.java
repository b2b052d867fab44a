/*
 * Shows the members tied to the signed-in account, a remaining count and one action button whose
 * label and effect depend on SyncHelper.isMasterOne and SyncHelper.isVipUser. onCreate clears a
 * tip preference, binds views and starts the first load, then fills the fixed labels from
 * ConfigHelper values. loadMails first syncs the verified purchase and then requests the member
 * list by user id; both failure paths and the success path end in updateViews, which sets the
 * button and picks the list or the empty layout. Removing a member updates the local list and
 * count at once and sends a delete request, and each confirmed delete re-checks the subscription
 * and posts a PauseEvent.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.event.PauseEvent;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.MailListBean;
import com.music.youngradiopro.mvc.model.MemberListBean;
import com.music.youngradiopro.ui.adapter.UserListAdapter;
import com.music.youngradiopro.ui.dialogs.MessageDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shapps.mintubeapp.utils.EventDispatcher;

import analytics.JsonUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EkifActivity extends BaseActivity implements UserListAdapter.OnUserClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.saveperformgnor;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the show-family-tip preference each time this screen is created.
        PrefsUtils.putBoolean(this, AppConstants.KEY_SHOW_FAMILY_TIP,false);
        initViews();
        applyLocalizedText();

    }

    /**
     * Remaining count from the last successful load; it is shown in the button label and raised by
     * one for each member removed locally.
     */
    private int remaining;

    /**
     * Sends the request chosen from the clear dialog and reloads the list only when it succeeds; a
     * failure changes nothing on screen.
     */
    private void verifyAccount() {
        ApiRequests.postEmptyW(new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg) {
                loadMails();
            }
        });
    }

    TextView tipView, noticeView, hintView, titleView;
    LinearLayout listLayout, emptyLayout;
    RecyclerView recyclerView;
    TextView vipText;
    TextView actionButton;
    TextView termsText;
    IconImageView mailImage, closeButton;
    LinearLayout loadingView;
    SmartRefreshLayout refreshLayout;

    private void initViews() {


        tipView = findViewById(R.id.rv_aJl4);
        vipText = findViewById(R.id.ll_aCS4);
        actionButton = findViewById(R.id.ll_aPh5);
        termsText = findViewById(R.id.fl_aAK4);
        listLayout = findViewById(R.id.rl_aGL4);
        emptyLayout = findViewById(R.id.sp_abs4);
        recyclerView = findViewById(R.id.sp_ace6);
        titleView = findViewById(R.id.iv_aht2);
        noticeView = findViewById(R.id.iv_alx1);
        hintView = findViewById(R.id.rv_alW4);
        refreshLayout = findViewById(R.id.sp_anZ2);
        loadingView = findViewById(R.id.sa_aEY6);
        mailImage = findViewById(R.id.rv_ahK9);
        closeButton = findViewById(R.id.fl_aNc3);


        // All six clickable views share one listener that branches on the view id.
        tipView.setOnClickListener(clickListener);
        vipText.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        termsText.setOnClickListener(clickListener);
        mailImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // Created before the adapter is built, since the adapter is given this list and
        // updateViews reads its size.
        mails = new ArrayList<>();

        tipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipView.getPaint().setAntiAlias(true);
        termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsText.getPaint().setAntiAlias(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new UserListAdapter(this, mails);
        adapter.setOnUserClickListener(this);
        recyclerView.setAdapter(adapter);
        // The same loadMails serves the first load, pull-to-refresh, a successful verifyAccount
        // and a return from request 1011.
        loadMails();

        refreshLayout.setOnRefreshListener(layout -> {
            loadMails();
        });
    }

    /**
     * Shows the loading view, then chains two calls: the purchase sync and, only on its success,
     * the member-list request. Every outcome stops the refresh animation and calls updateViews,
     * which hides the loading view again.
     */
    private void loadMails() {
        loadingView.setVisibility(View.VISIBLE);
        SubscriptionManager.getInstance().syncVerifiedPurchase("0", new SubscriptionManager.VerifyCallback() {

            @Override
            public void onFail() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                updateViews();
            }

            @Override
            public void onSuccess() {

                ApiRequests.postWithFidV(SyncHelper.getUserInfo().uid, new ApiCallback2() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        updateViews();
                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // The list is replaced rather than appended to; a null parse leaves it
                        // empty and keeps the previous remaining count.
                        mails.clear();
                        MailListBean mailBean = JsonUtils.fromJson(msg, MailListBean.class);
                        if (mailBean != null) {
                            remaining = mailBean.getRemain();
                            if (mailBean.getData() != null) {
                                List<MemberListBean.Data> list = mailBean.getData();
                                mails.addAll(list);
                            }
                        }
                        updateViews();
                    }
                });


            }
        });


    }

    //adapter
    private UserListAdapter adapter;
    private List<MemberListBean.Data> mails;


    private void updateViews() {
        actionButton.setVisibility(View.VISIBLE);
        // Three cases: a master VIP gets the label with the remaining count and no mail image; a
        // master non-VIP sees the mail image and another label; anyone else gets the label whose
        // tap removes their own email.
        if (SyncHelper.isMasterOne()) {
            if (SyncHelper.isVipUser()) {
                mailImage.setVisibility(View.INVISIBLE);
                actionButton.setText(ConfigHelper.getInstance().getConfigValue(828) + "(" + remaining + ")");
                // With 0 remaining the button is disabled and hidden; with 2 remaining it shows
                // the label followed by (2) and stays enabled.
                if (remaining == 0) {
                    actionButton.setBackground(getResources().getDrawable(R.drawable.textdesktoppnl));
                    actionButton.setEnabled(false);
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setBackground(getResources().getDrawable(R.drawable.evenfactoryrgrd));
                    actionButton.setEnabled(true);
                }
            } else {
                mailImage.setVisibility(View.VISIBLE);
                actionButton.setText(ConfigHelper.getInstance().getConfigValue(826));
            }
        } else {
            mailImage.setVisibility(View.INVISIBLE);
            actionButton.setText(ConfigHelper.getInstance().getConfigValue(854));
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (mails.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            // A non-master with exactly one member sees the empty layout instead of the list.
            if (mails.size() == 1 && !SyncHelper.isMasterOne()) {
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);

            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * With type 1 the screen switches to the empty layout once the server confirms; type 0 leaves
     * the views alone because the caller has already updated them. A failed request changes
     * nothing.
     */
    private void deleteMail(String mail, int type) {
        ApiRequests.postWithFidT(mail, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String msg) {
                if (type == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                }
                // After each confirmed delete the subscription is checked again and a PauseEvent
                // is broadcast.
                SubscriptionManager2.getInstance().checkSubscription(null);
                EventDispatcher.getInstance().post(new PauseEvent());
            }
        });
    }


    private void showClearDialog() {
        // Confirming goes through verifyAccount, which reloads the list on success; cancelling
        // does nothing.
        MessageDialog dialog = new MessageDialog(this, "", ConfigHelper.getInstance().getConfigValue(583), ConfigHelper.getInstance().getConfigValue(589),
                new MessageDialog.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        verifyAccount();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
        dialog.setHeaderBackground(getResources().getDrawable(R.drawable.losssrch));
        dialog.showExtraText(ConfigHelper.getInstance().getConfigValue(974));
    }

    /**
     * Created as a field initialiser, so it exists before initViews attaches it.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_aCS4:
                    V3wpActivity.start(EkifActivity.this, 19);
                    break;
                case R.id.ll_aPh5://vip
                    // Master VIPs open a screen with request code 1011, so returning reloads the
                    // list; master non-VIPs open the same page as the VIP text; anyone else
                    // removes their own email, sees a toast and leaves at once without waiting for
                    // the reply.
                    if (SyncHelper.isMasterOne()) {
                        if (SyncHelper.isVipUser()) {
                            SxzzActivity.startForResult(EkifActivity.this,1011);
                        } else {
                            V3wpActivity.start(EkifActivity.this, 19);
                        }
                    } else {
                        deleteMail(SyncHelper.getUserInfo().email, 1);
                        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(817));
                        finish();
                    }
                    break;
                case R.id.fl_aAK4:
                    // The terms text and the tip text open the same FAQ helper, with the arguments
                    // 1 and 0.
                    UIHelper.openFamilyFaq(EkifActivity.this, "1");
                    break;
                case R.id.rv_aJl4:
                    UIHelper.openFamilyFaq(EkifActivity.this, "0");
                    break;
                case R.id.rv_ahK9:
                    showClearDialog();
                    break;

                case R.id.fl_aNc3:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Runs after initViews because it writes to the bound views; the action label set here has no
     * count until updateViews adds it.
     */
    protected void applyLocalizedText() {
        mailImage.setMyImageDrawable(168);
        vipText.setText(ConfigHelper.getInstance().getConfigValue(826));
        hintView.setText(ConfigHelper.getInstance().getConfigValue(815));
        tipView.setText(ConfigHelper.getInstance().getConfigValue(816));
        termsText.setText(ConfigHelper.getInstance().getConfigValue(846));
        noticeView.setText(ConfigHelper.getInstance().getConfigValue(829));
        titleView.setText(ConfigHelper.getInstance().getConfigValue(832));
        if (SyncHelper.isMasterOne()) {
            if (SyncHelper.isVipUser()) {
                actionButton.setText(ConfigHelper.getInstance().getConfigValue(828));
            } else {
                actionButton.setText(ConfigHelper.getInstance().getConfigValue(826));
            }
        } else {
            actionButton.setText(ConfigHelper.getInstance().getConfigValue(854));
        }
    }

    @Override
    public void onUserClick(MemberListBean.Data data, int position) {
        // The count is raised before the delete request goes out, so the label changes at once,
        // e.g. from (1) to (2).
        remaining = remaining + 1;

        actionButton.setText(ConfigHelper.getInstance().getConfigValue(828) + "(" + remaining + ")");
        deleteMail(data.getMail(), 0);
        // The member is removed locally without waiting for the server, and updateViews then picks
        // the list or the empty layout from the new size.
        mails.remove(data);
        updateViews();
        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(855));

    }

    /**
     * A user who is not logged in is sent to another page with fiid instead of this screen.
     */
    public static void start(Activity activity,String fiid) {
        if (!SyncHelper.isLoggedIn()) {
            UIHelper.openYg4fPageWithKeyword(activity, fiid);
            return;
        }
        activity.startActivity(new Intent(activity, EkifActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the request code used when a master VIP taps the action button; any result code
        // reloads the list.
        if (requestCode == 1011) {
            loadMails();
        }

    }


}
