package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manager and the parts it starts: key registry, results, the main-thread hop, monitors. */
@RunWith(RobolectricTestRunner.class)
public class AdQualityManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void monitorsAndConfigsStopAtTheirFirstHiddenName() {
        TaskMonitorListener listener = new TaskMonitorListener() {
            @Override
            public void onTargetActivityEntered() {
            }

            @Override
            public void onTargetActivityExited() {
            }
        };
        // the activity service's name is hidden, so no monitor starts polling
        assertThrows(UnsupportedEncodingException.class, () -> new RunningTaskMonitor(context, listener));
        JSONObject config = new JSONObject();
        assertThrows(UnsupportedEncodingException.class, () -> new RemoteConfig(config));
        assertThrows(UnsupportedEncodingException.class, () -> new ReportConfig(config));
    }
}
