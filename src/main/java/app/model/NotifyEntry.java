/*
 * Carries the fields of one stored notification: package name, long and short text, hour and
 * history strings, plus an optional icon and subtitle. Two constructors fill different subsets of
 * these fields. PackageGroup collects instances under one package name.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyEntry {
    public String packageName;
    public int notifyId;
    public String bigText;
    public String text;
    public String hour;
    public String history;
    public Drawable icon;
    public String subtitle;

    /**
     * Used when an icon and subtitle are available. Those two are not null-checked and may be
     * null. notifyId keeps its default of 0.
     */
    public NotifyEntry(String appPkgName, Drawable icon, String subtitle, String appBigText, String appText, String notifyHour, String notifyHistory) {
        Intrinsics.checkNotNullParameter(appPkgName, "appPkgName");
        Intrinsics.checkNotNullParameter(appBigText, "appBigText");
        Intrinsics.checkNotNullParameter(appText, "appText");
        Intrinsics.checkNotNullParameter(notifyHour, "notifyHour");
        Intrinsics.checkNotNullParameter(notifyHistory, "notifyHistory");
        this.packageName = "";
        this.packageName = appPkgName;
        this.icon = icon;
        this.subtitle = subtitle;
        this.bigText = appBigText;
        this.text = appText;
        this.hour = notifyHour;
        this.history = notifyHistory;
    }

    /**
     * Records the id instead of an icon and subtitle, so getIcon and getSubtitle return null for
     * entries built here. The other five strings must be non-null or the checks throw.
     */
    public NotifyEntry(int id, String appPkgName, String appBigText, String appText, String notifyHour, String notifyHistory) {
        Intrinsics.checkNotNullParameter(appPkgName, "appPkgName");
        Intrinsics.checkNotNullParameter(appBigText, "appBigText");
        Intrinsics.checkNotNullParameter(appText, "appText");
        Intrinsics.checkNotNullParameter(notifyHour, "notifyHour");
        Intrinsics.checkNotNullParameter(notifyHistory, "notifyHistory");
        this.packageName = "";
        this.notifyId = id;
        this.packageName = appPkgName;
        this.bigText = appBigText;
        this.text = appText;
        this.hour = notifyHour;
        this.history = notifyHistory;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
