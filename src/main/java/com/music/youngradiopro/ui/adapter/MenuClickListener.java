/*
 * Opens the overflow popup for one playlist row, anchored to the tapped view. It retitles the
 * popup's two entries with localized strings and passes the choice to a MenuItemClickListener,
 * which reads this object's adapter, playlist and position. A new listener is built per row, so
 * these three values belong together.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;

class MenuClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final LocalPlayList playlist;
    final int position;

    MenuClickListener(PlaylistAdapter adapter, LocalPlayList playlist, int position) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtil.report(3);
        // The popup aligns to the end and bottom edge of the clicked view.
        PopupMenu popupMenu = new PopupMenu(adapter.context, view, Gravity.END | Gravity.BOTTOM);
        popupMenu.inflate(R.menu.h20manage_body);
        // Both items are looked up by id, so the inflated menu must define these ids or setTitle
        // below throws.
        MenuItem item1 = popupMenu.getMenu().findItem(R.id.dDYK);
        MenuItem item2 = popupMenu.getMenu().findItem(R.id.dhmn);

        // String 535 is also used as the rename dialog title in MenuItemClickListener.
        item1.setTitle(LanguageManager.getInstance().getString(535));
        item2.setTitle(LanguageManager.getInstance().getString(661));

        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.show();
    }
}
