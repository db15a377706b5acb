/*
 * Gives an executor tree try/catch behaviour. The try chain runs in a new CallSession derived from
 * the caller's, and its result is returned. If it throws anything, the catch chain runs in a new
 * session whose map holds the throwable under a name taken from errorInfo. A Value holding null is
 * returned when there is no try chain, or when the try chain throws and there is no catch chain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionChain extends Executor {
    private CompositeChain catchChain;
    private ValueResult errorInfo;
    private CompositeChain tryChain;

    public ExceptionChain(CompositeChain tryChain, CompositeChain catchChain, ValueResult errorInfo) {
        this.tryChain = tryChain;
        this.catchChain = catchChain;
        this.errorInfo = errorInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            boolean mismatch = object == null || getClass() != object.getClass();
            if (!mismatch) {
                ExceptionChain exceptionChain = (ExceptionChain) object;
                if (this.tryChain == null ? exceptionChain.tryChain == null : this.tryChain.equals(exceptionChain.tryChain)) {
                    if (this.catchChain == null ? exceptionChain.catchChain == null : this.catchChain.equals(exceptionChain.catchChain)) {
                        ValueResult valueResult = this.errorInfo;
                        ValueResult valueResult2 = exceptionChain.errorInfo;
                        if (valueResult == null ? valueResult2 == null : valueResult.equals(valueResult2)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = ((this.tryChain != null ? this.tryChain.hashCode() : 0) * 31) + (this.catchChain != null ? this.catchChain.hashCode() : 0);
        int i = hashCode * 31;
        ValueResult valueResult = this.errorInfo;
        return i + (valueResult != null ? valueResult.hashCode() : 0);
    }

    @Override
    public final Value execute(CallSession callSession, Scope frame) {
        try {
            if (this.tryChain != null) {
                // Each run gets its own session, so values the try chain stores do not reach the
                // caller's session.
                return this.tryChain.execute(new CallSession(callSession), frame);
            }
        } catch (Throwable th) {
            if (this.catchChain != null) {
                Map<String, Object> hashMap = new HashMap<>();
                if (this.errorInfo != null) {
                    // Without errorInfo, the catch chain still runs, but its session map is empty
                    // and the throwable cannot be reached by name.
                    hashMap.put(Encoder.encode(this.errorInfo.getValue()), th);
                }
                return this.catchChain.execute(new CallSession(hashMap, callSession), frame);
            }
        }
        // Reached when tryChain is null, or when it threw and no catchChain exists, in which case
        // the throwable is dropped.
        return new Value(null);
    }
}
