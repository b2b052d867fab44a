/*
 * Connects MyLibraryFragment's view fields to the views of its inflated layout, and clears them
 * again later. The constructor looks up each view by id in the source view and stores it in the
 * fragment, cast to the field's declared type. unbind sets the same fields back to null and drops
 * the binder's own reference to the fragment. The fragment must be bound before its fields are
 * read, and unbound at most once. After that its view fields hold null again.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.MyListView;
import com.music.youngradiopro.ui.widget.MyScrollView;
import com.music.youngradiopro.view.CircleImageView;

public class MyLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared, which is
   * how unbind detects a repeated call.
   */
  private MyLibraryFragment target;

  /**
   * Must run on the main thread, with source being the root of the fragment's inflated layout.
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws an
   * IllegalStateException naming the field when the id is absent from source or the view is not of
   * the requested class. So a layout edit that drops or retypes one of these views fails here, at
   * binding time, rather than at first use.
   */
  @UiThread
  public MyLibraryFragment_ViewBinding(final MyLibraryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup only reads source and writes one field. If a lookup throws, the fields assigned
    // before it stay set on the fragment and the ones after it stay untouched.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    target.rl_radio_fav = Utils.findRequiredViewAsType(source, R.id.rl_radio_fav, "field 'rl_radio_fav'", RelativeLayout.class);
    target.radio_fav_size = Utils.findRequiredViewAsType(source, R.id.radio_fav_size, "field 'radio_fav_size'", TextView.class);
    target.rl_pro_info = Utils.findRequiredViewAsType(source, R.id.rl_pro_info, "field 'rl_pro_info'", RelativeLayout.class);
    // CircleImageView, MyScrollView and MyListView are checked against their own class, so the
    // layout must declare that class or a subclass at each such id.
    target.civ_user_head = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civ_user_head'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_cloud_music = Utils.findRequiredViewAsType(source, R.id.rl_cloud_music, "field 'rl_cloud_music'", RelativeLayout.class);
    target.tv_cloud_m = Utils.findRequiredViewAsType(source, R.id.tv_cloud_m, "field 'tv_cloud_m'", TextView.class);
    target.tv_cloud_music_size = Utils.findRequiredViewAsType(source, R.id.tv_cloud_music_size, "field 'tv_cloud_music_size'", TextView.class);
    target.rl_down_audio = Utils.findRequiredViewAsType(source, R.id.rl_down_audio, "field 'rl_down_audio'", RelativeLayout.class);
    target.tv_down_audio_name = Utils.findRequiredViewAsType(source, R.id.tv_down_audio_name, "field 'tv_down_audio_name'", TextView.class);
    target.tv_dot_down_audio = Utils.findRequiredViewAsType(source, R.id.tv_dot_down_audio, "field 'tv_dot_down_audio'", TextView.class);
    target.tv_down_audio_size = Utils.findRequiredViewAsType(source, R.id.tv_down_audio_size, "field 'tv_down_audio_size'", TextView.class);
    target.tv_dot_down_audio_size = Utils.findRequiredViewAsType(source, R.id.tv_dot_down_audio_size, "field 'tv_dot_down_audio_size'", TextView.class);
    target.rl_down_video = Utils.findRequiredViewAsType(source, R.id.rl_down_video, "field 'rl_down_video'", RelativeLayout.class);
    target.tv_down_video_name = Utils.findRequiredViewAsType(source, R.id.tv_down_video_name, "field 'tv_down_video_name'", TextView.class);
    target.tv_dot_down_video = Utils.findRequiredViewAsType(source, R.id.tv_dot_down_video, "field 'tv_dot_down_video'", TextView.class);
    target.tv_down_video_size = Utils.findRequiredViewAsType(source, R.id.tv_down_video_size, "field 'tv_down_video_size'", TextView.class);
    target.tv_dot_down_video_size = Utils.findRequiredViewAsType(source, R.id.tv_dot_down_video_size, "field 'tv_dot_down_video_size'", TextView.class);
    target.tv_play_list = Utils.findRequiredViewAsType(source, R.id.tv_play_list, "field 'tv_play_list'", TextView.class);
    target.textView_playlist = Utils.findRequiredViewAsType(source, R.id.textView_playlist, "field 'textView_playlist'", TextView.class);
    target.textView_radio = Utils.findRequiredViewAsType(source, R.id.textView_radio, "field 'textView_radio'", TextView.class);
    target.rl_last_playlists = Utils.findRequiredViewAsType(source, R.id.rl_last_playlists, "field 'rl_last_playlists'", RelativeLayout.class);
    // The field name adContainer differs from its id ad_container; the string argument names the
    // field and only appears in the error message.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.rl_me_create_song = Utils.findRequiredViewAsType(source, R.id.rl_me_create_song, "field 'rl_me_create_song'", RelativeLayout.class);
    target.tvCreateSong = Utils.findRequiredViewAsType(source, R.id.tvCreateSong, "field 'tvCreateSong'", TextView.class);
    // title_create is filled from the generic id textView, so renaming that id in the layout, or
    // reusing it for another view, changes what this field binds to or makes binding fail.
    target.title_create = Utils.findRequiredViewAsType(source, R.id.textView, "field 'title_create'", TextView.class);
    target.tvCreateSongNumber = Utils.findRequiredViewAsType(source, R.id.tvCreateSongNumber, "field 'tvCreateSongNumber'", TextView.class);
    target.iv_create_song_select_type = Utils.findRequiredViewAsType(source, R.id.iv_create_song_select_type, "field 'iv_create_song_select_type'", ImageView.class);
    // Because of the cast check, a plain ListView in the layout at this id, or at lv_onlineFav
    // below, would throw here instead of binding.
    target.lv_create = Utils.findRequiredViewAsType(source, R.id.lv_create, "field 'lv_create'", MyListView.class);
    target.rl_favorites = Utils.findRequiredViewAsType(source, R.id.rl_favorites, "field 'rl_favorites'", RelativeLayout.class);
    target.favoritesIcon = Utils.findRequiredViewAsType(source, R.id.favoritesIcon, "field 'favoritesIcon'", ImageView.class);
    target.favoritesSize = Utils.findRequiredViewAsType(source, R.id.favoritesSize, "field 'favoritesSize'", TextView.class);
    target.tvFavoriteSongNumber = Utils.findRequiredViewAsType(source, R.id.tvFavoriteSongNumber, "field 'tvFavoriteSongNumber'", TextView.class);
    target.iv_favorite_song_select_type = Utils.findRequiredViewAsType(source, R.id.iv_favorite_song_select_type, "field 'iv_favorite_song_select_type'", ImageView.class);
    target.lv_onlineFav = Utils.findRequiredViewAsType(source, R.id.lv_onlineFav, "field 'lv_onlineFav'", MyListView.class);
    target.rl_last_played = Utils.findRequiredViewAsType(source, R.id.rl_last_played, "field 'rl_last_played'", RelativeLayout.class);
    target.recent_size = Utils.findRequiredViewAsType(source, R.id.recent_size, "field 'recent_size'", TextView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.tvDownloadTitle, "field 'tvDownloadTitle'", TextView.class);
    target.tvDownsize = Utils.findRequiredViewAsType(source, R.id.tvDownsize, "field 'tvDownsize'", TextView.class);
    target.rl_device_music = Utils.findRequiredViewAsType(source, R.id.rl_device_music, "field 'rl_device_music'", RelativeLayout.class);
    target.ll_online_fav_playlist = Utils.findRequiredViewAsType(source, R.id.ll_online_fav_playlist, "field 'll_online_fav_playlist'", LinearLayout.class);
    target.ll_my_playlist_head = Utils.findRequiredViewAsType(source, R.id.ll_my_playlist_head, "field 'll_my_playlist_head'", LinearLayout.class);
    target.tv_me_favorite_song_tip = Utils.findRequiredViewAsType(source, R.id.tv_me_favorite_song_tip, "field 'tv_me_favorite_song_tip'", TextView.class);
    target.iv_down_video = Utils.findRequiredViewAsType(source, R.id.iv_down_video, "field 'iv_down_video'", ImageView.class);
    target.tv_dot_down_my_connect = Utils.findRequiredViewAsType(source, R.id.tv_dot_down_my_connect, "field 'tv_dot_down_my_connect'", TextView.class);
    target.ll_into_profile = Utils.findRequiredViewAsType(source, R.id.ll_into_profile, "field 'll_into_profile'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_my_title = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tv_my_title'", TextView.class);
    // Only when this last lookup succeeds are all of the fragment's fields set.
    target.tv_last_play = Utils.findRequiredViewAsType(source, R.id.tv_last_play, "field 'tv_last_play'", TextView.class);
  }

  /**
   * Clears the same fields the constructor sets, in the same order. A field added to the
   * constructor but not here would leave the fragment holding a view after its view is gone.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be reached after the field is nulled below.
    MyLibraryFragment target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops referencing the fragment and any later unbind
    // call fails the check above.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that may run after unbind
    // must check them before use.
    target.scroll_view = null;
    target.rl_radio_fav = null;
    target.radio_fav_size = null;
    target.rl_pro_info = null;
    target.civ_user_head = null;
    target.tv_user_name = null;
    target.rl_cloud_music = null;
    target.tv_cloud_m = null;
    target.tv_cloud_music_size = null;
    target.rl_down_audio = null;
    target.tv_down_audio_name = null;
    target.tv_dot_down_audio = null;
    target.tv_down_audio_size = null;
    target.tv_dot_down_audio_size = null;
    target.rl_down_video = null;
    target.tv_down_video_name = null;
    target.tv_dot_down_video = null;
    target.tv_down_video_size = null;
    target.tv_dot_down_video_size = null;
    target.tv_play_list = null;
    target.textView_playlist = null;
    target.textView_radio = null;
    target.rl_last_playlists = null;
    target.adContainer = null;
    target.rl_me_create_song = null;
    target.tvCreateSong = null;
    target.title_create = null;
    target.tvCreateSongNumber = null;
    target.iv_create_song_select_type = null;
    target.lv_create = null;
    target.rl_favorites = null;
    target.favoritesIcon = null;
    target.favoritesSize = null;
    target.tvFavoriteSongNumber = null;
    target.iv_favorite_song_select_type = null;
    target.lv_onlineFav = null;
    target.rl_last_played = null;
    target.recent_size = null;
    target.tvDownloadTitle = null;
    target.tvDownsize = null;
    target.rl_device_music = null;
    target.ll_online_fav_playlist = null;
    target.ll_my_playlist_head = null;
    target.tv_me_favorite_song_tip = null;
    target.iv_down_video = null;
    target.tv_dot_down_my_connect = null;
    target.ll_into_profile = null;
    target.ll_login = null;
    target.tv_login = null;
    target.tv_my_title = null;
    target.tv_last_play = null;
  }
}
