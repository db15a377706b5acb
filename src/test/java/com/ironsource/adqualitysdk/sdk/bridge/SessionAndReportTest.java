/*
 * Checks the session gate's tie to connectivity, the report manager's response cache and the SDK's
 * in-app broadcast, each on Robolectric's application context. The session starts open when a
 * network is active and closes on close(). The cache keeps one body per URL key, in storage that a
 * new instance with the same names reads back. EventQueueTest.drain runs queued work before each
 * assertion that waits on a broadcast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session gate, the remote fetch that waits on it, and the SDK's in-app broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionOpensWithTheNetworkAndIgnoresTheBroadcastItCannotName() throws Exception {
        AdSessionHelper session = new AdSessionHelper(context);
        assertTrue(session.isOpen());

        // The handler (BroadcastTask) cannot read the broadcast's action name (hidden), so a lost connection
        // leaves the session open.
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        context.sendBroadcast(lost);
        EventQueueTest.drain();
        // Even after drain has delivered the lost-connection broadcast, the session is still open.
        assertTrue(session.isOpen());
        // Running the handler's work directly shows where it stops: with
        // UnsupportedEncodingException.
        assertThrows(UnsupportedEncodingException.class, () -> new AdSessionHelper.BroadcastTask(session, lost, context).doWork());

        session.close();
        assertFalse(session.isOpen());
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network, a newly made helper starts closed, so opening depends on the
        // network when it is built.
        assertFalse(new AdSessionHelper(context).isOpen());
    }

    @Test
    public void remoteFetchStopsAtClassInitWhileItsCacheKeepsOneBodyPerUrl() {
        // ReportManager's class init ends in UnsupportedEncodingException before the constructor
        // runs, so the local address is never used.
        EventQueueTest.assertClassInitStops(UnsupportedEncodingException.class, () -> new ReportManager(context, null, "http://127.0.0.1:1"));

        ResponseCache cache = new ResponseCache(context, "reports", "r:");
        assertNull(cache.lookup("a"));
        cache.store("a", "first");
        // A second store for the same URL replaces the first, and a fresh cache with the same name
        // and prefix reads back the later body.
        cache.store("a", "second");
        assertEquals("second", new ResponseCache(context, "reports", "r:").lookup("a"));
        List<Boolean> answers = new ArrayList<>();
        cache.request("a", null, answers::add);
        cache.request("a", "key", answers::add);
        // The callback answers false for a null key and true with a key, in call order.
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void broadcastCarriesTheJsonToReceiversInTheApp() throws Exception {
        List<String> received = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra(Reference.EXTRA_JSON));
            }
        }, new IntentFilter("sdk.test"), Context.RECEIVER_NOT_EXPORTED);
        BroadcastSender.sendBroadcast(context, "sdk.test", new JSONObject().put("a", 1));
        EventQueueTest.drain();
        // The extra carries the JSON's compact text form.
        assertEquals(List.of("{\"a\":1}"), received);
    }
}
