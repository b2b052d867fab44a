/*
 * Event object with no state; receivers can tell it apart only by its class.
 */
package com.music.youngradiopro.data.event;

public class RefreshEvent2 {
    public RefreshEvent2() {
    }
}
