/*
 * Defines a closed set of three ad formats, each pairing a type name with its fetch and show
 * endpoints and with preloaded and closable flags.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.Networking.EndpointRepository.EndPoint

/**
 * Ad format with the endpoints used to fetch and to show it.
 */
sealed class AdType(val typeName: String, val fetchEndpoint: EndPoint, val showEndpoint: EndPoint, val preloaded: Boolean = false, val closable: Boolean = true) {
    /**
     * Inverse of preloaded: false for the banner, true for the interstitial and rewarded formats.
     */
    val notPreloaded = preloaded.not()

    /**
     * Only format created with preloaded set to true.
     */
    data object BannerAdType : AdType(
        typeName = "Banner",
        fetchEndpoint = EndPoint.BANNER_GET,
        showEndpoint = EndPoint.BANNER_SHOW,
        preloaded = true
    ) {
        override fun toString(): String = "Banner"
    }

    data object InterstitialAdType : AdType(
        typeName = "Interstitial",
        fetchEndpoint = EndPoint.INTERSTITIAL_GET,
        showEndpoint = EndPoint.INTERSTITIAL_SHOW,
    ) {
        override fun toString(): String = "Interstitial"
    }

    /**
     * Only format created with closable set to false.
     */
    data object RewardedAdType : AdType(
        typeName = "Rewarded",
        fetchEndpoint = EndPoint.REWARDED_GET,
        showEndpoint = EndPoint.REWARDED_SHOW,
        closable = false
    ) {
        override fun toString(): String = "Rewarded"
    }
}
