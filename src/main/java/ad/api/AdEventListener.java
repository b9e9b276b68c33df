/*
 * Callbacks for ad clicks, opens and closes, each tagged with the ad type.
 */
package ad.api;

/**
 * 广告事件监听器
 */
public interface AdEventListener {

    void onClicked(AdType type);

    void onOpened(AdType type);

    void onClosed(AdType type);
}
