/*
 * Shows a centred, four-column grid of channels read from the app config and forwards a selection
 * to the Listener. The dialog ignores outside touches, and onKey consumes every key event,
 * including Back, so the close button is the way out. That button dismisses the dialog and then
 * calls Listener.close. onCreate must run initAdapter before loadData, because loadData writes
 * into the adapter.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AppConfigBean;
import com.music.youngradiopro.data.bean.ChannelBean;
import com.music.youngradiopro.ui.adapter.ChannelAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;

import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridSelectDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private final Listener listener;
    /**
     * Same Context as the base class's context field; used to build the adapter and the layout
     * manager.
     */
    private Context _mActivity;
    private ChannelAdapter adapter;
    /**
     * Passed to the ChannelAdapter as given.
     */
    private String title;

    public GridSelectDialog(Context context, Listener listener, String forChooser) {
        super(context, R.style.NoBackGroundDialog);
        _mActivity = context;
        this.listener = listener;
        this.title = forChooser;
    }

    @Override
    public int getLayoutId() {
        return R.layout.greyncod;
    }

    IconImageView btnClose;
    RecyclerView rvChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnClose = findViewById(R.id.btn_aqb3);
        rvChannel = findViewById(R.id.btn_aNL2);

        btnClose.setOnClickListener(v -> onCloseClick(v));

        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        initAdapter();
        loadData();
        setupCloseButton();
    }


    private void loadData() {
        // When the config or its data is missing, the grid stays empty.
        AppConfigBean bean = AppPromoUtils.getAppConfig();
        if (bean != null && bean.getData() != null) {
            List<Map<String, String>> tel3 = bean.getData().tel3;
            ArrayList<ChannelBean> channels = new ArrayList<>();

            for (int i = 0; i < tel3.size(); i++) {
                ChannelBean channel = new ChannelBean();
                Map<String, String> map = tel3.get(i);
                // Each config map yields a name, url and cover, read under keys from
                // ConfigHelper.decryptAes.
                channel.name = map.get(ConfigHelper.decryptAes("", ""));
                channel.url = map.get(ConfigHelper.decryptAes("", ""));
                channel.cover = map.get(ConfigHelper.decryptAes("", ""));
                channels.add(channel);
            }

            adapter.setChannels(channels);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        adapter = new ChannelAdapter(_mActivity, title);
        // The adapter's boolean result is passed to the listener unchanged; with a null listener
        // it is dropped.
        adapter.setActionListener(item -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
        rvChannel.setLayoutManager(layoutManager);
        rvChannel.setAdapter(adapter);
    }

    /**
     * Only the close button's id acts here. dismiss runs before listener.close, so the dialog is
     * already closed when the listener is told.
     */
    public void onCloseClick(View v) {
        if (v.getId() == R.id.btn_aqb3) {
            dismiss();
            if (listener != null) {
                listener.close();
            }
        }
    }

    public void setupCloseButton() {
        btnClose.setIOSMyImageDrawable(4);
    }

    @Override
    public void show() {
        // Assumes an Activity context; nothing is shown while it is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        final Window window = this.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        int w = DeviceInfo3.getScreenWidth(context);
        // The division happens first: a 1082-pixel screen gives 1082/5 = 216, then 216*4 = 864.
        lp.width = w / 5 * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks every key as handled, so Back never cancels the dialog.
        return true;
    }


    public interface Listener {
        /**
         * Receives the boolean the adapter reports for the tapped item.
         */
        void onItemSelected(boolean item);

        void close();
    }
}
