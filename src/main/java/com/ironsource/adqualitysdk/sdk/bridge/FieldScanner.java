/*
 * Runs a depth-limited, depth-first search. findField starts find with no parent and an
 * identity-based seen set; find tests every instance field of the current object, then recurses
 * into the values of its reference-typed fields. Each candidate is a FieldValueBinding chained to
 * the binding of the field it was reached through, so the matcher sees the path as well as the
 * field. Cycles and shared objects end the branch because seen compares by identity, not equals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Looks through an object's fields, and the objects they hold, for the first field the matcher
 * accepts. The provider gives each object's fields; depth is how many objects deep the search goes
 * (1: the object's own fields); it goes into a held object only when its class is under one of the
 * paths (class-name prefixes; none: any class). Each object is looked at once.
 */
final class FieldScanner {

    /**
     * The generic return is unchecked: find yields a raw FieldHolder, so T is whatever the caller
     * expects.
     */
    final <T> FieldHolder<T> findField(Object target, Matcher matcher, FieldProvider provider, List<String> paths,
                                         int depth) {
        return find(target, null, matcher, provider, paths, depth,
                Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
    }

    private static FieldHolder find(Object target, FieldHolder parent, Matcher matcher, FieldProvider provider,
                                    List<String> paths, int depth, Set<Object> seen) {
        // seen.add returns false for an object already visited, so a repeat ends this branch just
        // as null or a depth of 0 does.
        if (target == null || depth <= 0 || !seen.add(target)) {
            return null;
        }
        Field[] fields = provider.getFields(target);
        FieldHolder[] holders = new FieldHolder[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Static fields get no binding, so they are neither tested nor followed.
            if (Modifier.isStatic(fields[i].getModifiers())) {
                continue;
            }
            try {
                fields[i].setAccessible(true);
            } catch (RuntimeException e) {
                continue;
            }
            holders[i] = new FieldValueBinding(fields[i], target, parent);
            if (matcher.test(holders[i])) {
                return holders[i];
            }
        }
        // This second pass starts only after every field of this object failed the matcher, so a
        // match among the object's own fields wins over any deeper one; children are searched in
        // field order.
        for (int i = 0; i < fields.length; i++) {
            if (holders[i] == null || fields[i].getType().isPrimitive()) {
                continue;
            }
            Object value;
            try {
                value = fields[i].get(target);
            } catch (IllegalAccessException e) {
                continue;
            }
            // Recursion happens only when ReflectUtils.isExcluded returns true for the value's
            // runtime class; depth drops by one for each level.
            if (value != null && ReflectUtils.isExcluded(value.getClass(), paths)) {
                FieldHolder found = find(value, holders[i], matcher, provider, paths, depth - 1, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
