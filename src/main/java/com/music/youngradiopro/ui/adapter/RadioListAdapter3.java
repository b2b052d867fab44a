/*
 * Binds RadioBean rows that show a logo, a name and genres under a single layout type. Tapping the
 * row reports an action and opens the radio through NetworkUtil. Tapping the more view opens a
 * RadioPopup and reports a different action. The context must be an Activity, because showDialog
 * casts it.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.ui.fragment.RadioListFragment;
import com.music.youngradiopro.ui.popwindow.RadioPopup;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.StatisticsUtil;

import java.util.List;

public class RadioListAdapter3 extends BaseMultiItemQuickAdapter<RadioBean, BaseViewHolder> implements View.OnClickListener {

    private Context context;
    private List<RadioBean> data;
    private String word;

    public RadioListAdapter3(Context context, List<RadioBean> data, String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        // Only type 0 has a layout, so every item given to this adapter is expected to report item
        // type 0.
        addItemType(0, R.layout.b5rate_reward);
    }

    private void showDialog(final RadioBean result) {
        // The cast fails with a ClassCastException if the adapter was built with a non-Activity
        // context. The listener callbacks are empty, so the popup handles its own actions.
        RadioPopup navProDialog = new RadioPopup((Activity) context, result,0);
        navProDialog.setListener(new RadioPopup.RadioPopupListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onToggle(boolean isSelect) {

            }

            @Override
            public void onDismiss() {

            }
        });
        navProDialog.show();
    }


    @Override
    protected void convert(BaseViewHolder helper, final RadioBean item) {


        ImageView logoIv = helper.getView(R.id.dgCJ);

        View moreIv = helper.getView(R.id.dfCB);

        try {
            //设置数据
            if (item.logo100x100 != null) {
                ImageLoader.loadImage(context, logoIv, item.logo100x100, R.mipmap.n8origin_page);
            } else {
                item.logo100x100 = "";
                item.logo300x300 = "";
                ImageLoader.loadResourceDirect(context, logoIv, R.mipmap.n8origin_page);
            }
            helper.setText(R.id.dgUC, item.radio_name);
            helper.setText(R.id.dIzu, item.genres);
        } catch (Exception e) {
        }
        // This runs after the try block, so the logo stays visible even if binding threw an
        // exception.
        logoIv.setVisibility(View.VISIBLE);
        helper.getView(R.id.doLi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 4 is reported with the current RadioListFragment.dataType before the
                // radio is opened.
                StatisticsUtil.reportRadioAction(3, 4, "", RadioListFragment.dataType);
                NetworkUtil.openRadio(context, item);
            }
        });
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item);
                StatisticsUtil.reportRadioAction(3, 5, "", RadioListFragment.dataType);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
