/*
 * Builds ad parameters with AdParam.Builder and passes them to the AdFacade singleton, once to
 * initialize and then to create interstitial and banner ads. Each factory builds a fresh AdParam
 * with the same placement and the test flag off. They differ only in unit id and AdType. Nothing
 * is cached here, so every call returns a newly created Ad that the caller owns.
 */
package app.ads;

import android.content.Context;

import ad.api.Ad;
import ad.api.AdParam;
import ad.api.AdType;

import ad.facade.AdFacade;

import org.jetbrains.annotations.NotNull;

public final class AdManager {
    
    /**
     * Created in the static block; every method is static, so the instance carries no state.
     */
    public static final AdManager instance;
    
    /**
     * Sets only placement and the test flag, with no unit id or type, then hands the parameters to
     * AdFacade.initialize.
     */
    public static final void initAds(@NotNull Context context){
        AdParam adParam = new AdParam.Builder(context)
                .setPlacement("YOUR_ADMOB_APP_ID")
                .setTest(false)
                .build();
        AdFacade.INSTANCE.initialize(adParam);
    }
    
    public static final Ad createInterstitialAd(@NotNull Context context){
        AdParam adParam = new AdParam.Builder(context)
                .setPlacement("YOUR_ADMOB_APP_ID")
                .setUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID")
                .setType(AdType.INTERSTITIALAD)
                .setTest(false)
                .build();
        return AdFacade.INSTANCE.createAd(adParam);
    }
    
    public static final Ad createBannerAd(@NotNull Context context){
        AdParam adParam = new AdParam.Builder(context)
                .setPlacement("YOUR_ADMOB_APP_ID")
                .setUnitId("YOUR_BANNER_AD_UNIT_ID")
                .setType(AdType.BANNER)
                .setTest(false)
                .build();
        return AdFacade.INSTANCE.createAd(adParam);
    }
    
    /**
     * Uses the same AdType.BANNER as createBannerAd; only the unit id tells the two ads apart.
     */
    public static final Ad createBottomBannerAd(@NotNull Context context){
        AdParam adParam = new AdParam.Builder(context)
                .setPlacement("YOUR_ADMOB_APP_ID")
                .setUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID")
                .setType(AdType.BANNER)
                .setTest(false)
                .build();
        return AdFacade.INSTANCE.createAd(adParam);
    }
    
    static {
        instance = new AdManager();
    }
}
