/*
 * Binds the views of MainActivity's window into the activity's fields and wires their click
 * handlers, following ButterKnife's Unbinder contract. The two-argument constructor looks up each
 * required id under a root view and casts it to the field's declared type. For each clickable view
 * it also keeps the View in a private field here and attaches a DebouncingOnClickListener that
 * forwards to a MainActivity method. unbind() undoes both halves: it nulls the activity fields it
 * set, then detaches each stored listener. It may run only once per instance, and a second call
 * throws.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.view.ToggleScrollViewPager;
import com.music.youngradiopro.view.MarqueeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind() clears it, and that
   * null is how a repeated unbind() is detected.
   */
  private MainActivity target;

  /**
   * Each private View field here holds a view that was given a click listener, whether or not the
   * activity also has a field for it. This lets unbind() reach the view and remove the listener
   * without going through the activity.
   */
  private View goSearchView;

  private View settingView;

  private View mineTvView;

  private View playIconView;

  private View adTimeView;

  private View homeView;

  private View homeNewView;

  private View feedbackView;

  private View mineView;

  private View settingIconView;

  private View noAdsView;

  private View meView;

  private View homeSearchView;

  private View homeMovieView;

  private View movieScreenView;

  private View movieSearchView;

  private View retryView;

  private View examine1View;

  private View examine2View;

  private View movieTvHistoryView;

  private View examine3View;

  /**
   * actionView1, actionView2, taskView, searchView and mainClickView have no matching activity
   * field; they are kept here only so their listeners can be detached.
   */
  private View actionView1;

  private View actionView2;

  private View taskView;

  private View searchView;

  private View mainClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content layout must already be set, or the first required lookup fails with an
   * IllegalStateException.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a second
    // call hits the null check and throws instead of touching views that were already cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its view hierarchy. Any activity
    // code that reads one of them after this sees null.
    target.title = null;
    target.toolbar_title2 = null;
    target.ly_toolbar_title2 = null;
    target.mTvGoSearch = null;
    target.mLlSetting = null;
    target.mRlTv = null;
    target.fl_record = null;
    target.tv_record_txt = null;
    target.tv_record_go = null;
    target.mViewPager = null;
    target.home = null;
    target.fl_notice = null;
    target.homeNew = null;
    target.action_home_search = null;
    target.me = null;
    target.action_remove = null;
    target.tv_remove = null;
    target.action_setting = null;
    target.action_tv = null;
    target.mIvIconPlay = null;
    target.mIvIconTask = null;
    target.iv_icon_adtime = null;
    target.mTvMsgBox = null;
    target.tv_message_size = null;
    target.tv_home_search = null;
    target.tv_search_hint = null;
    target.mLlSearch = null;
    target.mLlHome = null;
    target.mLlHomeNew = null;
    target.mRlRight = null;
    target.ivFeedback = null;
    target.tv_home = null;
    target.tv_home_new = null;
    target.tv_mine = null;
    target.tv_tv = null;
    target.tv_setting = null;
    target.tv_main_search = null;
    target.view_down_dot = null;
    target.view_line = null;
    target.mEtSearch = null;
    target.ivMine = null;
    target.iv_icon_setting = null;
    target.rl_no_ads = null;
    target.ll_me = null;
    target.rl_radio_screen = null;
    target.sc_scrolltextview = null;
    target.rl_home_search = null;
    target.rl_home_movie = null;
    target.action_home_movie = null;
    target.iv_movie_screen = null;
    target.tv_home_movie = null;
    target.tv_filter = null;
    target.tv_movie_gosearch = null;
    target.btn_retry = null;
    target.ll_normal = null;
    target.ll_examine = null;
    target.ll_home_examine1 = null;
    target.action_home_examine1 = null;
    target.tv_home_examine1 = null;
    target.ll_home_examine2 = null;
    target.action_home_examine2 = null;
    target.iv_movie_tv_history = null;
    target.tv_home_examine2 = null;
    target.ll_home_examine3 = null;
    target.action_home_examine3 = null;
    target.tv_home_examine3 = null;
    target.tvMeDownedNew = null;

    // Each anonymous listener captured the final target, so a view still holding one would keep
    // the activity reachable. Detaching the listener breaks that path, and nulling the private
    // field then drops this object's own hold on the view.
    goSearchView.setOnClickListener(null);
    goSearchView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    mineTvView.setOnClickListener(null);
    mineTvView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    adTimeView.setOnClickListener(null);
    adTimeView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    homeNewView.setOnClickListener(null);
    homeNewView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    noAdsView.setOnClickListener(null);
    noAdsView = null;
    meView.setOnClickListener(null);
    meView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    homeMovieView.setOnClickListener(null);
    homeMovieView = null;
    movieScreenView.setOnClickListener(null);
    movieScreenView = null;
    movieSearchView.setOnClickListener(null);
    movieSearchView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    examine1View.setOnClickListener(null);
    examine1View = null;
    examine2View.setOnClickListener(null);
    examine2View = null;
    movieTvHistoryView.setOnClickListener(null);
    movieTvHistoryView = null;
    examine3View.setOnClickListener(null);
    examine3View = null;
    actionView1.setOnClickListener(null);
    actionView1 = null;
    actionView2.setOnClickListener(null);
    actionView2 = null;
    taskView.setOnClickListener(null);
    taskView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mainClickView.setOnClickListener(null);
    mainClickView = null;
  }

  /**
   * Assigns target first, then binds in a fixed order. Each lookup throws IllegalStateException on
   * a missing id or a wrong type, so a failure leaves the earlier fields assigned and their
   * listeners attached, while the later fields stay null and get no listener.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.djgj, "field 'title'", TextView.class);
    target.toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.dbXu, "field 'toolbar_title2'", TextView.class);
    target.ly_toolbar_title2 = Utils.findRequiredView(source, R.id.dAAT, "field 'ly_toolbar_title2'");
    // Reused scratch reference for each clickable view. It is filled by findRequiredView, cast for
    // the activity field, saved into the matching private field, then given its listener.
    View view;
    // Finding and casting in two steps keeps the uncast View for the private listener field. The
    // description names both the field and the method, so the exception message for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.dHrp, "field 'mTvGoSearch' and method 'goSearch'");
    target.mTvGoSearch = Utils.castView(view, R.id.dHrp, "field 'mTvGoSearch'", LinearLayout.class);
    goSearchView = view;
    // DebouncingOnClickListener drops a click while its shared enabled flag is off. Each handled
    // click turns the flag off and posts a reset that turns it back on, so two quick taps on any
    // debounced views run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goSearch takes no argument, so the handler gets no view to tell callers apart; only this
        // view is wired to it.
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.dkfK, "field 'mLlSetting' and method 'onAction'");
    target.mLlSetting = Utils.castView(view, R.id.dkfK, "field 'mLlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onAction serves many bindings in this class: settings, TV, home,
        // new home, me, home search, home movie, the three examine entries and one view that has
        // no field. The view passed in is the only thing that separates these calls.
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCKp, "field 'mRlTv' and method 'onAction'");
    target.mRlTv = Utils.castView(view, R.id.dCKp, "field 'mRlTv'", RelativeLayout.class);
    mineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // Fields with no click method use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference in this class.
    target.fl_record = Utils.findRequiredViewAsType(source, R.id.dhsm, "field 'fl_record'", RelativeLayout.class);
    target.tv_record_txt = Utils.findRequiredViewAsType(source, R.id.dccM, "field 'tv_record_txt'", TextView.class);
    target.tv_record_go = Utils.findRequiredViewAsType(source, R.id.dlJv, "field 'tv_record_go'", TextView.class);
    // ToggleScrollViewPager is an app widget. The view at this id must be that class or a
    // subclass, or the cast check throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'mViewPager'", ToggleScrollViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.dbfi, "field 'home'", ImageView.class);
    target.fl_notice = Utils.findRequiredViewAsType(source, R.id.ddfj, "field 'fl_notice'", FrameLayout.class);
    target.homeNew = Utils.findRequiredViewAsType(source, R.id.dLxn, "field 'homeNew'", ImageView.class);
    target.action_home_search = Utils.findRequiredViewAsType(source, R.id.dEtJ, "field 'action_home_search'", ImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.dgPc, "field 'me'", ImageView.class);
    target.action_remove = Utils.findRequiredViewAsType(source, R.id.dJOy, "field 'action_remove'", ImageView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.dFQp, "field 'tv_remove'", TextView.class);
    target.action_setting = Utils.findRequiredViewAsType(source, R.id.daLe, "field 'action_setting'", ImageView.class);
    target.action_tv = Utils.findRequiredViewAsType(source, R.id.dCZD, "field 'action_tv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dJHP, "field 'mIvIconPlay' and method 'onViewClicked'");
    target.mIvIconPlay = Utils.castView(view, R.id.dJHP, "field 'mIvIconPlay'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked and onViewAdTime take no view, so each is tied to the single binding that
        // calls it.
        target.onViewClicked();
      }
    });
    // The view at this id must be a LinearLayout. Any other widget type in the layout makes the
    // cast fail while the binding is being built.
    target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.dLYx, "field 'mIvIconTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dffT, "field 'iv_icon_adtime' and method 'onViewAdTime'");
    target.iv_icon_adtime = Utils.castView(view, R.id.dffT, "field 'iv_icon_adtime'", ImageView.class);
    adTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAdTime();
      }
    });
    target.mTvMsgBox = Utils.findRequiredViewAsType(source, R.id.dKNK, "field 'mTvMsgBox'", TextView.class);
    target.tv_message_size = Utils.findRequiredViewAsType(source, R.id.dnzl, "field 'tv_message_size'", TextView.class);
    target.tv_home_search = Utils.findRequiredViewAsType(source, R.id.diaw, "field 'tv_home_search'", TextView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.damX, "field 'tv_search_hint'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.dAoH, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dEKP, "field 'mLlHome' and method 'onAction'");
    target.mLlHome = Utils.castView(view, R.id.dEKP, "field 'mLlHome'", LinearLayout.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dIMG, "field 'mLlHomeNew' and method 'onAction'");
    target.mLlHomeNew = Utils.castView(view, R.id.dIMG, "field 'mLlHomeNew'", LinearLayout.class);
    homeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.doDX, "field 'mRlRight'", RelativeLayout.class);
    // onfeedBackClickd takes no argument and is reached only from this view.
    view = Utils.findRequiredView(source, R.id.dJRG, "field 'ivFeedback' and method 'onfeedBackClickd'");
    target.ivFeedback = Utils.castView(view, R.id.dJRG, "field 'ivFeedback'", ImageView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfeedBackClickd();
      }
    });
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.dDEZ, "field 'tv_home'", TextView.class);
    target.tv_home_new = Utils.findRequiredViewAsType(source, R.id.dEFM, "field 'tv_home_new'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.dgTX, "field 'tv_mine'", TextView.class);
    target.tv_tv = Utils.findRequiredViewAsType(source, R.id.ddPx, "field 'tv_tv'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.dhAA, "field 'tv_setting'", TextView.class);
    target.tv_main_search = Utils.findRequiredViewAsType(source, R.id.dHsk, "field 'tv_main_search'", TextView.class);
    // view_down_dot and view_line use findRequiredView with no type, so any View subclass at these
    // ids is accepted.
    target.view_down_dot = Utils.findRequiredView(source, R.id.dbwH, "field 'view_down_dot'");
    target.view_line = Utils.findRequiredView(source, R.id.dKPd, "field 'view_line'");
    // SearchEditText is an app widget, so the layout must place that class or a subclass at this
    // id.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.djhk, "field 'mEtSearch'", SearchEditText.class);
    // onClickListener is the second shared handler that receives the clicked view. It is reached
    // from ivMine, iv_icon_setting, iv_movie_screen, btn_retry, iv_movie_tv_history and one view
    // that has no field.
    view = Utils.findRequiredView(source, R.id.dnEh, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.dnEh, "field 'ivMine'", ImageView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDmd, "field 'iv_icon_setting' and method 'onClickListener'");
    target.iv_icon_setting = Utils.castView(view, R.id.dDmd, "field 'iv_icon_setting'", ImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // onMainClick is shared by rl_no_ads and by one view near the end that has no field. Both pass
    // in the clicked view.
    view = Utils.findRequiredView(source, R.id.dmAO, "field 'rl_no_ads' and method 'onMainClick'");
    target.rl_no_ads = Utils.castView(view, R.id.dmAO, "field 'rl_no_ads'", RelativeLayout.class);
    noAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dKRa, "field 'll_me' and method 'onAction'");
    target.ll_me = Utils.castView(view, R.id.dKRa, "field 'll_me'", RelativeLayout.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.rl_radio_screen = Utils.findRequiredViewAsType(source, R.id.dMjD, "field 'rl_radio_screen'", RelativeLayout.class);
    target.sc_scrolltextview = Utils.findRequiredViewAsType(source, R.id.dLjf, "field 'sc_scrolltextview'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.dfCV, "field 'rl_home_search' and method 'onAction'");
    target.rl_home_search = Utils.castView(view, R.id.dfCV, "field 'rl_home_search'", RelativeLayout.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dinJ, "field 'rl_home_movie' and method 'onAction'");
    target.rl_home_movie = Utils.castView(view, R.id.dinJ, "field 'rl_home_movie'", RelativeLayout.class);
    homeMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_home_movie = Utils.findRequiredViewAsType(source, R.id.ddGO, "field 'action_home_movie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.diED, "field 'iv_movie_screen' and method 'onClickListener'");
    target.iv_movie_screen = Utils.castView(view, R.id.diED, "field 'iv_movie_screen'", LinearLayout.class);
    movieScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tv_home_movie = Utils.findRequiredViewAsType(source, R.id.dBvE, "field 'tv_home_movie'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.dLrf, "field 'tv_filter'", TextView.class);
    // goSearchMovie, like goSearch, takes no argument and is bound to this one view.
    view = Utils.findRequiredView(source, R.id.dDiL, "field 'tv_movie_gosearch' and method 'goSearchMovie'");
    target.tv_movie_gosearch = Utils.castView(view, R.id.dDiL, "field 'tv_movie_gosearch'", LinearLayout.class);
    movieSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchMovie();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btn_retry' and method 'onClickListener'");
    target.btn_retry = Utils.castView(view, R.id.dfOz, "field 'btn_retry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.dbZC, "field 'll_normal'", LinearLayout.class);
    target.ll_examine = Utils.findRequiredViewAsType(source, R.id.djbX, "field 'll_examine'", LinearLayout.class);
    // Each of the three examine entries routes to onAction. The icons and labels beside them are
    // plain fields with no listeners.
    view = Utils.findRequiredView(source, R.id.dGBv, "field 'll_home_examine1' and method 'onAction'");
    target.ll_home_examine1 = Utils.castView(view, R.id.dGBv, "field 'll_home_examine1'", LinearLayout.class);
    examine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dfHP, "field 'action_home_examine1'", ImageView.class);
    target.tv_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dcFM, "field 'tv_home_examine1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGAA, "field 'll_home_examine2' and method 'onAction'");
    target.ll_home_examine2 = Utils.castView(view, R.id.dGAA, "field 'll_home_examine2'", LinearLayout.class);
    examine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dDbK, "field 'action_home_examine2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dMrv, "field 'iv_movie_tv_history' and method 'onClickListener'");
    target.iv_movie_tv_history = Utils.castView(view, R.id.dMrv, "field 'iv_movie_tv_history'", ImageView.class);
    movieTvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tv_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dcFs, "field 'tv_home_examine2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGAc, "field 'll_home_examine3' and method 'onAction'");
    target.ll_home_examine3 = Utils.castView(view, R.id.dGAc, "field 'll_home_examine3'", LinearLayout.class);
    examine3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_home_examine3 = Utils.findRequiredViewAsType(source, R.id.dDBt, "field 'action_home_examine3'", ImageView.class);
    target.tv_home_examine3 = Utils.findRequiredViewAsType(source, R.id.dcGq, "field 'tv_home_examine3'", TextView.class);
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.dbxC, "field 'tvMeDownedNew'", TextView.class);
    // Method-only binding: the description names only the method, so a missing id reports just
    // that. No activity field is set, and unbind() reaches this view only through actionView1.
    view = Utils.findRequiredView(source, R.id.dIGh, "method 'onClickListener'");
    actionView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcbn, "method 'onAction'");
    actionView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // onViewTask and onViewSearch take no argument, and each has one view of its own.
    view = Utils.findRequiredView(source, R.id.dHfi, "method 'onViewTask'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddlA, "method 'onViewSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSearch();
      }
    });
    // Last binding. If any earlier required lookup threw, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.dOAD, "method 'onMainClick'");
    mainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }
}
