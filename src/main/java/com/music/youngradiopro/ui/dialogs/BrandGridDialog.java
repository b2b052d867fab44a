/*
 * Builds a centred brand picker: loadBrands turns AdBrandManager's brandUrls plus config-supplied
 * titles into RadioLinkBean items and hands them to a StationAdapter laid out three per row.
 * bindHeader fills a description in which one phrase is coloured. onCreate binds the views and
 * must call setupGrid before loadBrands, because loadBrands writes into the adapter that setupGrid
 * creates. Every key press is swallowed and outside touches do not cancel, so the close button,
 * which notifies BrandGridListener and then dismisses, is the dialog's own way out. Constructing
 * an instance reports the source to EventReporter.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioLinkBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.adapter.StationAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * BrandGridDialog
 * 品牌网格对话框（每行 3 列）
 */
public class BrandGridDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Invoked by onButtonClick without a null check, so the constructor must receive a non-null
     * listener.
     */
    private final BrandGridListener listener;
    private Context hostContext;
    private String source;
    IconImageView closeButton;
    TextView descriptionView;
    RecyclerView brandGrid;
    private StationAdapter adapter;

    public BrandGridDialog(Context context, BrandGridListener listener, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
        this.listener = listener;
        this.source = source;
        // Reported at construction rather than in show, so an instance that is built but never
        // shown still counts.
        EventReporter.reportBrandDialog(source);
    }


    /**
     * Maps list positions 0 to 7 to items with a fixed title, cover number and URL index.
     * Positions 8 and above fall through the switch and add nothing, and an empty brandList yields
     * an empty item list. Any non-empty list must hold at least ten URLs, because position 0
     * already reads index 7 and position 4 reads index 9.
     */
    private void loadBrands() {
        List<String> brandList = AdBrandManager.getInstance().brandUrls;
        ArrayList<RadioLinkBean> list = new ArrayList<>();
        String coverTitle0 = ConfigHelper.getInstance().getConfigValue(1120);
        String coverTitle1 = ConfigHelper.getInstance().getConfigValue(1127);
        String coverTitle2 = ConfigHelper.getInstance().getConfigValue(1130);
        String coverTitle3 = ConfigHelper.getInstance().getConfigValue(1115);
        String coverTitle4 = ConfigHelper.getInstance().getConfigValue(1125);
        String coverTitle5 = ConfigHelper.getInstance().getConfigValue(1114);
        String coverTitle6 = ConfigHelper.getInstance().getConfigValue(82);
        String coverTitle7 = ConfigHelper.decryptAes( "", "");

        // 按位置映射名称、图标和链接
        for (int i = 0; i < brandList.size(); i++) {
            RadioLinkBean brandItem = new RadioLinkBean();
            // Items are added in loop order, so the grid shows covers 0, 1, 2, 6, 7, 3, 4, 5. For
            // example, position 3 gets cover 6 with URL index 8, and position 5 gets cover 3 with
            // URL index 5.
            switch (i) {
                case 0:
                    brandItem.name = coverTitle0;
                    brandItem.url = brandList.get(7);
                    brandItem.cover = 0;
                    list.add(brandItem);
                    break;
                case 1:
                    brandItem.name = coverTitle1;
                    brandItem.cover = 1;
                    brandItem.url = brandList.get(6);
                    list.add(brandItem);
                    break;
                case 2:
                    brandItem.name = coverTitle2;
                    brandItem.cover = 2;
                    brandItem.url = brandList.get(4);
                    list.add(brandItem);
                    break;
                case 5:
                    brandItem.name = coverTitle3;
                    brandItem.cover = 3;
                    brandItem.url = brandList.get(5);
                    list.add(brandItem);
                    break;
                case 6:
                    brandItem.name = coverTitle4;
                    brandItem.cover = 4;
                    // The primary flag picks between neighbouring URLs: index 2 when it is set,
                    // else index 3. Position 7 does the same with indexes 0 and 1.
                    if (AdBrandManager.getInstance().isPrimaryUrlSet()) {
                        brandItem.url = brandList.get(2);
                    } else {
                        brandItem.url = brandList.get(3);
                    }
                    list.add(brandItem);
                    break;
                case 7:
                    brandItem.name = coverTitle5;
                    brandItem.cover = 5;
                    if (AdBrandManager.getInstance().isPrimaryUrlSet()) {
                        brandItem.url = brandList.get(0);
                    } else {
                        brandItem.url = brandList.get(1);
                    }
                    list.add(brandItem);
                    break;
                case 3:
                    brandItem.name = coverTitle6;
                    brandItem.cover = 6;
                    brandItem.url = brandList.get(8);
                    list.add(brandItem);
                    break;
                case 4:
                    brandItem.name = coverTitle7;
                    brandItem.cover = 7;
                    brandItem.url = brandList.get(9);
                    list.add(brandItem);
                    break;
            }
        }
        // adapter is non-null only after setupGrid has run, which is why onCreate calls that
        // method first.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }


    private void setupGrid() {
        adapter = new StationAdapter(hostContext,source);
        // Three spans per row, so the at most eight items fill rows of 3, 3 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(hostContext, 3);
        brandGrid.setLayoutManager(layoutManager);
        brandGrid.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shutmismatchmcro;
    }

    /**
     * Acts only for the close button's id, and the listener hears close before the dialog is
     * dismissed.
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_aqb3) {
            return;
        }
        listener.close();
        dismiss();
    }


    public void bindHeader() {

        closeButton.setMyImageDrawable(221);
        String desc1 = ConfigHelper.getInstance().getConfigValue(1128);
        // The spaces around the highlighted value are part of hightLightStr, so the coloured range
        // covers them too.
        String hightLightStr = " " + ConfigHelper.getInstance().getConfigValue(1119) + " ";
        String desc3 = ConfigHelper.getInstance().getConfigValue(1118);
        String descStr = desc1+hightLightStr+desc3;
        // An exception while building or applying the span is swallowed and setText is skipped.
        try {
            SpannableString spannableString = new SpannableString(descStr);
            int color = AppUiUtils.getColorById(R.color.ll_aHA);
            // indexOf finds the first occurrence, so if desc1 already contains the padded phrase,
            // that earlier copy is the one coloured. The end is the start plus the phrase length.
            spannableString.setSpan(new ForegroundColorSpan(color), descStr.indexOf(hightLightStr), descStr.indexOf(hightLightStr)+hightLightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(spannableString);
        } catch (Exception E) {
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = (IconImageView) findViewById(R.id.btn_aqb3);
        descriptionView = (TextView) findViewById(R.id.ll_anN3);
        brandGrid = (RecyclerView) findViewById(R.id.btn_aNL2);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        setupGrid();
        loadBrands();
        bindHeader();
    }

    @Override
    public void show() {
        // The inherited context is cast to Activity without a check, so it must be an Activity; a
        // finishing one makes show do nothing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs first: a 1082 px screen gives 1082 / 5 = 216, times 4 = 864 px,
        // rather than 865.6.
        params.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    // 屏蔽所有按键（包括返回键）
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key event, both key-down and key-up.
        return true;
    }

    public interface BrandGridListener {
        void close();
    }

}
