/*
 * Opens a mail compose screen through an ACTION_SENDTO intent with a mailto URI.
 */
package shared.framework.ui.kit.util.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class EmailUtil {
    private EmailUtil() {
    }

    /**
     * Opens the mail app with a new e-mail to the address.
     */
    public static void sendEmail(Context context, String address, String subject, String text, String[] cc) {
        // SENDTO with a mailto URI lets only mail apps respond, unlike a generic SEND.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Throws ActivityNotFoundException when no installed app handles mailto.
        context.startActivity(intent);
    }
}
