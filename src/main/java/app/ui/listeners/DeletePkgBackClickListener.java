/*
 * Closes the package-delete screen when its back button is pressed, using the fragment given at
 * construction to reach its host activity.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_deletepkg;

import androidx.fragment.app.FragmentActivity;

/**
 * Handles the click on the Delete Packages Back button
 */
public final class DeletePkgBackClickListener implements View.OnClickListener {

    public final fragment_deletepkg deletePkgFragment;

    public DeletePkgBackClickListener(fragment_deletepkg deletePkgFragment) {
        this.deletePkgFragment = deletePkgFragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity is asked to go back first. AdHelper.navigate then receives the settings and
        // package-delete destination ids and the close enter and exit animations. Both
        // requireActivity calls throw if the fragment is detached.
        deletePkgFragment.requireActivity().onBackPressed();
        FragmentActivity activity = deletePkgFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AdHelper.navigate(
            activity,
            R.id.fragment_settings,
            R.id.fragment_deletepkg,
            R.anim.fragment_close_enter,
            R.anim.fragment_close_exit
        );
    }
}
