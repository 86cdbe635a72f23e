/*
 * Static wrapper around one shared AsyncHttpClient that the app uses for its API calls.
 * setHttpClient must run first, as AppContext.onCreate does, because every request method
 * dereferences the client field. Relative paths are expanded through getAbsoluteApiUrl, while
 * getDirect and postDirect take full URLs. Each request method then logs its verb and path under
 * the tag BaseApi. The cookie header is added and removed together with a static copy that
 * getCookie returns.
 */
package com.lorralio.scaffold4android.api;

import android.content.Context;
import android.util.Log;

import com.lorralio.scaffold4android.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Locale;

public class ApiHttpClient {

    public static final String HOST = "192.168.1.118:8803";
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    private static String DEBUG_API_URL = "http://api.example/%s";
    public static String DUBUG_API_FACE_IMG_URL = "http://img%s.example/%s";
    private static String RELEASE_API_URL = "http://api.example/%s";


    public static String RELEASE_API_FACE_IMG_TRUE_URL = "http://img%s.example/%s";
    /**
     * Stays null until setHttpClient runs, so request and cookie methods called earlier throw
     * NullPointerException.
     */
    public static AsyncHttpClient client;
    public static SyncHttpClient syncHttpClient;
    private static String appCookie;

    public static AsyncHttpClient getHttpClient() {
        return client;
    }

    public static void cancelAll(Context context) {
        // Passing true lets requests that are already running be interrupted as well as queued
        // ones.
        client.cancelRequests(context, true);
    }

    public static void delete(String url, AsyncHttpResponseHandler httpResponseHandler) {
        client.delete(getAbsoluteApiUrl(url), httpResponseHandler);
        log(DELETE + " " + url);
    }

    public static void get(String url, AsyncHttpResponseHandler httpResponseHandler) {
        client.get(getAbsoluteApiUrl(url), httpResponseHandler);
        log(GET + " " + url);
    }

    public static void get(String url, RequestParams requestParams, AsyncHttpResponseHandler httpResponseHandler) {
        client.get(getAbsoluteApiUrl(url), requestParams, httpResponseHandler);
        // The log line appends "&" and the params' text, for example "GET user/list&page=1".
        log(GET + " " + url + "&" + requestParams);
    }

    /**
     * Substitutes the path for the %s in the template, so "user/info" is inserted where the
     * placeholder stands and the rest of the template stays the same.
     */
    public static String getAbsoluteApiUrl(String url) {
        return String.format(RELEASE_API_URL, url);
    }

    public static String getApiUrl() {
        return RELEASE_API_URL;
    }

    public static void getDirect(String url, AsyncHttpResponseHandler httpResponseHandler) {
        client.get(url, httpResponseHandler);
        log(GET + " " + url);
    }

    public static void log(String message) {
        Log.d("BaseApi", message);
    }

    public static void post(String url, AsyncHttpResponseHandler httpResponseHandler) {
        client.post(getAbsoluteApiUrl(url), httpResponseHandler);
        log(POST + " " + url);
    }

    public static void post(String url, RequestParams requestParams, AsyncHttpResponseHandler httpResponseHandler) {
        client.post(getAbsoluteApiUrl(url), requestParams, httpResponseHandler);
        log(POST + " " + url + "&" + requestParams);
    }

    public static void postDirect(String url, RequestParams requestParams, AsyncHttpResponseHandler httpResponseHandler) {
        client.post(url, requestParams, httpResponseHandler);
        log(POST + " " + url + "&" + requestParams);
    }

    public static void put(String url, AsyncHttpResponseHandler httpResponseHandler) {
        client.put(getAbsoluteApiUrl(url), httpResponseHandler);
        log(PUT + " " + url);
    }

    public static void put(String url, RequestParams requestParams, AsyncHttpResponseHandler httpResponseHandler) {
        client.put(getAbsoluteApiUrl(url), requestParams, httpResponseHandler);
        log(PUT + " " + url + "&" + requestParams);
    }

    public static void setApiUrl(String apiUrl) {
        // The new template needs one %s, because String.format ignores extra arguments and every
        // relative path would otherwise resolve to the same URL.
        RELEASE_API_URL = apiUrl;
    }

    /**
     * These headers are set on the client itself, so every later request carries them;
     * Accept-Language gets Locale.toString(), such as "zh_CN", and the underlying HttpClient is
     * allowed to follow circular redirects.
     */
    public static void setHttpClient(AsyncHttpClient httpClient) {
        client = httpClient;
        client.addHeader("Accept-Language", Locale.getDefault().toString());
        client.addHeader("Connection", "Keep-Alive");
        client.getHttpClient().getParams()
                .setParameter("http.protocol.allow-circular-redirects", true);
    }

    public static void setUserAgent(String userAgent) {
        client.setUserAgent(userAgent);
    }

    public static void setCookie(String cookie) {
        // The header goes out on every later request, and appCookie keeps the same value for
        // getCookie.
        client.addHeader("Cookie", cookie);
        appCookie = cookie;
    }

    public static void cleanCookie() {
        // After this call getCookie returns an empty string, while before any setCookie call it
        // returns null.
        appCookie = "";
        client.removeHeader("Cookie");
    }

    public static String getCookie(AppContext appContext) {
        // The AppContext argument is not used; the stored static value is returned.
        return appCookie;
    }

    public static void clearUserCookies(Context context) {

    }
}
