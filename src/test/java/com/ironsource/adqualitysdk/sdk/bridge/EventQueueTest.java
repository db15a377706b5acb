/*
 * Robolectric tests follow an event from EventTracker to where its first hidden name stops it,
 * then test the parts separately. The store is checked for prefix counts, oldest-first order,
 * limits and persistence across instances, and the queue for each operation that stops or
 * succeeds. Class initialisers that stop are checked in both forms the JVM reports, and the upload
 * runs against a local HTTP server for a 200, a 403 and no reply at all. drain is shared with
 * AdQualityManagerTest to settle the main looper and TaskRunner between steps.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event job, from EventTracker to its first hidden table, and its parts: the queue, the
 * batch's device info, the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {
    /**
     * The Robolectric application, which backs every store created here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper, waits up to five seconds for a latch counted down by a TaskRunner
     * task, then idles again so work that task-side code posted back to the main looper also runs;
     * the assertion fails on timeout.
     */
    static void drain() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first touch of a class whose init stops gives the init error; a later one names it. */
    static void assertClassInitStops(Class<? extends Throwable> cause, ThrowingRunnable touch) {
        // The first touch of a class whose initialiser throws gives ExceptionInInitializerError; a
        // later touch in the same JVM gives NoClassDefFoundError, whose cause is unwrapped here.
        Throwable stop = assertThrows(LinkageError.class, touch);
        if (stop instanceof NoClassDefFoundError) {
            stop = stop.getCause();
        }
        assertTrue(stop instanceof ExceptionInInitializerError);
        // The original exception is either the direct cause or only named in the message, so both
        // forms are accepted.
        assertTrue(cause.isInstance(stop.getCause()) || String.valueOf(stop.getMessage()).contains(cause.getName()));
    }

    @Test
    public void trackedEventStopsAtTheHiddenDedupSeparator() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        MainThread store = new MainThread(context, "tracked");
        AdEventController controller = new AdEventController(null, new AdLoader("", "events", store), null,
                "http://127.0.0.1:1/e", 3, 30000L, false, new ArrayList<>(), new ArrayList<>());
        // Restored right after construction so a default handler set while building the controller
        // does not stay for later tests.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        EventTracker tracker = new EventTracker(controller);

        Throwable stop = assertThrows(UnsupportedOperationException.class, () -> tracker.trackEvent("c", "n", "g", "v"));
        // Frame 0 is the method that threw, so frame 1 must be EventTracker's decodeString, which
        // places the stop at that call.
        assertEquals("decodeString", stop.getStackTrace()[1].getMethodName());
        assertEquals(EventTracker.class.getName(), stop.getStackTrace()[1].getClassName());
        drain();
        // Nothing was stored, because the event stopped before it reached the queue.
        assertEquals(0, store.getCount(""));
    }

    @Test
    public void queueStopsAtItsHiddenPathsButRemovesSentItems() throws Exception {
        MainThread store = new MainThread(context, "queue");
        AdLoader queue = new AdLoader("", "events", store);
        AdData item = new AdData(new JSONObject().put("n", 1));
        AtomicBoolean answered = new AtomicBoolean();

        // store-then-run, count and load each stop at their first hidden path part
        queue.loadAdThen(item, () -> answered.set(true));
        queue.requestCount(count -> answered.set(true));
        queue.loadAds(10, ads -> answered.set(true));
        drain();
        // drain gave all three requests time to run, yet none of their callbacks did.
        assertFalse(answered.get());
        assertEquals(0, store.getCount(""));

        // removing a sent item needs no hidden text
        store.saveAd("events" + item.getPath(), item.toJson().toString());
        // The item is saved under "events" plus its path, the key fetchAd looks up for the same
        // item, so the count drops to 0.
        queue.fetchAd(item);
        drain();
        assertEquals(0, store.getCount("events"));
    }

    @Test
    public void storeKeepsItemsInOrderUpToTheLimitAcrossRestarts() {
        MainThread store = new MainThread(context, "ordered");
        store.saveAd("q/1", "a");
        store.saveAd("x/1", "other");
        store.saveAd("q/2", "b");
        store.saveAd("q/3", "c");
        // A count under the prefix q/ sees 3 items and skips x/1.
        assertEquals(3, store.getCount("q/"));
        // A limit of 2 returns the two oldest, a and b, in insertion order.
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(store.getAds("q/", 2).values()));

        store.fetch("q/1");
        MainThread reopened = new MainThread(context, "ordered");
        // A new store opened under the same name sees the removal, leaving b and c, so items
        // persist across instances.
        assertEquals(Arrays.asList("b", "c"), new ArrayList<>(reopened.getAds("q/", 5).values()));
    }

    @Test
    public void batchAndUploadStopAtTheirHiddenTables() {
        DeviceInfoBuilder builder = new DeviceInfoBuilder(context, null);
        // its strip of the excluded key reads the key from JsonKeys
        assertClassInitStops(BufferUnderflowException.class, () -> builder.buildDeviceInfo(null, false, true, false));

        assertClassInitStops(BufferUnderflowException.class, () -> String.valueOf(JsonKeys.HEADER_SOURCE));
        // AdInitializer's class setup stops with a different exception,
        // ArrayIndexOutOfBoundsException.
        assertClassInitStops(ArrayIndexOutOfBoundsException.class, () -> new AdInitializer(context));
    }

    @Test
    public void uploadGivesTheReplyCodeAndBodyOrNullWithoutReply() throws Exception {
        // Port 0 lets the system pick a free loopback port, read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StringBuilder received = new StringBuilder();
        // The handler records each request body and answers 403 "refused" for /refused, and 200
        // with a JSON body for any other path.
        server.createContext("/", exchange -> {
            received.append(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            boolean refused = exchange.getRequestURI().getPath().equals("/refused");
            byte[] body = (refused ? "refused" : "{\"ok\":true}").getBytes("UTF-8");
            exchange.sendResponseHeaders(refused ? 403 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The request body is exactly the JSON given, and the 200 reply body is parsed back as
            // JSON.
            Response taken = new ResultProviderImpl(new JSONObject().put("e", 1), base + "/events").getResult();
            assertEquals(200, taken.getDetail().getCode());
            assertTrue(taken.toJsonObject().getBoolean("ok"));
            assertEquals("{\"e\":1}", received.toString());

            Response refused = new ResultProviderImpl(new JSONObject(), base + "/refused").getResult();
            assertEquals(403, refused.getDetail().getCode());
            // For a 403 the body is still available through ResultFactory.readBody.
            assertEquals("refused", ResultFactory.readBody(refused));
        } finally {
            server.stop(0);
        }
        // With the server stopped nothing replies, and getResult gives null instead of throwing.
        assertNull(new ResultProviderImpl(new JSONObject(), base + "/events").getResult());
    }
}
