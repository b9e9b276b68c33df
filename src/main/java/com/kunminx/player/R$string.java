/*
 * Holds fixed integer resource identifiers for two string entries and cannot be instantiated.
 */
package com.kunminx.player;

public final class R$string {
    public static final int app_name = 2131689501;
    public static final int unconnnect = 2131689644;

    private R$string() {
    }
}
