/*
 * Checks that DeviceIdHelper gives a non-empty id for the Robolectric application context and that
 * a second call returns the same id.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    @Test
    public void theDeviceIdIsStableAcrossCalls() {
        Context context = RuntimeEnvironment.getApplication();
        String first = DeviceIdHelper.getDeviceId(context);
        assertFalse(first.isEmpty());
        // Equality across calls holds whether the id is kept or derived the same way again each
        // time.
        assertEquals(first, DeviceIdHelper.getDeviceId(context));
    }
}
