/*
 * Butter Knife binding for FragmentHostActivity2. It looks up the indicator and the container,
 * assigns them to the activity, and routes indicator clicks to onViewClicked through a debouncing
 * listener. unbind undoes all of this.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class FragmentHostActivity2_ViewBinding implements Unbinder {
  private FragmentHostActivity2 target;

  /**
   * Kept so that unbind can detach the click listener from the indicator.
   */
  private View sourceView;

  @UiThread
  public FragmentHostActivity2_ViewBinding(FragmentHostActivity2 target) {
    // Binds against the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentHostActivity2_ViewBinding(final FragmentHostActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.dhti, "field 'ivPlaying' and method 'onViewClicked'");
    target.ivPlaying = Utils.castView(view, R.id.dhti, "field 'ivPlaying'", ImageView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.diML, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHostActivity2 target = this.target;
    // A second call to unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlaying = null;
    target.frameLayout = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
