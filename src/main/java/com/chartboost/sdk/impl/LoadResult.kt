/*
 * Pairs an app request with its loaded ad unit or error, plus two timing values defaulting to
 * zero.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.internal.Model.CBError

data class LoadResult(
    val appRequest: AppRequest,
    val adUnit: AdUnit? = null,
    val error: CBError? = null,
    val requestResponseCodeNs: Long = 0L,
    val readDataNs: Long = 0L
)
