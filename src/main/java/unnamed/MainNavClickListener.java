/*
 * Routes two clicks from the main screen through the navigation controller found from the clicked
 * view. TO_SETTINGS (id 0) follows the settings action and TO_FAVORITES (id 1) the favorites
 * action, each with an empty Bundle and no options. Instances hold only an id, so the two shared
 * constants can serve any number of views.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.pelrodex.mynotifications.R;

public final class MainNavClickListener implements View.OnClickListener {
    public static final MainNavClickListener TO_SETTINGS = new MainNavClickListener(0);
    public static final MainNavClickListener TO_FAVORITES = new MainNavClickListener(1);
    public final int id;

    public MainNavClickListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            Navigation.findNavController(view).navigate(R.id.action_fragment_main_to_fragment_settings, new Bundle(), null);
        } else if (i == 1) {
            Navigation.findNavController(view).navigate(R.id.action_fragment_main_to_fragment_favorites, new Bundle(), null);
        } else {
            throw null;
        }
    }
}
