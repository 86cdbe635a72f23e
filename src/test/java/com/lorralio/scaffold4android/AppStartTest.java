/*
 * Boots the app under Robolectric and checks the launcher screen. The test starts the API server,
 * points SplashActivity's download url at it and confirms the application object is AppContext. It
 * then builds SplashActivity through its full setup and checks the icon and the name. print
 * finally dumps the content view tree to standard output.
 */
package com.lorralio.scaffold4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorralio.scaffold4android.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as a user starts it: the API stand-in server, then the manifest's application
 * (AppContext) and its launcher (SplashActivity). Prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appContextAndSplashStart() {
        int port = StubServer.start();
        // Set before the activity is built, so the splash screen uses the local server's url.
        SplashActivity.setApkUrl("http://127.0.0.1:" + port + "/files/sg.apk");
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View content = splash.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_icon).getVisibility());
        assertEquals("继续教育", ((TextView) splash.findViewById(R.id.iv_splash_name)).getText().toString());
        System.out.println("SplashActivity shows:");
        print(content, "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Hidden views are not printed, but their children are still visited, so a visible child
        // under a hidden parent still appears, two spaces deeper per level.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
