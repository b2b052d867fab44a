/*
 * Binds MediaTabActivity's views for ButterKnife. It fills the activity's view fields from the
 * source view and wires five click targets to their handlers: back, title play, search and the two
 * tab headers. The clicked views are also kept in fields of their own, so unbind can detach the
 * listeners after clearing the activity's fields. unbind may run only once.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class MediaTabActivity_ViewBinding implements Unbinder {
    private MediaTabActivity target;

    /**
     * These views are kept only for unbinding. The two tab headers have no field in the activity,
     * so these are the only references to them.
     */
    private View backView;
    private View titlePlayView;
    private View audioTabView;
    private View goSearchView;
    private View videoTabView;

    @UiThread
    public MediaTabActivity_ViewBinding(MediaTabActivity target) {
        // Binds against the window's decor view, which contains the content layout once it has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaTabActivity_ViewBinding(final MediaTabActivity target, View source) {
        this.target = target;

        View view;
        // Views without click handlers are found and cast in one call, which throws if the id is
        // missing or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'viewPager'", ViewPager.class);
        target.audio_line = Utils.findRequiredView(source, R.id.dbeq, "field 'audio_line'");
        target.video_line = Utils.findRequiredView(source, R.id.dahY, "field 'video_line'");
        view = Utils.findRequiredView(source, R.id.dEEr, "field 'iv_back' and method 'back'");
        target.iv_back = view;
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // A view that is both a field and a click target is looked up once and cast for the field,
        // while the uncast view holds the listener.
        view = Utils.findRequiredView(source, R.id.dLNd, "field 'iv_title_play' and method 'titlePlay'");
        target.iv_title_play = Utils.castView(view, R.id.dLNd, "field 'iv_title_play'", ImageView.class);
        titlePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.titlePlay();
            }
        });
        view = Utils.findRequiredView(source, R.id.dHrp, "field 'tv_gosearch' and method 'gosearch'");
        target.tv_gosearch = Utils.castView(view, R.id.dHrp, "field 'tv_gosearch'", TextView.class);
        goSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gosearch();
            }
        });
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.diCp, "field 'tvAudio'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.dcrx, "field 'tvVideo'", TextView.class);
        // The tab headers are click targets only, so nothing is assigned to the activity here.
        view = Utils.findRequiredView(source, R.id.dMSR, "method 'audioClick'");
        audioTabView = view;
        // Debouncing means a quick double tap switches the pager only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audioClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dhkG, "method 'videoClick'");
        videoTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.videoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaTabActivity target = this.target;
        // Guards against a second unbind, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.audio_line = null;
        target.video_line = null;
        target.iv_back = null;
        target.iv_title_play = null;
        target.tv_gosearch = null;
        target.tvAudio = null;
        target.tvVideo = null;

        // The listeners are removed because the anonymous classes capture target, so the views no
        // longer keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        titlePlayView.setOnClickListener(null);
        titlePlayView = null;
        goSearchView.setOnClickListener(null);
        goSearchView = null;
        audioTabView.setOnClickListener(null);
        audioTabView = null;
        videoTabView.setOnClickListener(null);
        videoTabView = null;
    }
}
