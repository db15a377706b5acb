/*
 * Task that, when run, passes its stored name and argument list to the Scope$5 accessor on its
 * outer object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Scope$5$3 extends SafeTask {
   private Scope$5 outer;
   private String name;
   private List args;

   Scope$5$3(Scope$5 outer, String name, List args) {
      this.outer = outer;
      this.name = name;
      this.args = args;
   }

   @Override
   public final void doWork() {
      Scope$5.access$28700(this.outer, this.name, this.args);
   }
}
