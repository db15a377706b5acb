package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class Scope$1 implements ViewFilter {
   private Scope val$scope;
   private Action val$action;

   Scope$1(Scope scope, Action action) {
      this.val$scope = scope;
      this.val$action = action;
   }

   @Override
   public final boolean accept(View view) {
      return this.val$action.execute(Scope.access$28900(this.val$scope), this.val$scope, Collections.singletonList(view)).asBoolean();
   }
}
