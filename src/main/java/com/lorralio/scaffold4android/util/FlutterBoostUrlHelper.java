/*
 * Opens app pages from a page descriptor or a url string. Flutter pages open in a FlutterBoost
 * activity on a fresh engine, and native pages open through an Intent built from a NativePageData
 * class. The url overloads scan the enum values and pass each entry whose url matches to the
 * descriptor overloads. Native pages branch on the target class: Fragments go through the
 * SimpleBackPage host, VideoActivity gets a play path and a resume position taken from the args,
 * and any other class gets the args map as a Serializable extra. The Activity paths call
 * startActivityForResult when the context is an Activity and startActivity otherwise.
 */
package com.lorralio.scaffold4android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.lorralio.scaffold4android.model.VideoInfo;
import com.lorralio.scaffold4android.ui.activity.SimpleBackPage;
import com.lorralio.scaffold4android.ui.activity.VideoActivity;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import java.io.Serializable;
import java.util.Map;

public class FlutterBoostUrlHelper {
  /**
   * Extra key under which the args map is attached to a generic native page intent; the
   * VideoActivity path does not use it.
   */
  public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

  /**
   * These three wrappers only pick the FlutterPageData entry; requestCode takes effect only when
   * context is an Activity.
   */
  public static void openSettingPage(@NonNull Context context, @Nullable Map args, int requestCode) {
    openPageByUrl(context, FlutterPageData.SETTING_PAGE, args, requestCode);
  }

  public static void openThemePage(@NonNull Context context, @Nullable Map args, int requestCode) {
    openPageByUrl(context, FlutterPageData.THEME_PAGE, args, requestCode);
  }

  public static void openLoginPage(@NonNull Context context, @Nullable Map args, int requestCode) {
    openPageByUrl(context, FlutterPageData.LOGIN_PAGE, args, requestCode);
  }

  public static void openPageByUrl(
          @NonNull Context context, @NonNull FlutterPageData data, @Nullable Map args, int requestCode) {
    // Each call builds a new engine for the page, and the args map becomes the Flutter route
    // params.
    Intent intent = BoostFlutterActivity.withNewEngine()
            .url(data.getUrl())
            .params(args)
            .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
            .build(context);
    // Needed so the non-Activity branch can start an activity. The Activity branch goes without
    // it, since a new task would cancel the awaited result at once.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (context instanceof Activity) {

      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      context.startActivity(intent);
    }
  }

  public static void openPageByUrl(
          @NonNull Context context, @NonNull String url, @Nullable Map args, int requestCode) {
    // The loop has no break, so every entry whose url equals the argument is opened, and an
    // unknown url opens nothing.
    FlutterPageData[] values = FlutterPageData.values();
    for (int i = 0; i < values.length; i++) {
      if (url.equals(values[i].getUrl())) {
        openPageByUrl(context, values[i], args, requestCode);
      }
    }
  }

  public static void openNativePageByUrl(
          @NonNull Context context, @NonNull NativePageData data, @Nullable Map args, int requestCode) {
    Intent pageIntent = new Intent(context, data.getClz());
    // The cast is checked at run time, so args must be null or a Map that is also Serializable.
    pageIntent.putExtra(BUNDLE_KEY_ARGS, (Serializable) args);
    // Fragment classes are hosted by the SimpleBackPage entry with the same class; pageIntent and
    // requestCode are not used on this branch, and the method returns here.
    if (Fragment.class.isAssignableFrom(data.getClz())) {
      SimpleBackPage[] simpleBackPageData = SimpleBackPage.values();
      for (int i = 0; i < simpleBackPageData.length; i++) {
        if (simpleBackPageData[i].getClz() == data.getClz()) {
          UIHelper.showSimpleBack(context, simpleBackPageData[i]);
        }
      }
      return;
    } else if (VideoActivity.class.isAssignableFrom(data.getClz())) {

        // Gson round-trips the map through JSON, so a null args becomes the JSON null and yields a
        // null videoInfo, and VideoActivity then starts with no extras.
        VideoInfo videoInfo = GsonUtil.toBean(args, VideoInfo.class);

        Intent intent = new Intent(context, VideoActivity.class);
        if (videoInfo != null) {
            // Download folder; for example, a CMCC url ending in /x/lesson1.mp4 makes the code
            // look for <external storage>/edulist/lesson1.mp4.
            final String path = PathUtils.getExternalStoragePath() + "/edulist/";
            final  String netInfo = CacheDiskStaticUtils.getString("netInfo", "默认");
            // a locally downloaded copy is named after the last segment of the CMCC url
            final String filepath = path+videoInfo.getVideoCMCCUrl().split("/")[videoInfo.getVideoCMCCUrl().split("/").length-1];

            if(FileUtils.isFileExists(filepath)){
                intent.putExtra("path",filepath);
            }
            else {
                // Without a local file, the cached netInfo value picks the remote url; a missing
                // cache entry reads as the default and uses the CUCC url, and a value that matches
                // none of the four leaves the path extra unset.
                if(netInfo.equals("默认")){
                    intent.putExtra("path",videoInfo.getVideoCUCCUrl());
                }else if(netInfo.equals("移动")){
                    intent.putExtra("path",videoInfo.getVideoCMCCUrl());
                }else if(netInfo.equals("联通")){
                    intent.putExtra("path",videoInfo.getVideoCUCCUrl());
                }else if(netInfo.equals("移动1")){
                    intent.putExtra("path",videoInfo.getVideoCMCCUrl1());
                }
            }
            // VideoInfo goes out twice: whole, in a bundle extra named lastposition under the key
            // position, and as separate name and start offset extras; a null name becomes the text
            // null.
            Bundle bundle = new Bundle();
            bundle.putSerializable("position",videoInfo);
            intent.putExtra("displayName",videoInfo.getName()+"");
            // The stored value is scaled by 1000, so 90 becomes 90000.
            long pos = videoInfo.getLastLearningTime() * 1000L;
            intent.putExtra("startPosition",pos);
            intent.putExtra("lastposition",bundle);
        }
        // The video intent follows the same start rule as the Flutter path.
        if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    } else {
      if (context instanceof Activity) {

        ((Activity) context).startActivityForResult(pageIntent, requestCode);
      } else {
        context.startActivity(pageIntent);
      }
    }
  }
  public static void openNativePageByUrl(
          @NonNull Context context, @NonNull String url, @Nullable Map args, int requestCode) {
    // Matching works as in the Flutter lookup; the NativePageData urls are all distinct, so at
    // most one page opens.
    NativePageData[] values = NativePageData.values();
    for (int i = 0; i < values.length; i++) {
      if (url.equals(values[i].getUrl())) {
        openNativePageByUrl(context, values[i], args, requestCode);
      }
    }
  }
}
