/*
 * Holds an ad request's type, optional size and location, and impression depth.
 */
package com.chartboost.sdk.impl

data class AdParameters(
    val adType: AdType,
    val height: Int?,
    val width: Int?,
    val location: String?,
    val impDepth: Int
)
