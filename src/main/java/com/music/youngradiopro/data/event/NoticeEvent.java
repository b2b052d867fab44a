/*
 * Carries one public int count, stored unchanged from the constructor argument.
 */
package com.music.youngradiopro.data.event;

public class NoticeEvent {
    public int mCount;

    public NoticeEvent(int mCount1) {
        mCount = mCount1;
    }
}
