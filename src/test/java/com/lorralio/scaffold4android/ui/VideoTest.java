/*
 * Runs the video study screens against the local HTTP server: the list, the player with its timed
 * photo checks and saved positions, the photo and face uploads, the study-hours pager and the
 * choice of video source. Each test logs in by calling EduApi directly and caching the member as
 * the login screen does. It then builds the screens with Robolectric and reads the intents they
 * start from the application. Two clocks are in play: idle() advances the main looper, which moves
 * playback and posted work, while clock replaces RxJava's computation scheduler, so timer work
 * runs only on clock.advanceTimeBy. Waits on network replies go through StubServer.await.
 */
package com.lorralio.scaffold4android.ui;

import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.*;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.*;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorralio.scaffold4android.*;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.*;
import com.lorralio.scaffold4android.ui.activity.*;
import com.lorralio.scaffold4android.util.*;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cz.msebera.android.httpclient.Header;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Jobs 9-13 (video list, playback, photo check, face recording, study hours). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Arguments for EduApi.login, passed in this order, for two members; LS's photo uploads are
     * refused until a face is recorded.
     */
    private static final String[] ZS = {"110101199001011234", "123456", "1"}, LS = {"110101199202022345", "654321", "2"};
    /**
     * Takes the place of RxJava's computation scheduler from setUp on; its time moves only when a
     * test advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private String files;

    @Before
    public void setUp() {
        // StubServer.start() returns the port; files is the base URL of the served files, e.g.
        // files + "cucc/v2.mp4".
        files = "http://127.0.0.1:" + StubServer.start() + "/files/";
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so clock does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void videoListShowsRowsAndTapPlaysTheRowOrTheLastOpenVideo() {
        login(ZS);
        VideoListActivity screen = list();
        Intent play = tap(screen);
        // Each row reads as the name, the length and the learned state, joined by row().
        assertEquals("安全驾驶基础 10分钟 已学完", row(screen, 0));
        assertEquals("交通法规 15分钟 未学完", row(screen, 1));
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(files + "cucc/v2.mp4", play.getStringExtra("path"));
        // 120000 ms, i.e. the 120 s already learned, becomes the start position.
        assertEquals(120000L, play.getLongExtra("startPosition", -1));
        assertEquals(files + "cucc/v1.mp4", tap(screen, 0).getStringExtra("path"));
    }

    @Test
    public void playbackChecksReportsResumesAndCloses() {
        login(ZS);
        Intent play = tap(list());
        String path = play.getStringExtra("path");
        // A duration of 900000 ms, i.e. 900 s, for the played path, so the player knows where the
        // video ends.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "900000");
        VideoActivity video = play(play);
        idle(5);
        Intent check = next();
        assertEquals(UploadActivity.class.getName(), check.getComponent().getClassName());
        // Status is 1 for this first check and 2 for the later one; the time is the 120 s the
        // video started from.
        assertEquals("1 120", check.getStringExtra("status") + " " + check.getStringExtra("time"));
        // Positions are saved per path in milliseconds: a 120 s start plus 5 s played gives
        // 125000.
        assertEquals(125000L, PreferenceUtils.getLong(path, -1));
        shadowOf(video).receiveResult(check, RESULT_OK, null);
        idle(60);
        // Sixty seconds on both clocks move the saved position to 125 + 60 = 185 s.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        StubServer.await(() -> PreferenceUtils.getLong(path, -1) / 1000 == 185);
        // Ten more seconds of play put the player at 195 s while the saved position stays 185 s.
        idle(10);
        // the network drops, playback goes on; back on the network it restarts at the saved second
        ConnectivityManager connectivity = video.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        StandardGSYVideoPlayer player = video.findViewById(R.id.detail_player);
        for (NetworkInfo state : new NetworkInfo[]{null, network}) {
            shadowOf(connectivity).setActiveNetworkInfo(state);
            video.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle(0);
            // Without a network the player stays at 195 s; when the network returns it restarts
            // from the saved 185 s.
            assertEquals(state == null ? 195 : 185, player.getCurrentPositionWhenPlaying() / 1000);
        }
        // Only the RxJava clock moves here, so the second check comes from timer work, and it
        // reports the saved 185 s.
        clock.advanceTimeBy(1020, TimeUnit.SECONDS);
        idle(0);
        check = next();
        assertEquals("2 185", check.getStringExtra("status") + " " + check.getStringExtra("time"));
        shadowOf(video).receiveResult(check, RESULT_CANCELED, null);
        assertTrue(video.isFinishing());

        play = tap(list());
        assertEquals(185000L, play.getLongExtra("startPosition", -1));
        video = play(play);
        // 185 + 715 = 900 s, the whole duration, so playback ends and the player closes; the list
        // then gives a start position of 900000 ms.
        idle(715);
        assertTrue(video.isFinishing());
        StubServer.await(() -> tap(list()).getLongExtra("startPosition", -1) == 900000L);
    }

    @Test
    public void photoCheckUploadsAnswersCodes8And2AndBack() throws Exception {
        login(ZS);
        UploadActivity upload = takePhoto(UploadActivity.class);
        assertEquals(1, ((LinearLayout) upload.findViewById(R.id.llImages)).getChildCount());
        upload.findViewById(R.id.uploadbtn).performClick();
        StubServer.await(upload::isFinishing);
        // ZS's upload succeeds and returns RESULT_OK to the player.
        assertEquals(RESULT_OK, shadowOf(upload).getResultCode());

        login(LS);
        upload = takePhoto(UploadActivity.class);
        upload.findViewById(R.id.uploadbtn).performClick();
        // LS's upload is refused with the face toast and a dialog that offers to record a face.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("尚未录入人脸照片，请先录入", ShadowToast.getTextOfLatestToast());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("人脸识别不通过，是否进行人脸补录？", ((TextView) offer.findViewById(android.R.id.message)).getText());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(FaceRecordActivity.class.getName(), next().getComponent().getClassName());

        // StubServer.start() is called again before this upload, and the app is then expected to
        // open the flutter login page; the test name ties this to reply code 2.
        StubServer.start();
        upload.findViewById(R.id.uploadbtn).performClick();
        StubServer.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("flutter://login_page", next().getStringExtra("url"));
        // The back key closes the screen with RESULT_CANCELED.
        upload.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(upload.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(upload).getResultCode());
    }

    @Test
    public void faceRecordingUploadsTheNewFaceImage() throws Exception {
        login(LS);
        FaceRecordActivity face = takePhoto(FaceRecordActivity.class);
        face.findViewById(R.id.uploadbtn).performClick();
        StubServer.await(face::isFinishing);
        assertEquals(RESULT_OK, shadowOf(face).getResultCode());
        // the home avatar shows it after userInfo on resume
        ImageView avatar = Robolectric.buildActivity(NineCase1Activity.class).setup().get().findViewById(R.id.iv_avatar);
        StubServer.await(() -> new DrawableImageViewTarget(avatar).getRequest() != null);
        // Reads the model by reflection from the Glide request stored on the avatar view.
        String model = ReflectionHelpers.getField(new DrawableImageViewTarget(avatar).getRequest(), "model");
        // The server names face files face_, then the member ID, an underscore, an upload count
        // and the extension; only the prefix is checked, because the count depends on earlier
        // uploads.
        assertTrue(model.startsWith(files + "face_2_"));
    }

    @Test
    public void studyHoursPagesLoadTheirTypeAndPlay() {
        login(ZS);
        UIHelper.showTestTab(app());
        // showTestTab starts a SimpleBackActivity intent, which is taken here and built.
        ActivityController<SimpleBackActivity> page = Robolectric.buildActivity(SimpleBackActivity.class, next()).setup();
        ViewPager pager = page.get().findViewById(R.id.vp_edu_record);
        // The pager's adapter is set only once the types are loaded.
        StubServer.await(() -> pager.getAdapter() != null);
        assertEquals("从业人员", pager.getAdapter().getPageTitle(1));
        // rows() finds the list of the resumed pager page, so this taps the last row of the first
        // page.
        assertEquals(files + "cucc/v2.mp4", tap(page.get()).getStringExtra("path"));
        assertEquals(files + "cucc/v1.mp4", tap(page.get(), 0).getStringExtra("path"));
        pager.setCurrentItem(1);
        // the page keeps its type when the screen is recreated
        assertEquals(files + "cucc/v4.mp4", tap(page.recreate().get()).getStringExtra("path"));
    }

    @Test
    public void nearTheEndReportsRecordInsteadOfTheCheck() {
        String token = login(ZS);
        // Saves a learning record for ZS directly through the API before playing.
        call(h -> EduApi.updateRecording("850", token, "2", h));
        play(tap(list()));
        idle(5);
        // No photo check starts after 5 s; the reloaded list must then show the second row as
        // learned.
        assertNull(next());
        VideoListActivity screen = list();
        StubServer.await(() -> rows(screen).getChildCount() > 1 && row(screen, 1).endsWith(" 已学完"));
    }

    @Test
    public void firstPhotoCheckOnlyOnceUntilTheListResets() {
        login(ZS);
        Intent play = tap(list());
        for (int i = 0; i < 3; i++) {
            // Opening the list again before the third play resets the once-only check.
            if (i == 2) {
                list();
            }
            play(play);
            idle(5);
            // A check is expected on plays 0 and 2 only; play 1 repeats without a new list.
            assertEquals("play " + i, i != 1, next() != null);
        }
    }

    @Test
    public void localCopyIsPreferredElseTheChosenLinesUrl() throws Exception {
        login(ZS);
        // Each cached line name must lead to its URL folder; the last two names both lead to cucc.
        for (String[] line : new String[][]{{"移动", "cmcc"}, {"移动1", "cmcc1"}, {"联通", "cucc"}, {"默认", "cucc"}}) {
            CacheDiskStaticUtils.put("netInfo", line[0]);
            // The line name is the assertion message, so a failure names the line.
            assertEquals(line[0], files + line[1] + "/v2.mp4", tap(list()).getStringExtra("path"));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String copy = PathUtils.getExternalStoragePath() + "/edulist/v2.mp4";
        // A file at edulist/v2.mp4 is enough for the app to choose it over the URL; its content is
        // not a video, and only the path is checked.
        FileIOUtils.writeFileFromString(copy, "v2");
        assertEquals(copy, tap(list()).getStringExtra("path"));
    }

    private static VideoActivity play(Intent intent) {
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    private static VideoListActivity list() {
        return Robolectric.buildActivity(VideoListActivity.class).setup().get();
    }

    /** Taps the given row, else the last, once loaded; the intent started. */
    private static Intent tap(Activity screen, int... row) {
        // The list fills only after the server replies, so the test waits until it exists and has
        // rows.
        StubServer.await(() -> rows(screen) != null && rows(screen).getChildCount() > 0);
        // Without an index the last row is tapped, e.g. row 1 of a two-row list.
        rows(screen).getChildAt(row.length > 0 ? row[0] : rows(screen).getChildCount() - 1).performClick();
        return next();
    }

    private static RecyclerView rows(Activity screen) {
        // Pager screens keep their lists in child fragments; the resumed child is the page on
        // screen.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page.isResumed()) {
                    return page.getView().findViewById(R.id.video_list);
                }
            }
        }
        // Other screens keep the list in their own layout; the result is null until it exists.
        return screen.findViewById(R.id.video_list);
    }

    private static String row(Activity screen, int i) {
        View row = rows(screen).getChildAt(i);
        String text = "";
        for (int id : new int[]{R.id.name, R.id.learnedtime_tv, R.id.focus_tv}) {
            text += " " + ((TextView) row.findViewById(id)).getText();
        }
        return text.trim();
    }

    private static Intent next() {
        // Takes one recorded started intent, or null when there is none; each call removes the
        // intent it returns, so each start can be read only once.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(int seconds) {
        // Runs the main-looper work due within the given seconds; idle(0) runs only what is due
        // now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The photo screen as the player starts it, with a photo from the camera. */
    private static <T extends Activity> T takePhoto(Class<T> type) throws Exception {
        // The extras the player passes: video id 2, time 120 and status 1.
        Intent extras = new Intent().putExtra("id", "2").putExtra("time", "120").putExtra("status", "1");
        T screen = Robolectric.buildActivity(type, extras).setup().get();
        screen.findViewById(R.id.btnPickPhoto).performClick();
        Intent camera = next();
        // The camera intent carries the Uri of the file the photo must be written to.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Files.copy throws if the target already exists, so the output path must be new for each
        // photo.
        Files.copy(Paths.get("stubs/server/files/face1.png"), Paths.get(photo.getPath()));
        shadowOf(screen).receiveResult(camera, RESULT_OK, null);
        return screen;
    }

    /** Logs in, caches the member as the login screen does; the token. */
    private static String login(String[] member) {
        // The member's login token is returned for direct API calls.
        LoginModel model = GsonUtil.toBean(call(h -> EduApi.login(member[0], member[1], member[2], h)), LoginModel.class);
        CacheDiskStaticUtils.put("member", model.getMember());
        return model.getMember().getLoginToken();
    }

    /** The reply to the API call. */
    private static String call(Consumer<AsyncHttpResponseHandler> call) {
        AtomicReference<String> r = new AtomicReference<>();
        call.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // Decoded with the platform's default charset.
                r.set(new String(body));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                // A failure stores the error's text ("" + null gives "null"), so a value is set
                // either way.
                r.set("" + error);
            }
        });
        // StubServer.await returns the value once one of the callbacks has set it.
        return StubServer.await(r);
    }
}
