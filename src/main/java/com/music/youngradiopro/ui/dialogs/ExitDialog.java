/*
 * Bottom-aligned dialog that can hold a sound toggle, a horizontal row of link tiles and a
 * coloured hint. onCreate finds the views, restores the sound setting from preferences, builds the
 * row's adapter and fills it from the link URL list, then sets visibility and the hint. The toggle
 * only flips the in-memory flag and its icon. The confirm button notifies the listener and, when
 * the toggle's container is shown, saves the flag and starts the download service with a
 * foreground or pause-all action before dismissing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LinkItemBean;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.adapter.CoverLinkAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog extends BaseDialog {

    LinearLayout containerLayout;
    IconImageView soundToggle;
    TextView hintText, titleText;
    RecyclerView songList;
    /**
     * In-memory state of the toggle. It starts from the stored preference in onCreate and is
     * written back only by onConfirm.
     */
    boolean soundEnabled = true;
    private CoverLinkAdapter adapter;
    /**
     * Set from the constructor. It decides whether the container with the toggle is visible, and
     * onConfirm saves and acts on the toggle only when it is.
     */
    private boolean showContainer;

    private SoundSettingListener listener;

    public ExitDialog(Context context, boolean show) {
        super(context, R.style.NoBackGroundDialog);
        this.showContainer = show;
    }

    /**
     * Builds eight tiles when the URL list has more than nine entries, because the fixed slots
     * read indices up to 9; with a null or shorter list the adapter is left as it was. Each tile
     * takes a config text, a cover index and one URL. The loop runs over every URL, but only
     * indices 0 to 7 produce a tile, so with ten URLs the tiles come out in cover order 0, 1, 2,
     * 6, 7, 3, 4, 5.
     */
    private void populateList() {
        if (AdBrandManager.getInstance().linkUrls != null && AdBrandManager.getInstance().linkUrls.size() > 9) {
            List<String> urls = AdBrandManager.getInstance().linkUrls;
            ArrayList<LinkItemBean> bean = new ArrayList<>();
            String string = ConfigHelper.getInstance().getConfigValue(1120);
            String s1 = ConfigHelper.getInstance().getConfigValue(1127);
            String s2 = ConfigHelper.getInstance().getConfigValue(1130);
            String s3 = ConfigHelper.getInstance().getConfigValue(1115);
            String s4 = ConfigHelper.getInstance().getConfigValue(1125);
            String s5 = ConfigHelper.getInstance().getConfigValue(1114);
            String s6 = ConfigHelper.getInstance().getConfigValue(82);
            String s7 = ConfigHelper.decryptAes("", "");
            for (int i = 0; i < urls.size(); i++) {
                LinkItemBean item = new LinkItemBean();
                switch (i) {
                    case 0:
                        item.name = string;
                        item.url = urls.get(7);
                        item.cover = 0;
                        bean.add(item);
                        break;
                    case 1:
                        item.name = s1;
                        item.cover = 1;
                        item.url = urls.get(6);
                        bean.add(item);
                        break;
                    case 2:
                        item.name = s2;
                        item.cover = 2;
                        item.url = urls.get(4);
                        bean.add(item);
                        break;
                    case 3:
                        item.name = s6;
                        item.cover = 6;
                        item.url = urls.get(8);
                        bean.add(item);
                        break;
                    case 4:
                        item.name = s7;
                        item.url = urls.get(9);
                        item.cover = 7;
                        bean.add(item);
                        break;
                    case 5:
                        item.name = s3;
                        item.cover = 3;
                        item.url = urls.get(5);
                        bean.add(item);
                        break;
                    case 6:
                        item.name = s4;
                        item.cover = 4;
                        // Slots 6 and 7 choose between two URLs by usePrimaryLinks: primary gives
                        // indices 2 and 0, otherwise 3 and 1.
                        if (AdBrandManager.getInstance().usePrimaryLinks()) {
                            item.url = urls.get(2);
                        } else {
                            item.url = urls.get(3);
                        }
                        bean.add(item);
                        break;
                    case 7:
                        item.name = s5;
                        item.cover = 5;
                        if (AdBrandManager.getInstance().usePrimaryLinks()) {
                            item.url = urls.get(0);
                        } else {
                            item.url = urls.get(1);
                        }
                        bean.add(item);
                        break;
                }
            }
            // The adapter must already exist here, which is why onCreate calls initRecycler before
            // populateList.
            adapter.setItems(bean);
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecycler() {
        adapter = new CoverLinkAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        songList.setLayoutManager(layoutManager);
        songList.setAdapter(adapter);

        // Tapping only flips the flag and the icon; nothing is saved until the confirm button is
        // pressed.
        soundToggle.setOnClickListener(v -> {
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                soundToggle.setMyImageDrawable(193);
            } else {
                soundToggle.setMyImageDrawable(202);
            }
        });
    }

    /**
     * Shows the hint and the row, and logs that they were shown, when the URL list is non-empty.
     * Otherwise it hides both.
     */
    private void updateVisibility() {
        hintText.setVisibility(View.VISIBLE);
        songList.setVisibility(View.VISIBLE);
        AdBrandManager.getInstance().usePrimaryLinks();
        if (AdBrandManager.getInstance().linkUrls != null && AdBrandManager.getInstance().linkUrls.size() > 0) {
            hintText.setVisibility(View.VISIBLE);
            songList.setVisibility(View.VISIBLE);
            DownloadLogger.logLinksShown("2");
            return;
        }
        hintText.setVisibility(View.GONE);
        songList.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.heaplibrarylvl;
    }

    public void onConfirm() {
        // onNegative is called on every confirm and without a null check, so setListener must be
        // called before the button can be tapped.
        listener.onNegative();
        // The setting is saved and the service told only when the toggle's container is visible,
        // which is when the dialog was built with show set to true.
        if (containerLayout.getVisibility() == View.VISIBLE) {
            if (soundEnabled) {
                PrefsStore.putPref(App.getInstance(), Constants.KEY_SOUND_ENABLED, true);
                // A true flag starts the service with the foreground action; a false flag starts
                // it with the pause-all action.
                startEnableAction();
                DownloadLogger.noopIntPair(1, 1);
            } else {
                PrefsStore.putPref(App.getInstance(), Constants.KEY_SOUND_ENABLED, false);
                startDisableAction();
                DownloadLogger.noopIntPair(1, 2);
            }
        }
        dismiss();
    }

    /**
     * Starts the download service with the foreground action. From Android 8.0 on it uses
     * startForegroundService, because from that version background apps may not start services
     * with startService.
     */
    public void startPlayerService() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_FOREGROUND);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void setListener(SoundSettingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerLayout = (LinearLayout) findViewById(R.id.rl_aAy4);
        soundToggle = (IconImageView) findViewById(R.id.rv_aeb8);
        hintText = (TextView) findViewById(R.id.ll_anN3);
        titleText = (TextView) findViewById(R.id.sa_aLe0);
        songList = (RecyclerView) findViewById(R.id.btn_aNL2);
        findViewById(R.id.btn_aoM3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        // The stored value defaults to true when none was saved, and the icon is set to match
        // before the rest of the views are used.
        soundEnabled = (boolean) PrefsStore.getPref(App.getInstance(), Constants.KEY_SOUND_ENABLED, true);
        if (soundEnabled) {
            soundToggle.setMyImageDrawable(193);
        } else {
            soundToggle.setMyImageDrawable(202);
        }
        titleText.setText(ConfigHelper.getInstance().getConfigValue(167));
        initRecycler();
        populateList();
        if (showContainer) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
        updateVisibility();
        showTipText();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Joins three config texts, with the middle one padded by spaces, then colours only that
     * middle part. For example, tip1 "Tap", tip2 " here " and tip3 "now" give "Tap here now", with
     * the colour on indices 3 to 9. indexOf finds the first match, so if the first text already
     * contains the padded middle text, the colour lands there instead.
     */
    public void showTipText() {
        String tip1 = ConfigHelper.getInstance().getConfigValue(1128);
        String tip2 = " " + ConfigHelper.getInstance().getConfigValue(1119) + " ";
        String tip3 = ConfigHelper.getInstance().getConfigValue(1118);
        String fullText = tip1 + tip2 + tip3;
        // On any exception the hint keeps whatever text it already had, because nothing is set.
        try {
            SpannableString ss = new SpannableString(fullText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUiUtils.getColorById(R.color.ll_aHA));
            ss.setSpan(colorSpan, fullText.indexOf(tip2), fullText.indexOf(tip2) + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(ss);
        } catch (Exception ignored) {
        }
    }

    public void startEnableAction() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_FOREGROUND);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same start logic as startEnableAction, but with the pause-all action.
     */
    public void startDisableAction() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_PAUSE_ALL);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void show() {
        // The cast assumes the dialog was created with an Activity, and a finishing activity gets
        // no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // After showing, the window is stretched to full width, wraps its height and is pinned to
        // the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public interface SoundSettingListener {
        void onPositive();

        void onNegative();
    }
}
