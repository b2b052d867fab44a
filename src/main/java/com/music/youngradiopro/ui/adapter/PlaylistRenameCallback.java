/*
 * Applies a confirmed rename. It first sets the new name on the shared playlist object, then hands
 * that playlist and its row position to the adapter's updateDb.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.dialogs.RenameDialog;

class PlaylistRenameCallback implements RenameDialog.RenameCallback {
    final MenuItemClickListener menuItemClick;

    PlaylistRenameCallback(MenuItemClickListener menuItemClick) {
        this.menuItemClick = menuItemClick;
    }

    @Override
    public void onConfirm(String content) {
        menuItemClick.menuClick.playlist.setName(content);
        MenuClickListener menuClick = menuItemClick.menuClick;
        menuClick.adapter.updateDb(menuClick.playlist, menuClick.position);
    }

    @Override
    public void onSecondary(String content) {

    }
}
