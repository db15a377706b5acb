/*
 * Subclasses implement execute; callers inspect the returned Value's flags to decide whether to
 * keep running sibling statements.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement: running it in a call session and a scope gives a Value whose flags tell the
 * enclosing statements to stop (hidden: return, flagged: break, initialized: continue).
 */
public abstract class Executor {
    public abstract Value execute(CallSession callSession, Scope scope);
}
