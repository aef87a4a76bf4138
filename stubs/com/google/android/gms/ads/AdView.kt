// Stand-in for the ad SDK's AdView: an empty view that keeps the last request it was asked to load
// and shows no ad (no network).
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var lastRequest: AdRequest? = null
        private set

    /**
     * lastRequest exists only in this stub; the real AdView has no such property.
     */
    fun loadAd(adRequest: AdRequest) {
        lastRequest = adRequest
    }
}
