/*
 * Holds a script module's state and runs its code and event handlers. run and runEventHandler
 * execute module code or config functions under the single root CallSession. The schedule, post,
 * invoke and dispatch methods move SafeTasks onto the main looper or onto a worker HandlerThread
 * that starts on first use. Events raised through EventContext reach the same handler three times:
 * inline, then on the worker, then on the main thread. MAIN and worker are static, so all Scopes
 * share one script thread and its queue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A running script module: its tag, its config functions, its code, the ad unit it runs for, the
 * builtins scripts call (getInvoker: ScriptHandlers, FieldFunctions, MethodFunctions, JsonFunctions,
 * ViewFunctions, the WebView builtins, ReflectFunctions, SdkFunctions), the reflection they use, the
 * JSON scripts keep, the root call session every call is made under, and the CallContext through
 * which handler objects raise script events.
 */
public final class Scope {
    /**
     * Bound to the main looper when the class loads, so dispatch and release always target the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Set only inside worker() under the class lock; once set it is never replaced.
     */
    private static Handler worker;
    private final String tag;
    private final ScopeChain functions;
    /**
     * Never null, because the constructor puts in an empty map, so run with an unknown name falls
     * back to an empty Value.
     */
    private final Map<String, Executor> code;
    /**
     * An instance field, so each Scope builds its own set of builtin objects.
     */
    private final JsCallInvoker invoker = new FunctionTable(new ScriptHandlers(), new FieldFunctions(), new MethodFunctions(),
            new JsonFunctions(), new ViewFunctions(), new WebViewBindings(), new WebViewFunctions(), new StringFunctions(),
            new ReflectFunctions(), new SdkFunctions());
    private final ScriptReflector reflector = new ScriptReflector();
    /**
     * The parent of every session that run creates, and the session in which event handlers and
     * ActionFilter calls run directly.
     */
    private final CallSession root = new CallSession(null);
    private final CallContext callContext = new EventContext(this);
    private final Classes classes = new Classes();
    /**
     * volatile, so a setJson on one thread is seen by getJson on another; putJson changes
     * whichever object is current at that moment.
     */
    private volatile JSONObject json = new JSONObject();
    private final WebViewInternal host = new WebViewInternal();
    private final AdUnitInfo adUnit;
    private final Set<JsonProcessor> processors = new CopyOnWriteArraySet<JsonProcessor>();

    Scope(String tag, ScopeChain functions, Map<String, Executor> code) {
        this(tag, functions, code, null);
    }

    Scope(String tag, ScopeChain functions, Map<String, Executor> code, AdUnitInfo adUnit) {
        this.tag = tag;
        this.functions = functions;
        this.code = code != null ? code : new HashMap<String, Executor>();
        this.adUnit = adUnit;
    }

    public final String getTag() {
        return tag;
    }

    /** The config functions; null when the module has no config. */
    public final ScopeChain getFunctions() {
        return functions;
    }

    public final JsCallInvoker getInvoker() {
        return invoker;
    }

    public final ScriptReflector getReflector() {
        return reflector;
    }

    /** The view, listener and string helpers of the view builtins. */
    public final WebViewInternal getHost() {
        return host;
    }

    public final CallContext getContext() {
        return callContext;
    }

    public final Classes getClasses() {
        return classes;
    }

    /** The JSON a script stored last (JsonFunctions.storeJson); at first an empty one. */
    public final JSONObject getJson() {
        return json;
    }

    public final void setJson(JSONObject json) {
        this.json = json;
    }

    /** Puts the value under the key into the scope's JSON (SdkFunctions.putJson). */
    final void putJson(String key, JSONObject value) {
        try {
            // On Android, put fails only for a null key here and then rethrows as an unchecked
            // IllegalArgumentException; a null value removes the key.
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The ad unit the module runs for; null when it was made without one. */
    final AdUnitInfo getAdUnit() {
        return adUnit;
    }

    /**
     * Keeps a script's JSON processor (SdkFunctions.subscribe). Nothing in the tree joins a scope
     * to the event tracker that runs processors (EventTracker.addListener), so it is only kept.
     */
    final void register(JsonProcessor processor) {
        processors.add(processor);
    }

    /** The video view's media player (through ListenerHelper). */
    final Object getVideoViewPlayer(VideoView view) {
        return ListenerHelper.getVideoViewPlayer(view);
    }

    /**
     * The field of the class that the field config picks, read from the target (null for a static
     * field); with a value, the value is written into it instead and null is given. No field: null.
     */
    final Object invoke(Class cls, Object target, FieldSearchConfig config, Object value) {
        Field field = reflector.findField(cls, config);
        if (field == null) {
            return null;
        }
        try {
            // Because null means read, this cannot write null into a field: passing null always
            // reads.
            if (value != null) {
                // field.set throws IllegalArgumentException for a wrong target or value type; only
                // IllegalAccessException is wrapped below.
                field.set(target, value);
                return null;
            }
            // For a static field the target is ignored, so null is accepted there.
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The config function of that name, or null. */
    public final Action getAction(String name) {
        return functions == null ? null : functions.findFunction(name);
    }

    /**
     * Runs the module code of that name in a call session with the given variables, under the root
     * session; a name with no code gives an empty Value.
     */
    final Value run(String name, Map<String, Object> variables) {
        Executor executor = code.get(name);
        if (executor == null) {
            return new Value(null);
        }
        // Each run gets a new CallSession whose parent is root; a null variables map becomes an
        // empty HashMap, so the session always has one.
        return executor.execute(new CallSession(variables != null ? variables : new HashMap<String, Object>(), root), this);
    }

    /** Runs the task on the main thread when main is set, else on the worker thread. */
    final void schedule(SafeTask task, boolean main) {
        if (main) {
            TaskRunner.post(task);
        } else {
            TaskRunner.execute(task);
        }
    }

    /** Runs the task on the main thread. */
    final void post(SafeTask task) {
        TaskRunner.post(task);
    }

    /** Runs the task on the script thread after the delay, in ms. */
    final void schedule(SafeTask task, long delay) {
        // Timed tasks go to the static worker Handler, where unbind and close can find them with
        // removeCallbacks; a negative delay runs as soon as possible.
        worker().postDelayed(task, delay);
    }

    /** Runs the task on the script thread. */
    final void invoke(SafeTask task) {
        worker().post(task);
    }

    /** Drops the task if it is still waiting on the script thread. */
    final void unbind(SafeTask task) {
        // removeCallbacks matches by identity, so it must get the same SafeTask instance that was
        // posted; a task that has already run is not affected.
        worker().removeCallbacks(task);
    }

    /** Runs the task on the main thread after the delay, in ms. */
    static void dispatch(SafeTask task, long delay) {
        MAIN.postDelayed(task, delay);
    }

    /** Drops the task if it is still waiting on the main thread. */
    static void release(SafeTask task) {
        MAIN.removeCallbacks(task);
    }

    /** Drops the task wherever it is still waiting. */
    static void close(SafeTask task) {
        // Clears both queues, so a caller does not need to know which one the task was posted to.
        release(task);
        worker().removeCallbacks(task);
    }

    // The one thread that timed and cancellable script tasks run on, started on first use.
    private static synchronized Handler worker() {
        // Synchronized on the class, so two threads arriving at once cannot start two
        // HandlerThreads.
        if (worker == null) {
            HandlerThread thread = new HandlerThread("adquality-script");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    static CallSession rootOf(Scope scope) {
        return scope.root;
    }

    /**
     * Runs the event's handler, the config function named by the event, with the arguments in a
     * call under the root session. inline tells that the run is on the thread that raised the
     * event, main that it is on the main thread, else it is on the worker; the tree keeps no
     * handler table per thread, so each delivery runs the same function.
     */
    static void runEventHandler(Scope scope, String event, boolean inline, boolean main, List args) {
        // An event with no matching config function, or a module without config, does nothing;
        // inline and main do not change what runs.
        Action handler = scope.getAction(event);
        if (handler != null) {
            handler.execute(scope.root, scope, args);
        }
    }

    /** The classes scripts name, looked up by name and kept. */
    static final class Classes {
        /**
         * Grows by one entry for each name found; misses are not kept, so a missing class is
         * looked up again every time.
         */
        private final Map<String, Class<?>> loaded = new HashMap<>();

        /** The class of that name, or null when there is none. */
        final synchronized Class<?> find(String name) {
            Class<?> type = loaded.get(name);
            if (type == null) {
                try {
                    // Class.forName uses this class's loader and initializes the class the first
                    // time it is found.
                    type = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    return null;
                }
                loaded.put(name, type);
            }
            return type;
        }
    }

    /**
     * Lets a config function act as a ViewFilter: the view is passed as the only argument, and the
     * Value returned is read as a boolean.
     */
    static final class ActionFilter implements ViewFilter {
        private Scope scope;
        private Action action;

        ActionFilter(Scope scope, Action action) {
            this.scope = scope;
            this.action = action;
        }

        @Override
        public final boolean accept(View view) {
            // Runs under the root session, the same one the event handlers use.
            return this.action.execute(Scope.rootOf(this.scope), this.scope, Collections.singletonList(view)).asBoolean();
        }
    }

    /**
     * Delivers one event later on the thread chosen by main; inline is always false because the
     * task runs after dispatch has returned.
     */
    static final class EventTask extends SafeTask {
        private EventContext outer;
        private String name;
        private boolean main;
        private List args;

        EventTask(EventContext outer, String name, boolean main, List args) {
            this.outer = outer;
            this.name = name;
            this.main = main;
            this.args = args;
        }

        @Override
        public final void doWork() {
            Scope.runEventHandler(this.outer.scope, this.name, false, this.main, this.args);
        }
    }

    static final class EventContext implements CallContext {
        final Scope scope;

        EventContext(Scope scope) {
            this.scope = scope;
        }

        @Override
        public final void dispatch(String name, List<Object> args) {
            // The handler first runs inline on the caller's thread, then the same args list is
            // queued for the worker and the main thread. The order of those two later runs depends
            // on the two threads.
            Scope.runEventHandler(this.scope, name, true, false, args);
            this.scope.schedule(new EventTask(this, name, false, args), false);
            this.scope.schedule(new EventTask(this, name, true, args), true);
        }
    }
}
