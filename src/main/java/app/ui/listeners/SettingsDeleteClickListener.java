/*
 * Opens a dialog from the settings screen asking which list to delete from, and wires its two
 * buttons to DeleteChoiceClickListener instances.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_settings;

/**
 * Handles the setOnClickListener of a Settings Delete Button
 */
public final class SettingsDeleteClickListener implements View.OnClickListener {

    public final fragment_settings settingsFragment;

    public SettingsDeleteClickListener(fragment_settings settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View it) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.settingsFragment.getContext());
        alertDialog.setTitle(R.string.Which_from_should_we_delete);
        alertDialog.setMessage(R.string.Select_the_location_you_want_to_delete);
        // The positive button passes choice 0 and the negative button choice 1. Both also receive
        // this listener and the clicked view, which DeleteChoiceClickListener uses to get the
        // context and the NavController.
        alertDialog.setPositiveButton("Normal", (new DeleteChoiceClickListener(0,this,it)));
        alertDialog.setNegativeButton(R.string.favorites, (new DeleteChoiceClickListener(1,this,it)));
        alertDialog.show();

    }

}
