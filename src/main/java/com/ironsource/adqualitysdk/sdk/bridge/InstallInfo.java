/*
 * Looks up a package through the Context's PackageManager and reports its first install and last
 * update times, falling back to 0 when the lookup fails.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** When a package was installed and last updated, in milliseconds; 0 when it is not found. */
final class InstallInfo {
    private final Context context;

    InstallInfo(Context context) {
        this.context = context;
    }

    final long getFirstInstallTime(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? 0L : info.firstInstallTime;
    }

    final long getLastUpdateTime(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? 0L : info.lastUpdateTime;
    }

    private PackageInfo packageInfo(String packageName) {
        try {
            // Flags 0 asks for no optional package data; only the two timestamps are read.
            return this.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package becomes null, which both getters turn into 0.
            return null;
        }
    }
}
