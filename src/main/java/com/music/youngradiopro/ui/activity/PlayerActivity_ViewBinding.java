/*
 * Binds PlayerActivity's views into its fields, with no click listeners. The two-argument
 * constructor looks up each required id under a root view and casts it to the field's type.
 * unbind() nulls the same fields and marks the binding cleared, and it throws if called again.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.music.youngradiopro.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null until unbind() clears it, and that null is what makes
   * a repeated unbind() fail.
   */
  private PlayerActivity target;

  /**
   * Searches the whole window through its decor view. The activity's content must be set first, or
   * the first required lookup throws IllegalStateException.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is nulled before the fields are cleared, so a second call hits the check and
   * throws. No listeners were attached, so clearing the fields is all the release needed.
   */
  @CallSuper
  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later read of them in the activity
    // sees null.
    target.rl_playerview_container = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_description = null;
    target.tv_gennes = null;
    target.tv_date = null;
    target.tv_subscribe = null;
    target.rl_rec = null;
    target.iv_sub = null;
    target.player_view = null;
    target.progressSeekBar = null;
    target.end_time = null;
    target.progressCurrentTime = null;
    target.startOrStop = null;
    target.rl_control = null;
    target.btn_retry = null;
    target.iv_back = null;
    target.control_progress_bar = null;
    target.tv_cast_title = null;
    target.ly_reserve = null;
    target.ly_screen_da = null;
    target.view_progress_bar = null;
    target.iv_back2 = null;
    target.iv_pip = null;
    target.ly_bg_image = null;
    target.iv_bg_image = null;
    target.ib_share = null;
    target.ib_share2 = null;
    target.ly_button = null;
  }

  /**
   * Assigns target, then binds in a fixed order. A missing id or a wrong type throws at that
   * lookup, so the fields bound before it stay assigned and the rest stay null.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dIIr, "field 'rl_playerview_container'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dnmB, "field 'tv_title2'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.dczP, "field 'tv_description'", TextView.class);
    target.tv_gennes = Utils.findRequiredViewAsType(source, R.id.dgap, "field 'tv_gennes'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.dbtb, "field 'tv_date'", TextView.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.dHJB, "field 'tv_subscribe'", TextView.class);
    target.rl_rec = Utils.findRequiredViewAsType(source, R.id.dkhw, "field 'rl_rec'", RecyclerView.class);
    target.iv_sub = Utils.findRequiredViewAsType(source, R.id.dlPk, "field 'iv_sub'", ImageView.class);
    // PlayerView comes from ExoPlayer's UI library. The view at this id must be that class or a
    // subclass, or the cast check throws.
    target.player_view = Utils.findRequiredViewAsType(source, R.id.dCmw, "field 'player_view'", PlayerView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dDXg, "field 'progressSeekBar'", SeekBar.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.diPb, "field 'end_time'", TextView.class);
    target.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dkax, "field 'progressCurrentTime'", TextView.class);
    target.startOrStop = Utils.findRequiredViewAsType(source, R.id.dISA, "field 'startOrStop'", ImageView.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.dgtL, "field 'rl_control'", RelativeLayout.class);
    // Uses the same resource id as the retry button bound in MainActivity. Lookups are scoped to
    // each activity's own root view, so the two bindings resolve separately.
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEEr, "field 'iv_back'", ImageView.class);
    target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dfee, "field 'control_progress_bar'", ProgressBar.class);
    target.tv_cast_title = Utils.findRequiredViewAsType(source, R.id.dBWM, "field 'tv_cast_title'", TextView.class);
    target.ly_reserve = Utils.findRequiredViewAsType(source, R.id.dnbN, "field 'ly_reserve'", LinearLayout.class);
    target.ly_screen_da = Utils.findRequiredViewAsType(source, R.id.dbPk, "field 'ly_screen_da'", LinearLayout.class);
    // Bound with findRequiredView and no type, so any View at this id is accepted and the field
    // holds a plain View.
    target.view_progress_bar = Utils.findRequiredView(source, R.id.dFIX, "field 'view_progress_bar'");
    target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.dfVf, "field 'iv_back2'", ImageView.class);
    target.iv_pip = Utils.findRequiredViewAsType(source, R.id.dGRy, "field 'iv_pip'", ImageView.class);
    target.ly_bg_image = Utils.findRequiredViewAsType(source, R.id.dFkO, "field 'ly_bg_image'", LinearLayout.class);
    target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.dGMD, "field 'iv_bg_image'", ImageView.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.dIpZ, "field 'ib_share'", ImageView.class);
    target.ib_share2 = Utils.findRequiredViewAsType(source, R.id.dkqB, "field 'ib_share2'", ImageView.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dlSP, "field 'ly_button'", LinearLayout.class);
  }
}
