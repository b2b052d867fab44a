/*
 * Groups the values that describe one ad request; identifier and mediation may be null.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

class AdRequestParams(
    val identifier: String?,
    val location: String,
    val adTypeId: Int,
    val adTypeName: String,
    val mediation: Mediation?,
)
