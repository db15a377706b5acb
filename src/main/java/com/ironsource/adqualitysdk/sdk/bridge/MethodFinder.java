/*
 * Finds methods of a class with the same modifier and match-index rules as the field search, and
 * also filters on parameter count, exact parameter types and return type. Each call builds a fresh
 * filter and result list, so no lock is taken and no state carries over between calls. Unlike
 * fields, the methods found are not made accessible.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {
	private void collectFilteredMethods(Class<?> clazz, MethodFilter methodFilter, List<Method> methods) {
		MethodSearchConfig config = methodFilter.getFilter();
		// When superclasses are enabled, the climb starts at clazz itself, with no exclusion walk
		// as in the field search.
		List<Method> declaredMethods = config != null && config.isEnabled() ? getMethodsUpTo(clazz, config.isEnabled(), config.getFlags()) : Arrays.asList(clazz.getDeclaredMethods());
		for (Method method : declaredMethods) {
			if (methodFilter.matches(method)) {
				methods.add(method);
			}
		}
	}
	
	private void collectMethods(Class<?> clazz, MethodSearchConfig config, List<Method> methods) {
		MethodFilter methodFilter = new MethodFilter();
		methodFilter.setFilter(config);
		collectFilteredMethods(clazz, methodFilter, methods);
	}
	
	public final List<Method> findMethods(Class<?> clazz, MethodSearchConfig config) {
		List<Method> methods = new ArrayList<Method>();
		collectMethods(clazz, config, methods);
		return methods;
	}
	
	/**
	 * The first element is the match found after skipping matchIndex earlier matches; null means
	 * none matched.
	 */
	public final Method findMethod(Class<?> clazz, MethodSearchConfig config) {
		List<Method> methods = new ArrayList<Method>();
		collectMethods(clazz, config, methods);
		if (!methods.isEmpty()) {
			return methods.get(0);
		}
		return null;
	}

	private static List<Method> getMethodsUpTo(Class<?> startClass,
	final boolean includeSuperclasses,
	final int depth) {

		Method[] methods = new Method[]{};
		if (startClass != null) {
			methods = ReflectUtils.mergeMethods(startClass.getDeclaredMethods(), startClass.getMethods());
			if (includeSuperclasses) {
				int nested = 0;
				Class<?> parentClass = startClass.getSuperclass();
				// Depth -1 never equals nested and so climbs to the root class, while depth 1 adds
				// only the direct superclass.
				while (parentClass != null && nested != depth) {
					methods = ReflectUtils.mergeMethods(ReflectUtils.mergeMethods(methods, parentClass.getDeclaredMethods()), parentClass.getMethods());
					nested++;
					parentClass = parentClass.getSuperclass();
				}
			}
		}
		return Arrays.asList(methods);
	}
	
	final class MethodFilter {
		private MethodSearchConfig filter;
		private int remaining;

		private MethodFilter() {
		}
		
		public final MethodSearchConfig getFilter() {
			return this.filter;
		}
		
		public final void setFilter(MethodSearchConfig mConfig) {
			this.filter = mConfig;
			this.remaining = mConfig != null ? mConfig.getMatchIndex() : 0;
		}
		
		// Accepts a matching method only after the configured number of matches was skipped.
		public final boolean matches(Method method) {
			if (filter == null) return false;
			if ((method.getModifiers() & filter.getMode()) != filter.getMode()) return false;
			if ((method.getModifiers() & filter.getCount()) != 0) {
				return false;
			}
			if (filter.getExcludedReturnTypes().contains(method.getReturnType())) return false;
			Class<?>[] paramTypes = method.getParameterTypes();
			// A parameter count of -1 accepts any arity.
			if ((filter.getParameterCount() != -1) && (filter.getParameterCount() != paramTypes.length)) {
				return false;
			}
			List<Class> intfs = filter.getParameterTypes();
			if (intfs != null) {
				if (intfs.size() != paramTypes.length) return false;
				for (int i = 0; i < intfs.size(); i++) {
					// Parameter types are compared with equals, so a List parameter does not match
					// a requested ArrayList or Object.
					if (!intfs.get(i).equals(paramTypes[i])) {
						return false;
					}
				}
			}
			// A null return type accepts any return type; only methods that pass every check reach
			// the skip counter.
			if ((filter.getReturnType() == null) || (filter.isExactReturnType() ? method.getReturnType().equals(filter.getReturnType()) : filter.getReturnType().isAssignableFrom(method.getReturnType()))) {
				if (remaining == 0) {
					return true;
				}
				remaining--;
				return false;
			}
			return false;
		}
	}
}
