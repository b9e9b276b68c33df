/*
 * Contract for a loadable ad: load and event callbacks, its load state, and its view.
 */
package ad.api;

import android.view.View;

public interface Ad {
    // 加载监听器
    void setLoadListener(AdLoadListener listener);

    // 事件监听器
    void setEventListener(AdEventListener listener);

    //加载结果
    boolean isLoaded();

    // 广告控件
    View getView();
}
