/*
 * Shows a bottom-anchored sheet describing a station from an AefvBean: logo, name and title,
 * description, action buttons, an optional highlighted current episode and a horizontal list of
 * the other episodes. Most taps open the station's link in a browser, with episode and source
 * parameters built by AppInfoHelper, and then dismiss. The action button instead hands the first
 * item of stationList to the DetailActionListener. The type value decides which extra views appear
 * and which code is sent to DownloadLogger on opening and on some button presses. Construction
 * only stores data; all views are bound and filled in onCreate.
 */
package com.music.youngradiopro.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.ui.adapter.SongListAdapter6;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationDetailDialog extends BaseDialog {
    
    RecyclerView episodeList;  // Episodes RecyclerView
    /**
     * Owned copy of the episodes passed in. onCreate removes the current episode from it so that
     * episode is not listed twice.
     */
    private List<CwlwBean> episodes = new ArrayList<>(); // Episode list
    ImageView logoImage;  // Logo
    TextView titleText;  // Title
    TextView descriptionText;  // Description
    TextView primaryButton;  // Primary button
    TextView extraButton;  // Extra button
    TextView actionButton;  // Action button
    TextView enterButton;
    RelativeLayout actionLayout;
    LinearLayout infoLayout;
    FrameLayout listContainer;
    TextView hintText;
    ImageView dismissIcon;
    RelativeLayout currentItemLayout;  // Current episode layout
    ImageView coverBlurImage;  // Cover image
    ImageView coverImage;  // Cover image
    ImageView badgeImage;  // Episode badge
    
    private AefvBean stationInfo;
    private AefvBean stationList;
    private String sourceId;
    private String sourceTag = "";
    private DetailActionListener listener;
    private CwlwBean currentEpisode;
    private Disposable requestDisposable;
    private int displayMode = 2;

    /**
     * The values 0, 1 and 2 select reporting codes 1, 2 and 3 and the extra views shown; any other
     * value sends code 0 and keeps the layout defaults.
     */
    private int type;
    /**
     * While false, bindStation shows the underlined action button; when true it shows the enter
     * button instead.
     */
    private boolean useEnterButton = false;

    /**
     * The episodes are copied with addAll, so a null list throws here, and later changes to the
     * caller's list do not reach the dialog.
     */
    public StationDetailDialog(Context context, String sourceId, List<CwlwBean> episodeList, CwlwBean currentEpisode, AefvBean stationInfo, AefvBean stationList,String sourceTag, int type, DetailActionListener listener) {
        super(context, R.style.NoBackGroundDialog);

        this.sourceId=sourceId;
        this.stationInfo = stationInfo;
        this.stationList = stationList;
        this.sourceTag=sourceTag;
        this.episodes.addAll(episodeList);
        this.currentEpisode=currentEpisode;
        this.type=type;
        this.listener = listener;
    }

    /**
     * This lighter form leaves episodes empty, stationList and listener null and sourceTag empty.
     * As a result the episode list stays hidden and the action button notifies nobody.
     */
    public StationDetailDialog(Context context, String sourceId, CwlwBean currentEpisode, AefvBean stationInfo,int type) {
        super(context, R.style.NoBackGroundDialog);

        this.sourceId=sourceId;
        this.stationInfo = stationInfo;
        this.currentEpisode=currentEpisode;
        this.type=type;
    }

    public  interface DetailActionListener {
        void onStationSelected(CwlwBean clickitem, AefvBean stationList);
        void onClosed();
    }

    /**
     * After the dialog is gone, this also disposes any subscription held in requestDisposable.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (requestDisposable != null) requestDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.justpreservesngl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The view event is reported on every onCreate, before any view is looked up.
        trackOpen();
        actionLayout = findViewById(R.id.sp_aeG8);
        logoImage = findViewById(R.id.rv_aJI4);
        titleText = findViewById(R.id.fl_aKI8);
        descriptionText = findViewById(R.id.fl_aLn6);
        episodeList = findViewById(R.id.iv_aGZ1);
        currentItemLayout = findViewById(R.id.sp_aqR1);
        coverBlurImage = findViewById(R.id.rv_adT0);
        coverImage = findViewById(R.id.sa_aDe9);
        primaryButton = findViewById(R.id.fl_aOz0);
        extraButton = findViewById(R.id.fl_aat0);
        actionButton = findViewById(R.id.sp_aqn0);
        enterButton = findViewById(R.id.fl_apK9);
        hintText = findViewById(R.id.sa_aqx5);
        dismissIcon = findViewById(R.id.btn_aOp2);
        badgeImage = findViewById(R.id.fl_aef2);
        infoLayout = findViewById(R.id.iv_abh6);
        listContainer=findViewById(R.id.rl_anf5);

        currentItemLayout.setOnClickListener(v -> onItemClick(v));
        actionLayout.setOnClickListener(v -> onItemClick(v));
        primaryButton.setOnClickListener(v -> onItemClick(v));
        actionButton.setOnClickListener(v -> onItemClick(v));
        enterButton.setOnClickListener(v -> onItemClick(v));

        // List.remove uses equals and drops the first matching entry; with a null currentEpisode
        // only a null entry would be removed.
        episodes.remove(currentEpisode);


        if (episodes != null && episodes.size() > 0) {
            hintText.setVisibility(View.VISIBLE);
            episodeList.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            SongListAdapter6 adapter6 = new SongListAdapter6(context,type);
            adapter6.replaceSongs(episodes);
            // Needs stationInfo, because each episode tap reads its link. The tap opens that link
            // with the episode's id and title and then closes the sheet.
            adapter6.setOnSongClickListener(episode -> {
                reportEvent("17", episode.getId(), episode.getTitle());
                // Episode link
                String songLink = stationInfo.getGlink();
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(songLink, episode.getId(), episode.getTitle(), sourceId,sourceTag));
                dismiss();
            });
            episodeList.setAdapter(adapter6);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            episodeList.setLayoutManager(layoutManager);
        }
        if (currentEpisode != null) {

            currentItemLayout.setVisibility(View.VISIBLE);
            // Cover image
            ImageLoader.loadUrl(context, coverImage, currentEpisode.getCover(), 0);
            ImageLoader.loadUrl(context, coverBlurImage, currentEpisode.getCover(), 0);
            // The priority is fixed: unc "1" wins over dub "1", and with neither the badge is
            // hidden. TextUtils.equals accepts null values.
            if (TextUtils.equals(currentEpisode.getUnc(), "1")) {
                badgeImage.setImageResource(R.drawable.easybrk);
            } else if (TextUtils.equals(currentEpisode.getDub(), "1")) {
                badgeImage.setImageResource(R.drawable.sideampersandlrg);
            }
            else {
                badgeImage.setVisibility(View.GONE);
            }
        }else {
            currentItemLayout.setVisibility(View.GONE);
        }

        // type 2 hides the dismiss icon, type 1 also shows the info block, and other values keep
        // the layout's own visibility.
        if(type==2){
            dismissIcon.setVisibility(View.GONE);
        }else if(type==1){
            dismissIcon.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }
        bindStation();
    }

    /**
     * With a null stationInfo the logo, texts and buttons keep their layout defaults. The title
     * joins name and title with a dash, so "Jazz" and "Live" give "Jazz-Live".
     */
    @SuppressLint("")
    public void bindStation() {
        if(stationInfo != null){
            ImageLoader.loadUrl(context, logoImage, stationInfo.getLogo(), 0);
            titleText.setText(stationInfo.getName() + "-" + stationInfo.getTitle());
            descriptionText.setText(stationInfo.getDesc());
            primaryButton.setText(stationInfo.getIbtn());
            if(useEnterButton){
                enterButton.setText(stationInfo.getEbtn());
                enterButton.setVisibility(View.VISIBLE);
            }else {
                actionButton.setText(stationInfo.getCbtn());
                actionButton.setPaintFlags(actionButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // Add underline
                actionButton.setVisibility(View.VISIBLE);
            }
        }
        hintText.setText(ConfigHelper.decryptAes("", ""));
    }

    /**
     * stationInfo must be non-null, since its link is read before the view id is checked. Branches
     * that fall through reach the dismiss() at the bottom. The enter button dismisses and calls
     * onClosed itself, then returns so dismiss() is not reached again. Unknown ids return without
     * closing.
     */
    public void onItemClick(View view) {
        String pagelink = stationInfo.getGlink();
        int i = view.getId();
        if (i == R.id.fl_aOz0) {    // Primary button
            reportEvent("1", "", "");
            // Without a current episode the link carries an empty id and title and no source tag.
            if (currentEpisode != null) {
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(pagelink, currentEpisode.getId(), currentEpisode.getTitle(), sourceId,sourceTag));
            } else {
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(pagelink, "", "", sourceId));
            }
            reportClick(1);
        } else if (i == R.id.fl_apK9) {
            reportEvent("10", "", "");
            dismiss();
            if (listener != null) {
                listener.onClosed();
            }
            return;
        }
        else if (i == R.id.sp_aeG8) {    // open in browser
            reportEvent("12", "", "");
            if (currentEpisode != null) {
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(pagelink, currentEpisode.getId(), currentEpisode.getTitle(), sourceId,sourceTag));
            } else {
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(pagelink, "", "", sourceId));
            }
        }
        else if (i == R.id.sp_aqR1) {
            reportEvent("17", currentEpisode.getId(), currentEpisode.getTitle());
            DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(pagelink, currentEpisode.getId(), currentEpisode.getTitle(), sourceId,sourceTag));
        } else if (i == R.id.sp_aqn0) {
            if (currentEpisode!=null){
                reportEvent("9", currentEpisode.getId(),currentEpisode.getTitle());
            }else {
                reportEvent("9", "", "");
            }
            // When a listener is set, stationList must be non-null with at least one item, and
            // get(0) hands over its first entry.
            if (listener != null) {
                listener.onStationSelected(stationList.getList().get(0), stationList);
            }
            reportClick(9);
        } else {
            return;
        }
        dismiss();
    }
    
    private void reportEvent(String actionType, String id, String name) {
    }

    /**
     * Maps type 0, 1 and 2 to codes 1, 2 and 3 (0 otherwise) and sends the fixed value 6, the
     * button and the code. For example, type 1 with btnType 9 sends "6", "9", "2".
     */
    public void reportClick(int btnType) {
        int code = 0;
        if (type == 0) {
            code = 1;
        }
        if (type == 1) {
            code = 2;
        }
        if (type == 2) {
            code = 3;
        }
        Map<String, String> params = new HashMap<>();
        params.put(ConfigHelper.decryptAes("", ""), String.valueOf(6));
        params.put(ConfigHelper.decryptAes("", ""), String.valueOf(code));
        params.put(ConfigHelper.decryptAes("", ""), String.valueOf(btnType));
        DownloadLogger.sendThreeFields(String.valueOf(6), String.valueOf(btnType), String.valueOf(code));
    }

    /**
     * Uses the same type-to-code mapping and sends the fixed value 14 with the code; type 2, for
     * example, sends "14", "3".
     */
    public void reportView() {
        int code = 0;
        if (type == 0) {
            code = 1;
        }
        if (type == 1) {
            code = 2;
        }
        if (type == 2) {
            code = 3;
        }
        Map<String, String> params = new HashMap<>();
        params.put(ConfigHelper.decryptAes("", ""), String.valueOf(14));
        params.put(ConfigHelper.decryptAes("", ""), String.valueOf(code));
        DownloadLogger.sendPairU(String.valueOf(14), String.valueOf(code));
    }
    private void trackOpen() {
        reportView();
    }

    @Override
    public void show() {
        if(((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width at the bottom, with the height following the content, so no
        // screen-size lookup is needed here.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);  // Position at bottom
    }

}
