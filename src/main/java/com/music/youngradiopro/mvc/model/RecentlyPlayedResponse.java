/*
 * Serializable wrapper of a recently_played_info list of RecentlyPlayedItem entries.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class RecentlyPlayedResponse implements Serializable {
    public List<RecentlyPlayedItem> recently_played_info;
}
