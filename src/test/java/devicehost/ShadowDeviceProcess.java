/*
 * Gives two native Process calls fixed or host-derived answers under Robolectric.
 */
package devicehost;

import android.os.Process;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Two native answers of android.os.Process that Robolectric gives as 0, given as a device gives
 * them: no group of an unknown name (-1), and the CPU time this process has used so far.
 */
@Implements(Process.class)
public class ShadowDeviceProcess extends ShadowProcess {
    @Implementation
    protected static int getGidForName(String name) {
        // Answers -1 for every name, even one that a device would resolve.
        return -1;
    }

    @Implementation
    protected static long getElapsedCpuTime() {
        // Gives the whole test JVM's CPU time in milliseconds, and 0 where the host does not
        // report it.
        return ProcessHandle.current().info().totalCpuDuration().orElse(Duration.ZERO).toMillis();
    }
}
