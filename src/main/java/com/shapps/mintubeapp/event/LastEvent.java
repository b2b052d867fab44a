package com.shapps.mintubeapp.event;

/**
 * Posted on the event bus; its type is the message.
 */
public class LastEvent {
}
