/*
 * Shows a full-screen update prompt whose title, body and button texts come from a remote-config
 * update bean, and reports each display and each button click through DownloadLogger. The
 * constructor stamps status and product onto the bean and stores it in the static pendingUpdate,
 * which bindContent and onButtonClicked read, so a later constructor call or setPendingUpdate
 * replaces the bean for every instance. onCreate wires three buttons, blocks outside touches and
 * keys, then fills the views. The update button opens a URL built from the bean and closes the
 * dialog only for bean status 2, while the third button leads to login or a restore confirmation.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.UIHelper;

/**
 * Acts as its own key listener so that only its buttons can close it.
 */
public class UpdateDialog3 extends BaseDialog implements DialogInterface.OnKeyListener {

    public static RemoteConfigBean.DataBean.D1Bean pendingD1;
    /**
     * Static, so it is shared by every instance and outlives any single dialog.
     */
    public static RemoteConfigBean.DataBean.GdNstllBean pendingUpdate;
    private String status, product, source;
    private Context ctx;
    IconImageView updateIcon, closeIcon;
    TextView titleText, bodyText, updateButton, laterButton, cancelButton;
    LinearLayout textContainer;

    /**
     * Writes u_status and u_product onto the given bean before storing it; a null bean throws a
     * NullPointerException here.
     */
    public UpdateDialog3(Context context, String u_status, String u_product, String source, RemoteConfigBean.DataBean.GdNstllBean pendingUpdate) {
        super(context, R.style.NoBackGroundDialog);
        this.ctx = context;
        this.status = u_status;
        this.product = u_product;
        this.source = source;
        pendingUpdate.setU_product(u_product);
        pendingUpdate.setU_status(u_status);
        UpdateDialog3.pendingUpdate = pendingUpdate;
    }

    public static void setPendingD1(RemoteConfigBean.DataBean.D1Bean pendingD1) {
        UpdateDialog3.pendingD1 = pendingD1;
    }

    public static void setPendingUpdate(RemoteConfigBean.DataBean.GdNstllBean pendingUpdate) {
        UpdateDialog3.pendingUpdate = pendingUpdate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.monowhereasncod;
    }

    /**
     * Handles the cancel, update and third button ids; any other id does nothing.
     */
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_aPI3:
                DownloadLogger.logUpdateDialogClick("2", "2", status, product, "", source);
                dismiss();
                break;
            case R.id.sp_aBX1:
                DownloadLogger.logUpdateDialogClick(pendingUpdate.getStatus() + "", "1", status, product, "", source);
                String url = AppInfoHelper.buildShareUrl(pendingUpdate.getL3(), pendingUpdate.getA1(), product, status);
                StoragePaths.openUrl(ctx, url);
                // For example, a bean status of 1 opens the URL but leaves the dialog up, and
                // since keys and outside touches are blocked, the user must still pick a button.
                if (pendingUpdate.getStatus() == 2) {
                    dismiss();
                }
                break;
            case R.id.sa_aes6:
                DownloadLogger.logUpdateDialogClick("2", "3", status, product, "", source);
                // Without a login the login page opens with keyword "29" and the method returns,
                // leaving this dialog open.
                if (!SyncHelper.isLoggedIn()) {
                    UIHelper.openLoginPageWithKeyword(context, "29");
                    return;
                }
                if (SyncHelper.getUserInfo().tbu || SyncHelper.getUserInfo().ubt) {
                } else {
                    // The restore confirmation with config text 958 is shown only when both
                    // user-info flags tbu and ubt are false.
                    SubscriptionFragment2.showRestoreConfirm(context, ConfigHelper.getInstance().getConfigValue(958), "1");
                }
                break;
            default:
                break;
        }
    }

    // Consumes every key, so the dialog cannot be closed with back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Updates the shared bean, when one is set, and this dialog's fields; views are not rebound,
     * so text already shown stays as it was and only later logging uses the new values.
     */
    public void updateStatus(String newStatus, String newProduct) {
        if (pendingUpdate != null) {
            pendingUpdate.setU_product(newProduct);
            pendingUpdate.setU_status(newStatus);
        }
        this.status = newStatus;
        this.product = newProduct;
    }

    /**
     * Works only after onCreate has assigned laterButton.
     */
    public void hideLaterButton() {
        laterButton.setVisibility(View.GONE);
    }

    /**
     * Reads the static bean, so it must be set; onCreate calls this once after the views are
     * found.
     */
    public void bindContent() {
        updateIcon.setMyImageDrawable(556);
        closeIcon.setMyImageDrawable(554);
        titleText.setText(pendingUpdate.getTitle());
        // An empty title hides the whole text container, not just the title view.
        if (TextUtils.isEmpty(pendingUpdate.getTitle())) {
            textContainer.setVisibility(View.GONE);
        }
        // A status equal to the value from ConfigHelper.decryptAes shows the bean's getText; any
        // other status shows getT3. In both cases empty text hides the body view.
        if (!TextUtils.equals(status, ConfigHelper.decryptAes("", ""))) {
            bodyText.setText(pendingUpdate.getT3());
            if (TextUtils.isEmpty(pendingUpdate.getT3())) {
                bodyText.setVisibility(View.GONE);
            }
        } else {
            bodyText.setText(pendingUpdate.getText());
            if (TextUtils.isEmpty(pendingUpdate.getText())) {
                bodyText.setVisibility(View.GONE);
            }
        }

        // Empty button labels from the bean fall back to config values 679 for update and 589 for
        // cancel.
        if (TextUtils.isEmpty(pendingUpdate.getUpdate())) {
            updateButton.setText(ConfigHelper.getInstance().getConfigValue(679));
        } else {
            updateButton.setText(pendingUpdate.getUpdate());
        }
        if (TextUtils.isEmpty(pendingUpdate.getCancel())) {
            cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        } else {
            cancelButton.setText(pendingUpdate.getCancel());
        }
        DownloadLogger.logUpdateDialogShow(pendingUpdate.getStatus() + "", status, product, source);
        // Setting the flags directly replaces any other paint flags, so anti-aliasing is turned
        // back on on the next line.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateIcon = (IconImageView) findViewById(R.id.btn_aDw2);
        closeIcon = (IconImageView) findViewById(R.id.sp_aeA8);
        titleText = (TextView) findViewById(R.id.iv_aht2);
        textContainer = (LinearLayout) findViewById(R.id.sa_aBI3);
        bodyText = (TextView) findViewById(R.id.iv_akr5);
        updateButton = (TextView) findViewById(R.id.sp_aBX1);
        laterButton = (TextView) findViewById(R.id.sa_aes6);
        cancelButton = (TextView) findViewById(R.id.btn_aPI3);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        // Together with onKey consuming all keys, this leaves the buttons as the only way to
        // dismiss.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindContent();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sized to fill the screen and centered, unlike the bottom sheets that use screen width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
}
