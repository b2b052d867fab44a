/*
 * Connects the fragment's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each resource id under the source view and assigns the result to the
 * matching field of target. It does this before initView uses those fields. unbind nulls the
 * stored target and then every bound field, so views can't be reached through the fragment after
 * unbinding. The stored target also marks whether the bindings are still live.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class MusicListEditFragment_ViewBinding implements Unbinder {
  private MusicListEditFragment target;

  @UiThread
  public MusicListEditFragment_ViewBinding(MusicListEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, if the id
    // is missing or the view is not of the given class.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'recycleview'", RecyclerView.class);
    target.ll_add_to = Utils.findRequiredViewAsType(source, R.id.dIxi, "field 'll_add_to'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.dJWV, "field 'll_delete'", LinearLayout.class);
    target.tv_title_tip = Utils.findRequiredViewAsType(source, R.id.dNeJ, "field 'tv_title_tip'", TextView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.dJFf, "field 'tv_select_num'", TextView.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.dfpY, "field 'll_select_all'", LinearLayout.class);
    target.tv_select_tip = Utils.findRequiredViewAsType(source, R.id.djpG, "field 'tv_select_tip'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.dIqu, "field 'tv_download'", TextView.class);
    target.iv_check_all = Utils.findRequiredViewAsType(source, R.id.djdF, "field 'iv_check_all'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListEditFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.ll_add_to = null;
    target.ll_delete = null;
    target.tv_title_tip = null;
    target.tv_select_num = null;
    target.ll_select_all = null;
    target.tv_select_tip = null;
    target.tv_delete = null;
    target.tv_download = null;
    target.iv_check_all = null;
  }
}
