/*
 * Drives SplashActivity under Robolectric through its startup steps: the permission request, the
 * rules dialog with its two links, the version check after agreeing, and the APK download.
 * Permission prompts are answered by feeding a result intent back to the activity. Waits on
 * replies from the local HTTP server go through StubServer.await. Order matters in the helpers:
 * splash() must idle the main looper before any dialog or request exists, and agree() grants every
 * permission before the activity is built, so no request is pending. Toasts and dialogs are read
 * as the latest one shown, so each step checks them before the next one appears.
 */
package com.lorralio.scaffold4android.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.StubServer;
import com.lorralio.scaffold4android.api.ApiHttpClient;
import com.lorralio.scaffold4android.ui.activity.RuleActivity;
import com.lorralio.scaffold4android.ui.activity.SplashActivity;
import com.lorralio.scaffold4android.util.FlutterPageData;
import com.lorralio.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Extra keys of the intent a permission request starts; answer() reads the asked names under
     * NAMES and returns the grant codes under RESULTS.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The five permissions the splash must ask for, in this order; assertArrayEquals compares
     * order too.
     */
    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};

    /** Starts the splash and lets its animations end. */
    private static ActivityController<SplashActivity> splash() {
        // setup() creates, starts and resumes the activity and makes it visible; idleFor then runs
        // the main-looper tasks due within the next 3 seconds.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Answers the pending permission request the way Android does (through the activity result). */
    private static String[] answer(SplashActivity splash, int result) {
        // The request intent the activity started; it is null if no request is pending, and the
        // next line then throws.
        Intent ask = shadowOf(splash).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // Every asked permission gets the same code, e.g. five PERMISSION_DENIED entries for the
        // five names in ASKED.
        Arrays.fill(results, result);
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        // Runs the main-looper work the result posts, such as the toast or the next request.
        shadowOf(getMainLooper()).idle();
        return names;
    }

    /** Agrees in the rule dialog of a splash that has every permission. */
    private static SplashActivity agree() {
        // Granted before the activity is built, so the splash finds every permission and goes
        // straight to its rules dialog without starting a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        SplashActivity splash = splash().get();
        // The positive button agrees; the version check it starts goes on afterwards, so callers
        // wait with StubServer.await.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return splash;
    }

    @Test
    public void consentAsksPermissionsThenShowsTheRulesWithTheirLinks() {
        StubServer.start();
        ActivityController<SplashActivity> controller = splash();
        SplashActivity splash = controller.get();
        for (String p : ASKED) {
            // With a rationale to show, a denial only gives the hint toast, and no settings page
            // is started.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        assertArrayEquals(ASKED, answer(splash, PackageManager.PERMISSION_DENIED));
        assertEquals(splash.getString(R.string.common_permission_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The splash must start its second request within this second, because answer() reads that
        // request next.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (String p : ASKED) {
            // Without a rationale, a denial is treated as final: the fail toast appears and the
            // app-details settings screen is started.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        }
        assertArrayEquals(ASKED, answer(splash, PackageManager.PERMISSION_DENIED));
        assertEquals(splash.getString(R.string.common_permission_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // back from the settings page with the permissions granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        // Runs the lifecycle of leaving and coming back; with the permissions now granted, the
        // rules dialog must be showing afterwards.
        controller.pause().stop().restart().start().resume();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links: links[0] opens the user rule page and links[1] the privacy rule page,
        // each in RuleActivity with the page in the "url" extra.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            // onClick gets a null view, so the spans must not use it.
            links[i].onClick(null);
            Intent rule = shadowOf(splash).getNextStartedActivity();
            assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
            assertEquals(i == 0 ? "file:////android_asset/userRule.html" : "file:////android_asset/privateRule.html",
                    rule.getStringExtra("url"));
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeChecksTheVersion() throws Exception {
        int port = StubServer.start();
        SplashActivity.setApkUrl("http://127.0.0.1:" + port + "/files/sg.apk");
        SplashActivity splash = agree();
        // With the default seed the version is current, so agreeing opens the flutter login page
        // and the splash finishes.
        StubServer.await(splash::isFinishing);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(BoostFlutterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(FlutterPageData.LOGIN_PAGE.getUrl(), login.getStringExtra("url"));

        // a newer version on the server, 1.10 after 1.8: the update download starts instead
        ApiServer newer = server("1.10");
        SplashActivity outdated = agree();
        StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(outdated.isFinishing());
        // Waits for the download to end before this server is stopped.
        StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        newer.stop();

        // an unreadable version, then no server: a message, and the splash closes
        ApiServer unreadable = server("new");
        SplashActivity failed = agree();
        StubServer.await(failed::isFinishing);
        assertTrue(ShadowToast.showedToast("服务端数据解析错误"));
        unreadable.stop();
        // ApiHttpClient still points at the stopped server's port, so this check cannot connect.
        SplashActivity offline = agree();
        StubServer.await(offline::isFinishing);
        assertEquals("连接失败，请检查网络连接！！", ShadowToast.getTextOfLatestToast());
    }

    /** A server whose version is the given one, with the app pointed at it. */
    private static ApiServer server(String version) throws Exception {
        // A fresh temp folder for each call, so the default seed file is never changed.
        Path seed = Files.createTempDirectory("seed").resolve("seed.json");
        String text = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_SEED)), StandardCharsets.UTF_8);
        // The replace matches the exact text "AndroidNo": "1.8", with one space after the colon;
        // seed text written any other way is copied unchanged.
        Files.write(seed, text.replace("\"AndroidNo\": \"1.8\"", "\"AndroidNo\": \"" + version + "\"").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which port() reads back.
        ApiServer server = ApiServer.start(0, seed.toString());
        // %s is filled with each call's path.
        ApiHttpClient.setApiUrl("http://127.0.0.1:" + server.port() + "/%s");
        return server;
    }

    @Test
    public void onlyDownloadWritesTheApkWithAProgressDialog() throws Exception {
        int port = StubServer.start();
        SplashActivity.setApkUrl("http://127.0.0.1:" + port + "/files/sg.apk");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Starts the download directly rather than through the version check; onlyDownload must
        // work with a null argument.
        splash.onlyDownload(null);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StubServer.await(() -> !dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        // The file is saved as sg.apk, the name in the URL, and must match the server's file byte
        // for byte.
        File apk = new File(splash.getExternalCacheDir(), "sg.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/sg.apk")), Files.readAllBytes(apk.toPath()));

        // a failed download closes the dialog too
        SplashActivity.setApkUrl("http://127.0.0.1:" + port + "/files/none.apk");
        splash.onlyDownload(null);
        ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Each call opens a new dialog rather than reusing the first one.
        assertTrue(failed != dialog && failed.isShowing());
        StubServer.await(() -> !failed.isShowing());
    }
}
