// Stand-in for the AppLovin MAX ad SDK, which is not served.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAdViewAdListener

class MaxInterstitialAd(val adUnitId: String, val activity: Activity) {
    private var listener: MaxAdViewAdListener? = null
    private var ready = false

    fun setListener(listener: MaxAdViewAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        // Ready at once, null ad; the real SDK loads asynchronously.
        ready = true
        listener?.onAdLoaded(null)
    }

    fun isReady() = ready

    fun showAd() {
        ready = false
        listener?.onAdDisplayed(null)
        listener?.onAdHidden(null)
    }
}
