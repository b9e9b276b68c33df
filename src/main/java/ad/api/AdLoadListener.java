/*
 * Callbacks reporting a finished ad load, or a failure with an integer error.
 */
package ad.api;

/**
 * 广告加载监听器
 */
public interface AdLoadListener {

    public void onLoaded(AdType type);

    public void onFailed(AdType type, int error);
}
