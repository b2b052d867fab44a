/*
 * Binds two views from the given source view to fields of a playlist detail fragment after the
 * base list bindings, then nulls them on unbind.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class PlaylistDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private PlaylistDetailFragment target;

  @UiThread
  public PlaylistDetailFragment_ViewBinding(PlaylistDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.rl_add_to_playlist = Utils.findRequiredViewAsType(source, R.id.dJvY, "field 'rl_add_to_playlist'", RelativeLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaylistDetailFragment target = this.target;
    // A second unbind call throws here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add_to_playlist = null;
    target.adContainer = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
