/*
 * Keeps a stack of field lists: index points at the top list, and addField and removeField act
 * only on that top level.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldLevels {
    private List<List<Field>> levels = new ArrayList<>();
    private int index = -1;

    final void pushLevel() {
        int i = ++index;
        levels.add(i, new ArrayList());
    }

    final void removeField(Field field) {
        levels.get(index).remove(field);
    }

    final void popLevel() {
        levels.remove(index);
        index--;
    }

    final List<List<Field>> getLevels() {
        return levels;
    }

    final void addField(final Field field) {
        levels.get(index).add(field);
    }

    /**
     * The constructor pushes the first level so addField works at once; popLevel on that last
     * level leaves index at -1.
     */
    public FieldLevels() {
        pushLevel();
    }

}
