// Stand-in for the AppLovin MAX ad SDK, which is not served. With no ad network, a load is ready at once.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener

class MaxInterstitialAd(val adUnitId: String, val activity: Activity) {
    private val ad = object : MaxAd {}
    private var listener: MaxAdViewAdListener? = null
    private var ready = false

    fun setListener(listener: MaxAdViewAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        ready = true
        listener?.onAdLoaded(ad)
    }

    fun isReady() = ready

    fun showAd() {
        ready = false
        listener?.onAdDisplayed(ad)
        listener?.onAdHidden(ad)
    }
}
