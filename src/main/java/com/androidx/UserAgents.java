/*
 * Returns one fixed browser-style user agent string.
 */
package com.androidx;

public final class UserAgents {

    public static String getDefault() {
        return "Mozilla/5.0 (Linux; Android 10; TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    }
}
