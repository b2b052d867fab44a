// A plain stand-in for Kochava's event tracker: events are recorded nowhere.
package com.kochava.tracker.events;

public final class Events {
    private static final Events INSTANCE = new Events();

    public static Events getInstance() {
        return INSTANCE;
    }

    public void send(String eventName) {
    }
}
