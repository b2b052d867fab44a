/*
 * Takes an inflated view and stores the library page's views in LibraryFragment's fields: the
 * created-playlist and favorites sections with their heads, counts, sort icons and lists, the
 * online favorites list, two titles and the refresh layout. No listeners are set, so unbind only
 * has fields to clear. The binding holds the fragment from construction until unbind, and it may
 * be unbound once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.MyListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * target is non-null only between construction and unbind, and a null target marks a binding that
 * is already undone.
 */
public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * Each lookup throws IllegalStateException if its id is missing or the view has another type, so
   * the layout must hold all seventeen views.
   */
  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.ll_my_playlist_head = Utils.findRequiredViewAsType(source, R.id.dNoZ, "field 'll_my_playlist_head'", LinearLayout.class);
    target.tvCreateSong = Utils.findRequiredViewAsType(source, R.id.dlvY, "field 'tvCreateSong'", TextView.class);
    target.tvCreateSongNumber = Utils.findRequiredViewAsType(source, R.id.dghl, "field 'tvCreateSongNumber'", TextView.class);
    target.iv_create_song_select_type = Utils.findRequiredViewAsType(source, R.id.dAYI, "field 'iv_create_song_select_type'", ImageView.class);
    // Both lists are MyListView, which measures all its rows, because they sit inside the
    // scrolling page and do not scroll themselves.
    target.lv_create = Utils.findRequiredViewAsType(source, R.id.dBfJ, "field 'lv_create'", MyListView.class);
    target.rl_favorites = Utils.findRequiredViewAsType(source, R.id.dGiX, "field 'rl_favorites'", RelativeLayout.class);
    target.rl_me_create_song = Utils.findRequiredViewAsType(source, R.id.dDgv, "field 'rl_me_create_song'", RelativeLayout.class);
    target.tvFavoriteSong = Utils.findRequiredViewAsType(source, R.id.dkcT, "field 'tvFavoriteSong'", TextView.class);
    target.ll_online_fav_playlist = Utils.findRequiredViewAsType(source, R.id.ddUN, "field 'll_online_fav_playlist'", LinearLayout.class);
    target.tvFavoriteSongNumber = Utils.findRequiredViewAsType(source, R.id.ditD, "field 'tvFavoriteSongNumber'", TextView.class);
    target.lv_onlineFav = Utils.findRequiredViewAsType(source, R.id.dIXm, "field 'lv_onlineFav'", MyListView.class);
    target.iv_favorite_song_select_type = Utils.findRequiredViewAsType(source, R.id.dKba, "field 'iv_favorite_song_select_type'", ImageView.class);
    target.favoritesIcon = Utils.findRequiredViewAsType(source, R.id.dNGy, "field 'favoritesIcon'", ImageView.class);
    target.favoritesSize = Utils.findRequiredViewAsType(source, R.id.ddeu, "field 'favoritesSize'", TextView.class);
    target.title_create = Utils.findRequiredViewAsType(source, R.id.dFcw, "field 'title_create'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.deMm, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // Checking first makes a second unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment stops holding its views after unbind.
    target.ll_my_playlist_head = null;
    target.tvCreateSong = null;
    target.tvCreateSongNumber = null;
    target.iv_create_song_select_type = null;
    target.lv_create = null;
    target.rl_favorites = null;
    target.rl_me_create_song = null;
    target.tvFavoriteSong = null;
    target.ll_online_fav_playlist = null;
    target.tvFavoriteSongNumber = null;
    target.lv_onlineFav = null;
    target.iv_favorite_song_select_type = null;
    target.favoritesIcon = null;
    target.favoritesSize = null;
    target.title_create = null;
    target.title = null;
    target.smartRefreshLayout = null;
  }
}
