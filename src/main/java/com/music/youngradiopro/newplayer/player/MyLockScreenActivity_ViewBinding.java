/*
 * Connects MyLockScreenActivity to its layout in the ButterKnife binding style. The constructor
 * looks up each annotated view by id in a source view, casts it to the field's type and assigns
 * the field. Clickable views get debouncing listeners that call onClickController or
 * onMoreClickListener. unbind() clears every field and listener and may run only once.
 */
package com.music.youngradiopro.newplayer.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.MyTextView;

public class MyLockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private MyLockScreenActivity target;

  /**
   * Clickable views are kept so unbind() can remove their listeners.
   */
  private View preMusicView;

  private View nextMusicView;

  private View pauseMusicView;

  private View controlView;

  private View moreView;

  private View settingView;

  /**
   * The single-argument form uses the activity's window decor view as the root to search, so the
   * content view must already be set.
   */
  @UiThread
  public MyLockScreenActivity_ViewBinding(MyLockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLockScreenActivity_ViewBinding(final MyLockScreenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at once, naming the field in the message.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.dcKY, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.ddmo, "field 'mDate'", TextView.class);
    target.ivBkg = Utils.findRequiredViewAsType(source, R.id.dFcO, "field 'ivBkg'", ImageView.class);
    // Views that also have a click method are found first and cast in a second step, so the raw
    // view can be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.dmhE, "field 'ivPreMusic' and method 'onClickController'");
    target.ivPreMusic = Utils.castView(view, R.id.dmhE, "field 'ivPreMusic'", ImageView.class);
    preMusicView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on previous or next
    // counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickController(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deMD, "field 'ivNextMusic' and method 'onClickController'");
    target.ivNextMusic = Utils.castView(view, R.id.deMD, "field 'ivNextMusic'", ImageView.class);
    nextMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickController(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dMmL, "field 'ivPauseMusic' and method 'onClickController'");
    target.ivPauseMusic = Utils.castView(view, R.id.dMmL, "field 'ivPauseMusic'", ImageView.class);
    pauseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickController(v);
      }
    });
    // The control container is wired to onClickController like the buttons, though that method has
    // no case for its id.
    view = Utils.findRequiredView(source, R.id.dgtL, "field 'rlControl' and method 'onClickController'");
    target.rlControl = Utils.castView(view, R.id.dgtL, "field 'rlControl'", RelativeLayout.class);
    controlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickController(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dnIx, "field 'ivMore' and method 'onMoreClickListener'");
    target.ivMore = Utils.castView(view, R.id.dnIx, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClickListener();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dfee, "field 'progressBar'", ProgressBar.class);
    target.song_name = Utils.findRequiredViewAsType(source, R.id.ddnq, "field 'song_name'", TextView.class);
    target.singer_name = Utils.findRequiredViewAsType(source, R.id.dFwO, "field 'singer_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deGW, "field 'iv_setting' and method 'onClickController'");
    target.iv_setting = Utils.castView(view, R.id.deGW, "field 'iv_setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickController(v);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.dNnA, "field 'ivClose'", ImageView.class);
    target.ll_ad_view = Utils.findRequiredViewAsType(source, R.id.dJoo, "field 'll_ad_view'", RelativeLayout.class);
    target.framBanner = Utils.findRequiredViewAsType(source, R.id.dFsT, "field 'framBanner'", RelativeLayout.class);
    target.tv_clide_to_unlock = Utils.findRequiredViewAsType(source, R.id.dMvZ, "field 'tv_clide_to_unlock'", MyTextView.class);
  }

  /**
   * CallSuper requires subclasses that override this to call it, so all fields and listeners still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLockScreenActivity target = this.target;
    // A second call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mDate = null;
    target.ivBkg = null;
    target.ivPreMusic = null;
    target.ivNextMusic = null;
    target.ivPauseMusic = null;
    target.rlControl = null;
    target.ivMore = null;
    target.progressBar = null;
    target.song_name = null;
    target.singer_name = null;
    target.iv_setting = null;
    target.ivClose = null;
    target.ll_ad_view = null;
    target.framBanner = null;
    target.tv_clide_to_unlock = null;

    // Listeners are removed so the views no longer hold click handlers that reference the
    // activity.
    preMusicView.setOnClickListener(null);
    preMusicView = null;
    nextMusicView.setOnClickListener(null);
    nextMusicView = null;
    pauseMusicView.setOnClickListener(null);
    pauseMusicView = null;
    controlView.setOnClickListener(null);
    controlView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
