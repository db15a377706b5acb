/*
 * Finds fields of a class that carry all required modifiers and none of the excluded ones, whose
 * type equals or is assignable to a target type, and that are not of an excluded type. A match
 * index makes the search skip that many earlier matches. Searches can optionally climb
 * superclasses, and every returned field has been made accessible. A single config, filter and
 * result list are reused between calls and guarded by the ReflectionLock.class monitor. The class
 * also reads String fields by regex and checks whether a View is visible on screen.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
	
	/**
	 * Reused by every findFieldByType call and reconfigured each time.
	 */
	private FieldSearchConfig config;
	private FieldFilter filter;
	/**
	 * Reused result list for findField and findFieldByTypeName, cleared before each search.
	 */
	private List<Field> foundFields;
	
	private Rect r = new Rect();
	
	private void collectFilteredFields(Class<?> clazz, FieldFilter fieldFilter, List<Field> fields) {
		FieldSearchConfig config = fieldFilter.getConfig();
		// Superclasses are merged in only when the config enables them; otherwise only the fields
		// clazz itself declares are scanned.
		Field[] clsFields = config != null && config.isEnabled() ? getFieldsUpTo(clazz, config.isEnabled(), config.getFlags(), null) : clazz.getDeclaredFields();
		for (Field field : clsFields) {
			if (fieldFilter.matches(field)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
	}
	
	private void collectFields(Class<?> clazz, FieldSearchConfig config, List<Field> fields) {
		synchronized (ReflectionLock.class) {
			
			if (filter == null) filter = new FieldFilter();
			// setConfig also reloads the skip counter from the match index; without it, a count
			// left over from the previous search would skip the wrong matches.
			filter.setConfig(config);
			collectFilteredFields(clazz, filter, fields);
		}
	}
	
	public final Field findField(final Class<?> clazz, final FieldSearchConfig conf) {
		synchronized (ReflectionLock.class) {
			
			if (foundFields == null) foundFields = new ArrayList<Field>();
			foundFields.clear();
			collectFields(clazz, conf, foundFields);
			// After the first matchIndex matches, every later match is accepted. With matchIndex
			// 2, the first two matches are skipped and get(0) is the third.
			return foundFields.isEmpty() ? null : foundFields.get(0);
		}
	}
	
	public final List<Field> findFields(final Class<?> clazz, final FieldSearchConfig conf) {
		List<Field> fields = new ArrayList<Field>();
		collectFields(clazz, conf, fields);
		return fields;
	}
	
	public final <T> Field findFieldByType(final Class<?> clazz, final Class<T> fieldType, boolean strict, int index, int modifiers) {
		synchronized (ReflectionLock.class) {
			
			if (config == null) config = new FieldSearchConfig();
			config.configure(fieldType, index, strict, modifiers, 0, false, 0);
			return findField(clazz, config);
		}
	}

	/**
	 * getHitRect fills r, then getGlobalVisibleRect overwrites it and returns true only if some
	 * part of the view is visible on screen.
	 */
	public final boolean isVisibleOnScreen(View view) {
			view.getHitRect(r);
    	return view.getGlobalVisibleRect(r);
	}

	public static Field[] getFieldsUpTo(Class<?> startClass,
	final boolean isEnabled,
	final int count,
	final List<String> excludes) {
		// Climb to the first class accepted by ReflectUtils.isExcluded.
		Class<?> exclusionClass = startClass;
		while (exclusionClass != null) {
			if (ReflectUtils.isExcluded(exclusionClass, excludes)) break;
			exclusionClass = exclusionClass.getSuperclass();
		}
		
		Field[] classFields = new Field[]{};
		// If no class in the chain is accepted, an empty array is returned.
		if (exclusionClass != null) {
			classFields = ReflectUtils.mergeFields(exclusionClass.getDeclaredFields(), exclusionClass.getFields());
			if (isEnabled) {
				int nested = 0;
				Class<?> parentClass = exclusionClass.getSuperclass();
				// nested starts at 0 and only grows, so count -1 never stops the loop and the
				// climb reaches the root class. Count 0 adds no superclass, and count 2 adds two
				// levels.
				while (parentClass != null && nested != count) {
					classFields = ReflectUtils.mergeFields(ReflectUtils.mergeFields(classFields, parentClass.getDeclaredFields()), parentClass.getFields());
					nested++;
					parentClass = parentClass.getSuperclass();
				}
			}
		}
		return classFields;
	}
	

	
	class FieldFilter {
		private FieldSearchConfig config;
		private int remaining;

		private FieldFilter() {
		}
		
		// Accepts a matching field only after the configured number of matches was skipped.
		public boolean matches(Field field) {
			if (config == null) return false;
			// Every bit of the required mask must be present; a mask of STATIC | FINAL rejects a
			// field that is only static.
			if ((field.getModifiers() & config.getMode()) != config.getMode()) {
				return false;
			}
			if ((field.getModifiers() & config.getCount()) != 0) {
				return false;
			}
			if (config.getExcludedTypes().contains(field.getType())) return false;
			// With exact type off, a field of type ArrayList matches a target of List; with exact
			// type on, it does not.
			if (!(config.isExactType() ? field.getType().equals(config.getTargetClass()) : config.getTargetClass().isAssignableFrom(field.getType()))) {
				return false;
			}
			// Once remaining reaches 0, every later match is accepted; before that, each match
			// only decrements it.
			if (this.remaining == 0) {
				return true;
			}
			this.remaining--;
			return false;
		}
		
		public final FieldSearchConfig getConfig() {
			return this.config;
		}
		
		public final void setConfig(FieldSearchConfig clConfig) {
			this.config = clConfig;
			this.remaining = clConfig != null ? clConfig.getMatchIndex() : 0;
		}
	}

	public static String findStringFieldOf(Object obj, String pattern) {
		return findStringField(obj, obj.getClass(), pattern);
	}

	public static String findStaticStringField(Class<?> clazz, String pattern) {
		return findStringField(null, clazz, pattern);
	}

	/**
	 * Only fields declared by clazz itself are scanned, and the first readable value in the order
	 * getDeclaredFields returns is chosen. Pattern.matches requires the entire value to match. A
	 * null obj works for static fields only; reading an instance field with it throws, and that
	 * field is skipped.
	 */
	private static String findStringField(Object obj, Class<?> clazz, String pattern) {
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType().equals(String.class)) {
				fields[i].setAccessible(true);
				try {
					String value = (String) fields[i].get(obj);
					if ((value != null) && Pattern.compile(pattern).matcher(value).matches()) {
						return value;
					}
				} catch (Exception e) {
					// unreadable fields and bad patterns are skipped
				}
			}
		}
		return null;
	}


	/**
	 * The anonymous filter never gets a config, so only the fields clazz declares are scanned and
	 * no match is skipped. It compares fully qualified type names by case-insensitive prefix:
	 * "java.util" matches a field of type java.util.List.
	 */
	public final Field findFieldByTypeName(Class<?> clazz, final String typeName) {
		FieldFilter typeFilter = new FieldFilter() {
			@Override
			public final boolean matches(Field field) {

				if (field.getType().getName().toLowerCase().startsWith(typeName.toLowerCase())) {
					return true;
				}
				return false;
			}
		};
		synchronized (ReflectionLock.class) {
			if (foundFields == null) foundFields = new ArrayList<Field>();
			foundFields.clear();
			collectFilteredFields(clazz, typeFilter, foundFields);
			return foundFields.isEmpty() ? null : foundFields.get(0);
		}
	}
}
