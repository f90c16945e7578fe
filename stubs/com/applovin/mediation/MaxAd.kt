// Stand-in for the AppLovin MAX ad SDK, which is not served.
package com.applovin.mediation

interface MaxAd
