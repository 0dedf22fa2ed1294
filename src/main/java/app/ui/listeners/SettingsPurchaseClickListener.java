package app.ui.listeners;

import android.view.View;

import com.pelrodex.mynotifications.view.fragment_settings;

/**
 * Handles the click on the premium row of the settings screen: asks the store for the premium item
 */
public final class SettingsPurchaseClickListener implements View.OnClickListener {

    public final fragment_settings settingsFragment;

    public SettingsPurchaseClickListener(fragment_settings settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment_settings.querySkuDetails(settingsFragment);
    }
}
