/*
 * Looks up each view the ReportFragment needs in the inflated layout by resource id, type-checks
 * it and stores it in the fragment's fields, and routes taps on the retry button to the fragment's
 * retryClick. The constructor does all binding at once, and any missing id or wrong view type
 * throws right away. unbind later clears every field and detaches the retry listener. It may run
 * only once per binding.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Holds its own reference to the retry view so unbind can still remove the click listener after
   * target.btnRetry has been set to null.
   */
  private View retryView;

  /**
   * Must run on the UI thread with a view tree that already contains every id below; otherwise the
   * first failed lookup throws and binding stops part-way.
   */
  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    // The description names both the field and the click method, so an error about a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    // Reuses the view found above and only casts it to Button, so the field and the click handler
    // share one lookup.
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers retryClick
    // once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dAQd, "field 'ly_no_data'");
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dkHy, "field 'll_adcontainer'", LinearLayout.class);
    target.ly_report = Utils.findRequiredViewAsType(source, R.id.dfUL, "field 'ly_report'", LinearLayout.class);
    target.tv_report_text = Utils.findRequiredViewAsType(source, R.id.dERE, "field 'tv_report_text'", TextView.class);
    target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dlou, "field 'tv_send_report'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dCAO, "field 'tv_progress'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.dNnA, "field 'iv_close'", ImageView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.dHHO, "field 'rg_select'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.dAFs, "field 'rb_all'", RadioButton.class);
    target.rb_tv_show = Utils.findRequiredViewAsType(source, R.id.dCbe, "field 'rb_tv_show'", RadioButton.class);
    target.rb_mov = Utils.findRequiredViewAsType(source, R.id.daOt, "field 'rb_mov'", RadioButton.class);
    target.rb_trailers = Utils.findRequiredViewAsType(source, R.id.dJzg, "field 'rb_trailers'", RadioButton.class);
    target.empty_view = Utils.findRequiredView(source, R.id.dLWR, "field 'empty_view'");
  }

  /**
   * Callers must stop touching the fragment's bound views after this, since every field becomes
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ll_adcontainer = null;
    target.ly_report = null;
    target.tv_report_text = null;
    target.tv_send_report = null;
    target.tv_progress = null;
    target.iv_close = null;
    target.rg_select = null;
    target.rb_all = null;
    target.rb_tv_show = null;
    target.rb_mov = null;
    target.rb_trailers = null;
    target.empty_view = null;

    // The anonymous listener holds the fragment, so it is removed here so the button no longer
    // keeps the fragment reachable.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
