/*
 * Holds the four settings of a member search: required modifiers in mode, excluded modifiers in
 * count, the superclass switch in enabled, and the climb depth in flags. Instances are filled by
 * setState or reset, and read back through four getters. handle exposes those getters to script
 * calls by mapping a method name to one of them. Every getter and handle also rewrites two static
 * counters from each other modulo 128, so all instances share that state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * The settings a member search (FieldFinder, MethodFinder) shares: the modifiers a member must have
 * (mode) and must not have (count), whether superclasses are searched too (enabled) and how many
 * levels up (flags; -1: all).
 */
public abstract class BaseTableInvoker extends AbstractBinding
		implements JsCallHandler {
    protected int mode;
    protected int count;
    protected boolean enabled;
    protected int flags;


    /**
     * savedIndex and tempCounter are shared by every instance and only ever set to a value modulo
     * 128, which keeps both in 0..127.
     */
    private static int savedIndex = 1;
    /**
     * Key passed to Decryptor.decrypt and folded into every decoded char.
     */
    private static long identifier = 3163905535555970699L;
    private static int tempCounter;

    // Decodes an obfuscated string constant; the first four chars are the key.
    private static String decrypt(String in, int i) {
        String s;
        char[] chars = in == null ? null : in.toCharArray();
        // Decryptor.index and Decryptor.offset are static loop variables, so the whole decode runs
        // under Decryptor.lock; two threads without it would advance each other's index.
        synchronized (Decryptor.lock) {
            char[] res = Decryptor.decrypt(identifier, chars, i);
            Decryptor.index = 4;
            // The first four chars act as the key: each later char is XORed with key char index %
            // 4 and with (index - 4) * identifier, then truncated to a char.
            while (Decryptor.index < res.length) {
                Decryptor.offset = Decryptor.index - 4;
                res[Decryptor.index] = (char) (res[Decryptor.index] ^ res[Decryptor.index % 4] ^ Decryptor.offset * identifier);
                Decryptor.index++;
            }
            // The result drops the four key chars, so a buffer of 7 chars yields a 3-char string.
            s = new String(res, 4, res.length - 4);
        }
        return s;
    }

    public abstract static class Base extends AbstractBinding {

    }

    /**
     * The parity of (tempCounter + 37) % 128 picks the defaults: odd clears mode, count and
     * enabled, while even sets count to 1 and enabled to true. For example, tempCounter 0 gives
     * 37, which is odd, so every setting is cleared. flags is reset to 0 in both cases.
     */
    protected void reset() {
        savedIndex = (tempCounter + 37) % 128;
        if (!((savedIndex % 2) == 0)) {
            mode = 0;
            count = 0;
            enabled = false;
        } else
            {
            mode = 0;
            count = 1;
            enabled = true;
        }
        flags = 0;
    }

    /**
     * Stores the arguments without validation; the excluded-modifier mask lands in count, and
     * depth -1 means no limit on the climb.
     */
    protected final void setState(int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {

        savedIndex = (tempCounter + 89) % 128;
        this.mode = requiredModifiers;
        this.count = excludedModifiers;
        this.enabled = includeSuperclasses;
        this.flags = depth;

        tempCounter = (savedIndex + 107) % 128;
        if (tempCounter % 2 != 0) {
            int b = 23 / 0;
        }

    }

    public final int getMode() {
        int r = tempCounter;
        savedIndex = (r + 95) % 128;
        if ((r + 95) % 2 == 0) {
            int r2 = mode;
            try {
                int b = 11 / 0;
                return r2;
            } finally {
            }
        }

        savedIndex = (r + 113) % 128;
        if (((r + 113) % 2 == 0 ? 'Y' : '\t')
                == 'Y') {
            int r3 = mode;
            try {
                int a = 52 / 0;
                return r3;
            } finally {

            }

        }
        return mode;
    }

    /**
     * Returns the excluded-modifier mask; a member passes only if it shares no bit with this mask.
     */
    public final int getCount() {
        int r = tempCounter;
        savedIndex = (r + 101) % 128;
        int count0 = count;
        savedIndex = (r + 73) % 128;
        return count0;
    }


    public final boolean isEnabled() {
        int r = tempCounter;
        savedIndex = (r + 91) % 128;
        boolean enabled0 = enabled;
        savedIndex = (r + 47) % 128;
        int z = (r + 47) % 2 == 0 ? '_' : '?';
        if (z != '?') {
            try {
                Object[] a = null;
                int b = a.length;
                return enabled0;
            } finally {
            }
        }
        return enabled0;
    }

    /**
     * Returns the superclass depth stored by setState or reset.
     */
    public final int getFlags() {
        int r = tempCounter;
        savedIndex = (r + 1) % 128;
        int flags0 = flags;
        savedIndex = (r + 25) % 128;
        return flags0;
    }


    @Override
    public Object handle(String methodName, List<Object> args, CallContext callContext,
    CallSession requestContext) {
        // Each call reseeds tempCounter from savedIndex before dispatching.
        tempCounter = (savedIndex + 81) % 128;

        // Method names are matched by hash first, then by their decoded string.
        int target = -1;
        switch (methodName.hashCode()) {
            case -1364618692:
                if (methodName.equals(decrypt("",
                        1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    target = 3;
                }
                break;
            case 40343229:
                if (methodName.equals(decrypt("",
                        1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    target = 2;
                }
                break;
            case 624599687:
                if (methodName.equals(decrypt("",
                        ExpandableListView.getPackedPositionType(0L) + 1).intern())) {
                    target = 0;
                }
                break;
            case 1655843769:
                if (methodName.equals(decrypt("",
                        1 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    target = 1;
                }
                break;
            default:
                break;
        }

        // target stays -1 when the hash is unknown or the decoded string differs, and that case
        // returns null instead of throwing.
        switch (target) {
            case 0:
                return getMode();
            case 1:
                return getCount();
            case 2:
                return isEnabled();
            case 3:
                // All four results are boxed, since handle returns Object.
                Integer num = getFlags();
                savedIndex = (tempCounter + 59) % 128;
                return num;
            default:
                return null;
        }
    }
}
