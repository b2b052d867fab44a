/*
 * Builds a share menu shown in a full-screen popup. The constructor inflates the layout, sets the
 * logo and title, and starts loading a second MREC banner ad into a container whose close button
 * is revealed once the ad loads. show() wraps the view in PopupWindowHelper, which displays it
 * immediately, then fills a horizontal category list from the ShareMenuBean. The popup closes when
 * a category is chosen or the background is tapped, and every dismissal pauses the MREC and calls
 * the caller's onDismissed.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ShareMenuBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.CategoryAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class ShareMenuPopup{
    private View rootView;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private final TextView titleText;
    private final String name;
    private Context context;
    private final ShareMenuBean data;
    private RelativeLayout adContainer;
    private ImageView closeButton;

    /**
     * mContext must be an Activity, because it is cast to Activity for the banner call below; any
     * other Context type throws ClassCastException.
     */
    public ShareMenuPopup(Context mContext, ShareMenuBean data, String name){

        this.context = mContext;
        this.name = name;
        this.data = data;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.kiloqck, null);
        recyclerView = rootView.findViewById(R.id.rl_aJG1);

        IconImageView logo = rootView.findViewById(R.id.ll_aLb9);
        logo.setMyImageDrawable(361);

        titleText = rootView.findViewById(R.id.ll_aeU5);
        titleText.setText(ConstantStrings.getInstance().getConfigValue(734));

        adContainer = rootView.findViewById(R.id.iv_aKT8);
        closeButton = rootView.findViewById(R.id.fl_alm9);

        // Tapping close does not hide the ad directly. It shows a premium prompt sized to the ad
        // container, and only that prompt's own click hides the close button and container and
        // pauses the MREC.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumPromptHelper.showPremiumPromptSized(context,adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButton.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                        BannerAdManager.getInstance().pauseMrecTwo();
                    }
                });

            }
        });

        // Only a successful load changes the views, revealing the close button and container. A
        // failed load leaves both at the visibility the layout gave them, and the remaining
        // callbacks just delegate to the interface defaults.
        BannerAdManager.getInstance().showSecondMrec(adContainer, (Activity) mContext, new LevelPlayBannerAdViewListener() {
            @Override

            public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                try {
                    if (closeButton != null && adContainer != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {

            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayBannerAdViewListener.super.onAdClicked(levelPlayAdInfo);
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayBannerAdViewListener.super.onAdDisplayed(levelPlayAdInfo);
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdInfo levelPlayAdInfo, LevelPlayAdError levelPlayAdError) {
                LevelPlayBannerAdViewListener.super.onAdDisplayFailed(levelPlayAdInfo, levelPlayAdError);
            }

            @Override
            public void onAdCollapsed(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayBannerAdViewListener.super.onAdCollapsed(levelPlayAdInfo);
            }

            @Override
            public void onAdLeftApplication(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayBannerAdViewListener.super.onAdLeftApplication(levelPlayAdInfo);
            }

            @Override
            public void onAdExpanded(LevelPlayAdInfo levelPlayAdInfo) {
                LevelPlayBannerAdViewListener.super.onAdExpanded(levelPlayAdInfo);
            }
        });
        // If the container is already visible when construction finishes, the close button is
        // shown at once without waiting for onAdLoaded.
        if (adContainer.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call creates a new PopupWindowHelper, whose constructor already shows the popup, so the
     * list is filled while it is on screen. listener must be non-null, since onDismissed is called
     * on it when the popup closes.
     */
    public void show(ShareMenuPopup.ShareMenuListener listener) {
        PopupWindowHelper helper = new PopupWindowHelper(rootView, null);
        PopupWindow popupWindow = helper.getPopupWindow();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new CategoryAdapter(context, listener);

        adapter.setItems(data.data);
        adapter.setListener(new CategoryAdapter.CategoryListener(){

            @Override
            public void onSelected() {
                // Dismissing here also fires the dismiss listener set below, so choosing a
                // category pauses the ad and notifies the caller.
                popupWindow.dismiss();
            }

        });

        recyclerView.setAdapter(adapter);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rootView fills the whole popup, so any tap that no child consumes closes it.
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
              @Override
              public void onDismiss() {
                  // Placing the pause here covers every way the popup closes: a selection, a
                  // background tap or a system dismissal.
                  BannerAdManager.getInstance().pauseMrecTwo();
                  listener.onDismissed();

              }
          }
        );
    }

    /**
     * Callback contract for the share menu; this class itself calls only onDismissed, and it also
     * passes the listener to CategoryAdapter.
     */
    public interface ShareMenuListener {

      void onCancel();

        void onAction();

      void onDismissed();
    }
}
