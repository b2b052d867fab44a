/*
 * Shows a consent prompt whose title, policy text and button labels come from ConfigHelper, with
 * the brand link name from AdBrandManager coloured inside the policy text. show skips a finishing
 * activity, then sizes the window and reports a shown event. The close area, the policy link and
 * the terms row each report a numbered action. Every close path goes through the overridden
 * dismiss, including back key release and outside touch (Dialog.cancel ends in dismiss). That
 * dismiss stores the "don't ask" flag when the checkbox is ticked.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
public class ConsentDialog extends BaseDialog {

    private TextView cancelText;
    private RelativeLayout closeContainer;
    private TextView titleView;
    private TextView policyLink;
    private LinearLayout termsLayout;
    private TextView confirmText;
    private LinearLayout checkRow;
    private CheckBox dontAskCheck;
    /**
     * Kept for colour lookups and screen measurements; show also checks it against a finishing
     * Activity.
     */
    private Context context9;

    public ConsentDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context9 = context;
    }

    /**
     * Does nothing when the brand link URL is null or empty, so clicks on the link or terms row
     * then only report their action.
     */
    private void openPolicy() {
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().linkUrl)) {
            AppPaths.openUrl(context, AdBrandManager.getInstance().linkUrl);
        }
    }

    private void onDismissSave() {
        saveCheckState();
    }

    /**
     * Only ever writes true; an unchecked box leaves any earlier stored value unchanged, so the
     * flag is never cleared here.
     */
    private void saveCheckState() {
        if (dontAskCheck.isChecked()) {
            PrefsUtils.putBoolean(App.getInstance(), AppConstants.PREF_CONSENT_NO_REMIND, true);
        }
    }

    private void bindViews() {
        closeContainer = (RelativeLayout) findViewById(R.id.iv_aBO1);
        titleView = (TextView) findViewById(R.id.fl_aPw8);
        policyLink = (TextView) findViewById(R.id.sp_abr2);
        termsLayout = (LinearLayout) findViewById(R.id.rv_abU7);
        confirmText = (TextView) findViewById(R.id.sp_abP3);
        checkRow = (LinearLayout) findViewById(R.id.ll_aca8);
        dontAskCheck = (CheckBox) findViewById(R.id.rv_ach0);
        cancelText = (TextView) findViewById(R.id.sa_aAb7);
    }

    private void bindClicks() {
        // Action codes: 3 for the close area, 1 for the policy link text, 2 for the terms row. The
        // link and terms handlers open the URL and report in opposite order.
        closeContainer.setOnClickListener((view) -> {
            trackAction(3);
            dismiss();
        });

        policyLink.setOnClickListener((view) -> {
            openPolicy();
            trackAction(1);
        });

        termsLayout.setOnClickListener((view) -> {
            trackAction(2);
            openPolicy();
        });

        // Tapping anywhere on the row flips the checkbox; its state is read only when the dialog
        // is dismissed.
        checkRow.setOnClickListener((view) -> {
            dontAskCheck.setChecked(!dontAskCheck.isChecked());
        });
    }

    private void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(2466));
        String rawPolicyText = ConfigHelper.getInstance().getConfigValue(2452);
        String policyKey = AdBrandManager.getInstance().linkName;
        // A null link name becomes an empty string so formatText and the span lookup below always
        // get a non-null key.
        if (TextUtils.isEmpty(policyKey)) {
            policyKey = "";
        }
        String formattedText = FormatUtils.formatText(rawPolicyText, policyKey);

        SpannableString spannable = new SpannableString(formattedText);
        try {
            // Only the first occurrence of the link name is coloured; if it is absent the text
            // stays plain. Example: a 6-character key found at index 10 colours indices 10 to 15
            // (end 16 is exclusive).
            if (!TextUtils.isEmpty(policyKey)) {
                int targetPosition = formattedText.indexOf(policyKey);
                if (targetPosition != -1) {
                    int endIndex = targetPosition + policyKey.length();
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context9.getResources().getColor(R.color.rl_apk));
                    spannable.setSpan(colorSpan2, targetPosition, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        policyLink.setText(spannable);

        confirmText.setText(ConfigHelper.getInstance().getConfigValue(2446));
        cancelText.setText(ConfigHelper.getInstance().getConfigValue(2445));
    }

    private void adjustWindowSize() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = DeviceInfo3.getScreenWidth(context9);
            int height = DeviceInfo3.getScreenHeight(context9);
            // A landscape-shaped screen sizes by its height, so 2400x1080 gives a window 972 wide
            // and 864 high. A portrait screen uses 90% of its width with wrapped height.
            if (width > height) {
                lp.width = (int) (height * 0.9f);
                lp.height = (int) (height * 0.8f);
            } else {
                lp.width = (int) (width * 0.9f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // A failure applying the attributes is only logged, leaving the window at its default
            // size and gravity.
            try {
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Saving before the base dismiss means the checkbox state is stored on every close path.
        onDismissSave();
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wantrestoreccss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Back is acted on at key release, and consuming it there bypasses the dialog's own back
        // handling; every other key, and back's press, returns false and passes through.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
    }

    public void trackShown() {
        EventReporter.reportBareEvent();
    }

    public void trackAction(int actionType) {
        EventReporter.reportSourceText(actionType + "");
    }

    @Override
    public void show() {
        // Only a finishing Activity blocks showing; a non-Activity context always shows.
        if (context9 instanceof Activity && ((Activity) context9).isFinishing()) {
            return;
        }
        super.show();
        // Sizing runs only after the window is shown, and the shown event is reported only when
        // show actually proceeds.
        adjustWindowSize();
        trackShown();
    }

    /**
     * Order matters: bindTexts and bindClicks dereference the views that bindViews looks up.
     */
    public void initViews() {
        bindViews();
        bindTexts();
        bindClicks();
    }
}
