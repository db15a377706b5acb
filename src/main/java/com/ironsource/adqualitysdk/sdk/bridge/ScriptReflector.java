/*
 * Wraps Java reflection for script builtins. Method and field lookups go through one shared
 * ReflectionFinders. observe does a level-by-level search of an object graph. getActivity reads
 * the front activity out of ActivityThread. A JSON store lets scripts merge values in, read them
 * back and test for keys. The store methods all lock on this reflector, so merges and fetches
 * never interleave, but getJsonData hands out the live object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reflection scripts reach through Scope.getReflector(): methods and fields looked up with
 * the field and method finders and their configs (MethodSearchConfig for methods, FieldSearchConfig for
 * fields), and builders for those configs; the search for a value inside an object (observe);
 * the activity in front; the time; and the scope's JSON store, which scripts merge JSON into and
 * read back. WebViewHelper reaches the same reflector for its search of a WebView's fields
 * (getScanner) and the finders (getFinders).
 */
final class ScriptReflector {
    private ReflectionFinders finders = new ReflectionFinders();
    /**
     * Starts empty and is never replaced; nothing in this class removes a key, it is only added
     * to.
     */
    private final JSONObject data = new JSONObject();
    private FieldScanner scanner = new FieldScanner();

    final FieldScanner getScanner() {
        return scanner;
    }

    final ReflectionFinders getFinders() {
        return finders;
    }

    final Method getMethod(Class<?> cls, MethodSearchConfig config) {
        return finders.getMethodFinder().findMethod(cls, config);
    }

    final Method getObjectMethod(Object target, MethodSearchConfig config) {
        // A null target throws NullPointerException before any search.
        return getMethod(target.getClass(), config);
    }

    final List<Method> getMethods(Class<?> cls, MethodSearchConfig config) {
        return finders.getMethodFinder().findMethods(cls, config);
    }

    final List<Method> getMethods(Object target, MethodSearchConfig config) {
        return getMethods(target.getClass(), config);
    }

    final MethodSearchConfig.Builder createMethodSearchConfigBuilder() {
        return new MethodSearchConfig.Builder();
    }

    final Field findField(Class<?> cls, FieldSearchConfig config) {
        return finders.getFieldFinder().findField(cls, config);
    }

    final List<Field> getFields(Class<?> cls, FieldSearchConfig config) {
        return finders.getFieldFinder().findFields(cls, config);
    }

    /** The first field of the class of that type. */
    final Field getField(Class<?> cls, Class<?> type) {
        return finders.getFieldFinder().findFieldByType(cls, type, false, 0, 0);
    }

    final Field getField(Object target, Class<?> type) {
        return getField(target.getClass(), type);
    }

    /** The field of that name, declared by the class or one above it, made accessible; or null. */
    final Field getFieldByName(Class<?> cls, String name) {
        // Climbs from the class up to Object; the first hit is returned, so a field declared lower
        // hides one of the same name higher up.
        for (Class<?> type = cls; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // A RuntimeException from setAccessible is not caught here, unlike in holders.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }

    /** The fields of the target's class, and of every class above it when climb is set. */
    final Field[] getFields(Object target, boolean climb) {
        return FieldFinder.getFieldsUpTo(target.getClass(), climb, -1, null);
    }

    final FieldSearchConfig.Builder createFieldSearchConfigBuilder() {
        return new FieldSearchConfig.Builder();
    }

    /**
     * The first value inside the target that the config's matcher accepts, level by level: the
     * target's instance fields (those the config's extractor gives, else those of the classes its
     * names pick), the elements of a collection, the values of a map, then the same inside each
     * of those values, down to the config's count of levels. Each object is searched once. The
     * holder found knows the holder of the value it was found in.
     */
    final <T> FieldHolder<T> observe(Object target, FetchConfig config) {
        // Matches by identity, not equals, so distinct but equal objects are all searched, and a
        // cycle back to a searched object stops there.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        List<Object> values = new ArrayList<>();
        List<FieldHolder> parents = new ArrayList<>();
        // values and parents are parallel lists: parents.get(i) is the holder through which
        // values.get(i) was reached, and null for the target itself.
        values.add(target);
        parents.add(null);
        // Level 0 looks inside the target itself, and a count of 2 still reaches a value inside a
        // field of a field; a count of 0 or less returns null at once.
        for (int level = 0; level < config.getCount() && !values.isEmpty(); level++) {
            List<FieldHolder> found = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                Object value = values.get(i);
                // Null values and objects already searched produce no new holders, though a holder
                // pointing at a searched object can still be tested.
                if (value != null && seen.add(value)) {
                    holders(value, parents.get(i), config, found);
                }
            }
            values.clear();
            parents.clear();
            for (FieldHolder holder : found) {
                // Every holder of one level is tested, in order, before any deeper level is built,
                // so the shallowest match wins.
                if (config.getMatcher().test(holder)) {
                    return holder;
                }
                values.add(holder.get());
                parents.add(holder);
            }
        }
        return null;
    }

    // The holders of the values right inside the value.
    private static void holders(Object value, FieldHolder parent, FetchConfig config, List<FieldHolder> found) {
        // Collections and maps are opened by their contents, never by their fields, so their
        // internal structure is not searched.
        if (value instanceof Collection) {
            for (Object element : (Collection) value) {
                found.add(new FieldValueBinding((Collection) value, element, parent));
            }
            return;
        }
        if (value instanceof Map) {
            for (Object element : ((Map) value).values()) {
                found.add(new FieldValueBinding((Map) value, element, parent));
            }
            return;
        }
        // An extractor, when present, alone decides the fields; otherwise getFieldsUpTo climbs the
        // superclass chain.
        Field[] fields = config.getExtractor() != null ? config.getExtractor().getFields(value)
                : FieldFinder.getFieldsUpTo(value.getClass(), true, -1, config.getNames());
        for (Field field : fields) {
            // Static fields are skipped so that values shared by the whole class are not treated
            // as part of this object.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
            } catch (RuntimeException e) {
                continue; // a field of a module closed to reflection
            }
            found.add(new FieldValueBinding(field, value, parent));
        }
    }

    /**
     * The activity in front: of the app's activities the framework keeps, the one not paused; or
     * null.
     */
    final Activity getActivity() {
        try {
            // Framework internals are reached by name; a missing class, method or field, or a
            // failed cast, ends in the catch and gives null.
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            // Records are visited in map order; with more than one unpaused activity, the first
            // one met is returned.
            for (Object record : records.values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                Field activity = record.getClass().getDeclaredField("activity");
                paused.setAccessible(true);
                activity.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            // no framework to ask
        }
        return null;
    }

    /** Now, in wall-clock milliseconds. */
    final long currentTimeMillis() {
        return AppContext.getInstance().getClock().getCurrentTime();
    }

    /** The store itself. */
    final synchronized JSONObject getJsonData() {
        // The caller gets the live object, so reads or writes made through it after return are
        // outside this lock.
        return data;
    }

    /**
     * Copies the entries of the JSON into the store; an entry whose key the store holds replaces
     * it only when replace is set. Gives the store.
     */
    final synchronized JSONObject mergeJson(JSONObject json, boolean replace) {
        try {
            // With the store {a:1} and the JSON {a:2,b:3}, replace false gives {a:1,b:3} and
            // replace true gives {a:2,b:3}.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (replace || !data.has(key)) {
                    // Values are put as they are, so a nested JSONObject is shared by the JSON and
                    // the store rather than copied.
                    data.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            // each value comes from a JSON object, so it is valid there
        }
        // If an exception stops the loop part way, the keys put so far stay in the store.
        return data;
    }

    /**
     * For each key of the JSON, the value the store holds for it, else the JSON's own value (its
     * default).
     */
    final synchronized JSONObject fetchJson(JSONObject json) {
        // With the store {a:1} and the JSON {a:0,b:5}, the result is {a:1,b:5}; the store itself
        // is not changed.
        JSONObject values = new JSONObject();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, data.has(key) ? data.get(key) : json.get(key));
            }
        } catch (JSONException e) {
            // each value comes from a JSON object, so it is valid there
        }
        return values;
    }

    /** Whether the store holds every key of the JSON; the values are not compared. */
    final synchronized boolean hasJson(JSONObject json) {
        // An empty JSON gives true.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            if (!data.has(keys.next())) {
                return false;
            }
        }
        return true;
    }
}
