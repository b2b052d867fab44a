package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.music.youngradiopro.data.bean.CategoryBean;

/**
 * The home page's category entry block of MyFrameLayoutLayout under the name the home list uses.
 */
public class CategoryEntryView extends MyFrameLayoutLayout {

    public CategoryEntryView(Context context) {
        super(context);
    }

    public CategoryEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategories(CategoryBean anime, CategoryBean nsfw, CategoryBean music, CategoryBean manga) {
        refreshContent(anime, nsfw, music, manga);
    }
}
