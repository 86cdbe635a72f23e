package com.lorralio.scaffold4android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.lorralio.scaffold4android.api.ApiHttpClient;
import com.lorralio.stub.ApiServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the API stand-in server (stubs/server) on a free port, and waiting for
 * AsyncHttpClient replies, which arrive on the main looper.
 */
public final class StubServer {

    private static ApiServer server;

    /** Starts a fresh server (seed state), stopping the previous one, and points ApiHttpClient at it. */
    public static int start() {
        if (server != null) {
            server.stop();
        }
        try {
            server = ApiServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ApiHttpClient.setApiUrl("http://127.0.0.1:" + server.port() + "/%s");
        return server.port();
    }

    /** The server of the last start(), e.g. for server().lastCode(phone). */
    public static ApiServer server() {
        return server;
    }

    /** Idles the main looper until done, for about 10 s at most. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no reply within 10 s");
    }

    /** Idles the main looper until the reference is set, and returns its value. */
    public static <T> T await(AtomicReference<T> ref) {
        await(() -> ref.get() != null);
        return ref.get();
    }
}
