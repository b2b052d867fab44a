/*
 * Carries a show event's auction and impression ids with optional error details, and flattens them
 * into a string map.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

internal data class ShowEventPayload(
    val auctionId: String,
    val impressionIds: List<String>,
    val errorString: String? = null,
    val errorCode: String? = null,
    val errorCauseDescription: String? = null,
    val errorConstant: String? = null,
    override val mediation: Mediation?,
) : PayloadBase(), Payload {
    override fun toMap(): Map<String, String> {
        // A null error code or constant becomes an empty string; on a key clash, entries from
        // commonParams win because the right side of Map plus overwrites.
        return mapOf(
            "CB_ERROR" to PayloadUtils.errorMessage(errorString, errorCauseDescription),
            "CB_ERROR_CODE" to (errorCode ?: ""),
            "CB_ERROR_CONSTANT" to (errorConstant ?: ""),
        ) + PayloadUtils.commonParams(this)
    }
}
