/*
 * Routes two clicks from the settings screen through the navigation controller of the clicked
 * view. TO_FILTER (id 0) follows the action to the filter screen and TO_CONTACT (id 1) the action
 * to the contact screen, each with an empty Bundle. Instances hold only an id, so the shared
 * constants are reusable; other ids throw a NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.pelrodex.mynotifications.R;

public final class SettingsNavClickListener implements View.OnClickListener {
    public static final SettingsNavClickListener TO_FILTER = new SettingsNavClickListener(0);
    public static final SettingsNavClickListener TO_CONTACT = new SettingsNavClickListener(1);
    public final int id;

    public SettingsNavClickListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            Navigation.findNavController(view).navigate(R.id.action_fragment_settings_to_fragment_filter, new Bundle(), null);
        } else if (i == 1) {
            Navigation.findNavController(view).navigate(R.id.action_fragment_settings_to_fragment_contant, new Bundle(), null);
        } else {
            throw null;
        }
    }
}
