package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Scope$9 implements CallContext {
   final Scope scope;

   Scope$9(Scope scope) {
      this.scope = scope;
   }

   @Override
   public final void dispatch(String name, List<Object> args) {
      Scope.access$29000(this.scope, name, true, false, args);
      this.scope.schedule(new Scope$9$4(this, name, false, args), false);
      this.scope.schedule(new Scope$9$4(this, name, true, args), true);
   }
}
