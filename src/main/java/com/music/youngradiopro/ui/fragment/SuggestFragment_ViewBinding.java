/*
 * Binds SuggestFragment's suggestion RecyclerView by resource id, checking its type, and unbind
 * sets that field back to null; a second unbind throws.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  @UiThread
  public SuggestFragment_ViewBinding(SuggestFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.dhuW, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SuggestFragment.initList would see a null list view and return without setting
    // up.
    target.mListView = null;
  }
}
