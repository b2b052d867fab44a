/*
 * Customizes the Cast expanded controller screen. After the framework builds its layout in
 * onCreate, button slots 1 and 2 are bound to seek back and forward by 10000 ms, and a Cast route
 * button is placed in the menu item sa_aid8.
 */
package com.music.youngradiopro.util.chromecast;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.music.youngradiopro.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates the button views these slots return.
        ImageView btnPrev = getButtonImageViewAt(1);
        getUIMediaController().bindViewToRewind(btnPrev, 10000L);
        ImageView btnNext = getButtonImageViewAt(2);
        getUIMediaController().bindViewToForward(btnNext, 10000L);
    }
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.machbrown, menu);
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.sa_aid8);
        return true;
    }
}
