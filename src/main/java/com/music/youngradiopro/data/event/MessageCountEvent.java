/*
 * Serializable event with no fields. Its int constructor ignores the argument.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class MessageCountEvent implements Serializable {

    public MessageCountEvent() {
    }

    public MessageCountEvent(int arg0) {
    }
}
