package com.shapps.mintubeapp.utils;

/**
 * The app's one event bus (RxBus) under the name some callers use.
 */
public class MessageDispatcher extends RxBus {

    protected MessageDispatcher() {
    }
}
