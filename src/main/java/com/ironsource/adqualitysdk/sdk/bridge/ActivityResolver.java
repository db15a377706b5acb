/*
 * Walks a view hierarchy depth-first and tests each visited child against the class, filter, id
 * and name rules, adding matches to the caller's list in visiting order. findActivity and resolve
 * go the other way, from a view back to its activity, and resolve falls back to the tracked
 * foreground activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * View-tree helpers of the scanners: finding the views of a class below a root or in an activity,
 * and the activity a view belongs to.
 *
 * A view matches when it is of the class (that class itself if exact, else a subclass too), the
 * filter (if any) accepts it, its id is listed (when ids are given) and its class name is not one
 * of the excluded names. The walk goes below the root, not the root itself, and leaves out hidden
 * views and their subtrees unless includeHidden.
 */
final class ActivityResolver {
    private ActivityResolver() {
    }

    /** Scans the activity's window, or only the view with rootId below it when rootId is not -1. */
    static void scanActivity(Activity activity, Class<?> type, int rootId, ViewFilter filter, boolean exact,
                             boolean includeHidden, List<Integer> ids, List<String> excludedNames, List<View> result) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        if (rootId != -1) {
            // findViewById gives null when no view has the id; resolveViews then returns at once,
            // because null is no ViewGroup, and result is left unchanged.
            root = root.findViewById(rootId);
        }
        resolveViews(root, type, filter, exact, includeHidden, ids, excludedNames, result);
    }

    static void resolveViews(View root, Class<?> type, ViewFilter filter, boolean exact, boolean includeHidden,
                             List<Integer> ids, List<String> excludedNames, List<View> result) {
        // A leaf or a null root ends this branch of the recursion.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Skipping a hidden child also skips its subtree, because the recursive call below is
            // never reached; INVISIBLE and GONE both count as hidden.
            if (child == null || (!includeHidden && child.getVisibility() != View.VISIBLE)) {
                continue;
            }
            if (matches(child, type, filter, exact, ids, excludedNames)) {
                result.add(child);
            }
            // The walk goes into a child whether or not it matched, so a matching group and its
            // matching descendants are all collected, each parent before its children.
            resolveViews(child, type, filter, exact, includeHidden, ids, excludedNames, result);
        }
    }

    static void collectViews(View root, Class<?> type, boolean exact, boolean includeHidden, List<Integer> ids,
                             List<String> excludedNames, List<View> result) {
        resolveViews(root, type, null, exact, includeHidden, ids, excludedNames, result);
    }

    /**
     * This overload always matches subclasses too, because it passes exact as false.
     */
    static boolean matches(View view, Class<?> type, ViewFilter filter, List<Integer> ids, List<String> excludedNames) {
        return matches(view, type, filter, false, ids, excludedNames);
    }

    private static boolean matches(View view, Class<?> type, ViewFilter filter, boolean exact, List<Integer> ids,
                                   List<String> excludedNames) {
        if (view == null || type == null) {
            return false;
        }
        if (exact ? !view.getClass().equals(type) : !type.isInstance(view)) {
            return false;
        }
        if (filter != null && !filter.accept(view)) {
            return false;
        }
        // For example, with ids [5] a view of id 7 fails here, while with an empty id list the
        // same view passes.
        if (ids != null && !ids.isEmpty() && !ids.contains(view.getId())) {
            return false;
        }
        // The comparison uses the fully qualified name from getName, not the simple name.
        return excludedNames == null || !excludedNames.contains(view.getClass().getName());
    }

    /** The activity whose context the view was made with, or null. */
    static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Context wrappers are peeled off one base at a time; a chain that ends in a context that
        // is not a wrapper, without passing an Activity, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The activity of a window's view group: the one it was made with, or, for the root of a
     * window whose view was made with another context, the current activity when that root is its
     * window's.
     */
    static Activity resolve(ViewGroup group) {
        Activity activity = findActivity(group);
        if (activity != null) {
            return activity;
        }
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        // This is an identity check: the group must be the very decor view object of the current
        // activity's window.
        if (current != null && current.getWindow() != null && current.getWindow().getDecorView() == group) {
            return current;
        }
        return null;
    }
}
