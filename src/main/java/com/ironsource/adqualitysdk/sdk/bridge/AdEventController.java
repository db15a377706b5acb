/*
 * Coordinates event sending between an EventReporter, an AdLoader queue and a main-looper Handler,
 * and gives helper callback classes its private state through static accessors. Single events go
 * through SingleEventCallback. A flush loads up to threshold items and sends them as one
 * JSONArray, with a BatchEventCallback that carries the batch, the items and batchListener.
 * Creating a controller replaces the process-wide uncaught exception handler and keeps the old one
 * so the crash can be handed over.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's events. The reporter builds each event on its own thread; the event is told to
 * the receivers and stored in the queue, and then the queue's count decides: at the threshold the
 * queue is flushed at once, below it after the interval. A flush sends the oldest events (up to the
 * threshold) as one batch to the endpoint; a batch the server takes (2xx) leaves the queue and the
 * rest follows, a refused one (403) tells the view-event listeners, and the events stay queued.
 * The controller sees the app's crashes first (CrashReporter): it flushes, then hands the crash to
 * the handler that was there before it.
 */
public final class AdEventController {
    static final String KEY_CATEGORY = "category";
    static final String KEY_NAME = "name";
    static final String KEY_GROUP = "group";
    static final String KEY_VALUE = "value";

    private final EventReporter reporter;
    private final AdLoader queue;
    private final AdInitializer sender;
    private final Endpoints endpoints;
    private final int endpointIndex;
    private final int threshold;
    private final long interval;
    private final boolean withCarrier;
    private final List<MainThread.ViewEventListener> viewEventListeners;
    private final Recorder recorder;
    /**
     * Bound to the main looper, so delayed retries run on the main thread whichever thread
     * scheduled them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Thread.UncaughtExceptionHandler previousHandler;
    /**
     * An accepted batch starts a new count of the queue so that the remaining events can follow;
     * onError does nothing here.
     */
    private final ResponseListener batchListener = new ResponseListener() {
        @Override
        public void onSuccess(Response response) {
            requestCountFor(AdEventController.this);
        }

        @Override
        public void onError(Response response, String error) {
        }
    };

    AdEventController(EventReporter reporter, AdLoader queue, AdInitializer sender, String url, int threshold, long interval,
            boolean withCarrier, List<MainThread.ViewEventListener> viewEventListeners, List<EventReceiver> receivers) {
        this.reporter = reporter;
        this.queue = queue;
        this.sender = sender;
        this.endpoints = new Endpoints(url);
        // Always 0, and Endpoints holds only the one url given, so getUrl(endpointIndex) always
        // reads that url.
        this.endpointIndex = 0;
        this.threshold = threshold;
        this.interval = interval;
        this.withCarrier = withCarrier;
        this.viewEventListeners = viewEventListeners;
        this.recorder = new Recorder(receivers);
        // The old handler is read before the new one is set so that it can be chained; a second
        // controller would chain to the first controller's CrashReporter.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
    }

    /** A copy of data (or a new object) with the event's category, name, group and value. */
    public static JSONObject buildEvent(String category, String name, String group, String value, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            if (data != null) {
                // Copying through toString leaves the caller's data unchanged; the four fields
                // then overwrite any keys of the same name.
                event = new JSONObject(data.toString());
            }
            event.put(KEY_CATEGORY, category).put(KEY_NAME, name).put(KEY_GROUP, group).put(KEY_VALUE, value);
        } catch (JSONException e) {
            // On a parse or put failure the object built so far is returned, possibly without the
            // four fields.
            Logger.logError(AdEventController.class.getSimpleName(), String.valueOf(name), e);
        }
        return event;
    }

    /** Sends an event of the type with the data. */
    public final void report(String type, JSONObject data) {
        this.reporter.sendEvent(type, data, null, this.withCarrier, new SingleEventCallback(this));
    }

    /** Sends an event with the header fields taken out of it. */
    final void dispatch(String name, JSONObject event, JSONObject headers) {
        this.reporter.sendEvent(name, event, headers, this.withCarrier, new SingleEventCallback(this));
    }

    /** Sends what is queued now. */
    public final void release() {
        // Passes true here, where the batch listener and requestCountFor pass false; RetryCallback
        // decides what the flag changes.
        this.queue.requestCount(new RetryCallback(this, true));
    }

    private void flush() {
        this.queue.loadAds(this.threshold, new AdLoader.AdsCallback() {
            @Override
            public void onAds(List<AdData> list) {
                // An empty queue sends nothing and schedules nothing.
                if (list.isEmpty()) {
                    return;
                }
                JSONArray batch = new JSONArray();
                for (AdData item : list) {
                    // Only the event objects are sent; list itself goes to the callback together
                    // with the batch.
                    batch.put(item.getEvent());
                }
                AdEventController controller = AdEventController.this;
                controller.reporter.sendEventBatch(batch, controller.withCarrier,
                        new BatchEventCallback(controller, batch, list, controller.batchListener));
            }
        });
    }

    static AdInitializer senderOf(AdEventController c) {
        return c.sender;
    }

    static int endpointIndexOf(AdEventController c) {
        return c.endpointIndex;
    }

    static Iterable<MainThread.ViewEventListener> viewEventListenersOf(AdEventController c) {
        return c.viewEventListeners;
    }

    static Endpoints endpointsOf(AdEventController c) {
        return c.endpoints;
    }

    static AdLoader queueOf(AdEventController c) {
        return c.queue;
    }

    static void flushFor(AdEventController c) {
        c.flush();
    }

    /** A flush that failed is tried again after the interval. */
    static void retryLaterFor(AdEventController c) {
        // Clearing every pending callback first means repeated failures keep a single delayed
        // retry, pushed back to a full interval after the latest failure.
        c.handler.removeCallbacksAndMessages(null);
        c.handler.postDelayed(new RetryTask(new RetryCallback(c, false)), c.interval);
    }

    static Handler handlerOf(AdEventController c) {
        return c.handler;
    }

    static long intervalOf(AdEventController c) {
        return c.interval;
    }

    static void queueEventFor(AdEventController c, JSONObject event, Runnable then) {
        // The event is wrapped with a fresh random id before it is handed to the queue along with
        // the follow-up.
        c.queue.loadAdThen(new AdData(event), then);
    }

    static Recorder recorderOf(AdEventController c) {
        return c.recorder;
    }

    static Thread.UncaughtExceptionHandler previousHandlerOf(AdEventController c) {
        return c.previousHandler;
    }

    static boolean reachesThreshold(AdEventController c, int count) {
        // For example, with a threshold of 10, a count of 10 or more flushes at once and a count
        // of 9 does not.
        return count >= c.threshold;
    }

    static void requestCountFor(AdEventController c) {
        c.queue.requestCount(new RetryCallback(c, false));
    }

    /** The urls events are sent to. */
    static final class Endpoints {
        private final String[] urls;

        Endpoints(String... urls) {
            this.urls = urls;
        }

        final String getUrl(int index) {
            // An index past the urls given throws ArrayIndexOutOfBoundsException.
            return this.urls[index];
        }
    }

    /** Tells the receivers of each generated event, on the main thread. */
    static final class Recorder {
        private final List<EventReceiver> receivers;

        Recorder(List<EventReceiver> receivers) {
            this.receivers = receivers;
        }

        final void record(JSONObject event) {
            // With no receivers nothing is posted; otherwise the list is copied, so later changes
            // to it do not affect the posted task.
            if (!this.receivers.isEmpty()) {
                TaskRunner.post(new ListenerDispatchTask(new ArrayList<>(this.receivers), event));
            }
        }
    }
}
