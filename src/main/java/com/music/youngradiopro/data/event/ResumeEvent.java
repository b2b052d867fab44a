/*
 * Has no fields; posting an instance is itself the whole signal.
 */
package com.music.youngradiopro.data.event;

public class ResumeEvent {

    public ResumeEvent() {
    }
}
