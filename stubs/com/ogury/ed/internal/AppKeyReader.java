/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it reads the app key from the manifest meta-data "app_key", else answers the package name.
 */
package com.ogury.ed.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppKeyReader {
    private final Context context;

    public AppKeyReader(Context context) {
        this.context = context;
    }

    public String b() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("app_key") != null) {
                return info.metaData.getString("app_key");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName();
    }
}
