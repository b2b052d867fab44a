/*
 * Shows a centered dialog listing buttons taken from a CldataBean, logs when it is set up and when
 * a button is tapped, and opens a button's link if it has one. onCreate binds the views and then
 * calls setupViews, which copies the button beans into the list the adapter reads, wires the click
 * and close handlers and sends the shown event. show sizes the window after it is displayed.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DialogConfigBean;
import com.music.youngradiopro.ui.adapter.ButtonListAdapter;
import com.music.youngradiopro.util.DownloadLogger;

import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;

public class ButtonListDialog extends BaseDialog {

    /**
     * Supplies the title, text and buttons; may be null, in which case the list stays empty and
     * the texts are left unset.
     */
    private final DialogConfigBean.DataBean5.CldataBean data;
    private final boolean autoDismiss;
    TextView titleView;
    TextView contentView;
    ImageView closeButton;
    RecyclerView buttonList;
    private ButtonListAdapter adapter;
    private String sourceTag;
    /**
     * Backing list shared with the adapter, and click indices are looked up in it, so it must not
     * change after setupViews unless the adapter is told.
     */
    private ArrayList<DialogConfigBean.DataBean5.CldataBean.BtnBean> buttons = new ArrayList<>();
    private Context context20;


    public ButtonListDialog(Context context, DialogConfigBean.DataBean5.CldataBean cd, boolean autoDismiss, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.context20 = context;
        this.data = cd;
        this.autoDismiss = autoDismiss;
        this.sourceTag = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.greygraphicgd;
    }


    public void reportShown() {
        DownloadLogger.sendSingleW(sourceTag);
    }

    public void reportClick(String btnId, String source) {
        DownloadLogger.sendPairV(source, btnId);
    }

    public void setupViews() {
        // Cleared first so that a repeated call does not append the beans a second time.
        buttons.clear();
        if (data != null && data.getBtn() != null) {
            buttons.addAll(data.getBtn());
        }
        if (data != null) {
            titleView.setText(data.getTitle());
            contentView.setText(data.getText());
        }
        // Both text views are hidden whatever texts were just set, so only the button list and the
        // close button are visible.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        buttonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ButtonListAdapter(buttons);
        adapter.setListener(new ButtonListAdapter.ButtonClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index is the adapter position in buttons; a null bean or an empty link skips
                // the launch, but the click is still logged and the dialog still dismissed.
                DialogConfigBean.DataBean5.CldataBean.BtnBean btnBean = buttons.get(index);
                if (btnBean != null && !TextUtils.isEmpty(btnBean.getLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnBean.getLink()));
                    getContext().startActivity(intent);
                }
                // Only the first button reports id "1"; every other position, such as index 1 or
                // 3, reports "2".
                String btnId = index == 0 ? "1" : "2";
                reportClick(btnId, sourceTag);
                ButtonListDialog.this.dismiss();
            }
        });
        buttonList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonListDialog.this.dismiss();
            }
        });
        // Logged each time setupViews runs, which is once per onCreate rather than once per show.
        reportShown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.btn_aDM7);
        contentView = findViewById(R.id.btn_aLP5);
        closeButton = findViewById(R.id.btn_aQC5);
        buttonList = findViewById(R.id.sp_aeg7);
        setCanceledOnTouchOutside(false);
        setupViews();
    }


    @Override
    public void show() {
        // context must be an Activity for this cast; if that Activity is finishing, the dialog is
        // not shown.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the screen width, truncated: a 1080 px screen gives 972 px.
        lp.width = (int) (DeviceInfo3.getScreenWidth(context) * 0.9f);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
