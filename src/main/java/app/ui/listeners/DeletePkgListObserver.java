/*
 * Rebuilds the package-delete list whenever the observed list of PackageGroup values changes. Each
 * change creates a fresh PackageAdapter over the new list and the fragment's view model, stores it
 * on the fragment, and attaches it to the pkgsRecycler view with a vertical layout.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PackageGroup;
import app.notifications.list.PackageAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_deletepkg;

import java.util.ArrayList;

/**
 * Handles the change of data
 */
public final class DeletePkgListObserver implements Observer<ArrayList<PackageGroup>> {

    public final fragment_deletepkg deletePkgFragment;

    public DeletePkgListObserver(fragment_deletepkg deletePkgFragment) {
        this.deletePkgFragment = deletePkgFragment;
    }

    @Override
    public void onChanged(ArrayList<PackageGroup> it) {
        // A null emission is ignored, leaving the previous adapter in place.
        if (it != null) {
            fragment_deletepkg deletePkgFragment = this.deletePkgFragment;
            PackageAdapter newAdapter = new PackageAdapter(it, fragment_deletepkg.getViewModel(deletePkgFragment));
            // The adapter field is set before getAdapter is called below to attach it.
            deletePkgFragment.adapter = newAdapter;
            RecyclerView recycler = (RecyclerView) this.deletePkgFragment.findViewByIdCached(R.id.pkgsRecycler);
            Intrinsics.checkNotNullExpressionValue(recycler, "pkgsRecycler");
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; a new layout manager is
            // set on every change.
            recycler.setLayoutManager(new LinearLayoutManager(this.deletePkgFragment.getActivity(), 1, false));
            recycler = (RecyclerView) this.deletePkgFragment.findViewByIdCached(R.id.pkgsRecycler);
            Intrinsics.checkNotNullExpressionValue(recycler, "pkgsRecycler");
            recycler.setAdapter(fragment_deletepkg.getAdapter(this.deletePkgFragment));
        }
    }
}
