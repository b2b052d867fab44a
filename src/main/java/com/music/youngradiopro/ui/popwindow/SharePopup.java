/*
 * Popup that covers the screen and offers share targets in a four-column grid. Construction
 * inflates the layout and shows the popup at the bottom straight away. It then fills the list with
 * one entry per share app that ShareHelper finds installed, followed by two entries that are
 * always added. Tapping an entry closes the popup and passes the entry to the ShareHandler that
 * ShareHandlerFactory returns for its code; tapping the cancel button or the container only closes
 * it.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.share.ShareHandler;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.share.ShareInfo;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.ShareItemAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class SharePopup extends PopupWindow implements ItemClickListener<ShareInfo> {
    /**
     * List handed to the adapter and filled once in addShareItems; its order is the grid order.
     */
    private List<ShareInfo> shareItems;
    LinearLayout container;
    TextView cancelButton;
    RecyclerView shareList;
    public Activity activity;
    private String shareTitle;
    private String shareUrl;
    private ShareItemAdapter adapter;

    public SharePopup(Activity activity,String url,String title) {
        // Both sizes are MATCH_PARENT, so the popup covers the screen and the container view acts
        // as the tap-to-close backdrop.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareTitle = title;
        shareUrl = url;
        this.activity = activity;
        initView(activity);
    }

    /**
     * Each check adds an entry whose code selects the share handler and whose drawable is its
     * icon. The order of the checks, not the codes, fixes the grid order. Example: with only pkgG
     * and pkgD installed, the grid holds codes 11, 9, 3, 13 in that order.
     */
    private void addShareItems(Activity activity) {
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgE)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.menudescribefgr);
            shareItem.setCode(4);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgG)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.readthousandvl);
            shareItem.setCode(11);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgC)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.bookfeaturedlog);
            shareItem.setCode(6);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgD)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.muchmagneticnlk);
            shareItem.setCode(9);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.bundleIdPackage)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.monoaddressprnt);
            shareItem.setCode(2);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgJ)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.salecarriagendon);
            shareItem.setCode(8);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.multiSendPackage)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.tinyprod);
            shareItem.setCode(1);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgI)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.kindaddressprnt);
            shareItem.setCode(10);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgF)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.timeesotericrdc);
            shareItem.setCode(7);
            shareItems.add(shareItem);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.pkgH)) {
            ShareInfo shareItem = new ShareInfo();
            shareItem.setMessage(ConfigHelper.decryptAes("",""));
            shareItem.setMode(R.drawable.busyfactorycommon);
            shareItem.setCode(12);
            shareItems.add(shareItem);
        }

        // These two entries are added whatever is installed, so the list always ends with codes 3
        // and 13 and is never empty.
        ShareInfo alwaysShownItem = new ShareInfo();
        alwaysShownItem.setMessage(ConfigHelper.decryptAes("",""));
        alwaysShownItem.setMode(R.drawable.pastbot);
        alwaysShownItem.setCode(3);
        shareItems.add(alwaysShownItem);

        ShareInfo lastItem = new ShareInfo();
        lastItem.setMessage(ConfigHelper.decryptAes("",""));
        lastItem.setMode(R.drawable.kindampersandfollow);
        lastItem.setCode(13);
        shareItems.add(lastItem);
        // Title and url are set on every entry after the list is complete, including the two fixed
        // ones.
        for (ShareInfo tes:shareItems){
            tes.setTitle(shareUrl);
            tes.setUrl(shareTitle);
        }
        // The adapter was created before any entry was added, so it is refreshed once here.
        adapter.notifyDataSetChanged();
    }

    private void initView( Activity activity) {
        // With a null activity the popup gets no content and no items.
        if (null == activity) return;
        // Every construction reports a page view with id "8", even if no entry is ever tapped.
        EventReporter.reportPageView("8");
        View v;
        v = LayoutInflater.from(activity).inflate(R.layout.pagefourscoreprfx, null, false);
        container = v.findViewById(R.id.rl_aIs8);
        shareList = v.findViewById(R.id.sp_abX3);
        cancelButton = v.findViewById(R.id.btn_aPI3);
        setContentView(v);
        setTouchable(true);
        setOutsideTouchable(true);
        // The popup is shown before the list is filled; the entries appear when addShareItems
        // refreshes the adapter at the end of this method.
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        shareItems = new ArrayList<>();
        adapter = new ShareItemAdapter(activity, (ArrayList<ShareInfo>) shareItems);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);//4：一行的个数
        shareList.setLayoutManager(layoutManager);
        shareList.setAdapter(adapter);
        adapter.setClickListener(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = shareList.getLayoutParams();
        // The grid width follows the screen height in landscape and the screen width otherwise.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)  // 横屏
        {
            layoutParams.width = DeviceInfo3.getScreenHeight(activity);
        }  else {
            layoutParams.width = DeviceInfo3.getScreenWidth(activity);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareList.setLayoutParams(layoutParams);
        // The cancel button receives the same LayoutParams object, so it gets the grid's width and
        // a wrap-content height.
        cancelButton.setLayoutParams(layoutParams);
        addShareItems(activity);

    }

    @Override
    public void onItemClick(int position, ShareInfo item, View view) {
        // The popup is dismissed before sharing. An unknown code gives a null handler, and then
        // nothing is reported or shared. Any exception from dismissing, the factory, reporting or
        // sharing is caught, and the click ends with no further action.
        try {
            dismiss();
            ShareHandler shareHandler = ShareHandlerFactory.createShareHandler(item.getCode());
            if (shareHandler != null) {
                // Reports event 8 with the entry's message and the value 1 before the share
                // starts.
                EventReporter.reportDownloadEvent(8, item.getMessage(), 1);
                shareHandler.share(activity, item);
            }
        } catch (Exception e){
            return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
