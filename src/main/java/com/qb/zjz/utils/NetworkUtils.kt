/*
 * Reports connectivity through a ConnectivityManager fetched once, when the object is first used.
 */
package com.qb.zjz.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.qb.zjz.App

object NetworkUtils {

    val connectivityManager: ConnectivityManager =
            App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isConnected: Boolean
        get() {
            // Only the active network's transport is checked, so Wi-Fi, cellular, Ethernet or VPN
            // counts as connected and other capabilities are not consulted. No active network, or
            // no capabilities for it, gives false.
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return networkCapabilities.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        }

}
