/*
 * Binds the premium screen's views into PremiumFragment's fields and wires nine clickable views to
 * one handler, target.onViewClicked. That handler receives the clicked view so it can tell them
 * apart by id. Every lookup is required, so a layout missing any listed id fails at bind time
 * instead of leaving a null field. unbind reverses the work once: it nulls each fragment field,
 * then detaches and drops each kept clickable view.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.ProgressLineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PremiumFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value marks the binding as already
     * cleared.
     */
    private PremiumFragment target;
    /**
     * Each clickable view is also held here, apart from the fragment field, so unbind can remove
     * its listener after the fragment's copy has been nulled.
     */
    private View tvWatchVideoView;
    private View lyMonthView;
    private View lyMonth2View;
    private View lyYearView;
    private View lyRestoreView;
    private View rlInviteView;
    private View lyIntroductoryView;
    private View rlGoToFamilyView;
    private View lyIntroductory2View;

    /**
     * The annotation requires the UI thread, since the constructor attaches click listeners to
     * live views.
     */
    @UiThread
    public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType looks the id up under source and casts it. It throws with the
        // quoted field name if the view is missing or has another type.
        target.progressLine = Utils.findRequiredViewAsType(source, R.id.progressLine, "field 'progressLine'", ProgressLineView.class);
        target.tvITitle = Utils.findRequiredViewAsType(source, R.id.tvITitle, "field 'tvITitle'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.tvAllFull = Utils.findRequiredViewAsType(source, R.id.tvAllFull, "field 'tvAllFull'", TextView.class);
        // Clickable views are first looked up untyped, so one View object serves as the listener
        // host, the kept field and, after castView, the typed fragment field.
        View view = Utils.findRequiredView(source, R.id.tvWatchVideo, "field 'tvWatchVideo' and method 'onViewClicked'");
        target.tvWatchVideo = Utils.castView(view, R.id.tvWatchVideo, "field 'tvWatchVideo'", TextView.class);
        this.tvWatchVideoView = view;
        // DebouncingOnClickListener drops clicks that come before its posted re-enable runs, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the tapped view, here tvWatchVideo, which the handler tells apart by
                // id.
                target.onViewClicked(clicked);
            }
        });
        // These three titles only display text, so they need no kept field and no listener.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
        // The monthly row uses the same pattern: lookup, cast into ly_month, keep for unbind, then
        // route to the shared handler.
        View monthView = Utils.findRequiredView(source, R.id.ly_month, "field 'ly_month' and method 'onViewClicked'");
        target.ly_month = Utils.castView(monthView, R.id.ly_month, "field 'ly_month'", LinearLayout.class);
        this.lyMonthView = monthView;
        monthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The second monthly row is bound the same way; the handler sees ly_month2 as the clicked
        // view.
        View month2View = Utils.findRequiredView(source, R.id.ly_month2, "field 'ly_month2' and method 'onViewClicked'");
        target.ly_month2 = Utils.castView(month2View, R.id.ly_month2, "field 'ly_month2'", LinearLayout.class);
        this.lyMonth2View = month2View;
        month2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The yearly row follows the same clickable pattern.
        View yearView = Utils.findRequiredView(source, R.id.ly_year, "field 'ly_year' and method 'onViewClicked'");
        target.ly_year = Utils.castView(yearView, R.id.ly_year, "field 'ly_year'", LinearLayout.class);
        this.lyYearView = yearView;
        yearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The restore row follows the same pattern; a tap reaches onViewClicked with ly_restore as
        // the argument.
        View restoreView = Utils.findRequiredView(source, R.id.ly_restore, "field 'ly_restore' and method 'onViewClicked'");
        target.ly_restore = Utils.castView(restoreView, R.id.ly_restore, "field 'ly_restore'", LinearLayout.class);
        this.lyRestoreView = restoreView;
        restoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fields bound without a listener are held only by the fragment, so unbind just nulls
        // them.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        target.tv_month_m = Utils.findRequiredViewAsType(source, R.id.tv_month_m, "field 'tv_month_m'", TextView.class);
        target.tv_month_m2 = Utils.findRequiredViewAsType(source, R.id.tv_month_m2, "field 'tv_month_m2'", TextView.class);
        target.tv_year_m = Utils.findRequiredViewAsType(source, R.id.tv_year_m, "field 'tv_year_m'", TextView.class);
        target.tv_month_s2 = Utils.findRequiredViewAsType(source, R.id.tv_month_s2, "field 'tv_month_s2'", TextView.class);
        target.tv_month_s = Utils.findRequiredViewAsType(source, R.id.tv_month_s, "field 'tv_month_s'", TextView.class);
        target.tv_year_s = Utils.findRequiredViewAsType(source, R.id.tv_year_s, "field 'tv_year_s'", TextView.class);
        // rl_invite skips castView and receives the untyped View directly, but it is still kept
        // for listener removal.
        View view2 = Utils.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'onViewClicked'");
        target.rl_invite = view2;
        this.rlInviteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These labels and rows only display content; a missing id among them still throws at bind
        // time.
        target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.tv_item_remove_ad_dev, "field 'tv_item_remove_ad_dev'", TextView.class);
        target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
        target.tv_month_price2 = Utils.findRequiredViewAsType(source, R.id.tv_month_price2, "field 'tv_month_price2'", TextView.class);
        target.tv_month_price3 = Utils.findRequiredViewAsType(source, R.id.tv_month_price3, "field 'tv_month_price3'", TextView.class);
        target.tv_year_price2 = Utils.findRequiredViewAsType(source, R.id.tv_year_price2, "field 'tv_year_price2'", TextView.class);
        target.tv_year_price3 = Utils.findRequiredViewAsType(source, R.id.tv_year_price3, "field 'tv_year_price3'", TextView.class);
        target.ly_go_d = Utils.findRequiredViewAsType(source, R.id.ly_go_d, "field 'ly_go_d'", LinearLayout.class);
        target.ly_w_d = Utils.findRequiredViewAsType(source, R.id.ly_w_d, "field 'ly_w_d'", LinearLayout.class);
        target.ly_cast = Utils.findRequiredViewAsType(source, R.id.ly_cast, "field 'ly_cast'", LinearLayout.class);
        target.ly_remove_m = Utils.findRequiredViewAsType(source, R.id.ly_remove_m, "field 'ly_remove_m'", LinearLayout.class);
        target.ly_w_s = Utils.findRequiredViewAsType(source, R.id.ly_w_s, "field 'ly_w_s'", LinearLayout.class);
        target.tv_restore_text = Utils.findRequiredViewAsType(source, R.id.tv_restore_text, "field 'tv_restore_text'", TextView.class);
        target.tv_invite_text = Utils.findRequiredViewAsType(source, R.id.tv_invite_text, "field 'tv_invite_text'", TextView.class);
        // The introductory offer row follows the same clickable pattern as the plan rows.
        View view3 = Utils.findRequiredView(source, R.id.ly_introductory, "field 'ly_introductory' and method 'onViewClicked'");
        target.ly_introductory = Utils.castView(view3, R.id.ly_introductory, "field 'ly_introductory'", LinearLayout.class);
        this.lyIntroductoryView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These are display-only labels for the introductory and plan sections; only the two
        // containers after them take clicks.
        target.tv_introductory_m = Utils.findRequiredViewAsType(source, R.id.tv_introductory_m, "field 'tv_introductory_m'", TextView.class);
        target.tv_intr_price = Utils.findRequiredViewAsType(source, R.id.tv_intr_price, "field 'tv_intr_price'", TextView.class);
        target.tv_intr_price1 = Utils.findRequiredViewAsType(source, R.id.tv_intr_price1, "field 'tv_intr_price1'", TextView.class);
        target.tv_title6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tv_title6'", TextView.class);
        target.tv_title_5 = Utils.findRequiredViewAsType(source, R.id.tv_title_5, "field 'tv_title_5'", TextView.class);
        target.tv_title_7 = Utils.findRequiredViewAsType(source, R.id.tv_title_7, "field 'tv_title_7'", TextView.class);
        target.tv_plan_num = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tv_plan_num'", TextView.class);
        target.tv_family_plan_txt = Utils.findRequiredViewAsType(source, R.id.tv_family_plan_txt, "field 'tv_family_plan_txt'", TextView.class);
        target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.tv_s_title, "field 'tv_s_title'", TextView.class);
        // rl_go_to_family is cast to LinearLayout, so a view of another type under that id makes
        // castView throw.
        View view4 = Utils.findRequiredView(source, R.id.rl_go_to_family, "field 'rl_go_to_family' and method 'onViewClicked'");
        target.rl_go_to_family = Utils.castView(view4, R.id.rl_go_to_family, "field 'rl_go_to_family'", LinearLayout.class);
        this.rlGoToFamilyView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_introductory_m2 = Utils.findRequiredViewAsType(source, R.id.tv_introductory_m2, "field 'tv_introductory_m2'", TextView.class);
        // This is the last clickable view. lyIntroductory2View must be set here because unbind
        // calls setOnClickListener on it without a null check.
        View view5 = Utils.findRequiredView(source, R.id.ly_introductory2, "field 'ly_introductory2' and method 'onViewClicked'");
        target.ly_introductory2 = Utils.castView(view5, R.id.ly_introductory2, "field 'ly_introductory2'", LinearLayout.class);
        this.lyIntroductory2View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds this.target null and throws, so each binding is unbound at most
        // once.
        PremiumFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding counts as gone even if a later step
        // throws.
        this.target = null;
        // Nulling the fields lets the fragment outlive its views without holding the old view
        // hierarchy.
        target.progressLine = null;
        target.tvITitle = null;
        target.tvInvite = null;
        target.tvAllFull = null;
        // Clickable views are nulled here like the rest; their listeners are removed below through
        // the kept copies.
        target.tvWatchVideo = null;
        target.tv_title = null;
        target.tv_title2 = null;
        target.tv_title3 = null;
        target.ly_month = null;
        target.ly_month2 = null;
        target.ly_year = null;
        target.ly_restore = null;
        target.swipeRefresh = null;
        target.banner_container = null;
        target.tv_month_m = null;
        target.tv_month_m2 = null;
        target.tv_year_m = null;
        target.tv_month_s2 = null;
        target.tv_month_s = null;
        target.tv_year_s = null;
        target.rl_invite = null;
        target.tv_item_remove_ad_dev = null;
        target.tv_month_price = null;
        target.tv_month_price2 = null;
        target.tv_month_price3 = null;
        target.tv_year_price2 = null;
        target.tv_year_price3 = null;
        target.ly_go_d = null;
        target.ly_w_d = null;
        target.ly_cast = null;
        target.ly_remove_m = null;
        target.ly_w_s = null;
        target.tv_restore_text = null;
        target.tv_invite_text = null;
        target.ly_introductory = null;
        target.tv_introductory_m = null;
        target.tv_intr_price = null;
        target.tv_intr_price1 = null;
        target.tv_title6 = null;
        target.tv_title_5 = null;
        target.tv_title_7 = null;
        target.tv_plan_num = null;
        target.tv_family_plan_txt = null;
        target.tv_s_title = null;
        target.rl_go_to_family = null;
        target.tv_introductory_m2 = null;
        target.ly_introductory2 = null;
        // Listeners are removed through the kept views, because the fragment fields are already
        // null above.
        this.tvWatchVideoView.setOnClickListener(null);
        this.tvWatchVideoView = null;
        this.lyMonthView.setOnClickListener(null);
        this.lyMonthView = null;
        this.lyMonth2View.setOnClickListener(null);
        this.lyMonth2View = null;
        this.lyYearView.setOnClickListener(null);
        this.lyYearView = null;
        this.lyRestoreView.setOnClickListener(null);
        this.lyRestoreView = null;
        this.rlInviteView.setOnClickListener(null);
        this.rlInviteView = null;
        this.lyIntroductoryView.setOnClickListener(null);
        this.lyIntroductoryView = null;
        this.rlGoToFamilyView.setOnClickListener(null);
        this.rlGoToFamilyView = null;
        // Each clickable view bound in the constructor has a matching removal here. Adding a
        // clickable view means adding its kept field, its listener and its removal together.
        this.lyIntroductory2View.setOnClickListener(null);
        this.lyIntroductory2View = null;
    }
}
