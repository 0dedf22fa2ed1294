/*
 * Shows favorite notifications grouped by a NotifyListViewModel, with observers reacting to its
 * group list and its refreshing state. While resumed, a receiver reloads the groups whenever a
 * "DETAIL_DELETED" broadcast arrives, and onPause unregisters it. A banner ad loads unless
 * "isPremium" is true, and views are found through a cache emptied in onDestroyView.
 */
package com.pelrodex.mynotifications.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelrodex.mynotifications.R;
import app.notifications.list.FavoritesAdapter;
import app.ads.AdHelper;
import app.ui.listeners.FavoritesBackClickListener;
import app.ui.listeners.FavoritesErrorObserver;
import app.ui.listeners.FavoritesListObserver;
import app.viewmodel.NotifyListViewModel;

import com.google.android.gms.ads.AdView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;

public final class fragment_favorites extends Fragment {
    /**
     * Maps view ids to views; filled on demand and cleared in onDestroyView.
     */
    public HashMap viewCache;
    public NotifyListViewModel viewModel;
    public FavoritesAdapter adapter;
    public BroadcastReceiver myReceiver;

    /**
     * The receiver built in onResume uses this to reload groups.
     */
    public static final NotifyListViewModel getViewModel(fragment_favorites fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        // Pairs with the registration in onResume, so no receiver stays registered while paused.
        if (activity != null)
            activity.unregisterReceiver(myReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = viewCache;
        if (map != null)
            map.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver per resume, matching the one removed on pause.
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only "DETAIL_DELETED" triggers a reload; other actions are ignored.
                if (action != null && action.hashCode() == 1570606603 && action.equals("DETAIL_DELETED"))
                    getViewModel(fragment_favorites.this).loadGroups();
            }
        };
        IntentFilter filter = new IntentFilter("DETAIL_DELETED");

        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(myReceiver, filter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Scoped to this fragment, so it outlives configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(NotifyListViewModel.class);
        viewModel = (NotifyListViewModel) model;

        ((CardView) findViewByIdCached(R.id.nextBtn)).setOnClickListener(new FavoritesBackClickListener(this));
        NotifyListViewModel viewModel2 = viewModel;
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed.
        viewModel2.groups.observe(getViewLifecycleOwner(), new FavoritesListObserver(this));
        NotifyListViewModel viewModel3 = viewModel;
        viewModel3.refreshing.observe(getViewLifecycleOwner(), new FavoritesErrorObserver(this));
        Context requireContext = requireContext();
        SharedPreferences sharedPreferences = requireContext.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
        // Here no ad listener is set, so the banner's visibility is whatever the layout gives it.
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            Context requireContext2 = requireContext();
            AdView adView = (AdView) findViewByIdCached(R.id.adBannerFavorites);
            AdHelper.loadBanner(requireContext2, adView);
        }
    }

    // looks each view up once and keeps it until Q() clears the cache
    public View findViewByIdCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is gone, null is returned and nothing is
            // cached.
            if (view2 == null)
                return null;
            view = view2.findViewById(id);
            // An id missing from the layout caches null and is looked up again on the next call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

}
