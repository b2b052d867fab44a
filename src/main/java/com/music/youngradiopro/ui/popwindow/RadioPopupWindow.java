/*
 * Bottom dialog with options for one radio station. Construction inflates the layout, binds the
 * title and list, and builds the options. The single play option is added only when either of two
 * stored preference flags is true, so otherwise the list is empty. Tapping the option at position
 * 0 plays the station, calls the listener's onConfirm, logs by type and closes. The setters only
 * store their values on the dialog.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;

public class RadioPopupWindow extends Dialog {
    ListView optionsList;
    TextView titleView;
    ArrayList<MenuItemBean> optionItems;
    private MenuAdapter optionsAdapter;
    private RadioPopupListener listener;
    private PopupWindow popupWindow;
    private final RadioBean radioBean;
    /**
     * 1 selects the event log that includes the station name, and any other value selects the log
     * that uses CountryRadioFragment.loadState.
     */
    private final int type;
    private SongListConfigBean sourceBean;
    private Activity activity;
    private PlaylistResponse2 configBean;
    private int selectedPosition = 0;
    private String label = "";
    private int mode;
    private static final int defaultLimit = 67;

    public RadioPopupWindow(Activity act, RadioBean bean, int i) {
        super(act, R.style.NoBackGroundDialog);
        activity = act;
        radioBean = bean;
        type = i;
        initView();
    }

    /**
     * Builds a new adapter over optionItems each time the options are loaded.
     */
    private void setupList() {
        optionsAdapter = new MenuAdapter(activity, optionItems);
        optionsList.setAdapter(optionsAdapter);
        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Only the first row acts; taps on any other position are ignored.
                if (i != 0) {
                    return;
                } else {
                    UIHelper.playRadio(activity, radioBean, "", 0, 0, 117, 4);
                    // The listener is called without a null check, so setListener must be called
                    // before the user can tap.
                    listener.onConfirm();
                    if (type == 1) {
                        EventReporter.logIntsAndTexts(3, 6, "", "", radioBean.radio_name);
                    } else {
                        DownloadLogger.noopIntsAndText(3, 6, "", CountryRadioFragment.loadState);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * The title uses a config template filled with the station name, and only when radioBean is
     * non-null. The list is built with capacity 5 but receives at most one item.
     */
    private void loadOptions() {
        if (this.radioBean != null) {
            this.titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587), this.radioBean.radio_name));
        }
        this.optionItems = new ArrayList(5);
        // Either flag enables the play option. The PrefsStore value defaults to false and is cast
        // to Boolean.
        if (PrefsUtils.getBoolean(this.activity, AppConstants.A0, false) || ((Boolean) PrefsStore.getPref(this.activity, AppConstants.Q, Boolean.valueOf(false))).booleanValue()) {
            MenuItemBean wWK2 = new MenuItemBean();
            wWK2.setResId(R.drawable.zoomconstantvld);
            wWK2.setText(ConfigHelper.getInstance().getConfigValue(458));
            this.optionItems.add(wWK2);
        }
        setupList();
    }

    /**
     * Rebuilds both the option list and its adapter.
     */
    private void refresh() {
        loadOptions();
    }

    /**
     * The views must be found before refresh(), because loadOptions writes to titleView and
     * optionsList.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.rv_aCd3);
        optionsList = view.findViewById(R.id.rv_afy5);
        refresh();
    }

    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.codeinstancehght, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflate);
        bindViews(inflate);
    }

    public void setListener(RadioPopupListener radioPopupListener) {
        listener = radioPopupListener;
    }

    public void setSource(SongListConfigBean songListConfigBean) {
        sourceBean = songListConfigBean;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    public void setLabel(String str) {
        label = str;
    }

    /**
     * Window settings are applied after super.show(): full screen width, bottom-centred, with the
     * popup animation.
     */
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DeviceInfo3.getScreenWidth(activity);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public interface RadioPopupListener {
        void onPrepare();

        void onConfirm();

        void onToggle(boolean z);
    }
}
