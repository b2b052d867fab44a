/*
 * Shows a brand card built from AdBrandManager's brand configuration: a logo, two text lines, an
 * open button, an underlined skip link and, when the configuration holds poster entries, a
 * horizontal poster list. Tapping the card, the open button or a poster opens the configuration's
 * glink in a browser after AppInfoHelper.buildParams adds parameters. Every tap, including skip,
 * reports an event through EventReporter and closes the dialog. Each show reports a display event,
 * and all events carry the same source value.
 */
package com.music.youngradiopro.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.adapter.PosterAdapter;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

/**
 * Silences lint about switching on R.id values, which onItemClick does.
 */
@SuppressLint("NonConstantResourceId")
public class LinkCardDialog extends BaseDialog {

    RelativeLayout linkContainer;
    ImageView logoView;
    TextView titleView;
    TextView subtitleView;
    RecyclerView cardList;
    Button actionButton;
    TextView skipText;
    /**
     * Passed as the first argument of every event this dialog reports.
     */
    private final String source = "1";

    public LinkCardDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Reports eventType with the given item id and title, the fixed source and a trailing "0";
     * card and button taps pass an empty id and title.
     */
    private void logEvent(String id, String title, String eventType) {
        EventReporter.sendFiveSwapped(source, eventType, id, title, "0");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.verylst;
    }

    /**
     * Dispatches on the clicked view's id. The whole card logs "12" and the open button logs "1",
     * and both open glink with an empty id and title; skip logs "9" and only closes. The return
     * after the card case ends the method just as break would, and ids outside the three cases do
     * nothing.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.sp_aeG8:
                logEvent("", "", "12");
                DeviceInfo3.openBrowser(context,
                        AppInfoHelper.buildParams(AdBrandManager.getInstance().getBrandConfig().getCldata().getGlink(), "", "", "1"));
                dismiss();
                return;
            case R.id.fl_aOz0:
                logEvent("", "", "1");
                DeviceInfo3.openBrowser(context,
                        AppInfoHelper.buildParams(AdBrandManager.getInstance().getBrandConfig().getCldata().getGlink(), "", "", "1"));
                dismiss();
                break;
            case R.id.sp_aqn0:
                logEvent("", "", "9");
                dismiss();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshCard() {
        if (AdBrandManager.getInstance().getBrandConfig() != null) {
            ImageLoader.loadUrlAsBitmapSized(context, logoView, AdBrandManager.getInstance().getBrandConfig().getCldata().getLogo(), R.drawable.ideaincrementspll);// 首图
            titleView.setText(AdBrandManager.getInstance().getBrandConfig().getCldata().getTitle1());// 标题
            subtitleView.setText(AdBrandManager.getInstance().getBrandConfig().getCldata().getTitle2());// 链接文言
            actionButton.setText(AdBrandManager.getInstance().getBrandConfig().getCldata().getIbtn());// 打开按钮
            skipText.setText(AdBrandManager.getInstance().getBrandConfig().getCldata().getCbtn());// 跳过按钮
            skipText.setPaintFlags(skipText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
            skipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkContainer = findViewById(R.id.sp_aeG8);
        logoView = findViewById(R.id.rv_aJI4);
        titleView = findViewById(R.id.fl_aKI8);
        subtitleView = findViewById(R.id.fl_aLn6);
        cardList = findViewById(R.id.iv_aGZ1);
        actionButton = findViewById(R.id.fl_aOz0);
        skipText = findViewById(R.id.sp_aqn0);
        // All three clickable views route to onItemClick, which tells them apart by view id.
        linkContainer.setOnClickListener(v->onItemClick(v));// 整个卡片
        actionButton.setOnClickListener(v->onItemClick(v));// 打开按钮
        skipText.setOnClickListener(v->onItemClick(v));// 跳过按钮
        // The poster list is made visible and filled only for a non-null, non-empty list;
        // otherwise cardList keeps the visibility the layout gives it.
        if (AdBrandManager.getInstance().getBrandConfig() != null && AdBrandManager.getInstance().getBrandConfig().getMtv() != null && !AdBrandManager.getInstance().getBrandConfig().getMtv().isEmpty()) {
            cardList.setVisibility(View.VISIBLE);
            PosterAdapter adapter = new PosterAdapter(context);
            adapter.setItems(AdBrandManager.getInstance().getBrandConfig().getMtv());
            // A poster tap opens glink with that poster's id and title, logs event "6" with the
            // same pair, then closes.
            adapter.setListener(mtv -> {
                DeviceInfo3.openBrowser(context,
                        AppInfoHelper.buildParams(AdBrandManager.getInstance().getBrandConfig().getCldata().getGlink(), mtv.getId(), mtv.getTitle(), "1"));
                logEvent(mtv.getId(), mtv.getTitle(), "6");
                dismiss();
            });
            cardList.setAdapter(adapter);
            // A horizontal LinearLayoutManager lays the posters out side by side in one scrolling
            // row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            cardList.setLayoutManager(layoutManager);
        }
        // Runs after the list setup and after all views are bound, since it writes to them.
        refreshCard();
    }

    /**
     * Returns without showing or reporting when the context Activity is finishing, and the context
     * must be an Activity for the cast. Otherwise it sizes the window to four fifths of the screen
     * width, centers it and reports the display event.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        EventReporter.sendPairU(source, "0");
    }

}
