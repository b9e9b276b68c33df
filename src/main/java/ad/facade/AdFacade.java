/*
 * Static entry points that find the AdFactory registered under key admob and forward
 * initialization and ad creation to it.
 */
package ad.facade;

import com.sankuai.waimai.router.Router;

import ad.api.Ad;
import ad.api.AdFactory;
import ad.api.AdParam;

/**
 * Facade模式
 */

public final class AdFacade {
    public static final AdFacade INSTANCE = new AdFacade();

    public static final void initialize(AdParam adParam) {
        AdFactory factory = Router.getService(AdFactory.class, "admob");
        if (factory != null) {
            factory.initialize(adParam);
        }
    }

    public static final Ad createAd(AdParam adParam) {
        // Returns null for a null param or a missing factory; the param's type does not affect
        // which factory is used.
        if (adParam == null) {
            return null;
        }
        AdFactory factory = Router.getService(AdFactory.class, "admob");
        if (factory != null) {
            return factory.createAd(adParam);
        }
        return null;
    }




}
