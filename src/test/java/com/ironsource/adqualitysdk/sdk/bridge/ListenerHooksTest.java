/*
 * Checks that each listener wrapper runs the SDK callback before the app's own listener and that
 * the app listener's answer is the one returned. The wrappers cover View clicks and touches and
 * the MediaPlayer completion, info, prepared and seek-complete events. Events are raised through
 * real View dispatch, through Robolectric's ShadowMediaPlayer, or by calling the wrapper directly.
 * Every callback appends a label to the shared `seen` log, so one equality check pins down both
 * which callbacks ran and their order. Further cases cover a null app listener, a throwing SDK
 * callback, and what the ListenerHelper wrap methods do with the app's current listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ListenerHooksTest {
    /**
     * Ordered log of callback labels; JUnit builds a new test instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    private static View newView() {
        return new View(RuntimeEnvironment.getApplication());
    }

    private static MotionEvent down() {
        // A single press at (1,1) with zero down and event times; this is enough for
        // dispatchTouchEvent to hand the event to the installed touch listener.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
    }

    @Test
    public void viewClickAndTouchReachTheSdkAndTheAppListener() {
        View view = newView();
        view.setOnClickListener(new ClickListenerWrapper(v -> seen.add("app click"), (w, v) -> seen.add("sdk click")));
        // The SDK touch callback returns false (the negation of add's true) and the app's returns
        // true, so the true result below can only have come from the app listener.
        view.setOnTouchListener(new TouchListenerWrapper(
                (v, e) -> seen.add("app touch"),
                (w, v, e) -> !seen.add("sdk touch")));

        // performClick returns true here because a click listener is installed.
        assertTrue(view.performClick());
        assertTrue(view.dispatchTouchEvent(down()));
        // Each event logs the SDK label before the app label, and the events appear in the order
        // they were dispatched.
        assertEquals(Arrays.asList("sdk click", "app click", "sdk touch", "app touch"), seen);
    }

    @Test
    public void mediaPlayerEventsReachTheSdkAndTheAppListener() throws Exception {
        // Registers a 1000 ms clip with zero preparation delay under the source name passed to
        // setDataSource below, so the shadow player has media info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        // The shadow's invoke methods fire whatever listener is registered at that moment, so
        // events are raised without real playback.
        ShadowMediaPlayer shadow = shadowOf(player);
        player.setOnCompletionListener(new CompletionListenerWrapper(p -> seen.add("app completion"), (w, p) -> seen.add("sdk completion")));
        // Kept in a local so the test can also call onInfo directly after the shadow-driven
        // events.
        InfoListenerWrapper info = new InfoListenerWrapper(
                (p, what, extra) -> seen.add("app info " + what + "/" + extra),
                (w, p, what, extra) -> !seen.add("sdk info " + what + "/" + extra));
        player.setOnInfoListener(info);
        player.setOnPreparedListener(new PreparedListenerWrapper(p -> seen.add("app prepared"), (w, p) -> seen.add("sdk prepared")));
        player.setOnSeekCompleteListener(new SeekCompleteListenerWrapper(p -> seen.add("app seek"), (w, p) -> seen.add("sdk seek")));

        shadow.invokeCompletionListener();
        // The what/extra pair is arbitrary; the log shows it reaches both callbacks unchanged.
        shadow.invokeInfoListener(701, 2);
        shadow.invokePreparedListener();
        shadow.invokeSeekCompleteListener();
        // The app lambda returns true and the SDK lambda returns false, so the true result shows
        // that onInfo returns the app listener's answer.
        assertTrue(info.onInfo(player, 702, 3));
        assertEquals(Arrays.asList("sdk completion", "app completion", "sdk info 701/2", "app info 701/2",
                "sdk prepared", "app prepared", "sdk seek", "app seek", "sdk info 702/3", "app info 702/3"), seen);
    }

    @Test
    public void aNullAppListenerLeavesTheSdkCallbackAndReturnsFalse() {
        View view = newView();
        MediaPlayer player = new MediaPlayer();
        new ClickListenerWrapper(null, (w, v) -> seen.add("click")).onClick(view);
        // With no app listener onTouch gives false even though the SDK callback returned true, so
        // the SDK's return value never decides the result.
        assertFalse(new TouchListenerWrapper(null, (w, v, e) -> seen.add("touch")).onTouch(view, down()));
        new CompletionListenerWrapper(null, (w, p) -> seen.add("completion")).onCompletion(player);
        // onInfo behaves the same way: the SDK callback runs, and false comes back because there
        // is no app listener.
        assertFalse(new InfoListenerWrapper(null, (w, p, what, extra) -> seen.add("info")).onInfo(player, 1, 2));
        new PreparedListenerWrapper(null, (w, p) -> seen.add("prepared")).onPrepared(player);
        new SeekCompleteListenerWrapper(null, (w, p) -> seen.add("seek")).onSeekComplete(player);
        assertEquals(Arrays.asList("click", "touch", "completion", "info", "prepared", "seek"), seen);
    }

    // The catch blocks decode their report tag from emptied tables; that decode throws, so the
    // error escapes the wrapper and the app's own listener is skipped.
    @Test
    public void aThrowingSdkCallbackEndsInTheCatchBlockDecode() {
        View view = newView();
        MediaPlayer player = new MediaPlayer();
        RuntimeException boom = new RuntimeException("sdk");
        // In every case the exception seen by the caller is not `boom` but one raised from the
        // wrapper's catch block, so the app listener never runs.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new ClickListenerWrapper(v -> seen.add("click"), (w, v) -> {
            throw boom;
        }).onClick(view));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new TouchListenerWrapper((v, e) -> seen.add("touch"), (w, v, e) -> {
            throw boom;
        }).onTouch(view, down()));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new CompletionListenerWrapper(p -> seen.add("completion"), (w, p) -> {
            throw boom;
        }).onCompletion(player));
        // Only the info wrapper's catch path ends in a StringIndexOutOfBoundsException; the other
        // five end in an ArrayIndexOutOfBoundsException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new InfoListenerWrapper((p, what, extra) -> seen.add("info"), (w, p, what, extra) -> {
            throw boom;
        }).onInfo(player, 1, 2));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new PreparedListenerWrapper(p -> seen.add("prepared"), (w, p) -> {
            throw boom;
        }).onPrepared(player));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new SeekCompleteListenerWrapper(p -> seen.add("seek"), (w, p) -> {
            throw boom;
        }).onSeekComplete(player));
        // Confirms that none of the six app listeners ran once its SDK callback threw.
        assertTrue(seen.isEmpty());
    }

    // ListenerHelper's field names are hidden: the touch wrap cannot read the app's listener
    // (it installs a wrapper around null), the media-player wraps throw from decChars.
    @Test
    public void listenerHelperWrapsStopAtTheirHiddenNames() {
        View view = newView();
        view.setOnTouchListener((v, e) -> seen.add("app touch"));
        // Returns null even though an app listener is installed on the line above.
        assertNull(ListenerHelper.getTouchListener(view));
        // Because the lookup found nothing, the installed wrapper holds a null app listener and
        // replaces the app's lambda.
        ListenerHelper.wrapTouchListener(view, (w, v, e) -> !seen.add("sdk touch"));
        // False follows the null-app-listener path shown earlier, and "app touch" never appears in
        // the log.
        assertFalse(view.dispatchTouchEvent(down()));
        assertEquals(Arrays.asList("sdk touch"), seen);

        MediaPlayer player = new MediaPlayer();
        // Each MediaPlayer wrap throws before it can install anything on the player.
        assertThrows(UnsupportedEncodingException.class, () -> ListenerHelper.wrapSeekCompleteListener(player, (w, p) -> { }));
        assertThrows(UnsupportedEncodingException.class, () -> ListenerHelper.wrapInfoListener(player, (w, p, what, extra) -> false));
        assertThrows(UnsupportedEncodingException.class, () -> ListenerHelper.wrapPreparedListener(player, (w, p) -> { }));
        assertThrows(UnsupportedEncodingException.class, () -> ListenerHelper.wrapCompletionListener(player, (w, p) -> { }));
    }
}
