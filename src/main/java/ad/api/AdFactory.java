/*
 * Service contract that initializes an ad SDK and builds an Ad from parameters.
 */
package ad.api;

public interface AdFactory {
    // SDK初始化
    void initialize(AdParam param);

    // 创建广告
    Ad createAd(AdParam adType);
}
