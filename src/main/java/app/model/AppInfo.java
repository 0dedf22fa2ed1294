/*
 * Holds one installed app's display label, package name and icon, as built by the package scan in
 * AppListViewModel; all three fields are public and can be changed after construction.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    public String appName;
    public String pkgName;
    public Drawable icon;

    public AppInfo(String appName, String pkgName, Drawable icon, boolean notifyEnabled) {
        // Each check throws before any field is set, so a new instance never starts with a null
        // label, package name or icon.
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.appName = appName;
        this.pkgName = pkgName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
