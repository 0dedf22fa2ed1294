/*
 * Runs the app filter screen: it restores the select-all switch from shared preferences, gets an
 * AppListViewModel scoped to this fragment and passes this fragment to the listeners for the app
 * list, refresh state, back button, switch and search box. It then fills apps from the view model
 * and, for users without the premium flag, loads a banner that becomes visible once an ad arrives.
 * Views come from getViewById, which caches them by id in viewCache, and onDestroyView empties
 * that cache so a recreated view never gets views from the old layout.
 */
package com.pelrodex.mynotifications.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.pelrodex.mynotifications.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.notifications.list.FilterAppsAdapter;
import app.ads.AdHelper;
import app.ui.listeners.FilterAppsObserver;
import app.ui.listeners.FilterBackClickListener;
import app.ui.listeners.FilterProgressObserver;
import app.ui.listeners.FilterSearchListener;
import app.ui.listeners.SelectAllCheckListener;
import app.model.AppInfo;
import app.viewmodel.AppListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class fragment_filter extends Fragment {

    public FilterAppsAdapter adapter;
    public AppListViewModel viewModelApps;
    public HashMap<Integer, View> viewCache;
    /**
     * Starts empty, so apps is a list and not null before onViewCreated replaces it.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Switch switchSelectAll = (Switch) getViewById(R.id.switchSelectAll);
        // The saved state, false when never stored, is set before the change listener is attached
        // below, so restoring it does not trigger SelectAllCheckListener.
        switchSelectAll.setChecked(requireContext()
                .getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE)
                .getBoolean("selectAllApps", false));
        viewModelApps = ViewModelProviders.of(this).get(AppListViewModel.class);

        // Both observers are bound to the view lifecycle, so they stop with the view, and a
        // recreated view adds new ones instead of stacking duplicates.
        viewModelApps.appList.observe(getViewLifecycleOwner(), new FilterAppsObserver(this));

        viewModelApps.refreshing.observe(getViewLifecycleOwner(), new FilterProgressObserver(this));

        ((CardView) getViewById(R.id.backBtn)).setOnClickListener(new FilterBackClickListener(this));

        ((Switch) getViewById(R.id.switchSelectAll)).setOnCheckedChangeListener(new SelectAllCheckListener(this));

        ((SearchView) getViewById(R.id.searchview)).setOnQueryTextListener(new FilterSearchListener(this));

        // requireNonNull turns a null result into a NullPointerException here, so apps is never
        // null after this line.
        apps = Objects.requireNonNull(viewModelApps.loadApps(true));

        boolean isPremium = requireContext()
                .getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE)
                .getBoolean("isPremium", false);

        // A missing isPremium key reads as false, so the banner loads unless the flag was stored
        // as true.
        if (!isPremium) {
            Context ctx = requireContext();
            AdHelper.loadBanner(
                    ctx,
                    (AdView) getViewById(R.id.adBannerFilter)
            );
            ((AdView) getViewById(R.id.adBannerFilter)).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that arrives after the screen is gone has no banner to show.
                    if (getView() == null) {
                        return;
                    }
                    // Code to be executed when an ad finishes loading.
                    getViewById(R.id.adBannerFilter).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // Looks up a view of this fragment's layout once and keeps it for later calls.
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A view missing from the layout is cached as null, so that id is searched again on every
        // call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is destroyed, nothing is cached and the
                // caller gets null.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final FilterAppsAdapter getAdapter(fragment_filter fragment) {
        return fragment.adapter;
    }

    public static final AppListViewModel getViewModelApps(fragment_filter fragment) {
        return fragment.viewModelApps;
    }
}
