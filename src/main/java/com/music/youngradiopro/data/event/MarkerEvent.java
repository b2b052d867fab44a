/*
 * Field-less event object whose only information is its own type.
 */
package com.music.youngradiopro.data.event;

public class MarkerEvent {

    public MarkerEvent() {

    }

}
