/*
 * Connects PlayerMoreDialog's view fields to the views in its layout and sends all seven row
 * clicks to its onMoreListener method, which tells the rows apart by view id. Each row is looked
 * up once, cast to RelativeLayout and stored on the dialog. The same view is also kept here so
 * unbind can remove its click listener. The text views only need lookup. unbind reverses all of
 * this and may run once per binding object.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class PlayerMoreDialog_ViewBinding implements Unbinder {
    private PlayerMoreDialog target;
    private View saveClickView;
    private View lrcClickView;
    private View aboutClickView;
    private View timerClickView;
    private View saveAndDownloadClickView;
    private View downloadVideoClickView;
    private View shareClickView;

    @UiThread
    public PlayerMoreDialog_ViewBinding(PlayerMoreDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content must already be
        // set; otherwise the required lookups fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerMoreDialog_ViewBinding(final PlayerMoreDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dMkC, "field 'tvTitle'", TextView.class);
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.dgsz, "field 'ivAlbum'", ImageView.class);
        target.tvLrcText = Utils.findRequiredViewAsType(source, R.id.dMpR, "field 'tvLrcText'", TextView.class);
        target.tv_save_text = Utils.findRequiredViewAsType(source, R.id.dKlP, "field 'tv_save_text'", TextView.class);
        target.tv_save_and_download_text = Utils.findRequiredViewAsType(source, R.id.dhXt, "field 'tv_save_and_download_text'", TextView.class);
        target.tv_download_video_text = Utils.findRequiredViewAsType(source, R.id.dOaK, "field 'tv_download_video_text'", TextView.class);
        target.tv_timer_text = Utils.findRequiredViewAsType(source, R.id.dMqx, "field 'tv_timer_text'", TextView.class);
        target.tv_about_text = Utils.findRequiredViewAsType(source, R.id.dLOU, "field 'tv_about_text'", TextView.class);
        target.tv_share_text = Utils.findRequiredViewAsType(source, R.id.dGzd, "field 'tv_share_text'", TextView.class);

        // The description names both the field and the click method, so a missing view reports
        // every use that depends on it.
        View llSave = Utils.findRequiredView(source, R.id.dAhw, "field 'llSave' and method 'onMoreListener'");
        target.llSave = Utils.castView(llSave, R.id.dAhw, "field 'llSave'", RelativeLayout.class);
        // Kept so unbind can clear this view's listener after the dialog's field has been nulled.
        saveClickView = llSave;
        // The debouncing listener drops rapid repeat clicks before passing the view to
        // onMoreListener.
        llSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        // Same lookup, cast, saved reference and forwarding as the save row, for the lyrics row.
        View llLrc = Utils.findRequiredView(source, R.id.dFaP, "field 'llLrc' and method 'onMoreListener'");
        target.llLrc = Utils.castView(llLrc, R.id.dFaP, "field 'llLrc'", RelativeLayout.class);
        lrcClickView = llLrc;
        llLrc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        View llAbout = Utils.findRequiredView(source, R.id.dHLR, "field 'llAbout' and method 'onMoreListener'");
        target.llAbout = Utils.castView(llAbout, R.id.dHLR, "field 'llAbout'", RelativeLayout.class);
        aboutClickView = llAbout;
        llAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        View llTimer = Utils.findRequiredView(source, R.id.dotl, "field 'llTimer' and method 'onMoreListener'");
        target.llTimer = Utils.castView(llTimer, R.id.dotl, "field 'llTimer'", RelativeLayout.class);
        timerClickView = llTimer;
        llTimer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        View ll_save_and_download = Utils.findRequiredView(source, R.id.doCT, "field 'll_save_and_download' and method 'onMoreListener'");
        target.ll_save_and_download = Utils.castView(ll_save_and_download, R.id.doCT, "field 'll_save_and_download'", RelativeLayout.class);
        saveAndDownloadClickView = ll_save_and_download;
        ll_save_and_download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        View ll_download_video = Utils.findRequiredView(source, R.id.dldZ, "field 'll_download_video' and method 'onMoreListener'");
        target.ll_download_video = Utils.castView(ll_download_video, R.id.dldZ, "field 'll_download_video'", RelativeLayout.class);
        downloadVideoClickView = ll_download_video;
        ll_download_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });

        View ll_share = Utils.findRequiredView(source, R.id.dBiz, "field 'll_share' and method 'onMoreListener'");
        target.ll_share = Utils.castView(ll_share, R.id.dBiz, "field 'll_share'", RelativeLayout.class);
        shareClickView = ll_share;
        ll_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreListener(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the dialog's fields stops it
     * from holding views, which is why PlayerMoreDialog checks its views for null. Removing the
     * listeners drops the anonymous classes that reference the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlayerMoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAlbum = null;
        target.tvLrcText = null;
        target.tv_save_text = null;
        target.tv_save_and_download_text = null;
        target.tv_download_video_text = null;
        target.tv_timer_text = null;
        target.tv_about_text = null;
        target.tv_share_text = null;
        target.llSave = null;
        target.llLrc = null;
        target.llAbout = null;
        target.llTimer = null;
        target.ll_save_and_download = null;
        target.ll_download_video = null;
        target.ll_share = null;

        // Listeners are removed through the saved views, because the dialog's own fields were just
        // cleared.
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        lrcClickView.setOnClickListener(null);
        lrcClickView = null;
        aboutClickView.setOnClickListener(null);
        aboutClickView = null;
        timerClickView.setOnClickListener(null);
        timerClickView = null;
        saveAndDownloadClickView.setOnClickListener(null);
        saveAndDownloadClickView = null;
        downloadVideoClickView.setOnClickListener(null);
        downloadVideoClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
