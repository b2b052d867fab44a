/*
 * Looks up the views of one playlist row once, when the holder is made, so binding needs no
 * further findViewById calls. PlaylistItemRenderer fills these views and PlaylistAdapter toggles
 * the playing indicator.
 */
package com.music.youngradiopro.newplayer.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;

public class PlaylistItemViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView titleView;
    public final TextView uploaderView;
    public final ImageView thumbnailView;
    public final ImageView playingIndicator;
    public final TextView durationView;
    public final IconImageView statusIcon;

    public PlaylistItemViewHolder(View v) {
        super(v);
        // If an id is missing from the inflated layout, findViewById returns null and that field
        // stays null.
        container = itemView.findViewById( R.id.rv_aHy2);
        titleView = itemView.findViewById( R.id.sa_aOb4 );
        durationView = itemView.findViewById( R.id.rl_aPI2 );
        uploaderView = itemView.findViewById( R.id.ll_anI1 );
        playingIndicator = itemView.findViewById( R.id.sp_aOi7);
        thumbnailView = itemView.findViewById( R.id.sp_agC1 );
        statusIcon = itemView.findViewById( R.id.iv_aNu5);

    }
}
