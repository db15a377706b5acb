/*
 * Maps each bracket to its partner through a table of adjacent pairs, so Robolectric tests get a
 * device's answer for getMirror.
 */
package devicehost;

import android.text.AndroidCharacter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AndroidCharacter.getMirror is native, and Robolectric answers 0 for it. A device answers the
 * character's mirror image, or the character itself when it has none; the SDK's code relies on
 * that, so the tests answer as a device does.
 */
@Implements(AndroidCharacter.class)
public class ShadowAndroidCharacter {
    private static final String MIRRORED_PAIRS = "()<>[]{}";

    @Implementation
    protected static char getMirror(char ch) {
        int index = MIRRORED_PAIRS.indexOf(ch);
        // Partners sit at an even index and the odd index after it, so flipping the low bit swaps
        // them: '(' at 0 gives ')' at 1, and ']' at 5 gives '[' at 4.
        return index < 0 ? ch : MIRRORED_PAIRS.charAt(index ^ 1);
    }
}
