/*
 * Drives a settings and account screen: it shows or hides login, profile and ad rows from stored
 * flags and the current login state, and turns clicks into screen launches, dialogs and statistics
 * events. Views arrive through @BindView fields filled by the generated binding, and every bound
 * click is sent to onAction, which switches on the view id. onViewCreated stores the host activity
 * and runs initView, onResume redraws the login rows through setLoginStateUI, and
 * createSubscription listens on the RxBus for user info events on the main thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.event.UserInfoEvent;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.dialogs.ClearCacheDialog;
import com.music.youngradiopro.ui.dialogs.LogoutDialog;
import com.music.youngradiopro.ui.widget.SwitchButton;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.CacheManager;
import com.music.youngradiopro.view.CircleImageView;
import com.shapps.mintubeapp.bus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserCenterFragment extends BaseFragment {
    @BindView(R.id.dIDm)
    SwitchCompat mSwitchActivate;

    @BindView(R.id.dnaI)
    SwitchButton switchQuick;
    @BindView(R.id.dbwH)
    View view_down_dot;

    @BindView(R.id.dLYI)
    View ly_ads_isshow;
    @BindView(R.id.daCe)
    RelativeLayout rl_pro_info;
    @BindView(R.id.djnl)
    TextView tv_user_name;
    @BindView(R.id.ddZS)
    TextView tv_power_bg;
    @BindView(R.id.dbkM)
    TextView tv_pro;
    @BindView(R.id.dgdr)
    TextView tv_login;
    @BindView(R.id.ddKS)
    TextView tv_sign_out;
    @BindView(R.id.dlaX)
    LinearLayout ll_login;
    @BindView(R.id.dNrs)
    TextView tv_search;
    @BindView(R.id.dfEn)
    CircleImageView civ_user_head;
    private boolean isOnResume;
    /**
     * Header bitmap taken from the most recent UserInfoEvent seen on the bus.
     */
    private Bitmap chooseHeader;
    /**
     * Host activity captured in onViewCreated; the profile click starts its screen through it.
     */
    private FragmentActivity context;
    Dialog dialog;
    @BindView(R.id.dfKE)
    RelativeLayout rl_quick;

    /**
     * The page to open travels as the integer value under CypjActivity.EXTRA_PAGE.
     */
    private void gotoDetail(ContentPage page) {
        Intent intent = new Intent(getActivity(), CypjActivity.class);
        intent.putExtra(CypjActivity.EXTRA_PAGE, page.getValue());
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.dIDm, R.id.dgBb,
            R.id.dgnm, R.id.daCe, R.id.dlYk,
            R.id.dCcB, R.id.dgdr, R.id.ddKS,
            R.id.dmfW, R.id.doyR,
            R.id.dBHr})
    public void onAction(View view) {
        // Several ids can share one case, as the two clear-cache ids do, and a bound id with no
        // case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.daCe:
                // Same launch as gotoDetail(ContentPage.PROFILE), except the activity kept in
                // context starts it.
                Intent intent = new Intent(getActivity(), CypjActivity.class);
                intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
                context.startActivity(intent);
                if (UserManager.isLogin()) {
                    StatisticsUtil.onEvent("20");
                } else {
                    StatisticsUtil.onEvent("20");
                }
                break;
            case R.id.dgdr:
                StatisticsUtil.onEvent("10");
                UIHelper.gotoLogin(getActivity(), "2");
                break;
            case R.id.dlYk:
                gotoGP();
                StatisticsUtil.onEvent("2");
                break;
            case R.id.ddKS:
                StatisticsUtil.onEvent("7");
                // A fresh dialog per click; when it reports back through onLogout, the login flag
                // is written and setLoginStateUI redraws the rows to match it.
                LogoutDialog dialog = new LogoutDialog(getActivity());
                dialog.setListener(new LogoutDialog.OnLogoutListener() {
                    @Override
                    public void onLogout(int ok, Object data) {
                        UserManager.setLogin(true);
                        setLoginStateUI();
                    }
                });
                dialog.show();
                break;

            case R.id.dgnm:
                StatisticsUtil.onEvent("6");
                gotoDetail(ContentPage.FEEDBACK);
                break;
            case R.id.dCcB:
                StatisticsUtil.onEvent("4");
                gotoDetail(ContentPage.ABOUT);
                break;
            case R.id.dIDm:
                // SwitchCompat has already toggled by the time its click listener runs, so
                // isChecked gives the new state, which is copied into the static
                // DataSource.playBackground.
                DataSource.playBackground = mSwitchActivate.isChecked();
                break;
            case R.id.doyR:
            // Both ids open the same clear-cache confirmation.
            case R.id.dmfW:
                showClearCacheDialog();
                StatisticsUtil.onEvent("19");
                break;
            default:
                break;
        }
    }

    /**
     * Opens this app's Play Store details page, whose address ends in id= followed by the running
     * package name; startActivity throws ActivityNotFoundException if nothing on the device can
     * view it.
     */
    private void gotoGP() {
        String packageName = getContext().getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        startActivity(i);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m9paths_start;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        setLoginStateUI();
    }

    private void initView(View view) {
        ll_login = view.findViewById(R.id.dlaX);
        tv_login = view.findViewById(R.id.dgdr);
        tv_sign_out = view.findViewById(R.id.ddKS);


        // Download mode comes from PrefUtil and the priority switch from SpUtil, whose generic get
        // returns an Object that is cast to Boolean with FALSE as the default.
        boolean downloadMode = PrefUtil.getBoolean(App.getAppContext(), "DOWNLOAD_MODE", false);
        boolean priorityMode = (Boolean) SpUtil.get(App.getAppContext(), "PRIORITY_SWITCH_STATUS", Boolean.FALSE);
        boolean prAdsBg = AdBrandManager.getInstance().isAdEnabled();
        // The ad row is hidden when both modes are off, or when either is on but AdBrandManager
        // reports ads disabled; otherwise its layout visibility is left as is. For example
        // downloadMode true, priorityMode false and ads enabled skips both branches.
        if (!downloadMode && !priorityMode) {
            ly_ads_isshow.setVisibility(View.GONE);
        } else if (!prAdsBg) {
            ly_ads_isshow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be set before any click reaches onAction, since the profile case starts its
        // activity through it.
        context = getActivity();
        initView(view);
    }

    /**
     * Returns early while the fragment is not attached, and changes nothing until ll_login and
     * tv_sign_out hold views.
     */
    public void setLoginStateUI() {
        if (!isAdded()) {
            return;
        }
        if (ll_login != null && tv_sign_out != null) {
            // The account rows are shown only when DataSource.isDowbload() is true; otherwise all
            // of them are hidden whatever the login state.
            if (DataSource.isDowbload()) {
                rl_quick.setVisibility(View.VISIBLE);
                boolean login = UserManager.isLogin();
                if (login) {
                    // Logged in: the avatar loads from info.user_face with a placeholder drawable,
                    // the name is shown, and the login row gives way to the sign-out and profile
                    // rows.
                    UserInfo info = UserManager.getUserInfo();
                    ImageLoader.loadImageWithPlaceholder(hostActivity, civ_user_head, info.user_face, R.drawable.x11gaspard_masks);
                    ll_login.setVisibility(View.GONE);
                    tv_sign_out.setVisibility(View.VISIBLE);
                    rl_pro_info.setVisibility(View.VISIBLE);
                    tv_user_name.setText(info.user_name);
                } else {
                    ll_login.setVisibility(View.VISIBLE);
                    tv_sign_out.setVisibility(View.GONE);
                    rl_pro_info.setVisibility(View.GONE);
                }
            } else {
                rl_quick.setVisibility(View.GONE);
                ll_login.setVisibility(View.GONE);
                tv_sign_out.setVisibility(View.GONE);
                rl_pro_info.setVisibility(View.GONE);
            }
            rl_quick.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setViewText() {
        // Labels come from LanguageManager by numeric key rather than from Android string
        // resources.
        tv_power_bg.setText(LanguageManager.getInstance().getString(609));
        tv_sign_out.setText(LanguageManager.getInstance().getString(333));
        tv_pro.setText(LanguageManager.getInstance().getString(492));
        tv_login.setText(LanguageManager.getInstance().getString(231));
        tv_search.setText(LanguageManager.getInstance().getString(274));


    }

    private void showClearCacheDialog() {
        ClearCacheDialog dialog = new ClearCacheDialog(getContext());
        // Confirm clears the cache through CacheManager and shows a success toast; cancel leaves
        // everything as it was.
        dialog.setListener(new ClearCacheDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CacheManager.clearCache();
                ToastUtil.show(getContext(), ResourceUtil.getString(R.string.setting_delete_success));
            }

            @Override
            public void onCancel() {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected Subscription createSubscription() {
        // Bus events are observed on the main thread, and the work happens in doOnNext before each
        // event reaches RxBus.defaultSubscriber.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Anything that is not a UserInfoEvent, including the "islogin" string,
                        // returns here.
                        if (event.equals("islogin") || !(event instanceof UserInfoEvent)) {
                            return;
                        }
                        UserInfoEvent userInfoEvent = (UserInfoEvent) event;
                        chooseHeader = userInfoEvent.getUserHeader();
                    }
                })
                .subscribe(RxBus.defaultSubscriber());


    }
}
