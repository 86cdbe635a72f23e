// Stand-in for FlutterBoost's INativeRouter (the FlutterBoost library is not available here): the
// app's router that FlutterBoost asks to open a page by url.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
