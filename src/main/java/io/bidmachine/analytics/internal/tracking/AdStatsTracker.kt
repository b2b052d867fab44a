package io.bidmachine.analytics.internal.tracking

import android.content.Context
import io.bidmachine.analytics.internal.player.MusicPlayer
import io.bidmachine.analytics.internal.listener.StatsListener
import io.bidmachine.analytics.internal.manager.AdBrandManager
import java.util.UUID

/**
 * Ad stats implementation
 * Contains different aggregates based on metric for supported ad formats
 */
internal abstract class AdStatsTracker : AdBrandManager<AdStatsTracker.AdFormat>(), StatsListener {

    private val lock = Any()

    private var delegate: StatsListener? = null
    private var latestState: AdStat? = null
    private val statsByFormat: MutableMap<AdFormat, AdStat> = mutableMapOf()

    /**
     * Takes the chained track listener from the given parameters
     * @param params parameters that provide the listener
     */
    @Throws(ClassNotFoundException::class)
    override fun initialize(params: AdBrandManager.Params) {
        delegate = params.listener()
    }

    /**
     * @return The latest track metric that was received, always nullable
     */
    fun getLatestState(): AdStat? = synchronized(lock) { latestState }

    override fun reset(context: Context) {
        // Keeps the delegate and only drops the aggregates.
        synchronized(lock) {
            statsByFormat.clear()
            latestState = null
        }
    }

    override fun track(metricParams: Map<String, Any?>) {
        // Forwarded before extraction, so the delegate sees every event, even ones later dropped
        // for lacking a format or stat.
        delegate?.track(metricParams)
        val format: AdFormat = extractFormat(metricParams) ?: return
        val state: AdStat = extractStat(metricParams) ?: return
        synchronized(lock) {
            // The incoming count is ignored: a repeated id keeps the current count and a new id
            // adds one. All other fields come from the new event. The first event gives 1.
            latestState = if (latestState?.id == state.id)
                state.copy(count = latestState?.count ?: 0)
            else
                state.copy(count = (latestState?.count ?: 0) + 1)
            // The same rule applies per format. The first event for a format gets count 1. For
            // example, ids A, A, B give 1, 1, 2.
            statsByFormat[format] = statsByFormat[format]?.let {
                if (state.id == it.id) {
                    state.copy(count = it.count)
                } else {
                    state.copy(count = it.count + 1)
                }
            } ?: state.copy(count = 1)
        }
    }

    override fun forward(message: MusicPlayer) {
        delegate?.forward(message)
    }

    /**
     * @return An aggregated state for the provided ad format, always nullable
     */
    fun getStat(format: AdFormat): AdStat? = synchronized(lock) { statsByFormat[format] }

    /**
     * Ad format specification, used as an aggregate key for different ad unit stats
     */
    enum class AdFormat {
        UNSPECIFIED,
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE
    }

    /**
     * Ad stats specification
     * [id] - unique identifier, used to detect repeated events
     * [count] - counter that grows when an event with a new [id] arrives
     * [timeoutSeconds] - value in seconds, also exposed in milliseconds as [timeoutMillis]
     * [label] - label of the event
     * [payload] - raw event data
     * [enabled] - boolean flag of the event
     */
    data class AdStat(
        val id: String = UUID.randomUUID().toString(),
        val count: Int = 0,
        val timeoutSeconds: Float? = null,
        val label: String? = null,
        val payload: String? = null,
        val enabled: Boolean = false
    ) {
        /**
         * For example, 1.5 seconds gives 1500.0.
         */
        val timeoutMillis: Float? = timeoutSeconds?.let { it * 1_000 }

        /**
         * Replaces the generated data-class toString with the Any version, so field values are not
         * printed.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Extracts the ad format from the input parameters
     */
    abstract fun extractFormat(metricParams: Map<String, Any?>): AdFormat?

    /**
     * Extracts the ad stat from the input parameters
     */
    abstract fun extractStat(metricParams: Map<String, Any?>): AdStat?

}
