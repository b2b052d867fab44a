/*
 * Handles clicks for the playlist detail screen's header, toolbar and edit-bar buttons by
 * switching on the clicked view's id. It reads and changes shared Sci2Activity state
 * (searchVisible, the selection mode, the song adapter, the play queue and the favorite flag)
 * through the activity's package-level fields and static bridge methods. Most branches first
 * report an event through EventReporter, built from the activity's source type and playlist id.
 * Several branches end with toggleSearchOf or setPanelStateOf, which flip the edit panel, so the
 * order of the calls within a case decides which state a later step sees.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import analytics.ThreadUtils;

class ActionClickListener implements View.OnClickListener {
    /**
     * Owning screen, whose fields and static bridges every case reads or changes.
     */
    final Sci2Activity activity;

    ActionClickListener(final Sci2Activity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow: closes the screen.
            case R.id.iv_afH1:
                activity.finish();
                break;
            // Retry on the error panel: show the loading state first so the list is hidden while
            // loadSongs fetches again.
            case R.id.ll_aNa2:
                activity.showLoading();
                Sci2Activity.loadSongsOf(activity);
                break;
            // Enters multi-select edit mode with every song preselected: hides the search bar,
            // flips searchVisible and gives it to the adapter as its selection mode.
            case R.id.iv_aES0:
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"11","",Sci2Activity.getPlaylistId(activity),"");
                activity.searchBar.setVisibility(View.GONE);
                activity.searchVisible = !activity.searchVisible;
                if (Sci2Activity.getSongAdapter(activity) != null)
                    Sci2Activity.getSongAdapter(activity).setSelectionMode(activity.searchVisible);
                // favButton doubles as the select-all toggle; it is forced to selected here, so
                // the selected icon is applied and selectAll(true) below matches it.
                activity.favButton.setSelected(true);
                if (activity.favButton.isSelected()) {
                    activity.favButton.setMyImageDrawable(272);
                } else {
                    activity.favButton.setMyImageDrawable(352);
                }
                Sci2Activity.getSongAdapter(activity).selectAll(true);
                // Enables the edit-bar styling and shows the selected count, which reads the
                // adapter's selection made just above.
                activity.setSelectionMode(true);

                // forced=true stops setPanelState from reporting a second event, since one was
                // already sent at the start of this case.
                Sci2Activity.setPanelStateOf(activity, activity.searchVisible, true);

                break;
            // Add-to-list button on the edit bar; it acts only in selection mode.
            case R.id.rv_aCG0:
                if (Sci2Activity.isSelectionMode(activity)) {
                    // A null adapter, a null selection or an empty selection all lead to the
                    // configured "nothing selected" toast instead of the popup.
                    if (Sci2Activity.getSongAdapter(activity) == null || Sci2Activity.getSongAdapter(activity).getSelectedSongs() == null || Sci2Activity.getSongAdapter(activity).getSelectedSongs().isEmpty()) {
                        ToastUtil.showToast( activity, ConfigHelper.getInstance().getConfigValue(15));
                    } else {
                        // The selection is copied so the popup keeps its own list if the adapter's
                        // selection changes while it is open.
                        final List<Song> songs = new ArrayList<>(Sci2Activity.getSongAdapter(activity).getSelectedSongs());
                        Sci2Activity.addSongsOf(activity, activity, songs);
                    }
                }
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"14","",Sci2Activity.getPlaylistId(activity),"");
                // Flips searchVisible again, which leaves edit mode after the action.
                Sci2Activity.toggleSearchOf(activity);
                break;
            case R.id.sa_aff3:
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"16","",Sci2Activity.getPlaylistId(activity),"");
                // Shares the app itself, using the app name string as the title.
                PlaylistUtils.shareSong(activity, "app", "", 4, AppUiUtils.getStringById(R.string.app_name));
                break;
            case R.id.sp_aNu4:
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"15","",Sci2Activity.getPlaylistId(activity),"");
                // With a non-empty selection, opens the multi-song popup; AdapterRefreshCallback
                // redraws the list when the user confirms.
                if (Sci2Activity.isSelectionMode(activity)) {
                    if (Sci2Activity.getSongAdapter(activity) != null && Sci2Activity.getSongAdapter(activity).getSelectedSongs() != null && !Sci2Activity.getSongAdapter(activity).getSelectedSongs().isEmpty()) {
                        final List<Song> songs = new ArrayList<Song>(Sci2Activity.getSongAdapter(activity).getSelectedSongs());
                        DialogHelper.showPopupListWithCallback(activity, songs, 2, new AdapterRefreshCallback(this));
                    }
                }
                // Refreshes the toolbar download badge from LocalCache: a count of 0 hides it,
                // otherwise the count is shown as text.
                Runnable badgeUpdate = new Runnable() {
                    @Override
                    public void run() {
                        if (LocalCache.getInstance().getDownloadTaskCount()==0){
                            activity.downloadBadge.setVisibility(View.GONE);
                        }else {
                            activity.downloadBadge.setVisibility(View.VISIBLE);
                            activity.downloadBadge.setText(String.valueOf(LocalCache.getInstance().getDownloadTaskCount()));
                        }
                    }
                };
                // Runs 3000 ms later on the UI thread, which gives any downloads started from the
                // popup time to be counted.
                ThreadUtils.runOnUiThreadDelayed(badgeUpdate, 3000L);
                Sci2Activity.toggleSearchOf(activity);
                break;
            case R.id.btn_acQ3:
                // The favorite flag is flipped before any request, so the event code reports the
                // new state (2 when added, 6 when removed); the failure handlers in toggleFavorite
                // and its callbacks flip it back.
                Sci2Activity.setFavorite(activity, !Sci2Activity.isFavorite(activity));

                if (Sci2Activity.isFavorite(activity)) {
                    EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"2","",Sci2Activity.getPlaylistId(activity),"");
                }else {
                    EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"6","",Sci2Activity.getPlaylistId(activity),"");
                }
                Sci2Activity.toggleFavoriteOf(activity);
                // Sends the playlist action to the server; it returns at once when no login token
                // is stored.
                Sci2Activity.reportPlaylistOf(activity);
                break;
            // Cancel on the search view: brings the list panel back, hides search input and
            // results, and restores the full song list in the adapter.
            case R.id.btn_aPI3:
                activity.listPanel.setVisibility(View.VISIBLE);
                activity.searchInput.setVisibility(View.GONE);
                activity.searchResultPanel.setVisibility(View.GONE);
                Sci2Activity.getSongAdapter(activity).setData(Sci2Activity.getSongs(activity));
                break;
            // Opens the search screen for this playlist, passing its id, a name hint, the list
            // type and the loaded songs.
            case R.id.rl_ajc0:
                Intent intent = new Intent(activity, PlaylistSearchActivity.class);
                intent.putExtra(PlaylistSearchActivity.EXTRA_PLAYLIST_ID, Sci2Activity.getPlaylistId(activity));
                // The hint falls back to an empty string while the playlist response has not
                // arrived.
                if (activity.playlistData != null && activity.playlistData.getData() != null)
                    intent.putExtra(PlaylistSearchActivity.EXTRA_HINT, activity.playlistData.getData().getPlaylist_name());
                else intent.putExtra(PlaylistSearchActivity.EXTRA_HINT, "");
                intent.putExtra(PlaylistSearchActivity.EXTRA_LIST_MODE,activity.playlistType);
                // Songs are sent only when some are loaded; they are copied into a new ArrayList
                // so the extra holds a snapshot.
                if (Sci2Activity.getSongs(activity) != null && !Sci2Activity.getSongs(activity).isEmpty()) {
                    ArrayList<Song> songArrayList = new ArrayList<Song>(Sci2Activity.getSongs(activity));
                    intent.putExtra(PlaylistSearchActivity.EXTRA_SONGS, songArrayList);
                }
                activity.startActivity(intent);
                break;

            case R.id.rl_aiz0:
                activity.playAll();
                break;
            // Play button: starts from the first song, creating an empty queue when bindPlaylist
            // has not built one yet.
            case R.id.rl_ajT5:
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"1","",Sci2Activity.getPlaylistId(activity),"");
                if (Sci2Activity.getPlayQueue(activity) != null)
                    Sci2Activity.getPlayQueue(activity).playingIndex = 0;
                else {
                    Sci2Activity.setPlayQueue(activity,new Playlist());
                    Sci2Activity.getPlayQueue(activity).playingIndex = 0;
                }
                // Plays the screen's queue from index 0 through the ad-aware player path.
                UIHelper.playPlaylistWithAd(activity, Sci2Activity.getPlayQueue(activity), 0, activity.sourceType, true, 103, 1, Sci2Activity.getPlaylistId(activity));
                break;
            // Switches the header from the list panel to the search input.
            case R.id.fl_aFf7:
                activity.listPanel.setVisibility(View.GONE);
                activity.searchInput.setVisibility(View.VISIBLE);
                EventReporter.sendFiveFieldsAlt(""+activity.sourceType,"13","",Sci2Activity.getPlaylistId(activity),"");
                break;
            case R.id.sp_anD7:
                Sci2Activity.toggleSearchOf(activity);
                break;
            // Flips edit mode like toggleSearch but leaves the search bar's visibility unchanged,
            // and reports through setPanelState because forced is false.
            case R.id.sp_agA6:
                activity.searchVisible = !activity.searchVisible;
                if (Sci2Activity.getSongAdapter(activity) != null)
                    Sci2Activity.getSongAdapter(activity).setSelectionMode(activity.searchVisible);
                Sci2Activity.setPanelStateOf(activity, activity.searchVisible, false);
                break;
            default:
                break;
        }
    }
}
