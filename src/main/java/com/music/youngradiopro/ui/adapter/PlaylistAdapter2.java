/*
 * Shows a list of playlists, one row each with a title, song count, status view, cover image and a
 * popup menu for renaming or deleting. getView binds each row, and its menu goes one of two ways.
 * If SyncHelper reports a login, it calls the server through performRename and performPlaylistOp;
 * otherwise it edits the LiteOrm database through renameLocalPlaylist and the local branch of
 * showDeleteDialog. Both paths end by posting on AppEventBus and sending local broadcasts so that
 * listeners can reload. The mode field picks the menu and whether video or audio favorites are
 * removed, and duplicatesByName adds a count suffix to repeated titles.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.lifecycle.LocalBroadcastHelper;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.PlaylistUpdateEvent;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.dialogs.InputDialog2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import analytics.ThreadUtils;
import analytics.ToastUtils;

public class PlaylistAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private final Context context;
	/**
	 * Left at its default of 0, so mode 0 means the practice (video favorites) path and MODE_EASY
	 * (1) the audio path.
	 */
	public static int MODE_PRACTICE;
	public static int MODE_EASY = 1;
	Dialog dialog;
	/**
	 * Replaced by setItems but cleared and refilled in place by setItemsAndMode, so a list passed
	 * to the second constructor can be modified by this adapter.
	 */
	private List<Playlist> items = new ArrayList();
	/**
	 * Keyed by playlist name; a key is present only if that name was found on at least two items
	 * when the list was supplied.
	 */
	private Map<String,List<Playlist>> duplicatesByName = new HashMap<>() ;

	/**
	 * Leaves mode at -1, so neither menu resource is inflated and the delete dialog's logged-in
	 * branch matches no mode.
	 */
	public PlaylistAdapter2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private boolean multiSelect = false;
	private int mode = -1;
	/**
	 * The list is stored by reference, not copied.
	 */
	public PlaylistAdapter2(Context context, int mode,List<Playlist> items) {
		this.items = items;
		this.context = context;
		this.mode = mode;
		this.inflater = LayoutInflater.from(context);

		// Remember names that occur more than once so the title can show a count
		for (int i = 0; i < items.size(); i++){
			// Compares each item with every later one. For the names A, B, A, the pair i=0, j=2
			// matches and stores "A" mapped to a new one-element list holding item 0. Unlike
			// setItemsAndMode, this loop reads name without a null check, so each item needs a
			// non-null name here.
			for (int j = items.size() - 1; j > i; j--){
				List<Playlist> mList = new ArrayList<>();
				if (items.get(i).name.equals(items.get(j).name)){
					mList.add(items.get(i));
					duplicatesByName.put(items.get(i).name,mList);
				}
			}
		}
	}

	/**
	 * Used by both server callbacks, whose failure path with errno -2 may dismiss outside the
	 * scheduled runnable.
	 */
	private void dismissIfShowing(LoadingDialog loadingDialog) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	/**
	 * Builds a non-network RedPointBean from the playlist id and name, and shows txv only when
	 * DataManager reports true; errors leave the view as it was.
	 */
	private void refreshVisibility(String id, String name, TextView txv) {
		RedPointBean pointBean = new RedPointBean();
		pointBean.setPlaylistId(id);
		pointBean.setPointName(name);
		pointBean.setNet(false);
		// The check runs on the io scheduler and the result is delivered on the main thread, so
		// the view can be touched in onNext.
		DataManager.getInstance().checkPlaylistPoint(pointBean)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {

					}
					@Override
					public void onError(Throwable e) {

					}
					@Override
					public void onNext(Boolean aBoolean) {
						if (txv != null) {
							txv.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
						}
					}
				});
	}
	/**
	 * Grows by the song count of each row without an albumId every time getView binds that row, so
	 * rebinding the same row adds to it again.
	 */
	private int songCount = 0;
	/**
	 * position is not the adapter row: callers pass the parsed albumId when logged in and the
	 * item's database id otherwise.
	 */
	private void showDeleteDialog(final int position){
		dialog = DialogHelper.showTwoButtonDialog(context, ConfigHelper.getInstance().getConfigValue(132),
				ConfigHelper.getInstance().getConfigValue(589),
				ConfigHelper.getInstance().getConfigValue(597),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// When logged in, the delete goes to the server; a mode other than 0 or 1
						// just closes the dialog.
						if (SyncHelper.isLoggedIn()){
							if (mode == MODE_PRACTICE){
								performPlaylistOp(position+"",MODE_PRACTICE);
							}else if (mode == MODE_EASY){
								performPlaylistOp(position+"",MODE_EASY);
							}
							dialog.dismiss();
							return;
						}
						// The column key comes from ConfigHelper.decryptAES; the LocalSongList
						// found is deleted through DataManager, whose onNext posts the update and
						// broadcast.
						List<LocalSongList> songLists = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(ConfigHelper.decryptAES("",""),(position)));
						if (songLists!=null&&songLists.size()>0){
							LocalSongList localSongList = songLists.get(0);
							// Runs asynchronously, so the LocalSong2 and Playlist deletions below
							// proceed without waiting for it.
							DataManager.getInstance().deleteLocalPlaylist(localSongList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalSongList>>() {
								@Override
								public void onCompleted() {
									dialog.dismiss();
								}

								@Override
								public void onError(Throwable e) {
									dialog.dismiss();
								}

								@Override
								public void onNext(List<LocalSongList> localSongLists) {
									AppEventBus.getInstance().post(ConfigHelper.decryptAES("",""));
									LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
								}
							});
							// Each matching song row is then deleted one by one by its own id.
							List<LocalSong2> localSongs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereIn(ConfigHelper.decryptAES("",""),(position)));
							if (localSongs != null && localSongs.size() > 0) {
								for (LocalSong2 p:localSongs){
									LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class).andEquals(ConfigHelper.decryptAES("",""), p.id));
								}
							}
						}
						// Runs whether or not a LocalSongList was found.
						List<Playlist> mMarks = LiteOrmHolder.getInstance().query(QueryBuilder.create(Playlist.class).whereIn(ConfigHelper.decryptAES("",""),(position)));
						if (mMarks!=null&&mMarks.size()>0){
							for (Playlist mark:mMarks){
								if (mark != null) {
									LiteOrmHolder.getInstance().delete(WhereBuilder.create(Playlist.class).andEquals(ConfigHelper.decryptAES("",""), mark.id));
									// Sets to false the stored flag keyed by PREF_PLAYLIST_PREFIX
									// plus the deleted playlist's albumId.
									PrefsStore.putPref(context, AppConstants.PREF_PLAYLIST_PREFIX+mark.albumId,false);
								}
							}
						}
						// Posted and broadcast right away, before the asynchronous playlist delete
						// above has finished.
						AppEventBus.getInstance().post(ConfigHelper.decryptAES("",""));
						LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					// The second button only closes the dialog.
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}
	/**
	 * Looks up the stored LocalSongList by the playlist's id, renames it, and saves it through
	 * DataManager; if no row matches, nothing happens.
	 */
	private void renameLocalPlaylist(final LocalPlayList playlist) {
		List<LocalSongList> songLists = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(ConfigHelper.decryptAES("",""),playlist.getId().intValue()));
		if (songLists!=null&&songLists.size()>0){
			LocalSongList localSongList = songLists.get(0);
			localSongList.setName(playlist.getName());
			DataManager.getInstance().updateLocalPlaylist(localSongList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalSongList>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(LocalSongList localSongList) {
					// Listeners are notified only after a successful update; errors are ignored
					// silently.
					AppEventBus.getInstance().post(new PlaylistUpdateEvent(null));
					LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);

				}
			});
		}
	}

	/**
	 * Sends the login token and id to the server through ApiRequests.postTwoStringsB and shows a
	 * loading dialog until the callback ends.
	 */
	private void performPlaylistOp(final String id, final int mode) {
		final LoadingDialog loadingDialog = new LoadingDialog((context));
		loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
		loadingDialog.show();
		// An empty string is used when no token has been stored.
		String converLogin = PrefsUtils.getString(App.getAppContext(), AppConstants.PREF_LOGIN_TOKEN, "");
		ApiRequests.postTwoStringsB(converLogin, id, new ApiCallback2() {
			@Override
			public void onFailure(int errno, String errstr) {
				// For errno -2, a config message is shown and the local favorite is kept. Any
				// other failure still removes it locally, just as a success does.
				if (errno == -2) {
					ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
					dismissIfShowing(loadingDialog);
					return;
				}
				// Local removal and broadcasts run inside ThreadUtils.scheduleNow, in both the
				// failure and success callbacks.
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						if (mode == MODE_PRACTICE) {
							SyncHelper.removeVideoFavorite(converLogin, id);
							LocalBroadcastHelper.sendLocalBroadcast(EventCodes.VIDEO_FAVORITES_CHANGED);
						} else if (mode == MODE_EASY) {
							SyncHelper.removeAudioFavorite(converLogin, id);
							LocalBroadcastHelper.sendLocalBroadcast(EventCodes.AUDIO_FAVORITES_CHANGED);
						}
						dismissIfShowing(loadingDialog);
					}
				});
			}

			@Override
			public void onSuccess(int errno, String data) {
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						if (mode == MODE_PRACTICE) {
							SyncHelper.removeVideoFavorite(converLogin, id);
							LocalBroadcastHelper.sendLocalBroadcast(EventCodes.VIDEO_FAVORITES_CHANGED);
						} else if (mode == MODE_EASY) {
							SyncHelper.removeAudioFavorite(converLogin, id);
							LocalBroadcastHelper.sendLocalBroadcast(EventCodes.AUDIO_FAVORITES_CHANGED);
						}
						// Only the success path posts on AppEventBus.
						AppEventBus.getInstance().post(ConfigHelper.decryptAES("",""));
						dismissIfShowing(loadingDialog);
					}
				});
			}
		});
	}

	/**
	 * Sends the token, albumId and new name to the server, then records the name locally through
	 * addVideoFavorite, whatever the adapter's mode.
	 */
	private void performRename(final String albumId, final String newName) {
		final LoadingDialog loadingDialog = new LoadingDialog((context));
		loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
		loadingDialog.show();
		String converLogin = PrefsUtils.getString(App.getAppContext(), AppConstants.PREF_LOGIN_TOKEN, "");
		ApiRequests.postThreeStrings(converLogin, albumId, newName,new ApiCallback2() {
			@Override
			public void onFailure(int errno, String errstr) {
				// For errno -2, a config message is shown and no local change is made; other
				// failures still store the new name locally.
				if (errno == -2){
					ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
					dismissIfShowing(loadingDialog);
					return;
				}
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						SyncHelper.addVideoFavorite(converLogin, albumId + "", newName);
				        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.VIDEO_FAVORITES_CHANGED);
						dismissIfShowing(loadingDialog);
					}
				});
			}

			@Override
			public void onSuccess(int errno, String data) {
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						// The success path also posts a PlaylistUpdateEvent, which the failure
						// path does not.
						SyncHelper.addVideoFavorite(converLogin, albumId + "", newName);
				        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.VIDEO_FAVORITES_CHANGED);
						AppEventBus.getInstance().post(new PlaylistUpdateEvent(null));
						dismissIfShowing(loadingDialog);
					}
				});
			}
		});
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than throwing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions are used as ids, so ids are not stable across list changes.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the cached
		// ViewHolder from the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.markrespondnlog, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.iv_adt5);
			holder.moreButton = (ImageView) convertView.findViewById(R.id.rv_aLt0);
			holder.coverView = convertView.findViewById(R.id.sa_aPU6);
			holder.statusView = convertView.findViewById(R.id.btn_alg1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Names kept in duplicatesByName get the size of their stored list as a suffix, so in the
		// A, B, A case both A rows read A(1).
		if (duplicatesByName.get(items.get(position).name) != null && duplicatesByName.get(items.get(position).name).size() > 0) {
			holder.titleView.setText(items.get(position).name + "(" + duplicatesByName.get(items.get(position).name).size() + ")");
		} else {
			holder.titleView.setText(items.get(position).name);
		}
		// The count view is hidden for playlists with no songs, and given formatted config text
		// with the number otherwise.
		if (items.get(position).numOfSongs < 1) {
			holder.countView.setVisibility(View.GONE);
		}else {
			holder.countView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403),items.get(position).numOfSongs+""));
		}
		// Starts an asynchronous check for each bind, which later sets the status view's
		// visibility.
		refreshVisibility(items.get(position).albumId+"",items.get(position).name+"",holder.statusView);
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows without an albumId are treated as local and reported through EventReporter
				// before the menu opens.
				if (items.get(position).albumId == null){
					EventReporter.noopTrack();
				}
				PopupMenu popupMenu = new PopupMenu(context, v, Gravity.TOP);
				// Practice mode shows both rename and delete with config titles; MODE_EASY
				// inflates a menu where only the delete item is retitled.
				if (mode == MODE_PRACTICE){
					popupMenu.inflate(R.menu.markpracticelong);
					final MenuItem m1 = popupMenu.getMenu().findItem(R.id.iv_aey6);
					final MenuItem m2 = popupMenu.getMenu().findItem(R.id.btn_ait3);
					m1.setTitle(ConfigHelper.getInstance().getConfigValue(535));
					m2.setTitle(ConfigHelper.getInstance().getConfigValue(661));

				}else if (mode == MODE_EASY){
					popupMenu.inflate(R.menu.easyexpungessst);
					final MenuItem m2 = popupMenu.getMenu().findItem(R.id.btn_ait3);
					m2.setTitle(ConfigHelper.getInstance().getConfigValue(661));
				}
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Item iv_aey6 is rename and btn_ait3 is delete; for rows without an
						// albumId, the choice is reported as "1" or "2".
						if (items.get(position).albumId == null){
							if (item.getItemId() == R.id.iv_aey6) {
								EventReporter.skipReportName("1");
								EventReporter.noopTrackEmpty();
							} else if (item.getItemId() == R.id.btn_ait3) {
								EventReporter.skipReportName("2");
							}
						}
						if (item.getItemId() == R.id.iv_aey6) {
							final Dialog inputDialog = new InputDialog2(((context)), ConfigHelper.getInstance().getConfigValue(535),
									items.get(position).name + "", new InputDialog2.InputCallback() {
								@Override
								public void onSaved(String input) {
									// The trimmed name is compared, so an all-space entry is
									// rejected and an unchanged name does nothing.
									String newName = input.trim();
									String oldName = items.get(position).name;
									if (TextUtils.isEmpty(newName)) {
										ToastUtils.showShortToast(ConfigHelper.decryptAES("",""));
										return;
									} else if (newName.equals(oldName)) {
										return;
									}
									// Logged-in users rename by albumId on the server; others
									// rename the local record by the item's numeric id.
									if (SyncHelper.isLoggedIn()) {
										final String renameAlbumId = items.get(position).albumId;
										performRename(renameAlbumId, newName);
									} else {
										LocalPlayList buffer = new LocalPlayList();
										// The local rename stores the untrimmed input, while the
										// check above used the trimmed form.
										buffer.setName(input);
										buffer.setId(Long.valueOf(items.get(position).id));
										renameLocalPlaylist(buffer);
									}
								}

								@Override
								public void onConfirmed(String input) {

								}
							});
							if (!inputDialog.isShowing()) {
								inputDialog.show();
							}

						} else if (item.getItemId() == R.id.btn_ait3) {
							// When logged in, the albumId must parse as an int; if it does not,
							// the exception is swallowed and no dialog opens.
							if (SyncHelper.isLoggedIn()) {
						try {
							int id = Integer.parseInt(items.get(position).albumId);
							showDeleteDialog(id);
						}catch (Exception e) {

						}
							} else {
								// Offline deletes use the item's database id.
								showDeleteDialog(items.get(position).id);
							}
						}
						// Returns true for any menu item, marking the click as handled.
						return true;
					}
				});
				popupMenu.show();
			}
		});
		// Rows with a null albumId must have a non-null songs list, or this line throws.
		if (items.get(position).albumId == null){
			songCount = songCount+items.get(position).songs.size();
		}
		// The cover URL loads asynchronously into the recycled image view, with a placeholder
		// until it arrives.
		ImageLoader.loadUrlWithPlaceholderAsBitmap(context, holder.coverView,
				items.get(position).cover);

		return convertView;
	}

	public void addItem(Playlist i) {
		items.add(i);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the flag; nothing shown here reads it.
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/**
	 * Swaps the list reference and redraws, but leaves duplicatesByName as it was.
	 */
	public void setItems(List<Playlist> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	/**
	 * Copies into the existing list and does not call notifyDataSetChanged, so the caller must
	 * trigger the redraw.
	 */
	public void setItemsAndMode(int mode,List<Playlist> items) {
		this.items.clear();
		this.items.addAll(items);
		this.mode = mode;
		// Entries are added to duplicatesByName but never removed, so names from earlier lists
		// keep their suffix.
		for (int i = 0; i < items.size(); i++){
			for (int j = items.size() - 1; j > i; j--){
				List<Playlist> mList = new ArrayList<>();
				// Items with a null name are skipped here instead of throwing.
				if (items.get(i).name!=null&&items.get(j).name!=null&&items.get(i).name.equals(items.get(j).name)){
					mList.add(items.get(i));
					duplicatesByName.put(items.get(i).name,mList);
				}
			}
		}
	}

	/**
	 * Caches a row's views in its tag so getView can skip findViewById on reuse.
	 */
	public final class ViewHolder {
		public TextView titleView;
		public TextView countView;
		public ImageView moreButton;
		public ImageView coverView;
		public TextView statusView;


	}
}
