/*
 * Lists four playlist kinds; their ordinals follow this declaration order.
 */
package com.music.youngradiopro.data.bean;

public enum PlaylistType {
    RECENT_PLAYED,FAVORITESONG,FAV_PLAYLIST,SELF_CREATED
}
