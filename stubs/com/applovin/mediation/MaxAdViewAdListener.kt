// Stand-in for the AppLovin MAX ad SDK, which is not served.
package com.applovin.mediation

interface MaxAdViewAdListener {
    fun onAdLoaded(ad: MaxAd?)
    fun onAdLoadFailed(adUnitId: String?, errorCode: Int)
    fun onAdDisplayed(ad: MaxAd?)
    fun onAdHidden(ad: MaxAd?)
    fun onAdClicked(ad: MaxAd?)
    fun onAdDisplayFailed(ad: MaxAd?, errorCode: Int)
    fun onAdExpanded(ad: MaxAd?)
    fun onAdCollapsed(ad: MaxAd?)
}
