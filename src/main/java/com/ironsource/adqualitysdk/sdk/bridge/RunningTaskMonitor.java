/*
 * Gives BaseTaskMonitor the top activity by reading up to ten running tasks on each poll and
 * passing on the top activity of each task whose base activity belongs to this app.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RunningTaskMonitor extends BaseTaskMonitor {
    public RunningTaskMonitor(Context context, TaskMonitorListener listener) {
        super(context, listener);
    }

    @Override
    public final void poll() {
        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(10)) {
            if (task == null || !isSamePackage(task.baseActivity.getPackageName())) {
                continue;
            }
            ComponentName topActivity = task.topActivity;
            // When several tasks match, each is passed in turn, so a later task can reset timing
            // or trigger exit within the same poll.
            onComponentChanged(topActivity);
        }
    }
}
