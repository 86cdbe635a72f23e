/*
 * Covers the home grid screens and the screens their cells open, run against StubServer under
 * Robolectric. setUp starts a server, clears the disk cache and stores under "member" the member
 * returned by a real login call; the student info test shows that clearing this entry sends the
 * user back to login. The static helpers do most of the work. login and flutterHome produce a
 * member and a home screen. open builds and sets up an activity, and started removes the next
 * started intent and checks its class. row and StubServer.await wait for asynchronous network
 * results, and texts joins view texts with "|" so that one assertion checks many fields.
 */
package com.lorralio.scaffold4android.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static com.lorralio.scaffold4android.R.id.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.graphics.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.*;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.hjq.bar.TitleBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorralio.scaffold4android.*;
import com.lorralio.scaffold4android.api.ApiHttpClient;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.*;
import com.lorralio.scaffold4android.ui.activity.*;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.widget.layout.SettingBar;
import cz.msebera.android.httpclient.Header;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

/** Jobs 8, 14-20 and 29 (home grid, its screens, its spacing) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    /**
     * Base URL of this test's server; expected file and video URLs are built from it.
     */
    private String base;
    /**
     * Member from the first account, also cached under "member" for the screens that read it.
     */
    private Member zhang;

    @Before
    public void setUp() {
        base = "http://127.0.0.1:" + StubServer.start();
        CacheDiskStaticUtils.clear();
        // The cache is cleared first and the put happens only after login returns, so every test
        // starts with exactly this member cached.
        CacheDiskStaticUtils.put("member", zhang = login("110101199001011234", "123456", "1"));
    }

    @Test
    public void nineCaseFromFlutter() {
        // A second account logs in and its member is passed to the Flutter route. The screen shows
        // that member's name and phone, not those of the cached member.
        NineCaseActivity home = flutterHome(login("110101199202022345", "654321", "2")).get();
        assertEquals("李四|13800000002", texts(home, tv_name, tv_phone));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // no face image
        started("FaceRecord");
        RecyclerView grid = home.findViewById(rv_list);
        // Cells are listed in adapter order. Because started removes each intent, next[i] is the
        // intent started by cell i.
        String[] cells = {"VideoList", "Web", "SimpleBack", "SearchExam", "StudentInfo", "PushList", "Setting", "PhoneList", "About"};
        Intent[] next = new Intent[9];
        for (int i = 0; i < 9; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            next[i] = started(cells[i]);
        }
        // Cell 1 opens Web on a fixed download page, because the app it would launch is not
        // installed here.
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.lwwl.safeedu", next[1].getStringExtra("url"));
        // Cell 2 passes its page under SimpleBackActivity's bundle key.
        assertEquals(SimpleBackPage.EDU_RECORD, next[2].getSerializableExtra(SimpleBackActivity.BUNDLE_KEY_PAGE));
        TextView right = ((TitleBar) home.findViewById(titleBar)).getRightView();
        assertEquals("设置", "" + right.getText());
        right.performClick();
        started("Setting");
        // back twice leaves (System.exit 300 ms later: the looper isn't run on)
        home.onBackPressed();
        // The first back press only shows the exit hint, and the task stays in front.
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // The second press moves the task to the back. The looper is not idled afterwards, so
        // nothing posted later runs.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void nineCase1AfterNativeLogin() {
        // as LoginActivity opens it
        NineCase1Activity home = open(NineCase1Activity.class, new Intent().putExtra("infos", zhang));
        // The member passed in the "infos" extra supplies the name and phone shown.
        assertEquals("张三|13800000001", texts(home, tv_name, tv_phone));
        Request avatar = new DrawableImageViewTarget(home.findViewById(iv_avatar)).getRequest();
        // The avatar model is the member's face image path, rooted at this test's server, and it
        // is drawn with a circle crop.
        assertEquals(base + "/files/face1.png", getField(avatar, "model"));
        BaseRequestOptions<?> round = getField(avatar, "requestOptions");
        assertTrue(round.getTransformations().get(Bitmap.class) instanceof CircleCrop);
        // cell 1 without the safe-edu app opens its download page
        ((RecyclerView) home.findViewById(rv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.lwwl.safeedu", started("Web").getStringExtra("url"));
    }

    @Test
    public void unknownTokenOnResumeSendsRelogin() {
        // The home screen is built for the cached member, whose token the first server accepted.
        ActivityController<NineCaseActivity> home = flutterHome(zhang);
        StubServer.start(); // the token is unknown to a fresh server
        // Pausing and then resuming makes the screen check the token again, and this time the
        // check fails.
        home.pause().resume();
        assertRelogin();
        // NineCase1 opened with no extras reacts to the rejected token the same way.
        open(NineCase1Activity.class);
        assertRelogin();
    }

    @Test
    public void gridSpacing() {
        RecyclerView grid = flutterHome(zhang).get().findViewById(rv_list);
        // Ten dp in pixels; the cast truncates any fraction.
        int s = (int) (10 * grid.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 9; i++) {
            Rect offsets = new Rect();
            // The grid has exactly one decoration. getChildAt(i) assumes that all nine cells have
            // been laid out as children.
            grid.getItemDecorationAt(0).getItemOffsets(offsets, grid.getChildAt(i), grid, new RecyclerView.State());
            // Every cell gets left and bottom spacing; only the first row (i < 3) gets top, and
            // only the last column (i % 3 == 2) gets right. For example, cell 5 gives Rect(s, 0,
            // s, s).
            assertEquals(new Rect(s, i < 3 ? s : 0, i % 3 == 2 ? s : 0, s), offsets);
        }
    }

    @Test
    public void studentInfo() {
        Activity info = open(StudentInfoActivity.class);
        // The fields are filled from a network reply, so the test waits until the name text is no
        // longer empty.
        StubServer.await(() -> !texts(info, name).isEmpty());
        assertEquals("张三|男|1990-01-01|北京市东城区一号|13800000001|110101199001011234|A2|C110101001|A2|2015-03-01|2015-03-01|2015-03-01|2027-03-01",
                texts(info, name, dialog_apply_sex, dialog_apply_birthday, dialog_apply_address, dialog_apply_mobile, dialog_apply_cardnum, dialog_apply_drivetype,
                        dialog_apply_Certificatenum, dialog_apply_type, dialog_apply_fristdrivetime, dialog_apply_ccfzrq,
                        dialog_apply_bcfzrq, dialog_apply_yxqjzrq));
        CacheDiskStaticUtils.clear(); // code 2: no token
        // With no cached member, reopening the screen ends in a relogin request.
        open(StudentInfoActivity.class);
        assertRelogin();
    }

    @Test
    public void examsNoticesAndPhones() {
        // The four labelled fields of the first exam row.
        assertEquals("成绩：92|培训结果：合格|开始时间：2024-05-10 09:00:00|结束时间：2024-05-10 10:00:00",
                texts(row(open(SearchExamActivity.class), exam_list, 0), tv_exam_score, tv_exam_result, tv_exam_begin_time, tv_exam_end_time));
        // Row 1 of the notice list. Clicking it starts NoticeDetail, and that intent is used to
        // open the detail screen whose fields are then read.
        View row = row(open(PushListActivity.class), push_list, 1);
        assertEquals("考试安排", texts(row, item_notification_title));
        row.performClick();
        assertEquals("考试安排|市运输管理处|2024-04-20 09:00:00|   考试于5月10日上午九点开始。",
                texts(open(NoticeDetailActivity.class, started("NoticeDetail")), activity_notification_text_title,
                        activity_notification_text_author, activity_notification_text_time, activity_notification_text_content));
        Activity phones = open(PhoneListActivity.class);
        assertEquals("客服电话|400-000-0001", texts(row(phones, phone_list, 0), item_number_name, item_number_num));
        assertEquals("技术支持|010-00000002", texts(row(phones, phone_list, 1), item_number_name, item_number_num));
    }

    @Test
    public void settingsAndLineChoice() {
        Activity settings = open(SettingActivity.class);
        tap(settings, sb_setting_language);
        ArrayList<View> items = new ArrayList<>();
        // The language menu is a dialog; its entry is found by its visible text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "繁體中文", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        assertEquals("https://docs.example/multi-languages", started("Web").getStringExtra("url"));
        tap(settings, sb_setting_agreement);
        assertEquals("https://docs.example/donate", started("Web").getStringExtra("url"));
        tap(settings, sb_setting_about);
        started("About");
        // Each tap flips the switch, and a toast shows the new value, "true" and then "false".
        tap(settings, sb_setting_auto); // flips the switch
        assertEquals("true", ShadowToast.getTextOfLatestToast());
        tap(settings, sb_setting_auto);
        assertEquals("false", ShadowToast.getTextOfLatestToast());

        // The line row works only once the reply to the config request has set changeLine, so the
        // test waits for it.
        StubServer.await(() -> getField(settings, "changeLine") != null);
        tap(settings, sb_setting_siwtch_line);
        ListView lines = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Chooses the entry at position 3. Its name becomes both the row's right text and the
        // cached "netInfo" value.
        lines.performItemClick(lines.getAdapter().getView(3, null, lines), 3, 3);
        SettingBar line = settings.findViewById(sb_setting_siwtch_line);
        assertEquals("移动1 移动1", line.getRightText() + " " + CacheDiskStaticUtils.getString("netInfo"));
        row(open(VideoListActivity.class), video_list, 1).performClick();
        // The video path is built from the base URL and the chosen line's folder, "cmcc1".
        assertEquals(base + "/files/cmcc1/v2.mp4", started("Video").getStringExtra("path"));

        // no server: the failed config request and a tap on the line row leave the screen up
        ApiHttpClient.setApiUrl("http://127.0.0.1:1/%s");
        // Nothing listens on port 1, so the screen's config request fails.
        Activity offline = open(SettingActivity.class);
        long end = System.currentTimeMillis() + 500;
        // Waits half a second so the failed request can report back before the tap.
        StubServer.await(() -> System.currentTimeMillis() > end);
        tap(offline, sb_setting_siwtch_line);
        assertEquals("线路数据未加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmGatesCacheClearingAndFaceRecording() throws Exception {
        // A 1024-byte file in the video save directory, which the cache row shows as "1.000KB".
        File cached = new File(VideoActivity.DEFAULT_SAVE_FILE_PATH, "v1.mp4");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[1024]);
        Activity settings = open(SettingActivity.class);
        SettingBar cache = settings.findViewById(sb_setting_cache);
        assertEquals("1.000KB", "" + cache.getRightText());
        // Posted before the tap, because the tap opens the confirm dialog and waits in it; the
        // posted click runs inside that wait.
        answer(DialogInterface.BUTTON_NEGATIVE);
        tap(settings, sb_setting_cache);
        // A refused confirm keeps the file. An accepted one deletes it and changes the size label.
        assertTrue(cached.exists());
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(settings, sb_setting_cache);
        assertFalse(cached.exists());
        assertNotEquals("1.000KB", "" + cache.getRightText());

        NineCase1Activity home = open(NineCase1Activity.class, new Intent().putExtra("infos", zhang));
        answer(DialogInterface.BUTTON_NEGATIVE);
        home.findViewById(iv_avatar).performClick();
        // Refusing the confirm on the avatar starts no activity.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
        answer(DialogInterface.BUTTON_POSITIVE);
        home.findViewById(iv_avatar).performClick();
        started("FaceRecord");
    }

    /** Answers the next ConfirmDialog, which waits for it in a loop of its own. */
    static void answer(int button) {
        // The dialog is looked up when the post runs, not when it is queued, so it finds the
        // dialog opened by the tap that follows.
        new Handler(getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
    }

    @Test
    public void aboutRuleAndWebPages() {
        // The name comes from the app_name resource, followed by the version "v1.8".
        assertEquals(getApplication().getString(R.string.app_name) + "|v1.8",
                texts(open(AboutActivity.class), tv_about_name, tv_about_version));
        String page = "file:////android_asset/privateRule.html";
        // The privateRule flag makes the screen take its privacy-policy title.
        RuleActivity rule = open(RuleActivity.class, new Intent().putExtra("url", page).putExtra("privateRule", true));
        assertEquals("隐私政策", rule.getTitle());
        assertEquals(page, shadowOf((WebView) rule.findViewById(wv_web_content)).getLastLoadedUrl());
        // WebActivity.start only issues an intent; started takes it back, and open then builds the
        // screen from it.
        WebActivity.start(rule, "https://docs.example/");
        WebView web = open(WebActivity.class, started("Web")).findViewById(wv_web_content);
        assertEquals("https://docs.example/", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Logs in through the real API call. Failures are ignored, so the wait ends only on a
     * successful reply.
     */
    static Member login(String account, String password, String type) {
        Member[] member = new Member[1];
        EduApi.login(account, password, type, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] h, byte[] bytes) {
                // The body is decoded with the default charset before it is parsed.
                member[0] = GsonUtil.toBean(new String(bytes), LoginModel.class).getMember();
            }

            @Override
            public void onFailure(int i, Header[] h, byte[] bytes, Throwable t) {
            }
        });
        StubServer.await(() -> member[0] != null);
        return member[0];
    }

    static ActivityController<NineCaseActivity> flutterHome(Member member) {
        // A Flutter container page is opened first as the context FlutterBoost opens from.
        Activity page = open(BoostFlutterActivity.class);
        // The native route receives the member's fields as its params map, which the home screen
        // shows.
        FlutterBoost.instance().open(page, "native://nine_home_page", new HashMap<>(GsonUtil.toMap(member)), 0);
        // started removes the intent Boost issued, and the home activity is built from it.
        ActivityController<NineCaseActivity> home = Robolectric.buildActivity(NineCaseActivity.class, started("NineCase")).setup();
        // Idling runs work the new screen posted during setup before any assertions.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    static void assertRelogin() {
        // peek waits for any started activity without removing it; started then removes it and
        // checks that it is BoostFlutter.
        StubServer.await(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        Intent login = started("BoostFlutter");
        assertEquals("flutter://login_page", login.getStringExtra("url"));
        // The params map holds relogin as the Integer 1.
        assertEquals(1, ((Map<?, ?>) login.getSerializableExtra("params")).get("relogin"));
    }

    static Intent started(String screen) {
        Intent next = shadowOf(getApplication()).getNextStartedActivity();
        // The greedy ".*\\." strips everything up to the last dot, leaving the simple class name.
        assertEquals(screen + "Activity", next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next;
    }

    static <A extends Activity> A open(Class<A> screen, Intent... intent) {
        // The intent is optional; with none, the activity is built with a null intent.
        return Robolectric.buildActivity(screen, intent.length > 0 ? intent[0] : null).setup().get();
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Rows exist only after the asynchronous data arrives and is laid out.
        StubServer.await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife ignores a next tap till then
    }

    static String texts(Object root, int... ids) {
        // An Activity is searched from its decor view. Any other root must be a View, or the cast
        // fails.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // "|" goes only between entries. Every id must name a TextView.
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view.findViewById(id)).getText());
        }
        return out.toString();
    }
}
