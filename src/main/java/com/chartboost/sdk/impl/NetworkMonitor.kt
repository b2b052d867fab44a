/*
 * Keeps a connected flag showing whether some network offers internet capability, and tells an
 * optional listener about gains and losses. start stores the listener and registers a callback for
 * internet-capable networks. It then reads the active network to set the flag. stop unregisters
 * that callback and drops the listener. The flag and listener are shared between these calls and
 * the callback.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Tracks whether a network with internet capability is available and notifies a listener.
 */
class NetworkMonitor(context: Context) {
    interface NetworkStateListener {
        fun onConnected()
        fun onDisconnected()
    }

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var listener: NetworkStateListener? = null
    /**
     * Callers can read this, but only this class changes it.
     */
    var connected = false
        private set

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // Null capabilities, or capabilities without internet, set connected to false without
            // notifying anyone.
            connected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            if(connected) {
                listener?.onConnected()
            }
        }

        override fun onLost(network: Network) {
            // Losing one network keeps connected true if any other network still has internet, so
            // onDisconnected fires only when none is left.
            connected = connectivityManager.allNetworks.any {
                it != network && connectivityManager.getNetworkCapabilities(it)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
            if(!connected) {
                listener?.onDisconnected()
            }
        }
    }

    fun start(listener: NetworkStateListener? = null) {
        this.listener = listener

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)

        // Reading the active network after registering gives the initial state at once; a listener
        // may also get onConnected again from the callback.
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        connected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        if(connected) {
            listener?.onConnected()
        }
    }

    fun stop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        listener = null
    }
}
