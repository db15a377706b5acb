/*
 * Forwards view layout changes to a script action. Each change builds an argument list of this
 * listener, the view, the four new bounds and the four old bounds, followed by the bound
 * arguments. It then either runs the action at once or posts a LayoutChangeTask that runs it later
 * on the scope. Failures while building, posting or running inline are logged with the action's
 * name and go no further.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class LayoutChangeListener
implements View.OnLayoutChangeListener {
    final Action action;
    final CallSession session;
    /**
     * Package-visible so LayoutChangeTask can reuse the action, session and scope after
     * onLayoutChange has returned.
     */
    final Scope frame;
    private WebViewBindings owner;
    private List args;
    /**
     * True runs the action inside onLayoutChange; false queues it on the scope.
     */
    private boolean runInline;
    private static boolean useBytes = true;
    private static int offset = 61;
    private static boolean useChars = true;
    private static char[] cipherTable = new char[]{};
    private static int sequenceNo = 0;
    /**
     * Counters updated on layout changes; taking each sum modulo 128 keeps both within 0 to 127.
     */
    private static int sequenceSeed = 1;

    LayoutChangeListener(WebViewBindings webViewBindings, List list, boolean runInline, Action action, CallSession session, Scope frame) {
        this.owner = webViewBindings;
        this.args = list;
        this.runInline = runInline;
        this.action = action;
        this.session = session;
        this.frame = frame;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        direct: {
            try {
                // The ints are boxed into Integer. For example, a view moved from 0,0,100,50 to
                // 10,0,110,50 gives [this, view, 10, 0, 110, 50, 0, 0, 100, 50], followed by the
                // bound arguments.
                List list = WebViewBindings.joinArgs(this.args, new Object[]{this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom});
                // 13 stands for inline and 14 for deferred, so runInline true reaches
                // action.execute and false reaches frame.post.
                int n2 = this.runInline ? 13 : 14;
                if (n2 != 14) {
                    this.action.execute(this.session, this.frame, list);
                    break direct;
                }
                this.frame.post(new LayoutChangeTask(this, list));
            }
            catch (Throwable throwable) {
                // Logs a fixed prefix from decodeCipher plus the action's name under the scope's
                // tag, then returns without rethrowing.
                Logger.error(this.frame.getTag(), LayoutChangeListener.decodeCipher(TextUtils.getOffsetAfter("", 0) + 127, null, null, "").intern() + this.action.getName(), throwable);
                return;
            }
            int n3 = sequenceSeed + 121;
            sequenceNo = n3 % 128;
            if (n3 % 2 != 0) {
                ((LayoutChangeListener)null).superHashCode();
            }
            return;
        }
        int n4 = sequenceNo + 27;
        sequenceSeed = n4 % 128;
        int n5 = n4 % 2 == 0 ? 89 : 61;
        if (n5 != 89) return;
        try {
            int n6 = 82 / 0;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Decodes a string by reversed lookups into the cipher table.
    private static String decodeCipher(int n2, int[] nArray, String string, String string2) {
        // Same lookup as in AttachStateListener, but with offset 61 subtracted. Each output
        // character comes from the mirrored input position, shifted by n2 into cipherTable, under
        // TableCipherState's lock.
        try {
            byte[] byArray = string2 != null ? string2.getBytes("ISO-8859-1") : null;
            char[] cArray = string != null ? string.toCharArray() : null;
            String result;
            synchronized (TableCipherState.lock) {
                char[] cArray2 = cipherTable;
                int n3 = offset;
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
            // Checked failures, such as the encoding exception, are rethrown unchecked.
            throw LayoutChangeListener.sneakyThrow(var6_12);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
