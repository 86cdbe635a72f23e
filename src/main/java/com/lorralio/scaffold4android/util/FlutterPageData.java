package com.lorralio.scaffold4android.util;

/**
 * The Flutter pages the app opens, by url. Their urls start with "flutter", which is how the
 * router tells them from native pages.
 */
public enum FlutterPageData {
    SETTING_PAGE("flutter://setting_page"),
    THEME_PAGE("flutter://theme_page"),
    LOGIN_PAGE("flutter://login_page");

    private final String url;

    FlutterPageData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
