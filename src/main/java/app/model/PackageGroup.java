package app.model;

import java.util.ArrayList;

import l.i.b.e_2;

public final class PackageGroup {
    public String pkgName;
    public ArrayList<NotifyEntry> childList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show through here.
     */
    public PackageGroup(String pkgName, ArrayList<NotifyEntry> childList) {
        e_2.e(pkgName, "pkgName");
        e_2.e(childList, "childList");
        this.pkgName = pkgName;
        this.childList = childList;
    }
}
