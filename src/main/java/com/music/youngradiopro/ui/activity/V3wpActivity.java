/*
 * Shows a subscription screen whose content depends on an integer mode from the intent: mode -1
 * gets SubscriptionFragment3 and any other value gets SubscriptionFragment2, both in the same
 * container. onCreate reads the mode, a source string and a close-only flag, wires the back and
 * confirm buttons, and places the fragment. It may then show a promotional dialog listing tool
 * items. The dialog is rationed by a count stored in preferences: it is considered only while that
 * count is below minShowCount and the promo is not hidden, and each actual show increments the
 * count.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.adapter.ToolListAdapter;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.event.MarkerEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment3;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

import me.jessyan.autosize.AutoSizeCompat;

public class V3wpActivity extends BaseActivity {


    public static final int REQUEST_CODE_FIRST=132;
    public static final int REQUEST_CODE_SECOND=133;

    /**
     * Static accessor through which the confirm button's listener reads mode for its report.
     */
    static int getMode(V3wpActivity v3wpActivity){
        return v3wpActivity.mode;
    }

    ImageView backButton;

    ImageView confirmButton;


    private SubscriptionFragment2 listFragment;
    private SubscriptionFragment3 articleFragment;

    private int mode;
    private String source;
    private boolean showCloseOnly;
    public CallbackManager callbackManager ;

    // Hàm khởi tạo  RecyclerView
    private boolean setupRecycler(View dialogView) {
        RecyclerView recycler = dialogView.findViewById(R.id.btn_aBD8);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        // Returns true whenever the tool item list is non-null, even if it is empty, and
        // showDialog uses this result to decide whether to display the dialog at all.
        if (AdBrandManager.getInstance().toolItems != null ) {
            recycler.setAdapter(new ToolListAdapter(this, AdBrandManager.getInstance().toolItems));
            return true;
        }

        return false;
    }



    /**
     * With 3, stored counts 0, 1 and 2 pass shouldShowDialog and 3 fails, so the dialog is shown
     * at most three times.
     */
    int minShowCount = 3;

    private void setupButtons() {
        backButton    = findViewById(R.id.fl_aNc3);
        confirmButton = findViewById(R.id.btn_aqb3);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the confirm with the current mode before closing.
                EventReporter.reportThreeInts(8, getMode(V3wpActivity.this), 1);
                finish();
            }
        });

        // Only the close-only case changes visibility here; otherwise the layout's own visibility
        // for both buttons stands.
        if (showCloseOnly) {
            backButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    // Hàm kiểm tra xem có nên hiển thị dialog hay không
    private boolean shouldShowDialog() {
        // A missing preference reads as 0, so the first run qualifies.
        int shownTimes = PrefsUtils.getInt(this, AppConstants.DIALOG_SHOW_COUNT, 0);
        return shownTimes < minShowCount;
    }

    // Hàm hiển thị dialog
    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.editfactorysg, null);
        // The recycler is filled before the dialog is built because its result gates the final
        // show.
        boolean recyclerReady = setupRecycler(dialogView);

        Dialog dialog = new Dialog(this, R.style.TransparentDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams p = w.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Ninety percent of the display width, for example 1080 px becomes 972 px, with the
            // height wrapping the content.
            p.width  = (int)(dm.widthPixels * 0.90f);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            w.setAttributes(p);
        }

        // Setup button close
        ImageView closeIcon = dialogView.findViewById(R.id.iv_acB7);
        closeIcon.setOnClickListener(v4 -> dialog.dismiss());

        // Set giá trị cho button
        ConstraintLayout actionLayout = dialogView.findViewById(R.id.sa_abE2);
        TextView dialogTitle = dialogView.findViewById(R.id.iv_aht2);
        TextView dialogMessage = dialogView.findViewById(R.id.rv_aLK0);

        // The title and message text come from ConfigHelper values rather than from string
        // resources.
        dialogTitle.setText(ConfigHelper.getInstance().getConfigValue(2469));
        dialogMessage.setText(ConfigHelper.getInstance().getConfigValue(2470));

        actionLayout.setOnClickListener(v5 -> {
            // Reports the tap before dismissing.
            EventReporter.reportDialogButtonClick();
            dialog.dismiss();

        });

        // The dialog is fully built but shown, and counted, only when the recycler got an adapter;
        // otherwise it is discarded unseen and the stored count is left unchanged.
        if (recyclerReady) {
            dialog.show();
            incrementCounter();
        }
    }




    /**
     * Puts the mode and source but not the close-only flag, so that flag reads false in onCreate.
     */
    public static void startForResult(Activity activity, int mode,String source, int requestCode) {
        Intent intent = new Intent(activity, V3wpActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), mode);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With no mode extra, onCreate falls back to 1 and so shows SubscriptionFragment2.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, V3wpActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source);
        context.startActivity(intent);
    }

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, V3wpActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), mode);
        context.startActivity(intent);
    }

    private void incrementCounter() {
        // Read-increment-write on the same key that shouldShowDialog checks.
        int shownTimes = PrefsUtils.getInt(this, AppConstants.DIALOG_SHOW_COUNT, 0);
        shownTimes++;
        PrefsUtils.putInt(this, AppConstants.DIALOG_SHOW_COUNT, shownTimes);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Hook run after the fragment is placed and before the dialog check; empty in this class.
     */
    protected void onContentReady() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts the marker event only for request code 256 and only while sharing is reported as
        // available.
        if (requestCode == 256){
            if (ShareHandlerFactory.shareAvailable){
                EventBus.getInstance().post(new MarkerEvent());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to mode 1 when the extra is absent.
        mode = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 1);
        source= getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        showCloseOnly = getIntent().getBooleanExtra(ConfigHelper.decryptAes("", ""), false);

        // Creates the callback manager only once for this instance.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        setupButtons();


        // Only -1 selects the article fragment; every other mode, including the default 1, gets
        // the list fragment with its first argument true.
        if (mode == -1) {
            articleFragment = SubscriptionFragment3.newInstance(mode,source);
            replaceFragment(articleFragment,R.id.sa_aOb1);
        } else {
            listFragment = SubscriptionFragment2.newInstance(true, mode, source);
            replaceFragment(listFragment,R.id.sa_aOb1);
        }


        // Reapplies the AutoSize density conversion to the activity's resources after the fragment
        // is placed.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());

        onContentReady();
        // Both conditions must hold: the stored count is still under minShowCount and the promo is
        // not hidden.
        if (shouldShowDialog() && !AdBrandManager.getInstance().isPromoHidden()) {
            showDialog();
        }


    }



    @Override
    protected int getLayoutId() {
        return R.layout.rolllinkagecs;
    }
}
