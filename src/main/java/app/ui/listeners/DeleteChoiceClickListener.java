/*
 * Reacts to a button press in the delete-location dialog built by SettingsDeleteClickListener. The
 * choice fixed at construction, 0 or 1, selects the string Fragment_Home or Fragment_Favorites.
 * That string is saved in shared preferences under whichFragmentForDeletePkg. It is also passed as
 * the whichNotification argument when navigating from the settings screen to the package-delete
 * screen, where FragmentDeletePkgArgs.fromBundle reads it back. The settings listener supplies the
 * context and the clicked view supplies the NavController, so the settings fragment must still be
 * attached when the button is pressed.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;

/**
 * Handles the choice in the delete dialog: 0 deletes from the home list, 1 from the favorites list
 */
public final class DeleteChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction: 0 for the Normal button and 1 for the favorites button, as wired in
     * SettingsDeleteClickListener.
     */
    public final int choice;
    /**
     * Held as Object but cast to SettingsDeleteClickListener in onClick, so any other type here
     * causes a ClassCastException on click.
     */
    public final Object settingsListener;
    /**
     * The clicked view, cast to View in onClick so the NavController can be found from its
     * hierarchy.
     */
    public final Object view;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int selected = this.choice;
        if (selected != 0) {
            if (selected != 1) {
                // Only choices 0 and 1 are handled; any other value reaches throw null, which
                // raises a NullPointerException.
                throw null;
            }
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            Context context = ((SettingsDeleteClickListener) this.settingsListener).settingsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("whichFragmentForDeletePkg", "key");
            Intrinsics.checkNotNullParameter("Fragment_Favorites", "value");
            // Mode 0 is Context.MODE_PRIVATE; SelectAllCheckListener uses the same preferences
            // file name.
            SharedPreferences prefs = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the value is already readable when the navigation below runs.
            prefs.edit().putString("whichFragmentForDeletePkg", "Fragment_Favorites").apply();
            Intrinsics.checkNotNullParameter("Fragment_Favorites", "whichNotification");
            Intrinsics.checkNotNullParameter("Fragment_Favorites", "whichNotification");
            NavController nav = Navigation.findNavController((View) this.view);
            Bundle bundle = new Bundle();
            bundle.putString("whichNotification", "Fragment_Favorites");
            // The bundle key must match the one FragmentDeletePkgArgs.fromBundle requires, or the
            // destination throws IllegalArgumentException.
            nav.navigate(R.id.action_fragment_settings_to_fragment_deletepkg, bundle, null);
            return;
        }
        // Choice 0 takes the same steps as the favorites branch, but stores and passes
        // Fragment_Home.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Context context = ((SettingsDeleteClickListener) this.settingsListener).settingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("whichFragmentForDeletePkg", "key");
        Intrinsics.checkNotNullParameter("Fragment_Home", "value");
        SharedPreferences prefs = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
        prefs.edit().putString("whichFragmentForDeletePkg", "Fragment_Home").apply();
        Intrinsics.checkNotNullParameter("Fragment_Home", "whichNotification");
        Intrinsics.checkNotNullParameter("Fragment_Home", "whichNotification");
        NavController nav = Navigation.findNavController((View) this.view);
        Bundle bundle = new Bundle();
        bundle.putString("whichNotification", "Fragment_Home");
        nav.navigate(R.id.action_fragment_settings_to_fragment_deletepkg, bundle, null);
    }

    public DeleteChoiceClickListener(int choice, Object settingsListener, Object view) {
        this.choice = choice;
        this.settingsListener = settingsListener;
        this.view = view;
    }
}
