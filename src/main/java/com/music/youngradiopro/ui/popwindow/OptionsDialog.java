/*
 * Bottom dialog that offers download options for one track. Construction inflates the layout,
 * builds the option list and wires click handling in one chain: setupWindow, bindViews,
 * reloadOptions, loadOptions, setupOptionList. A click at position 0 or 1 requests a permission
 * with request code 2 and does the download work only in the grant callback, while the listener is
 * told the position and the dialog closes at once. Position 0 saves audio through
 * StreamPlayerManager for the queue item or through UIHelper for the url, chosen by localOnly.
 * Position 1 builds a DownloadVideoBean and queues it with DownloadManager2.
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

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.StreamPlayerManager;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;

public class OptionsDialog extends Dialog {
    private int mode;
    private OnOptionSelectedListener listener;
    private String tag = "";
    private Activity mActivity;
    /**
     * A null url makes the url-based download branches do nothing after the ad, and makes
     * buildRequest return null.
     */
    String url;
    private String downloadName;
    String title;
    /**
     * Source of url and title for the position-0 download when localOnly is false; that path
     * dereferences it without a null check.
     */
    private final PlayQueueItem playlistItem;
    /**
     * Picks the position-0 path: false downloads the queue item's audio, true downloads url under
     * title.
     */
    private boolean localOnly;
    ArrayList<MenuItemBean> options;
    private MenuAdapter adapter;
    ListView optionsList;

    public OptionsDialog(Activity context, String url, String title, PlayQueueItem playlistItem, boolean localOnly, String name) {
        super(context, R.style.NoBackGroundDialog);
        this.mActivity = context;
        this.url = url;
        this.title = title;
        this.localOnly = localOnly;
        this.playlistItem = playlistItem;
        // All view setup happens here, so the options and the adapter exist before show is called.
        setupWindow();
    }

    private void setupOptionList() {
        adapter = new MenuAdapter(this.mActivity, options);
        optionsList.setAdapter(adapter);

        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the options list built in loadOptions.
                switch (position) {
                    case 0:
                        //开始下载
                        // 先检查权限，必须在回调里处理业务逻辑
                        PermissionManager.requestSinglePermission(
                            mActivity,
                            2,
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onGranted(int reqCode) {
                                    // In both branches the interstitial is shown before any
                                    // download check, so it appears even when the download is then
                                    // skipped.
                                    if(!localOnly) {
                                        //先弹广告
                                        InterstitialAdManager2.getInstance().showInterstitial(mActivity, null);
                                        // An item already saved shows config text 116 and returns
                                        // before downloadAudioOnly is reached.
                                        if (StreamPlayerManager.getInstance().isSongSaved(playlistItem.getUrl(),playlistItem.getTitle(),playlistItem.getUrl())) {
                                            ToastUtil.show(mActivity, ConfigHelper.getInstance().getConfigValue(116));
                                            return;
                                        }
                                        StreamPlayerManager.getInstance().downloadAudioOnly(playlistItem.getUrl(),playlistItem.getTitle(),downloadName,playlistItem.getUrl());
                                    }else{
                                        //先弹广告
                                        InterstitialAdManager2.getInstance().showInterstitial(mActivity, null);
                                        if(url != null) {
                                            // Records in preferences that a download has begun,
                                            // then hands url and title to UIHelper.
                                            PrefsUtils.putString(App.getInstance(), AppConstants.KEY_DOWNLOAD_STARTED, "1");
                                            UIHelper.downloadFileFromActivity(mActivity,url,title,null);
                                        }
                                    }
                                }
                            });
                        // The listener and dismiss run right after the permission request, not
                        // after the grant, so the callback can fire once the dialog is already
                        // gone. The callback uses only mActivity and this object's fields.
                        if(listener != null)
                            listener.onOptionSelected(0);

                        dismiss();
                        break;
                    case 1:
                        // 先检查权限，必须在回调里处理业务逻辑
                        PermissionManager.requestSinglePermission(
                            mActivity,
                            2,
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onGranted(int reqCode) {
                                    //先弹广告
                                    InterstitialAdManager2.getInstance().showInterstitial(mActivity, null);
                                    if(url != null){
                                        PrefsUtils.putString(App.getInstance(), AppConstants.KEY_DOWNLOAD_STARTED, "1");
                                        // Format 3 goes through buildRequest and yields a request
                                        // marked as not audio.
                                        submitOption(3);
                                    }
                                }
                            });
                        if (listener != null)
                            listener.onOptionSelected(1);

                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Returns null when url is null. Format 0 marks the request as audio; format 3 marks it as not
     * audio and may rewrite the title. Any other format keeps an empty suffix and leaves the audio
     * flag untouched. The id is url followed by the format's suffix.
     */
    private DownloadVideoBean buildRequest(int videoFormat) {
        DownloadVideoBean currentItem = new DownloadVideoBean();
        String titleWithoutMime = title;
        String mediaUrl = "";

        // 按格式给 url 拼接后缀
        if(url != null) {
            if (videoFormat == 0) {
                mediaUrl = ConfigHelper.decryptAes("", "");
                currentItem.setAudio(true);

            } else if (videoFormat == 3) {
                mediaUrl = ConfigHelper.decryptAes("", "");
                currentItem.setAudio(false);
                if (titleWithoutMime.contains(ConfigHelper.decryptAes("", ""))) {
                    titleWithoutMime = titleWithoutMime.replace(ConfigHelper.decryptAes("",""), ConfigHelper.decryptAes("",""));
                }
            }
            currentItem.setYoutubeId(url+mediaUrl);
            //容错，titleWithoutMime为空时，取原标题
            if (titleWithoutMime != null) {
                currentItem.setFileName(titleWithoutMime);
            } else {
                currentItem.setFileName(title);
            }

            currentItem.setIsfree(false);
            currentItem.setVideofrom(0);
            currentItem.videoFormat = (videoFormat);
        } else {
            return null;
        }

        return currentItem;
    }

    /**
     * Rebuilds the options list and re-creates the adapter on each call. The single item carries
     * config text 142. Its type label is config text 100 in parentheses when SongCacheUtil reports
     * the url as saved, and an empty string otherwise.
     */
    private void loadOptions() {
        options = new ArrayList<>();
        String quality = "";

        if (url != null) {
            boolean isDownloaded = SongCacheUtil.isSongSaved(url);
            boolean isCached = SongCacheUtil.isSongCached(url);

            if (isDownloaded) {
                quality = "(" + ConfigHelper.getInstance().getConfigValue(100) + ")";
            }
            if (isCached) {
                ConfigHelper.getInstance().getConfigValue(100);
            }
        }

        MenuItemBean onlyPlayBtn = new MenuItemBean();
        onlyPlayBtn.setText(ConfigHelper.getInstance().getConfigValue(142));
        onlyPlayBtn.settype(quality);
        options.add(onlyPlayBtn);

        setupOptionList();
    }

    private void reloadOptions() {
        loadOptions();
    }

    private void bindViews(View view) {
        optionsList = view.findViewById(R.id.rv_afy5);

        reloadOptions();
    }

    private void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.shutcompriserdc, null ,false);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        bindViews(view);
    }

    private void submitOption(int videoFormat) {
        DownloadVideoBean request = buildRequest(videoFormat);
        // buildRequest can return null; position 1 calls this only after its own url check.
        DownloadManager2.getInstance().addItemQuietly(request, mActivity);
    }

    /**
     * The listener is optional; each click null-checks it before use.
     */
    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void show() {
        // Animation, width and gravity are set after super.show so they apply to the window as
        // shown. The width is the full screen width from DeviceInfo3, and the dialog sits at the
        // bottom centre.
        super.show();

        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DeviceInfo3.getScreenWidth(mActivity);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 选项被选中时的选中监听回调接口
     */
    public interface OnOptionSelectedListener {
        /**
         * code is the clicked position, 0 or 1, reported before the permission result is known.
         */
        void onOptionSelected(int code);
    }
}
