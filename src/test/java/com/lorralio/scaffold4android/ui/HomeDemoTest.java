/*
 * Drives the demo home screen under Robolectric and checks what it hands to Glide, the status bar,
 * the permission system and newly started activities. Image checks use reflection to read private
 * fields of the request Glide keeps on an ImageView: the model that was loaded and the Bitmap
 * transformation in its options. Every click is followed by idling the main looper, so queued work
 * runs before the assertions and the next click is accepted. Toasts, dialogs, permission requests
 * and started intents are all read back through Robolectric shadows.
 */
package com.lorralio.scaffold4android.ui;

import static android.os.Looper.getMainLooper;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.*;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lorralio.base.BaseDialog;
import com.lorralio.image.ImageLoader;
import com.lorralio.scaffold4android.*;
import com.lorralio.scaffold4android.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeDemoTest {

    /** A field of the SingleRequest that Glide keeps on the view. */
    private static Object request(ImageView view, String field) throws Exception {
        // A fresh target wrapping the same view reads the request that Glide stored on it. This
        // means the test needs no handle to the target that did the loading.
        Object request = new DrawableImageViewTarget(view).getRequest();
        // getDeclaredField searches only the request's own class, so the named field must be
        // declared there and not in a superclass.
        Field f = request.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(request);
    }

    private static Object shape(ImageView view) throws Exception {
        // Transformations are keyed by resource class. The Bitmap entry holds the crop or corner
        // shape, or null when none was set.
        return ((BaseRequestOptions<?>) request(view, "requestOptions")).getTransformations().get(Bitmap.class);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife take the next click
    }

    private static String toast() {
        // Only the most recent toast is visible, so this must be read right after the click that
        // shows it.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void imageLoaderHandsCircleAndCornersToGlide() throws Exception {
        // AboutActivity serves only as a live context for ImageLoader.
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        // The URL is padded with spaces. The model assertion shows the loader trims it before
        // passing it to Glide.
        ImageLoader.with(activity).load(" http://h/a.png ").circle().into(view);
        assertEquals("http://h/a.png", request(view, "model"));
        assertTrue(shape(view) instanceof CircleCrop); // Glide gets shape options only with a placeholder
        ImageLoader.with(activity).load(R.mipmap.ic_logo).circle(12).into(view);
        // circle with a radius becomes RoundedCorners with that radius. Glide compares
        // RoundedCorners by radius, so a new instance with 12 is equal to it.
        assertEquals(new RoundedCorners(12), shape(view));
    }

    @Test
    public void fragmentCButtons() throws Exception {
        // The port is kept because the remote image loaded by the fourth button lives under this
        // server.
        int port = StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView image = home.findViewById(R.id.iv_test_image);
        int[] buttons = {R.id.btn_test_image1, R.id.btn_test_image2, R.id.btn_test_image3};
        // The first three buttons all load the local logo and differ only in shape: center crop,
        // circle, and corners of 20.
        Object[] shapes = {new CenterCrop(), new CircleCrop(), new RoundedCorners(20)}; // plain: the view's scale type
        for (int i = 0; i < 3; i++) {
            click(home, buttons[i]);
            assertEquals(R.mipmap.ic_logo, request(image, "model"));
            assertEquals(shapes[i], shape(image));
        }
        click(home, R.id.btn_test_image4);
        assertEquals("http://127.0.0.1:" + port + "/files/face1.png", request(image, "model"));

        click(home, R.id.btn_test_toast);
        assertEquals("我是吐司", toast());
        click(home, R.id.btn_test_permission);
        // The shadow records the last permission request. The grant is then delivered by calling
        // onRequestPermissionsResult directly with result 0, which is PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals("获取权限成功", toast());

        click(home, R.id.btn_test_state_black);
        // The "black" button sets the light-status-bar appearance flag; the "white" one clears
        // every appearance bit, leaving 0.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, home.getWindow().getInsetsController().getSystemBarsAppearance());
        click(home, R.id.btn_test_state_white);
        assertEquals(0, home.getWindow().getInsetsController().getSystemBarsAppearance());
    }

    @Test
    public void fragmentDButtonsOpenWhatTheyName() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // ids and screens are parallel arrays. Reset and forget both open PasswordForget, and
        // change and setting both open Setting.
        int[] ids = {R.id.btn_test_login, R.id.btn_test_register, R.id.btn_test_forget, R.id.btn_test_reset,
                R.id.btn_test_verify, R.id.btn_test_change, R.id.btn_test_personal, R.id.btn_test_setting,
                R.id.btn_test_about, R.id.btn_test_browser, R.id.btn_test_image};
        String[] screens = {"Login", "Register", "PasswordForget", "PasswordForget", "StudentInfo", "Setting",
                "NineCase1", "Setting", "About", "Web", "FaceRecord"};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // screen started by its own click.
            assertEquals(".ui.activity." + screens[i] + "Activity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        }
        click(home, R.id.btn_test_dialog);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BaseDialog && menu.isShowing());
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("简体中文", toast());
        click(home, R.id.btn_test_hint);
        assertEquals("这是一个提示", toast());
        click(home, R.id.btn_test_pay);
        assertEquals("还没有缴费，请缴费后在学习！", toast());
        // The crash button throws IllegalStateException straight out of performClick. assertThrows
        // catches it, and the idle that follows runs any work still posted.
        assertThrows(IllegalStateException.class, () -> home.findViewById(R.id.btn_test_crash).performClick());
        shadowOf(getMainLooper()).idle();
    }
}
