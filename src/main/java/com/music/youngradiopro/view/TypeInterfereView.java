package com.music.youngradiopro.view;

import android.content.Context;

/**
 * The search results' share/guide card of SearchGuideListLayout under the name the mixed list uses.
 */
public class TypeInterfereView extends SearchGuideListLayout {

    public TypeInterfereView(Context context, String word) {
        super(context, word);
    }
}
