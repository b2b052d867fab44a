package com.music.youngradiopro.ui.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a CoverFlowView its cards: getView makes (or reuses) a card, bind fills it for one position.
 */
public interface CoverFlowBinder {
    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void bind(View view, int position);
}
