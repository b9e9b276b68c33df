/*
 * Builds a share intent for plain text through utilcode's IntentUtils.
 */
package app.util.common.system;

import android.content.Intent;

import com.blankj.utilcode.util.IntentUtils;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /**
     * Shares the text with another app.
     */
    public static Intent createIntent(String content) {
        return IntentUtils.getShareTextIntent(content);
    }
}
