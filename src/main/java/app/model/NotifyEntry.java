package app.model;

import android.graphics.drawable.Drawable;

import l.i.b.e_2;

/**
 * One stored notification. The two constructors fill different fields, so code reading an entry
 * must know which one built it.
 */
public final class NotifyEntry {
    public String appPkgName;
    public int id;
    public String appBigText;
    public String appText;
    public String notifyHour;
    public String notifyHistory;
    public Drawable icon;
    public String subtitle;

    /**
     * Builds an entry that has an icon and a subtitle but no id, so id stays 0.
     */
    public NotifyEntry(String appPkgName, Drawable icon, String subtitle, String appBigText, String appText, String notifyHour, String notifyHistory) {
        e_2.e(appPkgName, "appPkgName");
        e_2.e(appBigText, "appBigText");
        e_2.e(appText, "appText");
        e_2.e(notifyHour, "notifyHour");
        e_2.e(notifyHistory, "notifyHistory");
        this.appPkgName = "";
        this.appPkgName = appPkgName;
        this.icon = icon;
        this.subtitle = subtitle;
        this.appBigText = appBigText;
        this.appText = appText;
        this.notifyHour = notifyHour;
        this.notifyHistory = notifyHistory;
    }

    /**
     * Builds an entry with an id but no icon or subtitle, so both stay null.
     */
    public NotifyEntry(int id, String appPkgName, String appBigText, String appText, String notifyHour, String notifyHistory) {
        e_2.e(appPkgName, "appPkgName");
        e_2.e(appBigText, "appBigText");
        e_2.e(appText, "appText");
        e_2.e(notifyHour, "notifyHour");
        e_2.e(notifyHistory, "notifyHistory");
        this.appPkgName = "";
        this.id = id;
        this.appPkgName = appPkgName;
        this.appBigText = appBigText;
        this.appText = appText;
        this.notifyHour = notifyHour;
        this.notifyHistory = notifyHistory;
    }
}
