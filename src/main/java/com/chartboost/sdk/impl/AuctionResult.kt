package com.chartboost.sdk.impl

/**
 * Result of an auction for an ad
 *
 * @param multiRenderable The MultiRenderable of the auction result
 * @param auctionId The auction id
 * @param adMarkupConfig The ad markup configuration of the result
 */
class AuctionResult(
    val multiRenderable: MultiRenderable,
    val auctionId: String,
    val adMarkupConfig: AdMarkupConfig,
)
