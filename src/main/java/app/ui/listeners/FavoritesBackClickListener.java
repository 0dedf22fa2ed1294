/*
 * Closes the favorites screen when its back button is pressed, using the fragment given at
 * construction to reach its host activity.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_favorites;

import androidx.fragment.app.FragmentActivity;

/**
 * Handle the click of the Back button of the favorites fragment list
 */
public final class FavoritesBackClickListener implements View.OnClickListener {

    public final fragment_favorites favoritesFragment;

    public FavoritesBackClickListener(fragment_favorites favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity is asked to go back first. AdHelper.navigate then receives the main and
        // favorites destination ids and a slide-in-right and slide-out-left animation pair. Both
        // requireActivity calls throw if the fragment is detached.
        favoritesFragment.requireActivity().onBackPressed();
        FragmentActivity activity = favoritesFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AdHelper.navigate(
            activity,
            R.id.fragment_main,
            R.id.fragment_favorites,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        );
    }
}
