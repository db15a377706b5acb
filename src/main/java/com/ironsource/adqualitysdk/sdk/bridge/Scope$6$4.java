package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class Scope$6$4 extends SafeTask {
   private Scope$6 outer;
   private String val$name;
   private Activity val$activity;

   Scope$6$4(Scope$6 outer, String name, Activity activity) {
      this.outer = outer;
      this.val$name = name;
      this.val$activity = activity;
   }

   @Override
   public final void doWork() throws Exception {
      Scope.access$29000(this.outer.scope, this.val$name, false, false, Collections.singletonList(this.val$activity));
   }
}
