/*
 * Drives the Flutter channels and the FlutterBoost router from the Dart side under Robolectric.
 * call sends a method on a channel through the engine's DartExecutor and idles the main looper
 * until a reply arrives. open and started capture the Intent a route launches, and screen and text
 * inspect what it opened. Each test but the last first builds AboutActivity via firstActivity,
 * which starts a fresh API server and brings up the engine that dart() needs.
 */
package com.lorralio.scaffold4android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.lorralio.scaffold4android.model.*;
import com.lorralio.scaffold4android.ui.activity.*;
import com.lorralio.scaffold4android.util.PreferenceUtils;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

/** The Flutter bridge as the Dart side uses it (jobs 1, 21-24). */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    private static DartExecutor dart() {
        // The engine provider is null until the first activity starts, so this must not be called
        // earlier.
        return FlutterBoost.instance().engineProvider().getDartExecutor();
    }

    /** Calls a channel method as Dart does and waits for the reply. */
    private static Object call(String channel, String method, Object args) {
        AtomicReference<Object> reply = new AtomicReference<>();
        // Each handler stores its value and the wait ends once that value is non-null; a
        // success(null) or an error without a message runs into the 10 s timeout.
        dart().invokeMethod(channel, method, args, new MethodChannel.Result() {
            public void success(Object o) { reply.set(o); }
            public void error(String code, String msg, Object details) { reply.set(msg); }
            public void notImplemented() { reply.set("notImplemented"); }
        });
        return StubServer.await(reply);
    }

    private static Intent started() {
        // Pops the next started Intent from the shadow application, so each launch can be read
        // once; the result is null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Class<? extends Activity> screen, int id) {
        // Only create runs, so the text read is what the screen sets in onCreate.
        return ((TextView) Robolectric.buildActivity(screen).create().get().findViewById(id)).getText().toString();
    }

    private static Activity firstActivity() {
        StubServer.start();
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void engineStartsOnFirstActivity() {
        assertNull(FlutterBoost.instance().engineProvider());
        firstActivity();
        // Both channel names answer this method with the same value, and an unknown method gets
        // notImplemented on each.
        assertEquals("Android 15", call("fb", "getPlatformVersion", null));
        assertEquals("Android 15", call("flutter_boostx", "getPlatformVersion", null));
        assertEquals("notImplemented", call("fb", "noSuchMethod", null));
        assertEquals("notImplemented", call("flutter_boostx", "noSuchMethod", null));
    }

    @Test
    public void fbMethodsAnswerFromRealState() throws Exception {
        firstActivity();
        assertEquals("v1.8", call("fb", "getAppVersion", null));
        Map<?, ?> member = new Gson().fromJson("{MemCardNo: '110101199001011234', RealName: '张三'}", Map.class);
        assertEquals("success", call("fb", "storeMember", member));
        // The stored member shows up in other screens: its card number prefills the login field
        // and its name fills the name view of NineCase1Activity.
        assertEquals("110101199001011234", text(LoginActivity.class, R.id.et_login_phone));
        assertEquals("张三", text(NineCase1Activity.class, R.id.tv_name));

        // Registers an activity under that package so the installed-app check behind isHasSafeEdu
        // finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.android.lwwl.safeedu", "Main"));
        assertEquals(true, call("fb", "isHasSafeEdu", null));

        File cached = new File(VideoActivity.DEFAULT_SAVE_FILE_PATH, "v1.mp4");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[1024]);
        // A 1024-byte file in the video cache reports as 1024 / 1024 = 1.000 KB, formatted with
        // three decimals.
        assertEquals("1.000KB", call("fb", "getCacheSize", null));
        assertEquals(true, call("fb", "clearCache", null));
        assertFalse(cached.exists());

        assertEquals("127.0.0.1", ((Map<?, ?>) call("fb", "getIP", null)).get("ip"));

        // Protocol 1 and 2 open the two bundled asset pages, each launch read back through its url
        // extra.
        assertEquals("success", call("fb", "protocol", "1"));
        assertEquals("file:////android_asset/userRule.html", started().getStringExtra("url"));
        assertEquals("success", call("fb", "protocol", "2"));
        assertEquals("file:////android_asset/privateRule.html", started().getStringExtra("url"));
        assertEquals("success", call("fb", "launchWeb", "http://127.0.0.1/news.html"));
        Intent web = started();
        assertEquals(WebActivity.class, screen(web));
        assertEquals("http://127.0.0.1/news.html", web.getStringExtra("url"));

        PreferenceUtils.put("isNotFirst", true);
        // resetCount clears the stored preferences, so isNotFirst falls back to the given default
        // false.
        assertEquals("success", call("fb", "resetCount", null));
        assertFalse(PreferenceUtils.getBoolean("isNotFirst", false));
    }

    private static Intent open(Activity activity, String url, Map<String, Object> args) {
        FlutterBoost.instance().open(activity, url, args, 0);
        return started();
    }

    private static Class<?> screen(Intent intent) throws Exception {
        return Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void routerOpensEachKindOfPage() throws Exception {
        Activity activity = firstActivity();
        Intent flutter = open(activity, "flutter://theme_page", null);
        assertEquals(BoostFlutterActivity.class, screen(flutter));
        assertEquals("flutter://theme_page", flutter.getStringExtra("url"));
        assertEquals(0, flutter.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK); // its result can come back
        assertEquals(AboutActivity.class, screen(open(activity, "native://about_page", null)));
        Intent back = open(activity, "native://nine_video_list_fragment_page", null);
        assertEquals(SimpleBackActivity.class, screen(back));
        assertEquals(SimpleBackPage.EDU_RECORD, back.getSerializableExtra(SimpleBackActivity.BUNDLE_KEY_PAGE));

        // Mounted storage and the stored network type 移动 are set first; with them the route passes
        // VideoCMCCUrl as the path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        call("fb", "storeNetInfo", "移动");
        Map<String, Object> video = new HashMap<>();
        video.put("ID", 2);
        video.put("VideoCMCCUrl", "/cmcc/v2.mp4");
        video.put("LastLearningTime", 120);
        Intent play = open(activity, "native://video_page", video);
        assertEquals(VideoActivity.class, screen(play));
        assertEquals("/cmcc/v2.mp4", play.getStringExtra("path"));
        // LastLearningTime arrives in seconds and leaves as milliseconds: 120 becomes 120000.
        assertEquals(120000L, play.getLongExtra("startPosition", -1));
        assertEquals(2, ((VideoInfo) play.getBundleExtra("lastposition").getSerializable("position")).getID());
    }

    @Test
    public void systemMsgOpensLoginForRelogin() throws Exception {
        // A SystemMsg with Code 2 sent on the application's RxBus is expected to start the Flutter
        // login page with relogin 1 in its params, without any activity built first.
        AppContext.getInstance().getRxBusSingleton().send(new SystemMsg(new JSONObject("{\"Code\":2}")));
        Intent login = started();
        assertEquals("flutter://login_page", login.getStringExtra("url"));
        assertEquals(1, ((Map<?, ?>) login.getSerializableExtra("params")).get("relogin"));
    }
}
