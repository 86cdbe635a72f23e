/*
 * Checks the native login, register and forgot-password screens end to end against StubServer
 * under Robolectric. setUp starts a server and clears the disk cache, so each test begins with no
 * cached member. Private helpers wrap the repeated steps. open waits until the screen has loaded
 * its user type. login fills the form, commits and returns the intent of whatever screen was
 * started. askCode reads the verification code the server kept, so the register and reset flows
 * can complete. Dialogs, toasts and started activities are read through Robolectric shadows after
 * idling the main looper.
 */
package com.lorralio.scaffold4android.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.hjq.bar.TitleBar;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.StubServer;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.ui.activity.LoginActivity;
import com.lorralio.scaffold4android.ui.activity.NineCase1Activity;
import com.lorralio.scaffold4android.ui.activity.PasswordForgetActivity;
import com.lorralio.scaffold4android.ui.activity.RegisterActivity;
import com.lorralio.scaffold4android.ui.activity.RuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 5 (native login), 6 (register) and 7 (forgot password) against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Account used by several tests. Its password is 123456, and the forgot-password test changes
     * it to new654 on that test's server.
     */
    private static final String ZHANG = "110101199001011234";

    @Before
    public void setUp() {
        StubServer.start();
        CacheDiskStaticUtils.clear();
    }

    @Test
    public void nativeLogin() {
        LoginActivity login = open(new Intent());
        // the notice dialog of onResume: 查看 opens the docx page
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The notice dialog's positive button starts RuleActivity on the docx asset page.
        Intent rule = shadowOf(login).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("file:////android_asset/docx.html", rule.getStringExtra("url"));

        // Commit stays disabled while the form is empty.
        assertFalse(login.findViewById(R.id.btn_login_commit).isEnabled());
        Intent next = login(login, ZHANG, "123456");
        assertEquals(NineCase1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", ((Member) next.getSerializableExtra("infos")).getRealName());
        // After starting the home screen, the login screen finishes itself.
        assertTrue(login.isFinishing());
        Member cached = (Member) CacheDiskStaticUtils.getSerializable("member");
        // The cached member carries ImgNumber "3", the same value the login reply holds under its
        // config key.
        assertEquals("3", cached.getImgNumber());

        // relogin: the account is prefilled, the cache refreshed and the screen closed
        LoginActivity relogin = open(new Intent().putExtra("relogin", true));
        // In relogin mode the account field is prefilled.
        assertEquals(ZHANG, text(relogin, R.id.et_login_phone));
        // A relogin starts no new screen, so awaitLogin returns null.
        assertEquals(null, login(relogin, ZHANG, "123456"));
        assertTrue(relogin.isFinishing());
        Member refreshed = (Member) CacheDiskStaticUtils.getSerializable("member");
        // Each login issues a new token, and the cache now holds the new one.
        assertNotEquals(cached.getLoginToken(), refreshed.getLoginToken());
        assertEquals("3", refreshed.getImgNumber());
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = open(new Intent());
        TextView right = ((TitleBar) login.findViewById(R.id.titleBar)).getRightView();
        assertEquals("注册", right.getText().toString());
        right.performClick();
        // Register is started for a result, so it can hand the phone and password back to login.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        String phone = "13900000009";
        String code = askCode(register, R.id.et_register_phone, R.id.cv_register_countdown, phone);
        setText(register, R.id.et_register_code, code);
        setText(register, R.id.et_register_password1, "abc123");
        setText(register, R.id.et_register_password2, "abc123");
        register.findViewById(R.id.btn_register_commit).performClick();
        // The screen finishes once the server accepts the registration.
        StubServer.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Passing the register result back fills the login fields.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.et_login_phone));
        assertEquals("abc123", text(login, R.id.et_login_password));
        // There is no commit here: receiving the result is enough to start a login, and awaitLogin
        // only waits for it.
        Intent next = awaitLogin(login);
        assertEquals(NineCase1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, ((Member) next.getSerializableExtra("infos")).getMemTelephone());
    }

    @Test
    public void forgotPasswordThenLogin() {
        LoginActivity login = open(new Intent());
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class, started).setup().get();
        String code = askCode(forget, R.id.et_password_forget_phone, R.id.cv_password_forget_countdown, "13800000001");
        setText(forget, R.id.et_password_forget_code, code);
        setText(forget, R.id.et_password_forget_password, "new654");
        forget.findViewById(R.id.btn_password_forget_commit).performClick();
        StubServer.await(forget::isFinishing);

        // The reset password now logs the account in.
        Intent next = login(login, ZHANG, "new654");
        assertEquals(NineCase1Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRules() {
        LoginActivity login = open(new Intent());
        setText(login, R.id.et_login_phone, ZHANG);
        // A five-character password keeps commit disabled.
        setText(login, R.id.et_login_password, "12345");
        assertFalse(login.findViewById(R.id.btn_login_commit).isEnabled());

        // This account is refused as unpaid, and only a toast is shown.
        login(login, "110101198503033456", "111111");
        assertEquals("还没有缴费，请缴费后在学习！", ShadowToast.getTextOfLatestToast());

        // 李四 is of type 2: code 18 resets the type, and without a type no login is tried
        login(login, "110101199202022345", "654321");
        assertEquals("用户类型不正确，请重新选择", ShadowToast.getTextOfLatestToast());
        // The type label falls back to its prompt text.
        assertEquals("点击选择用户类型", text(login, R.id.user_type));
        commit(login);
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        // Without a type, commit only shows a toast and leaves the progress dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the type row opens the chooser; 从业人员 then logs 李四 in
        login.findViewById(R.id.touch_area).performClick();
        // The chooser opens asynchronously, so the test waits for a showing AlertDialog.
        StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        // Selects position 1 with id 1, then confirms the choice.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        click(chooser, DialogInterface.BUTTON_POSITIVE);
        assertEquals("从业人员", text(login, R.id.user_type));
        // the chooser, reopened and cancelled while the login waits, leaves the tapped type in force
        setText(login, R.id.et_login_phone, "110101199202022345");
        setText(login, R.id.et_login_password, "654321");
        commit(login);
        // Opens the chooser again while the login request is still pending.
        login.findViewById(R.id.touch_area).performClick();
        StubServer.await(() -> ShadowDialog.getLatestDialog() != chooser && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Two seconds of looper time let the delayed login steps run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits for the started activity without removing it, then reads its member.
        StubServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("李四", ((Member) shadowOf(login).getNextStartedActivity().getSerializableExtra("infos")).getRealName());
    }

    @Test
    public void registerRules() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        setText(register, R.id.et_register_phone, "13900000008");
        setText(register, R.id.et_register_code, "000000");
        setText(register, R.id.et_register_password1, "abc123");
        setText(register, R.id.et_register_password2, "abc124");
        register.findViewById(R.id.btn_register_commit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        setText(register, R.id.et_register_password2, "abc123");
        register.findViewById(R.id.btn_register_commit).performClick();
        StubServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void keyboardMovesTheForm() {
        LoginActivity login = open(new Intent());
        View body = login.findViewById(R.id.ll_login_body);
        // LoginActivity watches the keyboard only where the blank area is taller than the form
        assertTrue(login.findViewById(R.id.v_login_blank).getHeight() > body.getHeight());
        // what KeyboardWatcher reports when a keyboard of half the screen opens, then closes
        login.onSoftKeyboardOpened(body.getRootView().getHeight() / 2);
        // One second of looper time lets the move finish; a negative translation means the form
        // moved up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(body.getTranslationY() < 0);
        login.onSoftKeyboardClosed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When the keyboard closes, the form returns exactly to 0.
        assertEquals(0f, body.getTranslationY(), 0f);
    }

    private static LoginActivity open(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Waits until the type label reads 驾驶员, so no test acts before the screen's setup reply
        // has arrived.
        StubServer.await(() -> "驾驶员".equals(text(login, R.id.user_type)));
        return login;
    }

    /** Logs in and returns the started activity's intent (null if none). */
    private static Intent login(LoginActivity login, String account, String password) {
        setText(login, R.id.et_login_phone, account);
        setText(login, R.id.et_login_password, password);
        // The enabled check makes a form blocked by its rules fail here instead of silently doing
        // nothing.
        assertTrue(login.findViewById(R.id.btn_login_commit).isEnabled());
        commit(login);
        return awaitLogin(login);
    }

    private static Intent awaitLogin(LoginActivity login) {
        // Idles for delayed work, then waits for the progress dialog to close. This assumes some
        // dialog has already been shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // null when the login started nothing, as in relogin.
        return shadowOf(login).getNextStartedActivity();
    }

    private static void commit(LoginActivity login) {
        login.findViewById(R.id.btn_login_commit).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Asks the server for a code by the countdown view and returns the code it keeps. */
    private static String askCode(Activity activity, int phoneId, int countdownId, String phone) {
        setText(activity, phoneId, phone);
        activity.findViewById(countdownId).performClick();
        // The countdown view disables itself once the code request goes out, and shows "60 秒".
        StubServer.await(() -> !activity.findViewById(countdownId).isEnabled());
        assertEquals("60 秒", text(activity, countdownId));
        // The code the server stored for this phone, entered later as if the user had received it.
        return StubServer.server().lastCode(phone);
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
