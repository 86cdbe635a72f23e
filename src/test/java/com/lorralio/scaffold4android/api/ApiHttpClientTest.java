/*
 * Exercises the HTTP client layer under Robolectric: a login call against StubServer's reply,
 * cookie handling checked by a local server that echoes the Cookie header back, and the binding
 * and round trips of GsonUtil and SystemData. Each asynchronous call passes its result from the
 * handler callback into an AtomicReference. The test thread blocks in StubServer.await until that
 * reference is set. A failed request calls fail() inside the callback. The cookie test points
 * ApiHttpClient's shared URL template at its own server, so later calls in that test go there.
 */
package com.lorralio.scaffold4android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorralio.scaffold4android.StubServer;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.FeedBackResult;
import com.lorralio.scaffold4android.model.LoginModel;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.model.SystemData;
import com.lorralio.scaffold4android.util.GsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cz.msebera.android.httpclient.Header;

@RunWith(RobolectricTestRunner.class)
public class ApiHttpClientTest {

    @Test
    public void loginGoesToTheApiUrlAndBindsTheReply() {
        // start returns the port StubServer listens on. The assertion below holds only because the
        // client's API base now resolves relative paths to that port on 127.0.0.1.
        int port = StubServer.start();
        assertEquals("http://127.0.0.1:" + port + "/Api/Login", ApiHttpClient.getAbsoluteApiUrl("Api/Login"));
        // The handler may be called off the test thread, so the parsed reply is passed through an
        // AtomicReference that StubServer.await reads.
        final AtomicReference<LoginModel> reply = new AtomicReference<>();
        EduApi.login("110101199001011234", "123456", "1", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // The reply is parsed straight from the raw body bytes as a stream.
                reply.set(GsonUtil.toBean(new ByteArrayInputStream(body), LoginModel.class));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                fail("login failed: " + error);
            }
        });
        LoginModel model = StubServer.await(reply);
        assertEquals(1, model.getSystemData().getSystemMsg().getCode());
        assertEquals("3", model.getSystemData().getConfigKey().getImgNumber());
        assertEquals("张三", model.getMember().getRealName());
        // The token at the top of the reply must equal the login token inside its member.
        assertEquals(model.getToken(), model.getMember().getLoginToken());
    }

    @Test
    public void cookieIsSentUntilCleaned() throws Exception {
        // a server that answers each call with the Cookie header it received
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Concatenating with "" turns a missing header, which getFirst returns as null, into
            // the text "null". The test expects exactly that after cleanCookie.
            byte[] cookie = ("" + ex.getRequestHeaders().getFirst("Cookie")).getBytes();
            // The declared length equals the byte count, so the client reads the whole body and
            // nothing more.
            ex.sendResponseHeaders(200, cookie.length);
            ex.getResponseBody().write(cookie);
            ex.close();
        });
        server.start();
        // "%s" is where the endpoint path goes, so every API call that follows hits the server's
        // root context.
        ApiHttpClient.setApiUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/%s");
        try {
            ApiHttpClient.setCookie("token=abc");
            assertEquals("token=abc", ApiHttpClient.getCookie(null));
            assertEquals("token=abc", cookieReceived());
            ApiHttpClient.cleanCookie();
            // After cleanCookie, getCookie gives an empty string and the next request carries no
            // Cookie header at all, so the server echoes "null".
            assertEquals("", ApiHttpClient.getCookie(null));
            assertEquals("null", cookieReceived());
        } finally {
            // This runs in finally, so a failed assertion still releases the port; stop(0) does
            // not wait for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Calls getIP at whatever URL is currently set and returns the echoed body, decoded with the
     * default charset.
     */
    private static String cookieReceived() {
        final AtomicReference<String> reply = new AtomicReference<>();
        EduApi.getIP(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                reply.set(new String(body));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                fail("request failed: " + error);
            }
        });
        return StubServer.await(reply);
    }

    @Test
    public void gsonBindsAndRoundTrips() throws Exception {
        Member member = new Member();
        member.setID(7);
        member.setRealName("李四");
        member.setFaceImage("http://127.0.0.1/files/face1.png");
        // Map keys are the JSON names such as "RealName" and "ID". After the JSON trip the number
        // comes back as the Double 7.0, not the int 7.
        Map map = GsonUtil.toMap(member);
        assertEquals("李四", map.get("RealName"));
        assertEquals(7.0, map.get("ID"));
        Member back = GsonUtil.toBean(map, Member.class);
        assertEquals(7, back.getID());
        assertEquals("http://127.0.0.1/files/face1.png", back.getFaceImage());

        // One reply that holds both sections: ImgNumber "3", and Code 2 with Msg "expired".
        String json = "{\"configKey\":{\"ImgNumber\":\"3\"},\"systemMsg\":{\"Code\":2,\"Msg\":\"expired\"}}";
        SystemData data = new SystemData(new JSONObject(json));
        assertEquals(2, data.getSystemMsg().getCode());
        assertEquals("3", data.getConfigKey().getImgNumber());
        // Equality is checked on the text itself, so toJsonObject must rebuild the same keys in
        // the same order.
        assertEquals(json, data.toJsonObject().toString());
        assertEquals("expired", GsonUtil.toBean(json, SystemData.class).getSystemMsg().getMsg());
        // an explicit null Msg reads as none; a reply with its config key can be serialized
        assertEquals(null, new SystemData(new JSONObject("{\"systemMsg\":{\"Msg\":null}}")).getSystemMsg().getMsg());
        // Java serialization throws if any object reachable from the bound result is not
        // Serializable, so this passes only by not throwing.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(GsonUtil.toBean(json, FeedBackResult.class));
    }
}
