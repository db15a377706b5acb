/*
 * Connects a view's attach and detach events to two script actions given at construction. Both
 * window callbacks go through dispatch. It builds an argument list with this listener and the view
 * ahead of the bound arguments. It then either runs the action at once or posts an
 * AttachStateTask, which runs the action later on the scope with this listener's session and
 * scope. Anything thrown while building the list, posting or running inline is logged under the
 * scope's tag with the action's name, and does not reach the view system.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

final class AttachStateListener
implements View.OnAttachStateChangeListener {
    /**
     * Package-visible so that AttachStateTask can read the session and scope when it runs, after
     * the view callback has returned.
     */
    final CallSession session;
    final Scope frame;
    private WebViewBindings owner;
    private Action attachAction;
    private Action detachAction;
    /**
     * Bound arguments appended after the callback values; combineArgs accepts a null list and then
     * adds nothing.
     */
    private List args;
    /**
     * True runs the action synchronously inside the view callback; false defers it through
     * frame.post.
     */
    private boolean runInline;
    private static boolean useBytes = true;
    private static int offset = 189;
    private static boolean useChars = true;
    private static char[] cipherTable = new char[]{};
    /**
     * Counters rewritten on calls into this class; every update takes a sum modulo 128, so both
     * stay within 0 to 127.
     */
    private static int sequenceNo = 0;
    private static int sequenceSeed = 1;

    AttachStateListener(WebViewBindings webViewBindings, Action attachAction, Action detachAction, List args, boolean runInline, CallSession session, Scope frame) {
        this.owner = webViewBindings;
        this.attachAction = attachAction;
        this.detachAction = detachAction;
        this.args = args;
        this.runInline = runInline;
        this.session = session;
        this.frame = frame;
    }

    /**
     * Shared by both window callbacks, which differ only in the action they pass in.
     */
    private void dispatch(Action action, View view) {
        int n2 = AttachStateListener.sequenceSeed + 69;
        AttachStateListener.sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        Throwable error;
        failed: {
            List list;
            direct: {
                try {
                    if (n3 != 0) {
                        Object[] objectArray = new Object[3];
                        objectArray[1] = this;
                        objectArray[1] = view;
                        list = WebViewBindings.joinArgs(this.args, objectArray);
                        if (this.runInline) {
                            break direct;
                        }
                    } else {
                        // joinArgs returns a new ArrayList, so a posted task keeps this event's
                        // values even if the bound list changes before the task runs.
                        list = WebViewBindings.joinArgs(this.args, new Object[]{this, view});
                        if (this.runInline) {
                            break direct;
                        }
                    }
                    // Deferred path: returns straight after posting, so the view callback does not
                    // wait for the script action.
                    this.frame.post(new AttachStateTask(this, action, list));
                    return;
                }
                catch (Throwable throwable) {
                    error = throwable;
                    break failed;
                }
            }
            // Reached only when runInline is true, with the argument list already built.
            int n4 = AttachStateListener.sequenceSeed + 19;
            AttachStateListener.sequenceNo = n4 % 128;
            int n5 = n4 % 2;
            try {
                if (n5 != 0) {
                    action.execute(this.session, this.frame, list);
                    int n6 = ((Object[])null).length;
                } else {
                    action.execute(this.session, this.frame, list);
                }
                return;
            }
            catch (Throwable throwable) {
                error = throwable;
            }
        }
        // Both catch blocks end here. The message is a fixed prefix from decodeCipher joined with
        // the action's name, and the caught throwable is logged with it.
        Logger.error(this.frame.getTag(), AttachStateListener.decodeCipher((KeyEvent.getMaxKeyCode() >> 16) + 127, null, null, "").intern() + action.getName(), error);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int n2;
        int n3 = AttachStateListener.sequenceNo + 21;
        AttachStateListener.sequenceSeed = n3 % 128;
        int n4 = n3 % 2 == 0 ? 48 : 68;
        if (n4 == 48) {
            this.dispatch(this.attachAction, view);
            n2 = 18 / 0;
        } else {
            this.dispatch(this.attachAction, view);
        }
        int n5 = AttachStateListener.sequenceSeed + 31;
        AttachStateListener.sequenceNo = n5 % 128;
        int n6 = n5 % 2 == 0 ? 1 : 0;
        if (n6 != 0) return;
        try {
            ((AttachStateListener)null).superHashCode();
        }
        catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int n2 = AttachStateListener.sequenceSeed + 49;
        AttachStateListener.sequenceNo = n2 % 128;
        this.dispatch(this.detachAction, view);
        int n4 = AttachStateListener.sequenceNo + 95;
        AttachStateListener.sequenceSeed = n4 % 128;
    }

    // Decodes a string by reversed lookups into the cipher table.
    private static String decodeCipher(int n2, int[] nArray, String string, String string2) {
        // Each output character takes the input character at the mirrored position, moves it by n2
        // to get an index into cipherTable, and subtracts offset. The result has the input's
        // length, in reverse order. The shared index and length in TableCipherState are only
        // touched while holding its lock.
        try {
            byte[] byArray = string2 != null ? string2.getBytes("ISO-8859-1") : null;
            char[] cArray = string != null ? string.toCharArray() : null;
            String result;
            synchronized (TableCipherState.lock) {
                char[] cArray2 = cipherTable;
                int n3 = offset;
                // useBytes starts as true and is never reassigned in this class, so this byte path
                // is the one taken. It adds n2, where the char and int paths subtract it.
                if (useBytes) {
                    char[] decoded = new char[TableCipherState.length = byArray.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        decoded[TableCipherState.index] = (char)(cArray2[byArray[TableCipherState.length - 1 - TableCipherState.index] + n2] - n3);
                        ++TableCipherState.index;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[TableCipherState.length = cArray.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        decoded[TableCipherState.index] = (char)(cArray2[cArray[TableCipherState.length - 1 - TableCipherState.index] - n2] - n3);
                        ++TableCipherState.index;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableCipherState.length = nArray.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    decoded[TableCipherState.index] = (char)(cArray2[nArray[TableCipherState.length - 1 - TableCipherState.index] - n2] - n3);
                    ++TableCipherState.index;
                }
                result = new String(decoded);
            }
            return result;
        }
        catch (Throwable var6_12) {
            // Failures, including the checked encoding exception from getBytes, leave as unchecked
            // throws through sneakyThrow.
            throw AttachStateListener.sneakyThrow(var6_12);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause. The
     * RuntimeException return type lets callers write the call after throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
