/*
 * Wraps the Google Mobile Ads interstitial behind the Ad interface. Setting a load listener starts
 * a load. The load callback either stores the ad and reports onLoaded, or clears it and reports
 * onFailed with the error code. Setting an event listener then shows the stored ad, with a
 * FullScreenCallback that turns full-screen events into onOpened and onClosed. The interstitialAd
 * field is the shared state read by isLoaded; it is cleared on a failed load and after each show,
 * so another show needs a new load first.
 */
package ad.provider.admob

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ad.api.Ad
import ad.api.AdEventListener
import ad.api.AdLoadListener
import ad.api.AdParam
import ad.api.AdType
import android.view.View

class InterstitialAdManager(private val adParam: AdParam) : AdListener(), Ad {
    /**
     * One request built at construction is reused for every load.
     */
    private val adRequest = AdRequest.Builder().build()
    private var listener: AdLoadListener? = null
    private var callback: AdEventListener? = null
    private val testAdUnitId = "ca-app-pub-3940256099942544/1033173712"
    private var interstitialAd: InterstitialAd? = null

    override fun setLoadListener(loadListener: AdLoadListener?) {
        listener = loadListener
        // Each call starts a new load, and setting the listener is the only trigger for loading,
        // so this must run before setEventListener can show anything.
        InterstitialAd.load(
            adParam.context,
            resolveAdUnitId(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                    listener?.onLoaded(AdType.INTERSTITIALAD)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    listener?.onFailed(AdType.INTERSTITIALAD, loadAdError.code)
                    interstitialAd = null
                }
            })
    }

    override fun setEventListener(eventListener: AdEventListener?) {
        callback = eventListener
        // If no ad has loaded yet, nothing is shown and the listener is only stored.
        // adParam.context must be an Activity here, or the cast throws ClassCastException.
        interstitialAd?.run {
            fullScreenContentCallback = FullScreenCallback(eventListener)
            show(adParam.context as Activity)
            // An interstitial shows once; the spent ad no longer counts as loaded.
            interstitialAd = null
        }
    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    // Test mode uses the sample unit id instead of the configured one
    private fun resolveAdUnitId(): String {
        return if (adParam.isTest) testAdUnitId else adParam.unitId
    }

    /**
     * An interstitial covers the full screen, so there is no view to embed.
     */
    override fun getView(): View? {
        return null
    }

    internal class FullScreenCallback(
        private val callback: AdEventListener?,
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            callback?.onClosed(AdType.INTERSTITIALAD)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // A failed show is reported as a close, so the caller sees the ad end either way.
            callback?.onClosed(AdType.INTERSTITIALAD)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            callback?.onOpened(AdType.INTERSTITIALAD)
        }
    }
}
