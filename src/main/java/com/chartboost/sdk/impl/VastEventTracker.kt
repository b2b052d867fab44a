/*
 * Tracks VAST events off the caller's thread on one shared Default-dispatcher scope, passing the
 * object-wide currentAd to every event.
 */
package com.chartboost.sdk.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VastEventTracker {
    private val scope = CoroutineScope(Dispatchers.Default)

    var currentAd: VastAd? = null
    var service: AdService? = null

    fun track(
        eventType: VastEvent,
        adContext: AdContext?,
        androidContext: Context,
        omManager: OmManager,
        identity: Identity,
    ) {
        // Each call starts its own coroutine and returns at once, and failures are logged rather
        // than thrown.
        scope.launch {
            try {
                // Tracking gets the application context, not the context that was passed in.
                val context = androidContext.applicationContext
                eventType.track(currentAd, adContext, context, omManager, identity)
            } catch (e: Exception) {
                Logger.error("Error tracking VAST event ${eventType.label()}: ${e.message}", e)
            }
        }
    }
}
