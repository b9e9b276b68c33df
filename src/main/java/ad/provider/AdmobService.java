/*
 * Implements AdFactory on the Mobile Ads SDK and is registered for the router under key admob, the
 * key AdFacade looks up. initialize starts the SDK with the param's context, and createAd picks a
 * concrete Ad by the param's type.
 */
package ad.provider;

import com.google.android.gms.ads.MobileAds;
import com.sankuai.waimai.router.annotation.RouterService;

import ad.api.Ad;
import ad.api.AdFactory;
import ad.api.AdParam;
import ad.api.AdType;
import ad.provider.admob.AdmobBanner;
import ad.provider.admob.InterstitialAdManager;

/**
 * admob
 */
@RouterService(interfaces = AdFactory.class, key = "admob")
public final class AdmobService implements AdFactory {
    @Override
    public void initialize(AdParam param) {
        MobileAds.initialize(param.getContext());
    }

    @Override
    public Ad createAd(AdParam param) {
        AdType type = param.getType();
        if (type == null) {
            return null;
        }

        // Only BANNER and INTERSTITIALAD are built; REWARD, NATIVE, APPOPEN and a null type all
        // return null.
        switch (type) {

            case BANNER:
                return new AdmobBanner(param);
            case INTERSTITIALAD:
                return new InterstitialAdManager(param);
            default:
                return null;
        }
    }
}
