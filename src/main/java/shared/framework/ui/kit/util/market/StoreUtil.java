/*
 * Sends the user to an app's store listing. It first tries the store app through a market URI, and
 * opens the web listing in a browser if no app takes that URI. getShareLink builds the web address
 * for a package name.
 */
package shared.framework.ui.kit.util.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import shared.framework.ui.kit.util.helper.WebViewIntents;

public final class StoreUtil {
    private StoreUtil() {
    }

    /**
     * Opens the package's page in the store app, or on the store's web site without one.
     */
    public static void rateApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(WebViewIntents.getWebViewIntent(getShareLink(packageName)));
        }
    }

    public static String getShareLink(String packageName) {
        // The package name is appended as the id query parameter.
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
