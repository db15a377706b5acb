/*
 * Unit of work with no input or result, run through execute.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Task {
    void execute();
}
