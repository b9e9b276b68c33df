/*
 * Wraps a Mobile Ads banner view as an Ad, turning the SDK's AdListener callbacks into calls on
 * the app's load and event listeners, each tagged with the param's ad type. Setting the load
 * listener creates the view if needed and starts a load, so before that getView returns null and
 * isLoaded returns false.
 */
package ad.provider.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ad.api.Ad;
import ad.api.AdEventListener;
import ad.api.AdLoadListener;
import ad.api.AdParam;

/**
 * Registers itself as the view's AdListener, so the overrides below run on SDK events.
 */
public class AdmobBanner extends AdListener implements Ad {
    public AdView adView;
    public AdLoadListener loadListener;
    public AdEventListener eventListener;
    public AdParam param;

    /**
     * Set true by onAdLoaded and never cleared here, even after a later failed load.
     */
    public boolean loaded;

    /**
     * One request built at construction is reused for every load.
     */
    public AdRequest request = new AdRequest.Builder().build();

    public AdmobBanner(AdParam param) {
        this.param = param;
    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
        loadListener = listener;
        ensureAdView();
        // Each call to setLoadListener starts another load on the same view.
        adView.loadAd(request);
    }

    @Override
    public void setEventListener(AdEventListener listener) {
        eventListener = listener;
    }

    @Override
    public boolean isLoaded() {
        return adView != null && loaded;
    }

    @Override
    public AdView getView() {
        return adView;
    }

    public final void ensureAdView() {
        if (adView == null) {
            adView = new AdView(param.getContext());
            adView.setAdListener(this);
            adView.setAdSize(AdSize.BANNER);
            // In test mode a fixed unit id replaces the param's unitId.
            adView.setAdUnitId(param.isTest() ? "ca-app-pub-3940256099942544/6300978111" : param.getUnitId());
        }
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // The listener is read into a local before the null check; every callback below follows
        // the same pattern.
        AdEventListener listener = eventListener;
        if (listener != null) {
            listener.onClicked(param.getType());
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        AdEventListener listener = eventListener;
        if (listener != null) {
            listener.onClosed(param.getType());
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        AdLoadListener listener = loadListener;
        if (listener != null) {
            // The error code is always 0; details in adError are not forwarded.
            listener.onFailed(param.getType(), 0);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        loaded = true;

        AdLoadListener listener = loadListener;
        if (listener != null) {
            listener.onLoaded(param.getType());
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        AdEventListener listener = eventListener;
        if (listener != null) {
            listener.onOpened(param.getType());
        }
    }

}
