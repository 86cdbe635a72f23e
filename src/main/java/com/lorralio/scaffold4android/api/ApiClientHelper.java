/*
 * Returns an empty user agent string for any AppContext passed in.
 */
package com.lorralio.scaffold4android.api;

import com.lorralio.scaffold4android.AppContext;

public class ApiClientHelper {

    public static String getUserAgent(AppContext appContext) {

        return "";
    }
}
