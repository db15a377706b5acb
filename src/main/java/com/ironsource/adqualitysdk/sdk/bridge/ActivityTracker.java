/*
 * Follows the foreground activity through application lifecycle callbacks and holds it only
 * weakly, so the tracker does not keep an activity alive. The singleton is created lazily and
 * registers itself only when AppContext's listener fires, so getCurrentActivity returns null
 * before that.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front: the last one resumed, until it pauses. It follows the activities
 * of the app once AppContext has the app's context (the manager hands it over); until then there
 * is none.
 */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;
    /**
     * The reference itself is never null; an empty reference means there is no current activity.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            final ActivityTracker tracker = new ActivityTracker();
            instance = tracker;
            // Registration waits for AppContext's listener; if the application context it gives is
            // not an Application, the tracker never receives any callbacks.
            AppContext.getInstance().registerListener(new ResultListener() {
                @Override
                public void onResult() {
                    Context context = AppContext.getInstance().getContext().getApplicationContext();
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(tracker);
                    }
                }
            });
        }
        return instance;
    }

    final synchronized Activity getCurrentActivity() {
        return this.current.get();
    }

    @Override
    public final synchronized void onActivityResumed(Activity activity) {
        this.current = new WeakReference<>(activity);
    }

    @Override
    public final synchronized void onActivityPaused(Activity activity) {
        // Only the current activity is cleared, so a late pause of A after B has resumed leaves B
        // in place.
        if (this.current.get() == activity) {
            this.current = new WeakReference<>(null);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
