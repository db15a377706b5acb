/*
 * Packs each intercepted call into a three-element list and hands it to Scope.runEventHandler,
 * either inline or through scope.post, as the sync flag chooses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The script side of a proxy made by WebViewBindings: each call on the proxy raises the script
 * event with [proxy, method, arguments], run at once on the calling thread when sync, else posted
 * to the main thread. The call itself still reaches the proxied object.
 */
final class ProxyCallback implements ProxyUtils.ProxyCallback {
    private final String event;
    private final boolean sync;
    private final Scope scope;

    ProxyCallback(WebViewBindings owner, String event, boolean sync, Scope scope) {
        this.event = event;
        this.sync = sync;
        this.scope = scope;
    }

    @Override
    public final void onInvoke(Object proxy, Method method, Object[] args) {
        // args is copied into a fresh list, and a null args becomes an empty list, so the handler
        // always sees three elements.
        final List<Object> list = new ArrayList<Object>(Arrays.asList(proxy, method,
                args != null ? new ArrayList<Object>(Arrays.asList(args)) : new ArrayList<Object>()));
        if (this.sync) {
            // The fourth argument tells the handler whether the calling thread is the main thread;
            // the posted path passes true instead.
            Scope.runEventHandler(this.scope, this.event, true, Looper.myLooper() == Looper.getMainLooper(), list);
            return;
        }
        this.scope.post(new SafeTask() {
            @Override
            public void doWork() {
                Scope.runEventHandler(scope, event, false, true, list);
            }
        });
    }
}
