/*
 * Bindings for command dispatchers, video players, method invocation and value observation.
 * observeValue builds a fetch configuration whose matcher is a FilterCallback and asks the
 * reflector to observe the target. runSync unwraps the observed holder into its current value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.VideoView;

import java.util.List;

public final class ViewFunctions extends AbstractBinding {
    public static RequestConfig.CommandDispatcher createPair(List<Object> list) {
        List items = getArg(list, 0, List.class);
        // Index 0 is the item list and index 1 an Integer. A null Integer throws on unboxing.
        return new RequestConfig.CommandDispatcher(items, getArg(list, 1, Integer.class).intValue());
    }

    public static Object getVideoView(Scope scope, List<Object> list) {
        return scope.getVideoViewPlayer(getArg(list, 0, VideoView.class));
    }

    public final Object runSync(CallSession callContext, Scope scope, List<Object> list) {
        FieldHolder holder = observeValue(callContext, scope, list);
        // A missing request config yields no holder, and that case returns null.
        if (holder != null)
            return holder.get();
        return null;
    }

    public static Object invokeMethod(Scope scope, List<Object> list) {
        Class cls = null;
        FieldSearchConfig methodConfig = null;
        Object extra = null;
        Object target = null;
        // Accepted shapes are [class, config], [class, config, extra], [class, target, config] and
        // [class, target, config, extra]. With one argument or none, every value passed on is
        // null.
        if (list.size() > 1) {
            cls = getArg(list, 0, Class.class);
            if (list.get(1) instanceof FieldSearchConfig) {
                methodConfig = getArg(list, 1, FieldSearchConfig.class);
                if (list.size() > 2)
                    extra = getArg(list, 2, Object.class);
            } else if (list.size() > 2) {
                target = getArg(list, 1, Object.class);
                methodConfig = getArg(list, 2, FieldSearchConfig.class);
                if (list.size() > 3)
                    extra = getArg(list, 3, Object.class);
            }
        }
        return scope.invoke(cls, target, methodConfig, extra);
    }

    public final <T> FieldHolder<T> observeValue(CallSession callContext, Scope scope, List<Object> list) {
        Object target = getArg(list, 0, Object.class);
        RequestConfig requestConfig = getArg(list, 1, RequestConfig.class);
        List<Object> argList = getListArg(list, 2);
        if (requestConfig != null) {
            // The FilterCallback lets the built fetch config test candidate fields through the
            // request's options with this call's session, scope and arguments.
            FetchConfig fetchConfig = requestConfig.build(new FilterCallback(requestConfig, callContext, scope, argList));
            return scope.getReflector().observe(target, fetchConfig);
        }
        return null;
    }
}
