/*
 * Rebuilds the app list on the filter screen when the observed list changes. The list is wrapped
 * in a new FilterAppsAdapter together with the fragment's apps view model and attached to
 * recyclerView_filterApps with a vertical layout. Views are found through getViewById, so the
 * fragment's view must exist when a value arrives.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.list.FilterAppsAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_filter;

import java.util.ArrayList;

/**
 * Handles the changes of the app list shown in the [fragment_filter]
 */
public final class FilterAppsObserver implements Observer<ArrayList> {

    public final fragment_filter filterFragment;

    public FilterAppsObserver(fragment_filter filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onChanged(ArrayList it) {
        // Null lists are skipped, and the previous adapter stays attached.
        if (it != null) {
            fragment_filter fragment_filter = this.filterFragment;
            FilterAppsAdapter newAdapter = new FilterAppsAdapter(it, fragment_filter.getViewModelApps(fragment_filter));
            // The adapter is saved on the fragment before getAdapter is used below to attach it.
            fragment_filter.adapter = newAdapter;
            RecyclerView recycler = (RecyclerView) this.filterFragment.getViewById(R.id.recyclerView_filterApps);
            Intrinsics.checkNotNullExpressionValue(recycler, "recyclerView_filterApps");
            // A new vertical, non-reversed layout manager replaces the old one on each change.
            recycler.setLayoutManager(new LinearLayoutManager(this.filterFragment.getActivity(), 1, false));
            recycler = (RecyclerView) this.filterFragment.getViewById(R.id.recyclerView_filterApps);
            Intrinsics.checkNotNullExpressionValue(recycler, "recyclerView_filterApps");
            recycler.setAdapter(fragment_filter.getAdapter(this.filterFragment));
        }
    }
}
