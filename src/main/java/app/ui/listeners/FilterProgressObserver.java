/*
 * Switches the filter screen between two layouts from a boolean LiveData value. True shows the
 * select-all switch and the app list and hides the progress bar; false does the reverse. Both
 * branches set all three views, so after any non-null value the switch and list share one
 * visibility and the progress bar has the other.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_filter;

/**
 * Shows either the app list or the progress bar of the [fragment_filter]
 */
public final class FilterProgressObserver implements Observer<Boolean> {

    public final fragment_filter filterFragment;

    public FilterProgressObserver(fragment_filter filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onChanged(Boolean it) {
        // A null value changes nothing.
        if (it != null) {
            RecyclerView recycler;
            // True makes the switch and list visible and sets the progress bar to GONE, so it
            // takes no layout space.
            if (it) {
                Switch selectAll = (Switch) this.filterFragment.getViewById(R.id.switchSelectAll);
                Intrinsics.checkNotNullExpressionValue(selectAll, "switchSelectAll");
                selectAll.setVisibility(View.VISIBLE);
                recycler = (RecyclerView) this.filterFragment.getViewById(R.id.recyclerView_filterApps);
                Intrinsics.checkNotNullExpressionValue(recycler, "recyclerView_filterApps");
                recycler.setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) this.filterFragment.getViewById(R.id.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.GONE);
            } else {
                Switch selectAll = (Switch) this.filterFragment.getViewById(R.id.switchSelectAll);
                Intrinsics.checkNotNullExpressionValue(selectAll, "switchSelectAll");
                selectAll.setVisibility(View.GONE);
                recycler = (RecyclerView) this.filterFragment.getViewById(R.id.recyclerView_filterApps);
                Intrinsics.checkNotNullExpressionValue(recycler, "recyclerView_filterApps");
                recycler.setVisibility(View.GONE);
                ProgressBar progressBar = (ProgressBar) this.filterFragment.getViewById(R.id.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.VISIBLE);
            }

        }
    }
}
