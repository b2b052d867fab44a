package com.music.youngradiopro.ui.player;

/** The start-up pages tell their dialog to go on, close or finish. */
public interface PlayerCallback {
    void onDone();

    void onClose();

    void onNext();
}
