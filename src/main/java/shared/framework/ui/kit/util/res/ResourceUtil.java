/*
 * Reads colours and strings through utilcode's application, so SdkInitializer must have run first.
 */
package shared.framework.ui.kit.util.res;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * The app's resources, read through the application context.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getColor(int colorId) {
        // ContextCompat resolves the colour against the app's theme on every API level.
        return ContextCompat.getColor(Utils.getApp(), colorId);
    }

    public static String getString(int stringId) {
        return Utils.getApp().getString(stringId);
    }
}
