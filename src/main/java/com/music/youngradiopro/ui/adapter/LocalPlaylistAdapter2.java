/*
 * Lists local playlists with a name, a song count and a menu button offering rename and delete;
 * the button is hidden for one configured name. Rename first sets the new name on the bean. It
 * then runs DataManager.renamePlaylist on the io scheduler and handles the result on the main
 * thread, swapping in the returned list or restoring the old name on error. Delete first asks in a
 * two-button dialog held in the shared dialog field, then runs DataManager.getPlaylistsByGroup
 * with the playlist id and removes the row when it emits. A second button in each row forwards its
 * click to moreListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.ui.dialogs.InputDialog2;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalPlaylistAdapter2 extends BaseRecyclerAdapter<LocalPlayList> {

    public LocalPlaylistAdapter2(Context context, List<LocalPlayList> list) {
        super(context, R.layout.textservicebckp, list);
    }

    /**
     * Null until setMoreListener is called; clicks on the second row button are dropped while it
     * is null.
     */
    ItemClickListener<LocalPlayList> moreListener;
    /**
     * Holds the most recent delete confirmation. Its callbacks read the field when they run, so
     * they dismiss whichever dialog it holds at that moment.
     */
    Dialog dialog;

    /**
     * On confirm, the row at its position at the menu tap is removed once the call emits.
     * The dialog closes on completion and on error.
     */
    private void showDeleteDialog(int position, long id) {
        // All three texts come from ConfigHelper by key. The first click listener starts the call,
        // and the second only closes the dialog.
        dialog = DialogHelper.showTwoButtonDialog(context, ConfigHelper.getInstance().getConfigValue(132),
                ConfigHelper.getInstance().getConfigValue(589),
                ConfigHelper.getInstance().getConfigValue(597),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call runs on the io scheduler and its results come back on the main
                        // thread, so removeItemAt and dismiss touch views on the UI thread.
                        DataManager.getInstance().getPlaylistsByGroup(id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<LocalPlayList>>() {
                                    @Override
                                    public void onNext(List<LocalPlayList> o) {
                                        removeItemAt(position);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    private void renamePlaylist(final LocalPlayList item, final int position, final String oldName) {
        // onSaved has already put the new text on the item, so this sends the new name. Appending
        // "" turns a null name into the string "null".
        DataManager.getInstance().renamePlaylist(item.getId(), item.getName() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalPlayList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the item gets its previous name back and the row is refreshed.
                    @Override
                    public void onError(Throwable e) {
                        item.setName(oldName);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onNext(List<LocalPlayList> lp) {
                        // The whole backing list is replaced by the returned one, yet only the row
                        // at position is redrawn; other rows show the new data when next bound.
                        datas.clear();
                        datas.addAll(lp);
                        notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void convert(RecyclerViewHolder helper, final LocalPlayList item, final int position) {
        // Appending "" passes "null" rather than a null reference when the name is missing.
        helper.setText(R.id.title, item.getName() + "");

        List<LocalMusic> songs = item.getLocalMusics();
        // A playlist without a song list counts as 0. With 3 songs, the text for config key 574 is
        // formatted with "3".
        int count = (songs == null ? 0 : songs.size());

        helper.setText(R.id.iv_adt5, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(574), count + ""));

        // Only a playlist whose name equals the configured text has its menu button hidden, so it
        // cannot be renamed or deleted from this row.
        if (item.getName().equals(ConfigHelper.getInstance().getConfigValue(385))) {
            helper.getView(R.id.rv_aLt0).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rv_aLt0).setVisibility(View.VISIBLE);
        }

        // Set again on every bind, so the menu works on the item and position of the latest bind.
        helper.setOnClickListener(R.id.rv_aLt0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.skipIntReport(3);

                PopupMenu popupMenu = new PopupMenu(context, v, Gravity.END | Gravity.BOTTOM);
                // 加载菜单资源
                popupMenu.inflate(R.menu.sidebrown);
                MenuItem rename = popupMenu.getMenu().findItem(R.id.iv_aey6);
                MenuItem delete = popupMenu.getMenu().findItem(R.id.btn_ait3);


                // The menu's own titles are replaced with configured texts before it is shown.
                rename.setTitle(ConfigHelper.getInstance().getConfigValue(535));
                delete.setTitle(ConfigHelper.getInstance().getConfigValue(661));


                // 设置点击事件
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.iv_aey6) {
                            // This local dialog hides the field of the same name, so an open
                            // delete dialog is left alone. The input starts with the current name.
                            Dialog dialog = new InputDialog2(context, ConfigHelper.getInstance().getConfigValue(535),
                                    item.getName() + "", new InputDialog2.InputCallback() {

                                @Override
                                public void onConfirmed(String text) {
                                }

                                @Override
                                public void onSaved(String text) {
                                    // The old name is kept before the bean changes so that the
                                    // error path of renamePlaylist can put it back.
                                    String oldName = item.getName();
                                    item.setName(text);
                                    renamePlaylist(item, position, oldName);
                                }
                            });

                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        } else if (itemId == R.id.btn_ait3) {
                            // Delete uses the holder's current adapter position, while rename uses
                            // the position captured at bind time.
                            showDeleteDialog(helper.getAdapterPosition(), item.getId());
                        }
                        // Returning true marks any menu item click as handled.
                        return true;
                    }
                });

                // 显示菜单
                popupMenu.show();
            }
        });

        // Forwards the bind-time position, the item and the tapped view.
        helper.setOnClickListener(R.id.rv_aDa8, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != moreListener) {
                    moreListener.onItemClick(position, item, v);
                }
            }
        });

    }

    public void setMoreListener(ItemClickListener<LocalPlayList> moreListener) {
        this.moreListener = moreListener;
    }
}
