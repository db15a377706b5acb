/*
 * Robolectric tests of OguryTokenProvider.getBidderToken. With k9.b.d.a set to true, the token
 * must be Base64 of a JSON object whose app, device, session and ad parts match this test's
 * context. With k9.b.d.a left false, the token must be null. resetFlags runs after each test and
 * sets k9.b.d.a and k9.b.f.a back to false, because both are reached statically through k9 and
 * would otherwise carry their values into the next test, whatever the run order.
 */
package io.presage.common.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.Base64;
import com.ogury.ed.internal.k9;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OguryTokenProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetFlags() {
        k9.b.d.a = false;
        k9.b.f.a = false;
    }

    @Test
    public void tokenCarriesAppDeviceSessionAndAdParts() throws Exception {
        // Sets the versionName that the package manager reports for this app, so version_name can
        // be checked against a known value.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.2.3";
        // Without this, getBidderToken answers null, as flagOffGivesNoToken shows.
        k9.b.d.a = true;

        String token = OguryTokenProvider.getBidderToken(context);

        assertNotNull(token);
        // Allows only the standard Base64 alphabet and padding, with no line breaks, which fits
        // the NO_WRAP decode below.
        assertTrue(token.matches("[A-Za-z0-9+/=]+"));
        JSONObject body = new JSONObject(
                new String(Base64.decode(token, Base64.NO_WRAP), StandardCharsets.UTF_8));
        JSONObject app = body.getJSONObject("app");
        assertEquals(context.getPackageName(), app.getString("package_name"));
        assertEquals("1.2.3", app.getString("version_name"));
        JSONObject device = body.getJSONObject("device");
        assertTrue(device.has("system"));
        // The two keys must carry different values, and density must equal the display's
        // densityDpi as a string.
        assertNotEquals(device.getString("screen"), device.getString("density"));
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().densityDpi),
                device.getString("density"));
        assertTrue(body.getJSONObject("session").has("id"));
        JSONObject creative = body.getJSONObject("ad").getJSONObject("creative");
        // getString throws when a key is absent, so these asserts require both ids to be present
        // as empty strings.
        assertEquals("", creative.getString("campaign_id"));
        assertEquals("", creative.getString("creative_id"));
    }

    @Test
    public void flagOffGivesNoToken() {
        assertNull(OguryTokenProvider.getBidderToken(context));
    }
}
