/*
 * Acts on the popup choice. The first item opens a RenameDialog prefilled with the playlist name,
 * and the second asks the adapter to show its delete confirmation for the stored position and
 * playlist id.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Dialog;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.RenameDialog;
import com.music.youngradiopro.util.LanguageManager;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MenuClickListener menuClick;

    MenuItemClickListener(MenuClickListener menuClick) {
        this.menuClick = menuClick;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.dDYK) {
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // passing null to the dialog.
            Dialog rename = new RenameDialog(menuClick.adapter.context, LanguageManager.getInstance().getString(535),
                    menuClick.playlist.getName() + "",
                    new PlaylistRenameCallback(this));
            if (!rename.isShowing()) rename.show();

            return true;
        } else if (itemId == R.id.dhmn) {
            MenuClickListener menuClickListener = menuClick;
            // The adapter's dialog, not this listener, starts the actual delete.
            menuClickListener.adapter.showDelDialog(menuClickListener.position, menuClickListener.playlist.getId());
        }
        // Every item, including any unmatched id, is reported as handled.
        return true;
    }
}
