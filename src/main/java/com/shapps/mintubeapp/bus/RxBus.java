package com.shapps.mintubeapp.bus;

/**
 * The app's one event bus (utils.RxBus) under the package some callers import.
 */
public class RxBus extends com.shapps.mintubeapp.utils.RxBus {

    protected RxBus() {
    }
}
