/*
 * Runs a LayoutChangeListener's action later on the scope, with the argument list built when the
 * layout changed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class LayoutChangeTask
extends SafeTask {
    private LayoutChangeListener owner;
    private List args;

    LayoutChangeTask(LayoutChangeListener layoutChangeListener, List list) {
        this.owner = layoutChangeListener;
        this.args = list;
    }

    @Override
    public final void doWork() {
        this.owner.action.execute(this.owner.session, this.owner.frame, this.args);
    }
}
