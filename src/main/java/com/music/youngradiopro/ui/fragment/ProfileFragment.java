/*
 * Builds the profile and settings screen: onViewCreated looks up the views, sets their labels,
 * registers a broadcast receiver and attaches click listeners. Each of those listeners hands its
 * click to onItemClick, which picks an action by view id. Sign-in state comes from two places: the
 * stored flag returned by ApiRequests.readStoredFlag, and a JSON user record kept in preferences
 * under EventCodes.KEY_USER_INFO. refreshUserState redraws the sign-in rows, the login panel and
 * the account row from both of them, and it runs again on each resume and after every login
 * change. The receiver finishes the host activity when MainActivity.pendingAction is broadcast,
 * and onDestroy unregisters it.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserBean;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.dialogs.ClearCacheDialog;
import com.music.youngradiopro.ui.dialogs.ConfirmPromptDialog;
import com.music.youngradiopro.ui.player.ConfirmDialog;
import com.music.youngradiopro.ui.player.LoadingDialog;
import com.music.youngradiopro.ui.player.StartupHelper;
import com.music.youngradiopro.ui.player.UserInfo;
import com.music.youngradiopro.ui.popwindow.SharePopup;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.CacheManager;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.shapps.mintubeapp.utils.RxEventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProfileFragment extends SubscriptionFragment {
    /**
     * Holds the latest cover taken from a ThumbnailEvent on the event bus; the subscription in
     * createSubscription writes it.
     */
    private Bitmap avatarBitmap;

    TextView logoutButton;

    IconImageView avatarView;

    RelativeLayout avatarLayout;

    RelativeLayout signOutLayout;

    TextView accountStateText;

    RelativeLayout accountLayout;

    TextView loginButton;

    RelativeLayout signInLayout;

    /**
     * Onboarding dialog created by StartupHelper. It is a field so the anonymous OnFinishListener
     * can dismiss it. Each onboarding click replaces it with a new instance.
     */
    private LoadingDialog dialog;
    /**
     * Kept so onDestroy can unregister the same instance that onViewCreated registered. It stays
     * null if the view was never created.
     */
    private HomeWatcherReceiver homeWatcher;

    /**
     * A field rather than a local, so the onConfirm callback can dismiss the dialog it belongs to.
     */
    ConfirmDialog confirmDialog;

    LinearLayout loginLayout;
    TextView noticeText;
    TextView userNameText;
    TextView titleText;
    TextView menuLabelText;

    View dividerView;
    private boolean resumed;
    /**
     * Captured in onViewCreated; the account and share branches of onItemClick read it, so those
     * clicks depend on onViewCreated having run.
     */
    private FragmentActivity ownerActivity;
    Dialog progressDialog;

    /**
     * True when the stored flag is false. refreshUserState tests the same flag to decide whether
     * the local sign-in and sign-out rows are shown.
     */
    private boolean isNotLoggedIn() {
        return !ApiRequests.readStoredFlag();
    }

    /**
     * 清空所有登录数据
     */
    private void clearLogin() {
        // An empty JSON string makes hasUserInfo return false, and refreshUserState uses that to
        // hide the sign-out row.
        PrefsUtils.putStringNoContext(EventCodes.KEY_USER_INFO, "");
        // Resets the stored sign-in state to 0 in the app-wide preferences.
        PrefsUtils.putInt(App.getAppContext(), AppConstants.KEY_SIGN_IN_STATE, 0);
        GoogleSignInHelper helper = GoogleSignInHelper.getInstance(getActivity());
        // Calls Google sign-out only when a Google session exists, so clearing local data works
        // without one.
        if (helper.isSignedIn()) {
            helper.signOut();
        }
        // Redraws at once so the sign-out row disappears without waiting for the next resume.
        refreshUserState();
    }

    /**
     * Receives the two actions added to the IntentFilter in onViewCreated:
     * ACTION_CLOSE_SYSTEM_DIALOGS and MainActivity.pendingAction.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        /**
         * Both values are resolved once, when each receiver instance is created, not on every
         * broadcast.
         */
        private final String extraKey = ConstantStrings.decryptAes("", "");
        private final String extraMatchValue = ConstantStrings.decryptAes("", "");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String extraValue = intent.getStringExtra(extraKey);
                if (TextUtils.equals(extraMatchValue, extraValue)) {
                    // no action is taken here
                }
            } else if (TextUtils.equals(MainActivity.pendingAction, action)) {
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        }
    }

    /**
     * The single click dispatcher for every listener set in bindClickListeners. It matches on view
     * id, and an id with no branch does nothing. Most branches report a short code through
     * EventReporter next to their action.
     */
    public void onItemClick(View v) {
        if (v.getId() == R.id.ll_aNr8) {
            openPackageLink();
            EventReporter.reportNoopText("2");
        } else if (v.getId() == R.id.iv_aCP4) {
            EventReporter.reportNoopText("4");
            startProfileActivity(ContentPage.ABOUT);
        } else if (v.getId() == R.id.ll_ahl2) { // 反馈
            EventReporter.reportNoopText("6");

            // With the stored flag false, feedback may need onboarding first. With it true, the
            // FAQ page in V3g8Activity opens instead.
            if (isNotLoggedIn()) {
                AdBrandBean adBrandBean =
                        AdBrandManager.getInstance().getBrandBean();
                if (adBrandBean != null) {
                    // Onboarding is shown only when all of these hold: the flag is false, a brand
                    // bean exists, its K4 is 1, and no user info is stored. For example, K4 = 0 or
                    // a null bean falls through and opens the FEEDBACK page at once.
                    if (adBrandBean.getK4() == 1) {
                        if (!hasUserInfo()) {
                            dialog = StartupHelper.createDialog(getActivity());
                            StartupHelper.showOnboarding(getActivity(), dialog,
                                    new StartupHelper.OnFinishListener() {
                                        @Override
                                        public void onFinish() {
                                            // Redraws first so the newly stored user shows, then
                                            // opens feedback and closes the onboarding dialog.
                                            refreshUserState();
                                            startProfileActivity(ContentPage.FEEDBACK);
                                            dialog.dismiss();
                                        }
                                    });
                            // Without this return, the FEEDBACK page would open now and again
                            // later in onFinish.
                            return;
                        }
                    }
                }
                startProfileActivity(ContentPage.FEEDBACK);
            } else {
                startFeedbackActivity(FeedbackPage.FEEDBACK_FAQ);
            }
        } else if (v.getId() == R.id.rv_aId6 || v.getId() == R.id.ll_aoZ5) {
            // these entries have no click action
        } else if (v.getId() == R.id.ll_aPj2) { // 清除缓存
            showClearCacheDialog();
            EventReporter.reportNoopText("19");
        } else if (v.getId() == R.id.rl_aaC3) { // 账号
            // Opens the PROFILE page of CypjActivity through ownerActivity rather than
            // getActivity().
            Intent intent = new Intent(getActivity(), CypjActivity.class);
            intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
            ownerActivity.startActivity(intent);

            if (SyncHelper.isLoggedIn()) {
                EventReporter.reportNoopText("20");
            } else {
                EventReporter.reportNoopText("20");
            }

        } else if (v.getId() == R.id.btn_ahC5) {
            EventReporter.reportNoopText("10");
            // Opens the login page and passes the keyword "2".
            UIHelper.openLoginPageWithKeyword(getActivity(), "2");
        } else if (v.getId() == R.id.btn_adz7) {
            EventReporter.reportNoopText("7");

            // Logout asks for confirmation first. The callback clears the session through
            // SyncHelper (the argument is true) and redraws the panel, so the login panel replaces
            // the logout button.
            final ConfirmPromptDialog dialog = new ConfirmPromptDialog(getActivity());
            dialog.setResultCallback(new ConfirmPromptDialog.ResultCallback() {
                @Override
                public void onResult(int resultCode, Object result) {

                    SyncHelper.clearUserSession(true);
                    refreshUserState();

                }
            });
            dialog.show();

        } else if (v.getId() == R.id.iv_aBe6) {
            // With the flag set, sharing goes through PlaylistUtils with the app name as a label.
            // Otherwise a SharePopup is built whose second text ends with this app's package name.
            if (ApiRequests.readStoredFlag()) {
                PlaylistUtils.shareSong(getActivity(), ConstantStrings.decryptAes("", ""),
                        "",
                        0,  AppUiUtils.getStringById(R.string.app_name));
            } else {
                new SharePopup(getActivity(), ConstantStrings.decryptAes("", ""),
                        ConstantStrings.decryptAes("", "") + ownerActivity.getPackageName());
            }
        } else if (v.getId() == R.id.sa_aBh1) {
            // The sign-in row acts as a toggle. If user info is stored, tapping it clears the
            // login. If not, it runs onboarding and redraws when onboarding finishes.
            if (hasUserInfo()) {
                clearLogin();
            } else {
                dialog = StartupHelper.createDialog(getActivity());
                StartupHelper.showOnboarding(getActivity(), dialog,
                        new StartupHelper.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                refreshUserState();
                                dialog.dismiss();
                            }
                        });

            }
        } else if (v.getId() == R.id.rl_aBh9) {
            // The sign-out row confirms before calling clearLogin; the dialog is dismissed only
            // after the data has been cleared.
            confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    clearLogin();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * 显示“清除缓存”提示框
     */
    private void showClearCacheDialog() {

        // Each call builds a new dialog. Cancelling does nothing. Confirming clears the cache
        // through CacheManager and shows a success toast.
        final ClearCacheDialog dialog = new ClearCacheDialog(getContext());
        dialog.setListener(new ClearCacheDialog.ConfirmListener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                CacheManager.clearCache();
                ToastUtil.show(getContext(), AppUiUtils.getStringById(R.string.setting_delete_success));

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    private boolean hasUserInfo() {
        // Returns true only when the stored JSON is non-empty and Gson parses it into a non-null
        // UserInfo. Examples: "" gives false; "null" parses to null and gives false; "{}" gives an
        // empty UserInfo and so true; malformed JSON throws, is caught, and gives false.
        String json = PrefsUtils.getStringNoContext(EventCodes.KEY_USER_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            UserInfo userInfo;
            try {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
                userInfo = null;
            }
            if (userInfo != null) {
                return true;
            }
        }
        return false;
    }


    private void startProfileActivity(ContentPage tabType) {
        // Opens CypjActivity on the page given by the enum's value. It uses getActivity(), so the
        // fragment must be attached.
        Intent intent = new Intent(getActivity(), CypjActivity.class);
        intent.putExtra(CypjActivity.EXTRA_PAGE, tabType.getValue());
        getActivity().startActivity(intent);
    }


    private void startFeedbackActivity(FeedbackPage feedbackType) {
        // Opens V3g8Activity with the page type taken from the FeedbackPage value; like the method
        // above, it needs an attached activity.
        Intent intent = new Intent(getActivity(), V3g8Activity.class);
        intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, feedbackType.getValue());
        getActivity().startActivity(intent);
    }

    /**
     * 打开以包名结尾的链接
     */
    private void openPackageLink() {
        // Builds an ACTION_VIEW intent from a fixed prefix followed by this app's package name,
        // and starts it from the fragment.
        String packageName = getContext().getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantStrings.decryptAes("", "")
                + packageName));
        startActivity(rateIntent);
    }

    @Override
    protected int getLayoutId() {
        // The layout that bindViews and bindClickListeners search for their ids.
        return R.layout.readcompletebord;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Called from onViewCreated. The labels come from ConstantStrings config values looked up by
     * numeric key.
     */
    protected void initTexts() {
        // Must come first: it fills the TextView fields used below and also attaches every click
        // listener.
        bindViews(getView());
        titleText.setText(ConstantStrings.getInstance().getConfigValue(609));
        logoutButton.setText(ConstantStrings.getInstance().getConfigValue(333));
        menuLabelText.setText(ConstantStrings.getInstance().getConfigValue(492));
        loginButton.setText(ConstantStrings.getInstance().getConfigValue(231));
        noticeText.setText(ConstantStrings.getInstance().getConfigValue(
                274));
    }

    @Override
    protected Subscription createSubscription() {
        // Subscribes to the app-wide RxEventBus and handles events on the main thread, so
        // avatarBitmap is only written on the UI thread.
        return RxEventBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // An event equal to the decrypted marker string is skipped. Any other
                        // ThumbnailEvent overwrites avatarBitmap with its cover, and all other
                        // event types are ignored.
                        if (!event.equals(ConstantStrings.decryptAes("", ""))) {
                            if (event instanceof ThumbnailEvent) {
                                avatarBitmap = ((ThumbnailEvent) event).getCover();
                            }
                        }
                    }
                })
                .subscribe(RxEventBus.getScheduler());
    }

    private void bindViews(View view) {
        // A null view leaves every field unset and attaches no listeners; later calls such as
        // refreshUserState need these fields.
        if (view == null) {
            return;
        }
        dividerView = view.findViewById(R.id.sp_aoR6);
        accountLayout = view.findViewById(R.id.rl_aaC3);
        userNameText = view.findViewById(R.id.sa_akt1);
        titleText = view.findViewById(R.id.rv_aDp5);
        menuLabelText = view.findViewById(R.id.sa_ahP4);
        loginButton = view.findViewById(R.id.btn_ahC5);
        logoutButton = view.findViewById(R.id.btn_adz7);
        loginLayout = view.findViewById(R.id.sp_ano4);
        noticeText = view.findViewById(R.id.sa_aqF7);
        avatarView = view.findViewById(R.id.fl_aFI5);
        avatarLayout = view.findViewById(R.id.iv_aFO9);
        signInLayout = view.findViewById(R.id.sa_aBh1);
        signOutLayout = view.findViewById(R.id.rl_aBh9);
        accountStateText = view.findViewById(R.id.sa_aja2);
        // Fills infoText, which is declared further down in the class.
        infoText = view.findViewById(R.id.sa_aIZ7);

        // Runs only after every lookup, because the listener setup tests these fields for null.
        // This call is also why getView() is known to be non-null inside that method.
        bindClickListeners();

    }

    /**
     * 绑定控件
     */
    private void bindLoginViews(View view) {

        // Looks these views up again from the view passed to onViewCreated. dividerView must
        // already be set by bindViews (via initTexts), which onViewCreated ensures by calling
        // initTexts first.
        loginLayout = view.findViewById(R.id.sp_ano4);
        loginButton = view.findViewById(R.id.btn_ahC5);
        logoutButton = view.findViewById(R.id.btn_adz7);
        // The divider stays hidden for the life of the view; nothing here shows it again.
        dividerView.setVisibility(View.GONE);

    }


    TextView infoText;


    /**
     * 绑定控件的点击事件
     */
    private void bindClickListeners() {
        // Every listener forwards to onItemClick, so click behaviour lives in one place. Fields
        // already found are checked for null, and the other views are looked up through getView().
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);

                }
            });
        }
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);

                }
            });
        }

        View rateView = getView().findViewById(R.id.ll_aNr8);
        if (rateView != null) {
            rateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View aboutView = getView().findViewById(R.id.iv_aCP4);
        if (aboutView != null) {
            aboutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        // No branch in onItemClick matches this id or sa_aBl6, so clicks on them have no effect.
        View spareEntryView = getView().findViewById(R.id.ll_aLt6);
        if (spareEntryView != null) {
            spareEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View feedbackView = getView().findViewById(R.id.ll_ahl2);
        if (feedbackView != null) {
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View spareItemView = getView().findViewById(R.id.rv_aId6);
        if (spareItemView != null) {
            spareItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View spareRowView = getView().findViewById(R.id.ll_aoZ5);
        if (spareRowView != null) {
            spareRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View clearCacheView = getView().findViewById(R.id.ll_aPj2);
        if (clearCacheView != null) {
            clearCacheView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View spareOptionView = getView().findViewById(R.id.sa_aBl6);
        if (spareOptionView != null) {
            spareOptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        if (accountLayout != null) {
            accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        View shareView = getView().findViewById(R.id.iv_aBe6);
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }
        if (signInLayout != null) {
            signInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        if (signOutLayout != null) {
            signOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

    }

    /**
     * 更新用户登录界面
     */
    public void refreshUserState() {


        // The first block sets the local sign-in rows from the stored flag. If the flag is false,
        // the sign-in row shows, and the sign-out row shows only when user info is stored;
        // accountStateText gets one of two labels to match. If the flag is true, both rows are
        // hidden. This block runs before the guard below, so signInLayout, signOutLayout and
        // accountStateText must already be bound.
        if (!ApiRequests.readStoredFlag()) {
            signInLayout.setVisibility(View.VISIBLE);
            signOutLayout.setVisibility(View.VISIBLE);
            if (hasUserInfo()) {
                accountStateText.setText(ConstantStrings.decryptAes("", ""));
                signOutLayout.setVisibility(View.VISIBLE);
            } else {
                accountStateText.setText(ConstantStrings.decryptAes("", ""));
                signOutLayout.setVisibility(View.GONE);
            }
        } else {
            signInLayout.setVisibility(View.GONE);
            signOutLayout.setVisibility(View.GONE);
        }


        // Stops here when the fragment is detached or the login views were not found, so the rest
        // can touch views without checks.
        if (!isAdded() || loginLayout == null || logoutButton == null) {
            return;
        }

        avatarLayout.setVisibility(View.VISIBLE);
        // When SyncHelper reports a session, the avatar and user name are shown with the logout
        // button and account row, and the login panel is hidden. Otherwise the reverse applies.
        if (SyncHelper.isLoggedIn()) {
            UserBean userInfo = SyncHelper.getUserInfo();

            ImageLoader.loadUrlFaded(hostActivity, avatarView, userInfo.user_face, R.drawable.signconsultslsh);

            loginLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            userNameText.setText(userInfo.user_name);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
        }
        avatarLayout.setVisibility(View.GONE);

        // A false flag hides the login panel even if it was made visible just above, so only the
        // local sign-in rows remain.
        if (!ApiRequests.readStoredFlag()) {
            loginLayout.setVisibility(View.GONE);
        }


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when onViewCreated created a receiver. It uses the activity, because
        // the receiver was registered on the activity.
        if (homeWatcher != null) {
            getActivity().unregisterReceiver(homeWatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Redraws on every resume so a login or logout done on another screen shows when the user
        // comes back.
        refreshUserState();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: ownerActivity is set, then initTexts binds views and listeners, then the
        // receiver is registered, and last bindLoginViews runs, which needs dividerView from
        // initTexts.
        ownerActivity = getActivity();
        initTexts();

        //注册广播
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        intentFilter.addAction(MainActivity.pendingAction);
        // From API 26 this uses the registerReceiver overload that takes flags, and passes
        // RECEIVER_EXPORTED; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(homeWatcher, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(homeWatcher, intentFilter);
        }

        bindLoginViews(view);
    }
}
