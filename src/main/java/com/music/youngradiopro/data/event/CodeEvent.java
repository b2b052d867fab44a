/*
 * Event carrying a single public int code set at construction.
 */
package com.music.youngradiopro.data.event;

public class CodeEvent {
    public int code;
    public CodeEvent(int code) {
        this.code = code;
    }
}
