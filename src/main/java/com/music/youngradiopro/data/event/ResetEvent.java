/*
 * Stateless event object; its class is the only information it carries.
 */
package com.music.youngradiopro.data.event;

public class ResetEvent {
    public ResetEvent() {
    }
}
