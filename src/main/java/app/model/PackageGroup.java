/*
 * Pairs a package name with the NotifyEntry items under it. The given list is stored by reference,
 * so changes made through getChildren or through the caller's own reference show up in both
 * places.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PackageGroup {
    public String pkgName;
    public ArrayList<NotifyEntry> children;

    public PackageGroup(String pkgName, ArrayList<NotifyEntry> childList) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        Intrinsics.checkNotNullParameter(childList, "childList");
        this.pkgName = pkgName;
        this.children = childList;
    }

    public ArrayList<NotifyEntry> getChildren() {
        return children;
    }

    public String getPkgName() {
        return pkgName;
    }
}
