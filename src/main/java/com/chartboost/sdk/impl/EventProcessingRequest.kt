package com.chartboost.sdk.impl

/**
 * Represents a request for processing an event: the event data and its pending trackers.
 */
data class EventProcessingRequest(val eventData: EventData, val pendingTrackers: MutableList<*>)
