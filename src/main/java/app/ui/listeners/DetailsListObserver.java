/*
 * On each non-null list, builds a fresh DetailAdapter with the fragment's view model and stores it
 * in the fragment's adapter field. It then attaches that adapter to the details RecyclerView with
 * a vertical, non-reversed linear layout. A null value leaves the current adapter and list in
 * place.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.list.DetailAdapter;
import app.viewmodel.PackageDetailViewModel;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_notifydetails;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class DetailsListObserver<T> implements Observer {
    public final fragment_notifydetails fragment;

    public DetailsListObserver(fragment_notifydetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        ArrayList allNotificationEntryList_Favorite_ = (ArrayList) obj;
        if (allNotificationEntryList_Favorite_ != null) {
            fragment_notifydetails context = this.fragment;
            PackageDetailViewModel arg = fragment_notifydetails.viewModelOf(context);
            // The adapter is assigned to the fragment's field first, because setAdapter below
            // reads it back through adapterOf.
            context.adapter = new DetailAdapter(allNotificationEntryList_Favorite_, arg);
            RecyclerView recyclerview_lookDetail = (RecyclerView) this.fragment.findViewCached(R.id.recyclerview_lookDetail);
            LinearLayoutManager layoutManager_1 = new LinearLayoutManager(this.fragment.getActivity(), 1, false);
            recyclerview_lookDetail.setLayoutManager(layoutManager_1);
            RecyclerView recyclerview_lookDetail_2 = (RecyclerView) this.fragment.findViewCached(R.id.recyclerview_lookDetail);
            recyclerview_lookDetail_2.setAdapter(fragment_notifydetails.adapterOf(this.fragment));
        }
    }
}
