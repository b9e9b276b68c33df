/*
 * Builds a VIEW intent for a URL; the system picks the app that handles its scheme.
 */
package shared.framework.ui.kit.util.helper;

import android.content.Intent;
import android.net.Uri;

public final class WebViewIntents {
    private WebViewIntents() {
    }

    /**
     * An intent that opens the page in the browser.
     */
    public static Intent getWebViewIntent(String url) {
        // No target app is set, so a web URL opens in whichever browser handles it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
