/*
 * Leaves the filter screen when its back button is pressed by handing the host activity to
 * AdHelper.navigate.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_filter;

import androidx.fragment.app.FragmentActivity;

/**
 * Handles the click on the Filters back button
 */
public final class FilterBackClickListener implements View.OnClickListener {

    public final fragment_filter filterFragment;

    public FilterBackClickListener(fragment_filter filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the delete-package and favorites back listeners, no onBackPressed call comes
        // first. AdHelper.navigate receives the settings and filter destination ids and the close
        // animations. requireActivity throws if the fragment is detached.
        FragmentActivity activity = this.filterFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AdHelper.navigate(
                activity,
                R.id.fragment_settings,
                R.id.fragment_filter,
                R.anim.fragment_close_enter,
                R.anim.fragment_close_exit
        );
    }
}
