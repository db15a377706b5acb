/*
 * Wraps an object in a dynamic proxy that implements a given interface plus ProxyMarker, so a
 * caller can watch every call made through that interface. Each call first goes to a ProxyCallback
 * and is then forwarded to the wrapped target, whose result or exception the caller receives. One
 * method, chosen by comparing its name's hash and then its text against a string built by
 * decodeString, is not forwarded: it returns the wrapped target itself. Failures in the callback
 * or in that lookup are passed to ErrorReporter and do not stop the call. isProxy recognises these
 * proxies by the marker interface.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyUtils {

    /**
     * The context class loader must be able to see both cls and ProxyMarker, and cls must be an
     * interface, or Proxy.newProxyInstance throws IllegalArgumentException.
     */
    public static Object newProxy(
            Class<?> cls,
            Object target,
            ProxyCallback listener) {
        return Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                new Class<?>[]{cls, ProxyMarker.class},
                new ProxyHandler(target, listener)
        );
    }

    /**
     * Both checks are needed: only a Proxy class counts, and only a proxy that also carries
     * ProxyMarker, so proxies built by other code are rejected; null gives false.
     */
    public static boolean isProxy(final Object object) {
        return object != null
                && Proxy.isProxyClass(object.getClass())
                && object instanceof ProxyMarker;
    }

    public interface ProxyCallback {
        /**
         * args is null when the invoked method takes no parameters, as Proxy passes it.
         */
        void onInvoke(Object object, Method method, Object[] args);
    }

    static final class ProxyHandler implements InvocationHandler {

        /**
         * Static counters shared by every handler; each update is reduced mod 128, so they stay in
         * 0..127.
         */
        private static int sequence = 1;
        private static int stateIndex = 0;
        // round keys used by decodeString
        private static int[] keyTable = new int[18];
        /**
         * May be null, in which case calls are not forwarded and the callback error message uses a
         * fixed text instead of target.toString().
         */
        private Object target;
        private ProxyCallback listener;

        ProxyHandler(Object target, ProxyCallback listener) {
            this.target = target;
            this.listener = listener;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int counter = stateIndex + 105;
            sequence = counter % 128;
            // The special method is answered here and never reaches the callback or the target; if
            // resolving it throws, the error is reported and the call returns null.
            if (isSpecialMethod(method)) {
                try {
                    return resolveSpecial(method);
                } catch (Throwable e2) {
                    ErrorReporter.report(decodeString(new int[]{-56654934, 1709914909, -881360722, 673106494, -858413671, -912037399}, TextUtils.getOffsetAfter("", 0) + 10).intern(), decodeString(new int[]{-471764159, 33905176, -464312326, -316057415, -1677347234, -175079818, -8192911, 1454358390, 1541726443, -1927294933, -2073695610, 63200680, 1834808563, -1468088446, -1738894797, -1038578887}, 30 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern() + method.getName(), e2, true);
                    return null;
                }
            }
            try {
                // The callback's exception is caught and reported so that forwarding below still
                // happens.
                listener.onInvoke(proxy, method, args);
            } catch (Throwable e) {
                String tag = decodeString(new int[]{-56654934, 1709914909, -881360722, 673106494, -858413671, -912037399}, Color.argb(0, 0, 0, 0) + 10).intern();
                StringBuilder sb = new StringBuilder();
                // getTrimmedLength("") is 0, so 23 of the 24 decoded chars are kept.
                sb.append(decodeString(new int[]{-471764159, 33905176, -464312326, -316057415, -1677347234, -175079818, -332068496, 972614871, -701384999, -556859288, -1463478092, 1737258225}, TextUtils.getTrimmedLength("") + 23).intern());
                String targetText;
                if (target != null) {
                    targetText = target.toString();
                } else {
                    // lastIndexOf on an empty string gives -1, so the length is 4, all chars from
                    // the two ints.
                    targetText = decodeString(new int[]{-2080502391, -390958689}, TextUtils.lastIndexOf("", '0', 0) + 5).intern();
                    int nullCounter = sequence + 67;
                    stateIndex = nullCounter % 128;
                }
                sb.append(targetText);
                // Color.red(0) is 0, so all 8 chars from the four ints are kept.
                sb.append(decodeString(new int[]{-1715425870, 1283102068, -168448217, -370018777}, Color.red(0) + 8).intern());
                sb.append(method.getName());
                ErrorReporter.report(tag, sb.toString(), e, true);
            }
            // Read once into a local so the null check and the invoke use the same reference.
            Object currentTarget = target;
            if (currentTarget != null) {
                int invokeCounter = stateIndex + 9;
                sequence = invokeCounter % 128;
                // Forwards with the proxy's arguments. An exception from the target reaches the
                // caller as the target threw it.
                try {
                    return method.invoke(currentTarget, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            int tailCounter = sequence + 125;
            stateIndex = tailCounter % 128;
            if (tailCounter % 2 == 0) {
                return null;
            }
            // always throws ArithmeticException
            int i = 73 / 0;
            return null;
        }

        /**
         * The cheap hashCode test runs before the string is decoded; any other name, or a null
         * method, returns null.
         */
        private Object resolveSpecial(Method method) {
            if (method != null) {
                int counter = sequence + 99;
                stateIndex = counter % 128;
                String name = method.getName();
                int match = -1;
                // TextUtils.indexOf("", '0') is -1, so the length is 20, exactly the chars
                // produced from the ten ints.
                if (name.hashCode() == 1622498214 && name.equals(decodeString(new int[]{112698441, -1823514307, -1017950886, -1140270087, 402878560, 1927646884, -2146575703, 33235342, -1032005641, -1745287426}, TextUtils.indexOf("", '0') + 21).intern())) {
                    int matchCounter = sequence + 27;
                    stateIndex = matchCounter % 128;
                    match = 0;
                }
                if (match == 0) {
                    return getTarget();
                }
            }
            return null;
        }

        /**
         * Hands back the wrapped object itself, which lets a holder of the proxy reach the target
         * directly.
         */
        private Object getTarget() {
            int counter = sequence + 51;
            int state = stateIndex = counter % 128;
            Object obj = target;
            int next = state + 77;
            sequence = next % 128;
            if (next % 2 == 0) {
                // always throws NullPointerException
                ((ProxyHandler) null).baseHashCode();
            }
            return obj;
        }

        /**
         * Uses the same hash and the same ten encoded ints as resolveSpecial.
         */
        private static boolean isSpecialMethod(Method method) {
            int counter = sequence + 3;
            stateIndex = counter % 128;
            int branch = counter % 2 != 0 ? 93 : 20;
            int match = -1;
            check:
            {
                String name;
                if (branch != 20) {
                    name = method.getName();
                    int hashCode = name.hashCode();
                    // always throws NullPointerException
                    ((ProxyHandler) null).baseHashCode();
                    if (hashCode != 1622498214) {
                        break check;
                    }
                } else {
                    name = method.getName();
                    if (name.hashCode() != 1622498214) {
                        break check;
                    }
                }
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                if (name.equals(decodeString(new int[]{112698441, -1823514307, -1017950886, -1140270087, 402878560, 1927646884, -2146575703, 33235342, -1032005641, -1745287426}, 20 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern())) {
                    int matchCounter = sequence + 101;
                    stateIndex = matchCounter % 128;
                    match = 0;
                }
            }
            return match == 0;
        }

        /**
         * Runs a 16-round Feistel network over pairs of ints with round keys from a fresh copy of
         * keyTable, and writes two chars per int. The lock is needed because CipherState keeps its
         * block, index and halves in shared fields. encoded must have an even length, since each
         * pass reads index + 1, and length may not exceed twice that count or the String
         * constructor throws.
         */
        private static String decodeString(int[] encoded, int length) {
            String result;
            synchronized (CipherState.lock) {
                char[] block = new char[4];
                char[] output = new char[encoded.length << 1];
                int[] roundKeys = (int[]) keyTable.clone();
                CipherState.index = 0;
                while (CipherState.index < encoded.length) {
                    // Splitting each int into high and low chars and joining them again gives left
                    // = encoded[i] and right = encoded[i + 1].
                    block[0] = (char) (encoded[CipherState.index] >> 16);
                    block[1] = (char) encoded[CipherState.index];
                    block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                    block[3] = (char) encoded[CipherState.index + 1];
                    CipherState.left = (block[0] << 16) + block[1];
                    CipherState.right = (block[2] << 16) + block[3];
                    // roundKeys is rescheduled before the rounds and again after each block, so
                    // each block sees key state left by the one before it.
                    CipherState.schedule(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        CipherState.left ^= roundKeys[round];
                        CipherState.right = CipherState.roundFunction(CipherState.left) ^ CipherState.right;
                        int swap = CipherState.left;
                        CipherState.left = CipherState.right;
                        CipherState.right = swap;
                    }
                    // This swap undoes the final swap done inside the loop; keys 16 and 17 are
                    // then applied as output whitening.
                    int finalSwap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = finalSwap;
                    CipherState.right ^= roundKeys[16];
                    CipherState.left ^= roundKeys[17];
                    int leftOut = CipherState.left;
                    int rightOut = CipherState.right;
                    block[0] = (char) (CipherState.left >>> 16);
                    block[1] = (char) CipherState.left;
                    block[2] = (char) (CipherState.right >>> 16);
                    block[3] = (char) CipherState.right;
                    CipherState.schedule(roundKeys);
                    // The block at index i fills output[2i] to output[2i + 3]; for example, the
                    // second block (index 2) fills chars 4 to 7.
                    output[CipherState.index << 1] = block[0];
                    output[(CipherState.index << 1) + 1] = block[1];
                    output[(CipherState.index << 1) + 2] = block[2];
                    output[(CipherState.index << 1) + 3] = block[3];
                    CipherState.index += 2;
                }
                // length trims the trailing chars; for example, six ints give 12 chars and a
                // length of 10 keeps the first 10.
                result = new String(output, 0, length);
            }
            return result;
        }

        private int baseHashCode() {
            // Object's identity-based hash code, ignoring any override.
            return super.hashCode();
        }
    }
}
