// Stand-in for the TELLALIN SDK's string check.
package com.tellalin.sdk.utils;

public class p {

    /** Whether s has text. */
    public static boolean a(String s) {
        return s != null && s.length() > 0;
    }
}
