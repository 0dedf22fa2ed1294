package app.model;

import android.graphics.drawable.Drawable;

import l.i.b.e_2;

/**
 * One installed app as built by AppListViewModel: its label, package name and icon.
 */
public final class AppInfo {
    public String appName;
    public String pkgName;
    public Drawable icon;

    public AppInfo(String appName, String pkgName, Drawable icon, boolean notifyEnabled) {
        e_2.e(appName, "appName");
        e_2.e(pkgName, "pkgName");
        e_2.e(icon, "icon");
        this.appName = appName;
        this.pkgName = pkgName;
        this.icon = icon;
    }
}
