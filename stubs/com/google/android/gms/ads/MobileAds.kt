// Stand-in for the ad SDK's MobileAds (the ad service is not rebuilt): it only records that the
// app initialised ads with its app id; nothing is fetched.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * appId exists only in this stub; the real MobileAds exposes no such property.
     */
    var appId: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, applicationCode: String) {
        appId = applicationCode
    }
}
