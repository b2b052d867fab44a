/*
 * Holds the SDK's app credentials and Application, and builds each dependency lazily the first
 * time its ComponentProvider getter is read. initialize must run before any getter that needs
 * deviceInfo. The app-context component reads requireApplication, which throws
 * MissingApplicationException while no Application is stored. Components reach one another through
 * these same getters, so resolving one can build several others. Each lazy is built only once, so
 * later initialize calls do not rebuild components already created.
 */
package com.chartboost.sdk.impl

import android.app.Application
import android.content.Context
import com.chartboost.sdk.internal.interruption.InterruptionController

class ChartboostComponents : ComponentProvider {
    private var appId: String? = null
    private var appSignature: String? = null
    private var application: Application? = null
    /**
     * Built the first time deviceInfo is read, so any component that takes deviceInfo in its
     * constructor fails until initialize has stored an Application.
     */
    private val appContextComponent = lazy { AppContextComponentImpl(requireApplication.applicationContext, requireApplication) }
    private val cacheComponent = lazy { CacheComponentImpl(deviceInfo, httpClient, prefs, config = config) }
    private val prefsComponent = lazy { PrefsComponentImpl(deviceInfo, config) }
    private val threadComponent = lazy { ThreadComponentImpl() }
    private val sessionComponent = lazy { SessionComponentImpl(deviceInfo, cache) }
    private val timerComponent = lazy { InspectorImpl() }
    /**
     * Its dependencies are passed as nested lazies, so building the config component does not yet
     * touch deviceInfo, cache or prefs; each one is resolved only when it is first read.
     */
    private val configComponent = lazy { ConfigComponentImpl(lazy { deviceInfo }, lazy { cache }, lazy { prefs.get() }) }
    private val requestComponent = lazy { RequestComponentImpl(deviceInfo, httpClient, cache, requestBuilder, config) }
    private val assetComponent = lazy { AssetComponentImpl(deviceInfo, config) }
    private val loggerComponent = lazy { LoggerComponentImpl(deviceInfo) }
    override val cache: Cache
        get() =
            cacheComponent.value
    override val config: Config
        get() =
            configComponent.value
    override val logger: LoggerComponent
        get() =
            loggerComponent.value
    override val deviceInfo: DeviceInfo
        get() =
            appContextComponent.value
    /**
     * Falls back to an empty string until setCredentials is called.
     */
    override val currentAppId: String
        get() = appId ?: ""
    override val currentAppSignature: String
        get() = appSignature ?: ""
    override val httpClient: HttpClient
        get() =
            threadComponent.value
    override val inspector: Inspector
        get() =
            timerComponent.value
    override val isInitialised: Boolean
        get() = application != null
    /**
     * Stays false until both values are set and non-empty; setCredentials accepts empty strings,
     * which leave this false.
     */
    override val isCredentialsPresent: Boolean
        get() = !appId.isNullOrEmpty() && !appSignature.isNullOrEmpty()
    override val requestBuilder: RequestBuilder
        get() =
            sessionComponent.value
    override val prefs: Prefs
        get() =
            prefsComponent.value
    override val assets: Assets
        get() =
            assetComponent.value
    override val messenger: Messenger
        get() =
            requestComponent.value
    val requireApplication: Application
        get() {
            application?.let { app ->
                return app
            } ?: run {
                Logger.d("Missing application. Cannot start Chartboost SDK.")
                throw MissingApplicationException()
            }
        }

    /**
     * If the context's applicationContext is not an Application, nothing is stored and
     * isInitialised stays false. A failure in InterruptionController is only logged, and the
     * Application stays stored.
     */
    override fun initialize(context: Context) {
        (context.applicationContext as? Application)?.let { application ->
            this.application = application
            try {
                InterruptionController.initialize(requireApplication)
                Logger.debug("InterruptionController initialized.")
            } catch (e: Exception) {
                Logger.d("Error initializing InterruptionController.", e)
            }
        } ?: run {
            Logger.d("Failed to initialize Chartboost SDK. Application is null.")
            return
        }
    }

    override fun setCredentials(
        appId: String,
        appSignature: String,
    ) {
        this.appId = appId
        this.appSignature = appSignature
    }
}
