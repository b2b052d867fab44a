/*
 * Bottom-sheet dialog offering three actions on one local file. The play button builds a one-item
 * local playlist and starts playback with the given sourceType. The other two buttons hand the
 * file and its position to a FileActionListener. Each button first reports an event when itemBean
 * is present, then dismisses the dialog, then acts. show() sizes the dialog to the full screen
 * width and pins it to the bottom.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AaboBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePopupWindow extends Dialog implements View.OnClickListener {
    private FileActionListener listener;
    private Context context;
    private File file;
    /**
     * The position is passed back unchanged to both listener callbacks.
     */
    private int position;
    /**
     * 0 selects the config-template title, and any other value selects the prefixed title in
     * bindViews.
     */
    private int mode;
    TextView titleView;
    TextView actionView;
    View playButton;
    View moveButton;
    View deleteButton;
    AaboBean itemBean;

    public void setListener(FileActionListener onItemBtnClickListener) {
        this.listener = onItemBtnClickListener;
    }

    private final int sourceType;

    /**
     * itemBean is set after the other constructor has already built the views. This is fine
     * because itemBean is only read in onClick.
     */
    public FilePopupWindow(AaboBean itemBean, Context act, File file, int i, int i2, int sourceType) {
        this(act, file, i, i2, sourceType);
        this.itemBean = itemBean;
    }

    public FilePopupWindow(Context act, File file, int i, int i2, int sourceType) {
        super(act, R.style.NoBackGroundDialog);
        this.context = act;
        this.file = file;
        this.position = i;
        this.mode = i2;
        this.sourceType = sourceType;
        initView();
    }

    /**
     * Labels come from ConfigHelper by numeric key, and the file name is shortened before it goes
     * into the title.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.sp_aJF4);
        playButton = view.findViewById(R.id.sa_apU8);
        moveButton = view.findViewById(R.id.rv_alH1);
        deleteButton = view.findViewById(R.id.sa_acf8);
        actionView = view.findViewById(R.id.sa_aQf2);
        TextView tvActionTwo = view.findViewById(R.id.fl_aIc9);
        TextView tvActionThree = view.findViewById(R.id.btn_aBi4);
        IconImageView iconView = view.findViewById(R.id.ll_apW7);
        iconView.setMyImageDrawable(470);
        tvActionTwo.setText(ConfigHelper.getInstance().getConfigValue(535));
        tvActionThree.setText(ConfigHelper.getInstance().getConfigValue(661));
        String fileName = file.getName();
        // strip the known prefix from the displayed file name
        if (!TextUtils.isEmpty(fileName) && fileName.contains(ConfigHelper.decryptAes("", ""))) {
            // The cut is taken 4 characters after the start of the marker, and only when the name
            // reaches past that point. Otherwise the full name is kept.
            int index = fileName.indexOf(ConfigHelper.decryptAes("", "")) + 4;
            if (fileName.length() > index) {
                fileName = fileName.substring(index, fileName.length());
            }
        }
        if (this.mode == 0) {
            titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(160), "" + fileName));
        } else {
            titleView.setText(ConfigHelper.decryptAes("", "") + fileName);
        }

        playButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        actionView.setText(ConfigHelper.getInstance().getConfigValue(697));
    }

    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.bandnvok, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflate);
        bindViews(inflate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If the file is null or missing, an empty list is still passed to playLocalMusicList,
            // with start index 0.
            case R.id.sa_apU8:
                if (itemBean != null) {
                    EventReporter.noopIntsAndText2(itemBean.source,
                            itemBean.pagetype, 9, itemBean.cardtype, itemBean.name);
                }
                if (this.isShowing()) {
                    dismiss();
                }
                List<LocalMusic> localMusics = new ArrayList<>();
                if (null != file && file.exists()) {
                    LocalMusic localMusic = new LocalMusic();
                    localMusic.setName(file.getName());
                    localMusic.setLocalPath(file.getPath());
                    localMusics.add(localMusic);
                }
                UIHelper.playLocalMusicList(context, localMusics, 0, sourceType, 1);
                break;
            // Unlike play, these two actions do nothing beyond the event and the dismissal when no
            // listener is set.
            case R.id.rv_alH1:
                if (itemBean != null) {
                    EventReporter.noopIntsAndText2(itemBean.source,
                            itemBean.pagetype, 11, itemBean.cardtype, itemBean.name);
                }
                if (this.isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onPrimaryAction(file, position);
                }
                break;
            case R.id.sa_acf8:
                if (itemBean != null) {
                    EventReporter.noopIntsAndText2(itemBean.source,
                            itemBean.pagetype, 12, itemBean.cardtype, itemBean.name);
                }
                if (this.isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSecondaryAction(file, position);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public interface FileActionListener {

        void onPrimaryAction(File file, int position);

        void onSecondaryAction(File file, int position);
    }
}
