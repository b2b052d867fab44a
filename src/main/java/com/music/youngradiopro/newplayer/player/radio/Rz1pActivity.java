package com.music.youngradiopro.newplayer.player.radio;

/** The radio player's base: the screen refreshes its views as the playing track changes. */
public abstract class Rz1pActivity extends BasePlayerActivity {

    @Override
    public void refreshPlayerUi() {
        onPlayerTrackChanged();
    }

    protected void onPlayerTrackChanged() {
    }
}
