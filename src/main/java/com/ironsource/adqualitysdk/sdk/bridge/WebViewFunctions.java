/*
 * Script-facing wrappers that read positional arguments and delegate WebView creation and view
 * lookups to the scope's WebViewInternal host, returning its results unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

public final class WebViewFunctions extends AbstractBinding {
    /**
     * Expects an Activity, an Integer id and a type String, in that order.
     */
    public static WebView createWebView(Scope scope, List<Object> parts) {
        Activity activity = getArg(parts, 0, Activity.class);
        int id = getArg(parts, 1, Integer.class).intValue();
        String webType = getArg(parts, 2, String.class);
        WebViewInternal host = scope.getHost();
        WebView webView = host.newWebView(activity, id, webType);
        return webView;
    }

    /**
     * The result is cast unchecked to the caller's expected view type, so a mismatch surfaces as
     * ClassCastException where the result is used; the Boolean in position 2 is unboxed before the
     * call.
     */
    public static <E extends View> E findViewByClass(Scope scope, List<Object> parts) {
        View parent = getArg(parts, 0, View.class);
        Class cls = getArg(parts, 1, Class.class);
        Boolean shallow = getArg(parts, 2, Boolean.class);
        WebViewInternal host = scope.getHost();
        return (E) host.findViewByClass(parent, cls, shallow.booleanValue());
    }

    public static boolean isViewAttached(Scope scope, List<Object> parts) {
        View view = getArg(parts, 0, View.class);
        WebViewInternal host = scope.getHost();
        boolean result = host.isViewAttached(view);
        return result;
    }

    public static View getActivityRootView(Scope scope, List<Object> parts) {
        Activity activity = getArg(parts, 0, Activity.class);
        WebViewInternal host = scope.getHost();
        View root = host.getActivityRootView(activity);
        return root;
    }
}
