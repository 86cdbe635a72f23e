/*
 * Bridges Flutter calls to native Android. Each call does one of four things: it answers from the
 * device (OS version, app version, installed-app check, cache size), stores its argument in the
 * disk cache, starts an activity from the application context, or sends an HTTP request whose
 * reply arrives later. The argument shape is fixed per method: storeMember needs a Map, while
 * storeNetInfo, launchWeb and protocol need a String. A wrong shape throws ClassCastException
 * before any reply is sent.
 */
package com.lorralio.scaffold4android.plugin;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.FileUtils;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.ui.activity.RuleActivity;
import com.lorralio.scaffold4android.ui.activity.VideoActivity;
import com.lorralio.scaffold4android.ui.activity.WebActivity;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.PreferenceUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Dispatches Flutter channel calls by method name. Every case replies through result; unknown
 * names get notImplemented.
 */
public class MyFlutterMethodHandler implements MethodChannel.MethodCallHandler {

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        switch (call.method){
            case "getPlatformVersion":{
                result.success("Android " + android.os.Build.VERSION.RELEASE);
            }
            break;
            case "getAppVersion":{
                // Prefixes the installed package's version name, so "1.0" is returned as "v1.0".
                result.success("v"+AppUtils.getAppVersionName());
            }
            break;
            case "storeMember":{
                // The Map argument is turned into a Member by GsonUtil and cached on disk under
                // "member", replacing any earlier value.
                Member member = GsonUtil.toBean((Map)call.arguments,Member.class);
                CacheDiskStaticUtils.put("member", member);
                result.success("success");
            }
            break;

            case "isHasSafeEdu":{
                // Replies with a boolean telling whether that package is installed on the device.
                result.success(AppUtils.isAppInstalled("com.android.lwwl.safeedu"));
            }
            break;
            case "launchSafeEdu":{
                // The reply goes out right after the launch request and does not report whether
                // the app actually started.
                AppUtils.launchApp("com.android.lwwl.safeedu");
                result.success("success");
            }
            break;

            case "storeNetInfo":{
                // Stores the String argument on disk under "netInfo", overwriting the previous
                // value.
                CacheDiskStaticUtils.put("netInfo", (String) call.arguments);
                result.success("success");
            }
            break;
            case "launchWeb":{
                // Arguments must be the page's url as a String.
                Context context = AppContext.getInstance();
                Intent intent = new Intent(context, WebActivity.class);
                // The context is the application, not an Activity, and Android requires NEW_TASK
                // to start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", (String) call.arguments);
                context.startActivity(intent);
                result.success("success");
            }
            break;
            case "clearCache":{
                // clearCache and getCacheSize work on the same directory, so the size reported
                // afterwards reflects this delete.
                result.success(FileUtils.delete(VideoActivity.DEFAULT_SAVE_FILE_PATH));
            }
            break;
            case "getCacheSize":{
                result.success(FileUtils.getSize(VideoActivity.DEFAULT_SAVE_FILE_PATH));
            }
            break;
            case "getIP":{
                // onMethodCall returns before the request finishes, and the result is answered
                // later from one of these callbacks, exactly once on either success or failure.
                EduApi.getIP(new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset and then parsed as
                        // a JSON object into a Map for Flutter.
                        String json = new String(responseBody);
                        Map data = GsonUtil.toBean(json, Map.class);
                        result.success(data);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Every failure, whatever its status code, replies with error code "1", a
                        // fixed message and no details.
                        result.error("1","获取失败",null);
                    }
                });
            }
            break;
            case "protocol":{
                String type = (String) call.arguments;
                Context context = AppContext.getInstance();
                // Only the exact string "1" opens the user rule page with privateRule false; any
                // other string opens the private rule page with privateRule true, and a null
                // argument throws here.
                if (type.equals("1")){
                    Intent intent = new Intent(context, RuleActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("privateRule", false);
                    intent.putExtra("url", "file:////android_asset/userRule.html");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RuleActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("privateRule", true);
                    intent.putExtra("url", "file:////android_asset/privateRule.html");
                    context.startActivity(intent);
                }
                result.success("success");
            }
            break;
            case "resetCount":{
                Context context = AppContext.getInstance();
                // Resets the stored values through PreferenceUtils, using the application context
                // because no Activity is available here.
                PreferenceUtils.reset(context);
                result.success("success");
            }
            break;
            default:
                result.notImplemented();
                break;
        }
    }
}
