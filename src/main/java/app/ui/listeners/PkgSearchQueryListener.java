/*
 * Filters the package-delete list as the user types. The fragment's packages field holds the full
 * set, and the view model's groups LiveData value holds the list that is shown. On every text
 * change that list is cleared and refilled in place rather than replaced, so observers of groups
 * are not notified. Only notifyDataSetChanged tells the adapter to redraw.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.model.PackageGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.pelrodex.mynotifications.view.fragment_deletepkg;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles the query of the Packages Search
 */
public final class PkgSearchQueryListener implements SearchView.OnQueryTextListener {

    public final fragment_deletepkg deletePkgFragment;

    public PkgSearchQueryListener(fragment_deletepkg deletePkgFragment) {
        this.deletePkgFragment = deletePkgFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The text must not be null; the check throws otherwise.
        Intrinsics.checkNotNull(newText);
        if (newText.length() > 0) {
            ArrayList groups = (ArrayList) fragment_deletepkg.getViewModel(this.deletePkgFragment).groups.getValue();
            Intrinsics.checkNotNull(groups);
            groups.clear();
            // The adapter is notified once after clearing and again after refilling at the end.
            fragment_deletepkg.getAdapter(this.deletePkgFragment).notifyDataSetChanged();
            // Both the query and the package names are lowercased with the default locale, so
            // matching ignores case. For example, the query Mail matches com.example.mail.
            String newTextLower = newText
              .toLowerCase(Locale.getDefault());

            for (final PackageGroup group : deletePkgFragment.packages) {
                // Only the first child's packageName of each group is matched, so each group needs
                // at least one child with a non-null name.
                String pkgName = group.children.get(0).packageName;
                Intrinsics.checkNotNull(pkgName);
                pkgName = pkgName.toLowerCase(Locale.getDefault());
                // A match anywhere in the name counts. The false argument requests a
                // case-sensitive comparison, relying on the lowercasing above.
                if (StringsKt.contains(pkgName, newTextLower, false)) {
                    ArrayList value = (ArrayList) fragment_deletepkg.getViewModel(deletePkgFragment).groups.getValue();
                    Intrinsics.checkNotNull(value);
                    value.add(group);
                }
            }
        } else {
            // An empty query restores every package to the shown list.
            ArrayList groups = (ArrayList) fragment_deletepkg.getViewModel(this.deletePkgFragment).groups.getValue();
            Intrinsics.checkNotNull(groups);
            groups.clear();
            ArrayList allGroups = (ArrayList) fragment_deletepkg.getViewModel(this.deletePkgFragment).groups.getValue();
            Intrinsics.checkNotNull(allGroups);
            allGroups.addAll(this.deletePkgFragment.packages);
        }

        fragment_deletepkg.getAdapter(this.deletePkgFragment).notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does nothing further, since filtering already happens on each change; returning
        // true marks the event as handled.
        return true;
    }
}
