/*
 * Centered dialog that shows a bitmap and, when built with a GuideItemBean, an area that toggles
 * that item in MovieDownloadManager2's favorites. The new state is reflected in an icon and a
 * config-driven status text. The favorite key depends on the item type: type "1" uses the raw id,
 * while other types append ConfigHelper.decryptAes("","") and the source number 2. startDownload
 * and refreshDownloadState must build this key the same way. An optional GuideDialogCallback hears
 * about toggles, cancel clicks and every dismiss.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.GuideItemBean;
import com.music.youngradiopro.data.bean.MovieItemBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.PrefsHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

/**
 * Shows a bitmap and, when a movie is given, a button that adds it to the favorites.
 */
public class MovieDownloadDialog extends BaseDialog {

    private Activity activity;
    private GuideDialogCallback listener;
    private Bitmap bitmap;
    IconImageView closeButton;
    IconImageView statusIcon;
    IconImageView downloadButton;
    TextView titleText;
    TextView episodeText;
    TextView statusText;
    ImageView backgroundImage;
    LinearLayout downloadArea;
    /**
     * Null when built with the two-argument constructor. In that case the favorites area stays
     * hidden and no code that reads data is reached.
     */
    private GuideItemBean data;

    public MovieDownloadDialog(Activity activity, Bitmap bitmap) {
        super(activity, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.activity = activity;
    }

    /**
     * Called from onCreate after the views are found. When data is present it also paints the
     * current favorite state.
     */
    private void refreshVisibility() {
        if (data != null) {
            downloadArea.setVisibility(View.VISIBLE);
            refreshDownloadState();
        } else {
            downloadArea.setVisibility(View.GONE);
        }
    }

    /**
     * Reachable only from the favorites area, which is visible only when data is non-null. It
     * toggles the item's favorite entry, then reads the state back from the manager so the icon
     * and text match what is stored.
     */
    private void startDownload() {
        if (TextUtils.equals(data.getType(), "1")) {
            MovieItemBean item = new MovieItemBean();
            item.movieId = data.getId();
            item.postUrl = data.getGuide_img();
            item.title = data.getTitle();
            item.videofrom = 0;
            MovieDownloadManager2.getInstance().toggleFavorite(activity, item, true, false);
            boolean curFav = MovieDownloadManager2.getInstance().isFavorite(item.movieId);
            if (curFav) {
                // A successful add sets MOVIE_ADDED_FLAG in preferences. This branch also posts
                // MOVIE_CHANGED_EVENT, which the other-type branch below does not.
                PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.MOVIE_ADDED_FLAG, true);
                AppEventBus.getDefault().post(Constants.MOVIE_CHANGED_EVENT);
                downloadButton.setMyImageDrawable(519);
                statusText.setText(ConfigHelper.getInstance().getConfigValue(1417));
            } else {
                downloadButton.setMyImageDrawable(258);
                downloadButton.setMyImageDrawable(503);
                statusText.setText(ConfigHelper.getInstance().getConfigValue(1400));
            }
        } else {
            MovieItemBean item = new MovieItemBean();
            item.videofrom = 2;
            // The key is the id, the decryptAes result and videofrom (2) joined as a string.
            // refreshDownloadState rebuilds it with a literal "2", so a change on either side
            // breaks the lookup.
            item.movieId = data.getId() + ConfigHelper.decryptAes("","") + item.videofrom;
            item.postUrl = data.getGuide_img();
            item.title = data.getTitle();
            MovieDownloadManager2.getInstance().toggleFavorite(activity, item, true, false);
            boolean curFav = MovieDownloadManager2.getInstance().isFavorite(item.movieId);
            if (curFav) {
                PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.MOVIE_ADDED_FLAG, true);
                downloadButton.setMyImageDrawable(519);
                statusText.setText(ConfigHelper.getInstance().getConfigValue(1417));
            } else {
                downloadButton.setMyImageDrawable(503);
                statusText.setText(ConfigHelper.getInstance().getConfigValue(1400));
            }
        }
    }

    /**
     * Reads the stored favorite state using the same per-type key as startDownload. It shows the
     * episode text only when getSs_eps is non-empty.
     */
    private void refreshDownloadState() {
        boolean isFav = false;
        if (TextUtils.equals(data.getType(), "1")) {
            isFav = MovieDownloadManager2.getInstance().isFavorite(data.getId());
        } else {
            isFav = MovieDownloadManager2.getInstance().isFavorite(data.getId() + ConfigHelper.decryptAes("","") + "2");
        }
        if (isFav) {
            downloadButton.setMyImageDrawable(519);
            statusText.setText(ConfigHelper.getInstance().getConfigValue(1417));
        } else {
            downloadButton.setMyImageDrawable(503);
            statusText.setText(ConfigHelper.getInstance().getConfigValue(1400));
        }
        if (!TextUtils.isEmpty(data.getSs_eps())) {
            episodeText.setText(data.getSs_eps());
            episodeText.setVisibility(View.VISIBLE);
        } else {
            episodeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // The callback's dismiss runs on every close path, including outside touches, which cancel
        // and then dismiss.
        super.dismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookinterfacexcpt;
    }

    /**
     * Close controls only dismiss. The favorites area toggles, keeps the dialog open and calls
     * onDownloadStarted. The image and rv_aIg0 call onCancel first, and the dismiss override then
     * also calls the callback's dismiss.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aqb3:
            case R.id.iv_aet2:
                dismiss();
                return;
            case R.id.fl_aJC0:
                startDownload();
                if (listener != null) {
                    listener.onDownloadStarted();
                }
                break;
            case R.id.sa_akA6:
            case R.id.rv_aIg0:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                return;
        }
    }

    public void setListener(GuideDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundImage = findViewById(R.id.sa_akA6);
        closeButton = findViewById(R.id.btn_aqb3);
        downloadButton = findViewById(R.id.ll_aBC7);
        statusIcon = findViewById(R.id.sa_aFm0);
        titleText = findViewById(R.id.rv_aad4);
        episodeText = findViewById(R.id.rv_abY7);
        statusText = findViewById(R.id.ll_aeh7);
        downloadArea = findViewById(R.id.fl_aJC0);
        backgroundImage.setOnClickListener(this::onButtonClick);
        closeButton.setOnClickListener(this::onButtonClick);
        findViewById(R.id.iv_aet2).setOnClickListener(this::onButtonClick);
        findViewById(R.id.rv_aIg0).setOnClickListener(this::onButtonClick);
        downloadArea.setOnClickListener(this::onButtonClick);
        setCanceledOnTouchOutside(true);
        // Must come after the findViewById calls, because refreshVisibility writes to downloadArea
        // and the status views.
        refreshVisibility();
        bindData();
    }

    public void bindData() {
        closeButton.setMyImageDrawable(388);
        statusIcon.setMyImageDrawable(530);
        titleText.setText(AppInfoHelper.getAndroidId(App.getInstance()));
    }

    @Override
    public void show() {
        // The inherited context must be an Activity, since it is cast here.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Views are created on the first show, so the bitmap is set only after this call.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the same integer split as the other dialog, so a 1080 px screen gives a 864 px wide
        // window.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        backgroundImage.setImageBitmap(bitmap);
    }

    /**
     * Passing data here is what makes the favorites area visible and clickable.
     */
    public MovieDownloadDialog(Activity activity, Bitmap bitmap, GuideItemBean data) {
        super(activity, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.activity = activity;
        this.data = data;
    }

    /**
     * onDownloadStarted fires after each toggle of the favorites area, whichever way the toggle
     * went.
     */
    public interface GuideDialogCallback {
        void onDownloadStarted();

        void onCancel();

        void dismiss();
    }
}
