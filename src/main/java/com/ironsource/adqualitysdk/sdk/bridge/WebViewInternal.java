/*
 * A facade the script builtins call, with no state apart from its synchronized task set. Listener
 * work goes to ListenerHelper, and view lookups walk the hierarchy or use reflection. String work
 * compiles regular expressions afresh on each call. Results flow back unchanged to StringFunctions
 * and the other bindings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a script's host (Scope.getHost()) does for the view and string builtins.
 *
 * Listeners: the app's listeners are read and the SDK's callbacks hooked in through
 * ListenerHelper (a view's click listener the same way as its touch listener); tasks are kept
 * here until removed (when the host would run them is not in the tree).
 *
 * Views: a new WebView for an activity, the first view of a class below a view, whether a view is
 * attached to a window, and an activity's root view.
 *
 * Strings: patterns are regular expressions, each matching the whole string where a string is
 * matched (as JsonUtils.matchesAny and FieldFinder do) and found anywhere in a text where a text
 * is searched.
 */
final class WebViewInternal {
    /**
     * The LinkedHashSet keeps insertion order and ignores a task added twice; it is guarded by
     * this object's monitor.
     */
    private final Set<Task> tasks = new LinkedHashSet<>();

    final View.OnTouchListener getTouchListener(View view) {
        return ListenerHelper.getTouchListener(view);
    }

    final View.OnClickListener getClickListener(View view) {
        return ListenerHelper.getClickListener(view);
    }

    final void setTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        ListenerHelper.wrapTouchListener(view, callback);
    }

    /** Puts the callback in front of the view's click listener, once. */
    final void setClickListener(View view, ClickListenerWrapper.ClickCallback callback) {
        View.OnClickListener listener = ListenerHelper.getClickListener(view);
        // A listener that is already a ClickListenerWrapper means the view is hooked. A second
        // call, even with a different callback, leaves the first wrapper in place.
        if (!(listener instanceof ClickListenerWrapper)) {
            // The current listener, possibly null, is passed into the wrapper together with the
            // callback.
            view.setOnClickListener(new ClickListenerWrapper(listener, callback));
        }
    }

    final void setCompletionListener(MediaPlayer player, CompletionListenerWrapper.Callback callback) {
        ListenerHelper.wrapCompletionListener(player, callback);
    }

    final void setInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback callback) {
        ListenerHelper.wrapInfoListener(player, callback);
    }

    final void setPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback callback) {
        ListenerHelper.wrapPreparedListener(player, callback);
    }

    final void setSeekCompleteListener(MediaPlayer player, SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        ListenerHelper.wrapSeekCompleteListener(player, callback);
    }

    final synchronized void addTask(Task task) {
        this.tasks.add(task);
    }

    final synchronized void removeTask(Task task) {
        this.tasks.remove(task);
    }

    /** A WebView of the class named by type (WebView when none), made for the activity, with the id. */
    final WebView newWebView(Activity activity, int id, String type) {
        WebView webView;
        // A null or empty type uses the plain WebView class.
        if (TextUtils.isEmpty(type)) {
            webView = new WebView(activity);
        } else {
            try {
                // The class needs a public constructor that takes a Context, and the activity is
                // passed as that context. Any failure, including a class that is not a WebView (a
                // ClassCastException), becomes an IllegalArgumentException that carries the type
                // name.
                webView = (WebView) ReflectUtils.forName(type, true).getConstructor(Context.class).newInstance(activity);
            } catch (Exception e) {
                throw new IllegalArgumentException(type, e);
            }
        }
        // The id is set on both paths.
        webView.setId(id);
        return webView;
    }

    /** The first view of the class below parent: among its children only when shallow, else at any depth. */
    final View findViewByClass(View parent, Class type, boolean shallow) {
        if (shallow) {
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                // Only direct children are checked, in child order; a parent that is not a
                // ViewGroup gives null.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (type.isInstance(group.getChildAt(i))) {
                        return group.getChildAt(i);
                    }
                }
            }
            return null;
        }
        List<View> found = new ArrayList<>();
        // The deep search is left to ActivityResolver.collectViews, and the first view it collects
        // is returned.
        ActivityResolver.collectViews(parent, type, false, true, null, null, found);
        return found.isEmpty() ? null : found.get(0);
    }

    final boolean isViewAttached(View view) {
        // A null view counts as not attached instead of throwing.
        return view != null && view.isAttachedToWindow();
    }

    final View getActivityRootView(Activity activity) {
        // This is the decor view at the top of the window's hierarchy, not the content view.
        return activity.getWindow().getDecorView();
    }

    /** The text the first of the patterns finds in the text, or null. */
    final String getStringWithArray(String text, JSONArray patterns) {
        for (int i = 0; i < patterns.length(); i++) {
            // Each pattern is compiled on every call, and an invalid pattern throws a
            // PatternSyntaxException. Example: text "id=42" with the patterns ["x", "[0-9]+"]
            // returns "42".
            Matcher matcher = Pattern.compile(patterns.optString(i)).matcher(text);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    /** The values of the target's string fields that match one of the patterns, at most count (all if count < 0). */
    final List<String> getListWithArray(Object target, List patterns, int count) {
        List<String> values = new ArrayList<>();
        JSONArray array = new JSONArray(patterns);
        // Walks the class and all its superclasses, so inherited private fields are read too.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // The limit is checked before each field: count 0 returns an empty list at once,
                // and count 2 stops after the second match.
                if (count >= 0 && values.size() >= count) {
                    return values;
                }
                // Only non-static fields declared exactly as String are read; a CharSequence
                // field, for example, is skipped.
                if (!field.getType().equals(String.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    // Any exception while reading a field, such as denied access, skips that field
                    // only.
                    field.setAccessible(true);
                    String value = (String) field.get(target);
                    if (JsonUtils.matchesAny(value, array)) {
                        values.add(value);
                    }
                } catch (Exception e) {
                    // unreadable fields are skipped
                }
            }
        }
        return values;
    }

    /** The groups of the pattern's first find in the text; empty when it finds nothing. */
    final List<String> getStringList(String text, String pattern) {
        List<String> groups = new ArrayList<>();
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        if (matcher.find()) {
            // Group 0, the whole find, is left out, and a group that took no part adds null.
            // Example: the pattern (a)(b)? on "a" gives ["a", null].
            for (int i = 1; i <= matcher.groupCount(); i++) {
                groups.add(matcher.group(i));
            }
        }
        return groups;
    }

    /** The groups of the first find of the first pattern that finds anything in the text. */
    final List<String> getStringList(String text, JSONArray patterns) {
        for (int i = 0; i < patterns.length(); i++) {
            // The first pattern with a find wins even if it has no groups, in which case the
            // result is an empty list. That pattern is compiled again inside getStringList.
            if (Pattern.compile(patterns.optString(i)).matcher(text).find()) {
                return getStringList(text, patterns.optString(i));
            }
        }
        return new ArrayList<>();
    }

    final boolean checkWithArray(String value, JSONArray patterns) {
        return JsonUtils.matchesAny(value, patterns);
    }

    /** The first of the patterns that matches the whole value, or null. */
    final String getStringFromArray(String value, JSONArray patterns) {
        for (int i = 0; i < patterns.length(); i++) {
            // String.matches needs the whole value to match, unlike the find in
            // getStringWithArray; the pattern itself is returned, not the value.
            if (value.matches(patterns.optString(i))) {
                return patterns.optString(i);
            }
        }
        return null;
    }

    final String getJsonFromObject(JSONObject json, JSONArray keys) {
        return JsonUtils.firstExistingKey(json, keys);
    }

    final int compareStrings(String first, String second) {
        return Strings.compare(first, second);
    }

    /** The text as a pattern that matches it literally. */
    final String getSingleString(String text) {
        // Example: "a.b" becomes "\Qa.b\E", so the dot no longer matches any character.
        return Pattern.quote(text);
    }

    /** Every find of the pattern in the text, in order. */
    final List<String> getStrings(String text, String pattern) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        // Finds do not overlap: the pattern aa is found only once in aaa.
        while (matcher.find()) {
            found.add(matcher.group());
        }
        return found;
    }

    final String getStringPair(String format, String argument) {
        return Strings.format(format, argument);
    }

    final String getStringOrArray(Class type, String pattern) {
        // The Class overload hands the lookup to FieldFinder.findStaticStringField, and the Object
        // overload below hands it to findStringFieldOf.
        return FieldFinder.findStaticStringField(type, pattern);
    }

    final String getStringOrArray(Object target, String pattern) {
        return FieldFinder.findStringFieldOf(target, pattern);
    }

    /** The first string field value of the target that matches one of the patterns, or null. */
    final String getStringOrArray(Object target, JSONArray patterns) {
        for (int i = 0; i < patterns.length(); i++) {
            // Pattern order decides the result: the first pattern that has any matching field
            // returns, even if a later pattern would match a different field.
            String value = FieldFinder.findStringFieldOf(target, patterns.optString(i));
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
