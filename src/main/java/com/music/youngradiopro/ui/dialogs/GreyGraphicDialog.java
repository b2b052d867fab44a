/*
 * Shows a centered dialog built from a data bean: a title, a body text and a vertical list of
 * buttons. onCreate binds the views and then calls setupContent, which copies the bean's buttons
 * into the list the adapter reads. Tapping a button opens its link when one is set, reports the
 * button's kid with the agreed flag, and dismisses, while the close icon only dismisses. show()
 * does nothing when the host activity is finishing, and otherwise widens the window to 90% of the
 * screen width.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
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
import com.music.youngradiopro.data.bean.U3qpBean;
import com.music.youngradiopro.ui.adapter.ButtonListAdapter;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;

import com.music.youngradiopro.util.DeviceInfo3;

public class GreyGraphicDialog extends BaseDialog {

    private Context context15;
    private final U3qpBean.DataBean5.CldataBean data;
    /**
     * Fixed at construction; every button click reports it as "1" when true and "2" when false.
     */
    private final boolean agreed;

    public GreyGraphicDialog(Context context, U3qpBean.DataBean5.CldataBean data, boolean agreed) {
        super(context, R.style.NoBackGroundDialog);
        this.context15 = context;
        this.data = data;
        this.agreed = agreed;
    }

    @Override
    public int getLayoutId() {
        return R.layout.greygraphicgd;
    }

    TextView titleView, textView;
    ImageView closeView;
    RecyclerView listView;

    private ButtonListAdapter adapter;
    /**
     * setupContent clears and refills this list, and the click callback looks up the tapped
     * position in it.
     */
    private ArrayList<DialogConfigBean.DataBean5.CldataBean.BtnBean> buttons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.btn_aDM7);
        textView = findViewById(R.id.btn_aLP5);
        closeView = findViewById(R.id.btn_aQC5);
        listView = findViewById(R.id.sp_aeg7);

        // Touching outside does not dismiss; a button tap or the close icon does.
        setCanceledOnTouchOutside(false);
        // Must run after the findViewById calls above, because setupContent writes to those views.
        setupContent();
    }


    /**
     * The arguments reach EventReporter in swapped order: isAgree first, itemId second.
     */
    public void reportClick(String itemId, String isAgree) {
        EventReporter.reportTextPair(isAgree, itemId);
    }

    public void setupContent() {
        // Clearing first keeps a repeated call from adding the same buttons twice.
        buttons.clear();

        if (data != null && data.getBtn() != null) {
            buttons.addAll(data.getBtn());
        }

        // With a null bean the title and text keep what the layout supplies, and the list stays
        // empty.
        if (data != null) {
            titleView.setText(data.getTitle());
            textView.setText(data.getText());
        }

        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ButtonListAdapter(buttons);
        adapter.setListener(new ButtonListAdapter.ButtonClickListener() {
            @Override
            public void onItemClick(int pos) {
                DialogConfigBean.DataBean5.CldataBean.BtnBean itemId = buttons.get(pos);
                if (itemId != null && !TextUtils.isEmpty(itemId.getLink())) {
                    AppPaths.openUrl(getContext(), itemId.getLink());
                }

                // A null entry is still reported, with an empty id.
                String id = itemId != null ? itemId.getKid() : "";
                reportClick(id, agreed ? "1" : "2");

                dismiss();
            }
        });
        listView.setAdapter(adapter);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Returns without showing when the activity is finishing; the context must be an Activity,
        // or the cast throws ClassCastException.
        if (((Activity) context).isFinishing()) {
            return;
        }

        // Window attributes are set after super.show(); on a screen 1080 px wide the width becomes
        // (int)(1080 × 0.9) = 972 px.
        super.show();


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = (int) (DeviceInfo3.getScreenWidth(context) * 0.9f);

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
