/*
 * Nothing here writes variables, so a session's map holds whatever its creator put in. The
 * two-argument constructor keeps the caller's map itself, not a copy, so later changes to that map
 * show through in lookups.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of one script call, over those of the session it was called from. A name is
 * looked up here first, then in each parent in turn; the root session has no parent.
 */
public final class CallSession {
    private final Map<String, Object> variables;
    private final CallSession parent;

    public CallSession(CallSession parent) {
        this(new HashMap<String, Object>(), parent);
    }

    public CallSession(Map<String, Object> variables, CallSession parent) {
        this.variables = variables;
        this.parent = parent;
    }

    /** The value of the nearest variable of that name; throws if no session defines it. */
    public Object getVariable(String name) {
        for (CallSession session = this; session != null; session = session.parent) {
            // containsKey is used rather than a null check. A variable set to null is therefore
            // found and returns null instead of falling through to a parent.
            if (session.variables.containsKey(name)) {
                return session.variables.get(name);
            }
        }
        // For example, with a child defining x and the root defining y, getVariable("y") on the
        // child returns the root's value, while getVariable("z") reaches this throw.
        throw new IllegalArgumentException("undefined variable: " + name);
    }

    /** The root session, which every call's session is made under. */
    public CallSession getContext() {
        CallSession session = this;
        while (session.parent != null) {
            session = session.parent;
        }
        return session;
    }
}
