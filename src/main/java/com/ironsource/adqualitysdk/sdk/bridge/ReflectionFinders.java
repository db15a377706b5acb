package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReflectionFinders {
	private FieldFinder fieldFinder = new FieldFinder();
	private MethodCache methodFinder = new MethodCache();
	
	public final MethodCache getMethodFinder() {
		return this.methodFinder;
	}
	
	public final FieldFinder getFieldFinder() {
		return this.fieldFinder;
	}
}
