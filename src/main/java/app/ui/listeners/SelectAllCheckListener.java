/*
 * Responds to the select-all switch on the filter screen. For either state it calls
 * setRefreshing(false) on the apps view model and stores the switch state in shared preferences
 * under selectAllApps. It then passes the same state to AdHelper.setAllAppsSelected and finally
 * calls refresh on the view model. The two branches differ only in the boolean they write.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.view.fragment_filter;

/**
 * Handle the onChecked from the [fragment_filter]
 */
public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final fragment_filter filterFragment;

    public SelectAllCheckListener(fragment_filter filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        if (isSelected) {
            // setRefreshing(false) is called before the settings are written, and refresh runs
            // only after both writes.
            fragment_filter.getViewModelApps(this.filterFragment).setRefreshing(false);
            Context context = this.filterFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("selectAllApps", "key");
            // Same file name and mode 0 (MODE_PRIVATE) as DeleteChoiceClickListener.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            // apply() updates the in-memory value at once and writes to disk in the background.
            sharedPreferences.edit().putBoolean("selectAllApps", true).apply();
            context = this.filterFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A fresh requireContext call; like the first, it throws if the fragment is detached.
            AdHelper.setAllAppsSelected(context, true);
        } else {
            fragment_filter.getViewModelApps(this.filterFragment).setRefreshing(false);
            Context context = this.filterFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("selectAllApps", "key");
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("selectAllApps", false).apply();
            context = this.filterFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AdHelper.setAllAppsSelected(context, false);
        }

        // Runs for both states, after the preference and AdHelper updates.
        fragment_filter.getViewModelApps(this.filterFragment).refresh();
    }
}
