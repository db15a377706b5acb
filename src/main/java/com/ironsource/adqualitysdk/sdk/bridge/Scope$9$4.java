package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Scope$9$4 extends SafeTask {
   private Scope$9 outer;
   private String name;
   private boolean flag;
   private List args;

   Scope$9$4(Scope$9 outer, String name, boolean flag, List args) {
      this.outer = outer;
      this.name = name;
      this.flag = flag;
      this.args = args;
   }

   @Override
   public final void doWork() {
      Scope.access$29000(this.outer.scope, this.name, false, this.flag, this.args);
   }
}
