/*
 * Shows a full-width dialog pinned to the bottom of the screen. It fills a logo, two title lines
 * and button labels from a BrandAdBean, and can also show one track's cover and a horizontal
 * RecyclerView of tracks. onCreate binds the views and wires five clickable views to
 * onButtonClick. It then sends one event through reportClick, applies the viewState visibility
 * rules, and fills the list, the track area and finally the texts through bindData. Most clicks
 * send an event through reportClickWithExtras, open the brand link in a browser with track and
 * page parameters, then dismiss. Every event carries the view state as 1, 2 or 3.
 */
package com.music.youngradiopro.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.music.youngradiopro.data.bean.BrandAdBean;
import com.music.youngradiopro.data.bean.TrackBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.adapter.PosterAdapter;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class BrandAdDialog extends BaseDialog {
    public interface ActionListener {
        void onAction();
    }

    /**
     * Selects which parts updateVisibility hides; the events send these states as 1, 2 and 3.
     */
    public static final int VIEW_STATE_DEFAULT = 0;
    public static final int VIEW_STATE_ONE = 1;
    public static final int VIEW_STATE_TWO = 2;

    ImageView logoView;
    TextView titleView;
    TextView subtitleView;
    RecyclerView recyclerView;
    ImageView firstIcon;
    ImageView secondIcon;
    LinearLayout stateOneLayout;
    RelativeLayout trackContainer;
    ImageView coverImage;
    ImageView coverImageSmall;
    TextView primaryButton;
    TextView extraButton;
    TextView cancelButton;
    TextView confirmButton;
    FrameLayout listContainer;
    RelativeLayout rootLayout;

    /**
     * onButtonClick reads getGlink before its switch, so this must be non-null whenever a click
     * arrives, even though bindData tolerates null.
     */
    private BrandAdBean brandBean;
    private TrackBean trackBean;
    private String pageName;
    private ActionListener actionListener;
    private String sourceTag;
    /**
     * When this list has items, onCreate shows the horizontal poster row and fills it from the
     * list.
     */
    private List<TrackBean> trackList;
    /**
     * Disposed in dismiss when not null.
     */
    private Disposable disposable;
    private int defaultStyle;
    /**
     * Chooses whether bindData shows the confirm button with the getEbtn label or the underlined
     * cancel button with the getCbtn label.
     */
    private boolean useEndButton;
    private int viewState;

    /**
     * Single-track form with an empty source tag and the default view state.
     */
    public BrandAdDialog(Context context, String pageName, TrackBean trackBean, BrandAdBean brandBean) {
        super(context, R.style.NoBackGroundDialog);
        sourceTag = "";
        defaultStyle = 2;
        useEndButton = false;
        viewState = VIEW_STATE_DEFAULT;
        this.pageName = pageName;
        this.brandBean = brandBean;
        this.trackBean = trackBean;
    }

    /**
     * Track-list form; the list feeds the horizontal poster row built in onCreate.
     */
    public BrandAdDialog(Context context, String pageName, List<TrackBean> trackList, BrandAdBean brandBean, String sourceTag) {
        super(context, R.style.NoBackGroundDialog);
        defaultStyle = 2;
        useEndButton = false;
        viewState = VIEW_STATE_DEFAULT;
        this.pageName = pageName;
        this.brandBean = brandBean;
        this.sourceTag = sourceTag;
        this.trackList = trackList;
        this.trackBean = trackBean;
    }

    public BrandAdDialog(Context context, String pageName, TrackBean trackBean, BrandAdBean brandBean, String sourceTag) {
        super(context, R.style.NoBackGroundDialog);
        defaultStyle = 2;
        useEndButton = false;
        viewState = VIEW_STATE_DEFAULT;
        this.pageName = pageName;
        this.brandBean = brandBean;
        this.sourceTag = sourceTag;
        this.trackBean = trackBean;
    }

    /**
     * Reads the brand data and the track list from AdBrandManager's current config when the dialog
     * is constructed. The listener runs only when the confirm button is pressed.
     */
    public BrandAdDialog(Context context, String pageName, boolean useEndButton, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.pageName = "";
        sourceTag = "";
        defaultStyle = 2;
        this.useEndButton = false;
        viewState = VIEW_STATE_DEFAULT;
        brandBean = AdBrandManager.getInstance().getBrandConfig().getCldata();
        trackList = AdBrandManager.getInstance().getBrandConfig().getMtv();
        this.pageName = pageName;
        this.useEndButton = useEndButton;
        actionListener = listener;
    }

    /**
     * Lets the caller pick VIEW_STATE_ONE or VIEW_STATE_TWO, which hide the two icons.
     */
    public BrandAdDialog(Context context, String pageName, TrackBean trackBean, BrandAdBean brandBean, int viewState) {
        super(context, R.style.NoBackGroundDialog);
        sourceTag = "";
        defaultStyle = 2;
        useEndButton = false;
        this.pageName = pageName;
        this.brandBean = brandBean;
        this.trackBean = trackBean;
        this.viewState = viewState;
    }

    /**
     * Maps viewState 0, 1, 2 to 1, 2, 3, and any other value to 1. It sends the state last, after
     * the page name and the three extras. The first extra is the action code chosen in
     * onButtonClick, e.g. "12" for the root area or "17" for a track tap.
     */
    private void reportClickWithExtras(String extra1, String extra2, String extra3) {
        int state = 1;
        if (viewState != VIEW_STATE_DEFAULT) {
            if (viewState == VIEW_STATE_ONE) {
                state = 2;
            } else if (viewState == VIEW_STATE_TWO) {
                state = 3;
            }
        }
        EventReporter.sendFiveSwapped(pageName, extra1, extra2, extra3, String.valueOf(state));
    }

    /**
     * Uses the same state mapping but sends only the page and state; onCreate calls it once per
     * creation.
     */
    private void reportClick() {
        int state = 1;
        if (viewState != VIEW_STATE_DEFAULT) {
            if (viewState == VIEW_STATE_ONE) {
                state = 2;
            } else if (viewState == VIEW_STATE_TWO) {
                state = 3;
            }
        }
        EventReporter.sendPairU(pageName, String.valueOf(state));
    }

    /**
     * Unknown values change nothing. The RecyclerView is hidden in every state, and onCreate shows
     * it again afterwards when trackList has items, so this must run before the list setup.
     */
    private void updateVisibility(int viewState) {
        switch (viewState) {
            case VIEW_STATE_DEFAULT:
                stateOneLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                firstIcon.setVisibility(View.VISIBLE);
                secondIcon.setVisibility(View.VISIBLE);
                break;
            case VIEW_STATE_ONE:
                stateOneLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
                break;
            case VIEW_STATE_TWO:
                stateOneLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every path that closes the dialog goes through here, so the subscription is released after
     * the window is dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.justpreservesngl;
    }

    /**
     * Picks the action by view id. The root view and the primary button open the link with the
     * track's id and title, the page and the source tag when a track is set, and with empty track
     * fields otherwise. The cancel view only reports, and the track area opens the link only when
     * a track is set.
     */
    public void onButtonClick(View button) {
        String targetLink = brandBean.getGlink();
        switch (button.getId()) {
            case R.id.sp_aeG8:
                reportClickWithExtras("12", "", "");
                if (trackBean != null) {
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(targetLink, trackBean.getId(), trackBean.getTitle(), pageName, sourceTag));
                } else {
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(targetLink, "", "", pageName));
                }
                dismiss();
                break;
            case R.id.fl_aOz0:
                reportClickWithExtras("1", "", "");
                if (trackBean != null) {
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(targetLink, trackBean.getId(), trackBean.getTitle(), pageName, sourceTag));
                } else {
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(targetLink, "", "", pageName));
                }
                dismiss();
                break;
            case R.id.sp_aqn0:
                if (trackBean != null) {
                    reportClickWithExtras("9", trackBean.getId(), trackBean.getTitle());
                } else {
                    reportClickWithExtras("9", "", "");
                }
                dismiss();
                break;
            // Dismisses first, so the listener runs with the dialog already closed.
            case R.id.fl_apK9:
                reportClickWithExtras("10", "", "");
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction();
                }
                break;
            case R.id.sp_aqR1:
                if (trackBean != null) {
                    reportClickWithExtras("17", trackBean.getId(), trackBean.getTitle());
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(targetLink, trackBean.getId(), trackBean.getTitle(), pageName, sourceTag));
                }
                dismiss();
                break;
        }
    }

    /**
     * Does nothing without brandBean. Only one of confirm and cancel is made visible here, chosen
     * by useEndButton. The underline is added with OR so the label's other paint flags stay.
     */
    @SuppressLint("SetTextI18n")
    public void bindData() {
        if (brandBean != null) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, logoView, brandBean.getLogo());
            titleView.setText(brandBean.getTitle1());
            subtitleView.setText(brandBean.getTitle2());
            primaryButton.setText(brandBean.getIbtn());
            if (useEndButton) {
                confirmButton.setText(brandBean.getEbtn());
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setText(brandBean.getCbtn());
                cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The views must be found before the listeners and the data binding use them.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        rootLayout = findViewById(R.id.sp_aeG8);
        logoView = findViewById(R.id.rv_aJI4);
        titleView = findViewById(R.id.fl_aKI8);
        subtitleView = findViewById(R.id.fl_aLn6);
        recyclerView = findViewById(R.id.iv_aGZ1);
        firstIcon = findViewById(R.id.fl_aef2);
        secondIcon = findViewById(R.id.btn_aOp2);
        stateOneLayout = findViewById(R.id.iv_abh6);
        trackContainer = findViewById(R.id.sp_aqR1);
        coverImage = findViewById(R.id.rv_adT0);
        coverImageSmall = findViewById(R.id.sa_aDe9);
        primaryButton = findViewById(R.id.fl_aOz0);
        extraButton = findViewById(R.id.fl_aat0);
        cancelButton = findViewById(R.id.sp_aqn0);
        confirmButton = findViewById(R.id.fl_apK9);
        listContainer = findViewById(R.id.rl_anf5);


        // Five views get click handlers; extraButton, the icons and the list container get none
        // here.
        trackContainer.setOnClickListener(v -> onButtonClick(v));
        rootLayout.setOnClickListener(v -> onButtonClick(v));
        primaryButton.setOnClickListener(v -> onButtonClick(v));
        cancelButton.setOnClickListener(v -> onButtonClick(v));
        confirmButton.setOnClickListener(v -> onButtonClick(v));

        reportClick();
        updateVisibility(viewState);
        // For a null or empty list this block is skipped, so the RecyclerView stays hidden by
        // updateVisibility.
        if (trackList != null && trackList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            PosterAdapter adapter = new PosterAdapter(context);
            adapter.setItems(trackList);
            // A poster tap reports code 17 with that item's id and title, then opens the brand
            // link with them and dismisses.
            adapter.setListener(bean -> {
                reportClickWithExtras("17", bean.getId(), bean.getTitle());
                String targetLink = brandBean.getGlink();
                DeviceInfo3.openBrowser(context, AppInfoHelper.buildParamsWithExtra(targetLink, bean.getId(), bean.getTitle(), pageName, sourceTag));
                dismiss();
            });
            recyclerView.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        // Both cover views load the same cover URL.
        if (trackBean != null) {
            trackContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, coverImageSmall, trackBean.getCover());
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, coverImage, trackBean.getCover());
        } else {
            trackContainer.setVisibility(View.GONE);
        }

        bindData();
    }

    /**
     * Skips showing while the host activity is finishing; the cast requires context to be an
     * Activity. After show, -1 and -2 set MATCH_PARENT width and WRAP_CONTENT height, and the
     * window sits at the bottom.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
