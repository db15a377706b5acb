/*
 * Gets a bidder token for the Robolectric application and prints it. It then decodes the token as
 * Base64 without line wrapping, reads the bytes as UTF-8 and prints the JSON body with two-space
 * indents. A token that is not Base64 JSON makes the decode or JSONObject throw, which fails the
 * test.
 */
package io.presage.common.token;

import android.content.Context;
import android.util.Base64;
import com.ogury.ed.internal.k9;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Prints a bidder token and its decoded body. Run with:
 * mvn -q test -Dtest=TokenExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExample {
    @Test
    public void printToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The static flag is set only around the token call and put back to false in finally, so
        // even a failure leaves it false for other tests.
        k9.b.d.a = true;
        try {
            String token = OguryTokenProvider.getBidderToken(context);
            System.out.println("token: " + token);
            String body = new String(Base64.decode(token, Base64.NO_WRAP), StandardCharsets.UTF_8);
            System.out.println("body: " + new JSONObject(body).toString(2));
        } finally {
            k9.b.d.a = false;
        }
    }
}
