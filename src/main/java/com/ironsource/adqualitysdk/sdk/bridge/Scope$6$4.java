/*
 * Task that, when run, calls Scope.runEventHandler on its outer object's scope with the stored
 * name, two false flags and a one-element list holding the activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class Scope$6$4 extends SafeTask {
   private Scope$6 outer;
   private String name;
   private Activity activity;

   Scope$6$4(Scope$6 outer, String name, Activity activity) {
      this.outer = outer;
      this.name = name;
      this.activity = activity;
   }

   @Override
   public final void doWork() throws Exception {
      Scope.runEventHandler(this.outer.scope, this.name, false, false, Collections.singletonList(this.activity));
   }
}
