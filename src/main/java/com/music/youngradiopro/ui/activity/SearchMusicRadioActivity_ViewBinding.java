/*
 * Butter Knife binding that assigns the activity's go button, search box and back view from the
 * layout. It sets no listeners, so unbind only nulls the fields, and a second unbind throws.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SearchEditText;
public class SearchMusicRadioActivity_ViewBinding implements Unbinder {
  private SearchMusicRadioActivity target;

  @UiThread
  public SearchMusicRadioActivity_ViewBinding(SearchMusicRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMusicRadioActivity_ViewBinding(SearchMusicRadioActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tv_gosearch = Utils.findRequiredViewAsType(source, R.id.deMn, "field 'tv_gosearch'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.djhk, "field 'et_search'", SearchEditText.class);
    // Bound as a plain View, since the activity only sets a click listener on it.
    target.iv_back = Utils.findRequiredView(source, R.id.dEEr, "field 'iv_back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicRadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gosearch = null;
    target.et_search = null;
    target.iv_back = null;
  }
}
