/*
 * Shows a full-screen prompt that cannot be closed by keys or outside touch. It is driven by two
 * remote-config beans held in static fields: an update bean and a prompt bean. The constructor
 * stamps the product and status onto the update bean, and resolveMode picks which bean drives the
 * dialog and at which level. refreshViews fills the texts from that bean and reports an
 * install-view event. The action button opens a share link in update mode; in prompt mode it posts
 * a start-update event or opens a submit URL for the current brand ad.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BrandAdBean;
import com.music.youngradiopro.data.bean.RemoteConfigBean.DataBean.D2Bean;
import com.music.youngradiopro.data.bean.RemoteConfigBean.DataBean.GdNstllBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

public class UpdateDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    IconImageView imageView;
    TextView headerView;
    TextView primaryButton;
    TextView secondaryView;
    TextView titleView;
    TextView actionButton;
    RelativeLayout closeLayout;
    private Context context8;
    private String statusText;
    private String productName;
    private String sourceChannel;
    private String sourceTag = "";
    /**
     * 1 means the update bean drives the dialog and 2 the prompt bean; resolveMode leaves the
     * default of 1 when neither bean is active.
     */
    int dialogMode = 1;
    /**
     * Static, so a newer instance's constructor replaces what every existing instance reads; the
     * same holds for promptData, which setPromptData also replaces.
     */
    public static GdNstllBean updateData;
    public static D2Bean promptData;
    /**
     * The chosen bean's status. Level 2 shows the close area and makes the action paths dismiss as
     * well.
     */
    int statusLevel = 0;

    public UpdateDialog2(Context context, String statusText, String productName, String sourceChannel, GdNstllBean updateData, D2Bean promptData) {
        super(context, R.style.NoBackGroundDialog);
        this.context8 = context;
        this.statusText = statusText;
        this.productName = productName;
        this.sourceChannel = sourceChannel;
        UpdateDialog2.updateData = updateData;
        UpdateDialog2.promptData = promptData;
        // updateData must be non-null here: it is dereferenced before resolveMode's null checks
        // run.
        updateData.setU_product(productName);
        updateData.setU_status(statusText);
        resolveMode();
    }

    private void openLink() {
        // The URL is built from the update bean's getL3 and getA1 values plus the product and
        // status. The dialog closes after opening it only at level 2.
        String url = AppInfoHelper.buildShareUrl(updateData.getL3(), updateData.getA1(), productName, statusText);
        AppPaths.openUrl(context8, url);
        if (statusLevel == 2) {
            dismiss();
        }
    }

    private void onUpdateAction() {
        // An empty s1 takes the local update path; any other value opens a submit URL for the
        // current brand ad.
        if (TextUtils.equals(promptData.getS1(), "")) {
            // The install source and mark are written only when no mark is stored yet and the
            // product name, raw or trimmed, lacks the configured string. Later calls therefore
            // keep the first stored values.
            if (TextUtils.isEmpty(PrefsUtils.getString(context, AppConstants.PREF_INSTALL_MARK, "")) && !productName.contains(ConfigHelper.decryptAes("", "")) && !productName.trim().contains(ConfigHelper.decryptAes("", ""))){
                PrefsUtils.putString(context, AppConstants.PREF_INSTALL_SOURCE, ConfigHelper.decryptAes("", ""));
                PrefsUtils.putString(context, AppConstants.PREF_INSTALL_MARK, ConfigHelper.decryptAes("", ""));
            }
            // The three update-record preferences are cleared before the start-update event is
            // posted on the EventBus. The dialog is then dismissed whatever the level.
            PrefsUtils.putString(App.getAppContext(), AppConstants.PREF_UPDATE_RECORD, "");
            PrefsUtils.putString(App.getAppContext(), AppConstants.PREF_UPDATE_RECORD_EXTRA, "");
            PrefsUtils.putString(App.getAppContext(), AppConstants.PREF_UPDATE_RECORD_TAG, "");
            EventBus.getInstance().post(AppConstants.EVENT_START_UPDATE);
            dismiss();
        } else {
            BrandAdBean entity = AdBrandManager.getInstance().getCurrentAd();
            // With no current ad nothing is opened. Otherwise App.adReady is cleared before the
            // URL is opened.
            if (entity != null) {
                App.adReady = false;
                String url = AppInfoHelper.buildSubmitUrl(promptData.getL3(), promptData.getA1(), "", entity.l2, "", productName, statusText);
                AppPaths.openUrl(context, url);
            }
        }
        // At level 2 the ad path also closes the dialog; the empty-s1 path has already dismissed
        // above.
        if (statusLevel == 2) {
            dismiss();
        }
    }

    private void resolveMode() {
        // Precedence: an active update bean alone gives mode 1; an active prompt bean alone gives
        // mode 2; both active gives mode 1 at the update level. Example: update status 0 and
        // prompt status 2 give mode 2 at level 2. When neither is active, mode stays 1 and level
        // stays 0.
        if (updateData != null && updateData.getStatus() != 0 && promptData != null && promptData.getStatus() == 0) {
            dialogMode = 1;
            statusLevel = updateData.getStatus();
        } else if (promptData != null && promptData.getStatus() != 0 && updateData != null && updateData.getStatus() == 0) {
            dialogMode = 2;
            statusLevel = promptData.getStatus();
        } else if (updateData != null && updateData.getStatus() != 0 && promptData != null && promptData.getStatus() != 0) {
            dialogMode = 1;
            statusLevel = updateData.getStatus();
        }
        // sourceTag comes from the chosen bean's a1, and stays "" if that bean is null.
        // refreshViews also uses it as the package name checked for installation.
        if (dialogMode == 1) {
            if (updateData != null) {
                sourceTag = updateData.getA1();
            }
        } else {
            if (promptData != null) {
                sourceTag = promptData.getA1();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.timeuppercasetwc;
    }

    /**
     * Close reports with an empty level before dismissing. The action button reports the level and
     * then dispatches by mode, doing nothing if that mode's bean is null.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_aLj2) {
            EventReporter.reportSixFields("", "", statusText, productName, sourceTag, sourceChannel);
            dismiss();
        } else if (id == R.id.sa_aAM0) {
            if (dialogMode == 1) {
                if (updateData != null) {
                    EventReporter.reportSixFields(String.valueOf(statusLevel), "", statusText, productName, sourceTag, sourceChannel);
                    openLink();
                }
            } else {
                if (promptData != null) {
                    EventReporter.reportSixFields(String.valueOf(statusLevel), "", statusText, productName, sourceTag, sourceChannel);
                    onUpdateAction();
                }
            }
        }
    }

    /**
     * Stores into UpdateDialog3.pendingUpdate rather than this class's updateData; updateStatus
     * keeps both stamped.
     */
    public static void setUpdateData(GdNstllBean updateData) {
        UpdateDialog3.pendingUpdate = updateData;
    }

    public static void setPromptData(D2Bean promptData) {
        UpdateDialog2.promptData = promptData;
    }

    /**
     * Restamps whichever of the two update beans exist and the fields used in later reports and
     * URLs. The views are not refreshed here.
     */
    public void updateStatus(String status, String productName) {
        if (updateData != null) {
            updateData.setU_product(productName);
            updateData.setU_status(status);
        }
        if (UpdateDialog3.pendingUpdate != null) {
            UpdateDialog3.pendingUpdate.setU_product(productName);
            UpdateDialog3.pendingUpdate.setU_status(status);
        }
        this.statusText = status;
        this.productName = productName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = (IconImageView) findViewById(R.id.sp_aeA8);
        headerView = (TextView) findViewById(R.id.sa_apO9);
        primaryButton = (TextView) findViewById(R.id.btn_apo4);
        secondaryView = (TextView) findViewById(R.id.ll_apo9);
        titleView = (TextView) findViewById(R.id.rl_aNH7);
        actionButton = (TextView) findViewById(R.id.sa_aAM0);
        closeLayout = (RelativeLayout) findViewById(R.id.iv_aLj2);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
        // Together with onKey consuming every key, this leaves the close area and the action
        // button as the only ways out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // Must follow the findViewById calls above. It also sends the install-view report, once
        // per call.
        refreshViews();
    }

    public void refreshViews() {
        imageView.setMyImageDrawable(640);
        // In prompt mode the title is hidden. With an empty s1 the b2/t3 texts are used. Otherwise
        // those texts are used only if the package named by sourceTag is installed, falling back
        // to b1/t2.
        if (dialogMode == 2) {
            titleView.setVisibility(View.GONE);
            headerView.setText(promptData.getT1());

            if (TextUtils.equals(promptData.getS1(), "")) {
                actionButton.setText(promptData.getB2());
                primaryButton.setText(promptData.getT3());
            } else {
                if (ShareHelper.isPackageInstalled(context, sourceTag)) {
                    actionButton.setText(promptData.getB2());
                    primaryButton.setText(promptData.getT3());
                } else {
                    actionButton.setText(promptData.getB1());
                    primaryButton.setText(promptData.getT2());
                }
            }

            if (statusLevel == 2) {
                closeLayout.setVisibility(View.VISIBLE);
            } else {
                closeLayout.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(updateData.getTitle());
            if (TextUtils.isEmpty(updateData.getTitle())) {
                titleView.setVisibility(View.INVISIBLE);
            }
            // A status equal to the configured string puts getText in the primary line. Otherwise
            // a non-empty t4 goes to the primary line with t3 as a secondary line, else t3 alone
            // fills the primary line. Empty texts make their view INVISIBLE, keeping its space.
            if (TextUtils.equals(statusText, ConfigHelper.decryptAes("", ""))) {
                primaryButton.setText(updateData.getText());
                if (TextUtils.isEmpty(updateData.getText())) {
                    primaryButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(updateData.getT4())) {
                    primaryButton.setText(updateData.getT4());
                    if (TextUtils.isEmpty(updateData.getT4())) {
                        primaryButton.setVisibility(View.INVISIBLE);
                    }
                    secondaryView.setText(updateData.getT3());
                    secondaryView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(updateData.getT3())) {
                        secondaryView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    primaryButton.setText(updateData.getT3());
                    if (TextUtils.isEmpty(updateData.getT3())) {
                        primaryButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // An empty update label falls back to a configured label.
            if (TextUtils.isEmpty(updateData.getUpdate())) {
                actionButton.setText(ConfigHelper.getInstance().getConfigValue(679));
            } else {
                actionButton.setText(updateData.getUpdate());
            }
            if (statusLevel == 2) {
                closeLayout.setVisibility(View.VISIBLE);
            } else {
                closeLayout.setVisibility(View.GONE);
            }
        }
        EventReporter.reportAppInstall(String.valueOf(statusLevel), statusText, productName, sourceTag, sourceChannel);
    }

    @Override
    public void show() {
        // Precondition: context must be an Activity, as it is cast without a check.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fills the whole screen, unlike the sibling dialogs, which wrap their height.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
