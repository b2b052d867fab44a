/*
 * Shows a full-screen dialog that lists FlexBean categories in a three-column grid. The
 * constructor only stores the list and the listener. onCreate binds the RecyclerView and two close
 * views, and show() sizes the window and attaches a fresh FlexTagAdapter on every call. A tapped
 * cell reports its position to the listener without dismissing the dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HomeResponseBean;
import com.music.youngradiopro.ui.adapter.FlexTagAdapter;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.List;

/**
 * Grid Dialog - Used to display categories in grid format
 */
public class FlexGridDialog extends BaseDialog {

    /**
     * Receives the adapter position of the tapped cell; the item itself is not passed on.
     */
    public interface OnItemSelectedListener {
        void onSelect(int position);
    }

    RecyclerView recyclerView;
    private FlexTagAdapter adapter;
    /**
     * Handed to each new adapter in show(), so changes to this list appear the next time the
     * dialog is shown.
     */
    private List<HomeResponseBean.DataBean.FlexBean> flexList;
    private OnItemSelectedListener listener;

    public FlexGridDialog(Activity activity, List<HomeResponseBean.DataBean.FlexBean> flexList, OnItemSelectedListener listener) {
        super(activity, R.style.NoBackGroundDialog2);
        this.listener = listener;
        this.flexList = flexList;
    }

    public void onInit() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.signnetworkrcnt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.rl_aQO7);

        findViewById(R.id.btn_aqb3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        findViewById(R.id.rv_aJO2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Unlike the two close views, an outside tap cancels the dialog directly rather than going
        // through close().
        setCanceledOnTouchOutside(true);
        onInit();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        // super.show() runs onCreate on the first show, so recyclerView is bound before the
        // adapter is attached below.
        super.show();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = DeviceInfo3.getScreenHeight(context);
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);

        // A new adapter per show() call rebuilds the grid from the current flexList.
        adapter = new FlexTagAdapter(context, flexList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener((position, mediaItem, view) -> {
            // The listener is optional; a null one makes taps do nothing.
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }
}
