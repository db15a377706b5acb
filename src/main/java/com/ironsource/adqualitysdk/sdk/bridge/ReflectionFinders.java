/*
 * Bundles one FieldFinder and one MethodFinder per instance, so every caller of that instance
 * shares the field finder's reused state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReflectionFinders {
	private FieldFinder fieldFinder = new FieldFinder();
	private MethodFinder methodFinder = new MethodFinder();
	
	public final MethodFinder getMethodFinder() {
		return this.methodFinder;
	}
	
	public final FieldFinder getFieldFinder() {
		return this.fieldFinder;
	}
}
