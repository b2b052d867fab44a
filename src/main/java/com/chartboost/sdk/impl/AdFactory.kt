/*
 * Java-callable static helpers that build an AdImpl from the given arguments and fetch the event
 * tracker from the ServiceLocator singleton.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

object AdFactory {
    @JvmStatic
    fun createAd(adType: String, location: String, mediation: Mediation?, eventTracker: EventTracker): Ad {
        return AdImpl(adType, location, mediation, eventTracker)
    }

    @JvmStatic
    fun getEventTracker(): EventTracker {
        return ServiceLocator.instance.trackerComponent().eventTracker()
    }
}
