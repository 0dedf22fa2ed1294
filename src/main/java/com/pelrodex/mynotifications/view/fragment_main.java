/*
 * Runs the home screen of grouped notifications. onViewCreated gets a fragment-scoped
 * HomeViewModel, wires the two sort cards and the settings and favorites cards, observes the
 * groups and refresh state, starts the grouped query, applies first-run defaults and loads a
 * banner for users without the premium flag. Between onResume and onPause, a broadcast receiver
 * reloads the groups through loadGroups whenever one of four app actions arrives. Views come from
 * getViewById, which caches them by id until onDestroyView clears the cache.
 */
package com.pelrodex.mynotifications.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.pelrodex.mynotifications.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.notifications.list.NotificationAdapter;
import app.ads.AdHelper;
import app.ui.listeners.ErrorVisibilityObserver;
import app.ui.listeners.MainNotificationsObserver;
import app.notify.storage.NotificationDbKt;
import app.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;

import unnamed.MainNavClickListener;
import unnamed.SortToggleClickListener;

public final class fragment_main extends Fragment {

    /**
     * Replaced by a new receiver on each onResume, and onPause unregisters whichever one is
     * current.
     */
    public BroadcastReceiver myReceiver;
    public HomeViewModel viewModelHomeFragment;
    public NotificationAdapter adapter;
    public boolean isFirstRun;
    public HashMap<Integer, View> viewCache;

    public fragment_main() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // An intent without an action is dropped here because a switch on a null String
                // would throw a NullPointerException.
                if (action == null) {
                    return;
                }
                // All four actions trigger the same reload, and any other action is ignored,
                // although the filters below only admit these four.
                switch (action) {
                    case "NOTIFICATION_POSTED":
                        // viewModelHomeFragment is set in onViewCreated, which runs before
                        // onResume, so the accessor returns the view model here.
                        getViewModelHomeFragment(fragment_main.this).loadGroups();
                        break;
                    case "PACKAGE_DELETED":
                        getViewModelHomeFragment(fragment_main.this).loadGroups();
                        break;
                    case "NOTIFICATIONS_DELETED":
                        getViewModelHomeFragment(fragment_main.this).loadGroups();
                        break;
                    case "DETAIL_DELETED":
                        getViewModelHomeFragment(fragment_main.this).loadGroups();
                        break;
                    default:
                        break;
                }
            }
        };

        // Each filter is registered on the same receiver, and each registration adds its filter,
        // so the one receiver gets all four actions.
        IntentFilter notificationPosted = new IntentFilter("NOTIFICATION_POSTED");
        IntentFilter packageDeleted = new IntentFilter("PACKAGE_DELETED");
        IntentFilter notificationsDeleted = new IntentFilter("NOTIFICATIONS_DELETED");
        IntentFilter detailDeleted = new IntentFilter("DETAIL_DELETED");

        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(myReceiver, notificationPosted);
        }
        Activity activity1 = getActivity();
        if (activity1 != null) {
            activity1.registerReceiver(myReceiver, packageDeleted);
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.registerReceiver(myReceiver, notificationsDeleted);
        }
        Activity activity3 = getActivity();
        if (activity3 != null) {
            activity3.registerReceiver(myReceiver, detailDeleted);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            // A single unregister call removes every filter registered for this receiver, so it
            // covers all four from onResume.
            activity.unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModelHomeFragment = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Mutable flags shared by both sort listeners, both starting false. Each listener gets
        // them in the opposite order, so the flag one listener sees first is the other listener's
        // second, and each toggle can read and change the other's state.
        Ref.BooleanRef onSwitch = new Ref.BooleanRef();
        onSwitch.element = false;
        Ref.BooleanRef sortSwitch = new Ref.BooleanRef();
        sortSwitch.element = false;

        ((CardView) getViewById(R.id.filternewtoold)).setOnClickListener(new SortToggleClickListener(0, this, onSwitch, sortSwitch));
        ((CardView) getViewById(R.id.filteroldtonew)).setOnClickListener(new SortToggleClickListener(1, this, sortSwitch, onSwitch));

        ((CardView) getViewById(R.id.settings)).setOnClickListener(MainNavClickListener.TO_SETTINGS);
        ((CardView) getViewById(R.id.favorites)).setOnClickListener(MainNavClickListener.TO_FAVORITES);


        viewModelHomeFragment.groups.observe(getViewLifecycleOwner(), new MainNotificationsObserver<>(this));
        viewModelHomeFragment.refreshing.observe(getViewLifecycleOwner(), new ErrorVisibilityObserver<>(this));

        NotificationDbKt.getGroupedNotifications(requireContext());

        // Read from a separate pref file. A missing key defaults to true, so a fresh install takes
        // the first-run branch.
        isFirstRun = requireActivity()
                .getSharedPreferences("pref", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true);

        if (isFirstRun) {
            // Stores selectAllApps as true, the same key the filter screen reads for its
            // select-all switch, and then tells AdHelper that all apps are selected.
            requireContext()
                    .getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("selectAllApps", true)
                    .apply();

            AdHelper.setAllAppsSelected(requireContext(), true);

            // Clearing the flag after the defaults are stored makes this block run only once.
            // apply writes in the background without blocking this method.
            requireActivity()
                    .getSharedPreferences("pref", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstRun", false)
                    .apply();
        }

        boolean isPremium = requireContext()
                .getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE)
                .getBoolean("isPremium", false);

        // A missing isPremium key reads as false, so the banner loads by default.
        if (!isPremium) {
            Context ctx = requireContext();
            AdHelper.loadBanner(
                    ctx,
                    (AdView) getViewById(R.id.adBannerMain)
            );
            ((AdView) getViewById(R.id.adBannerMain)).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that arrives after the screen is gone has no banner to show.
                    if (getView() == null) {
                        return;
                    }
                    // Code to be executed when an ad finishes loading.
                    getViewById(R.id.adBannerMain).setVisibility(View.VISIBLE);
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
        // A view missing from the layout is cached as null and searched again on the next call.
        // With no root view, null is returned and nothing is cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static accessor the receiver uses to reach the view model. It returns null before
     * onViewCreated has run.
     */
    public static final HomeViewModel getViewModelHomeFragment(fragment_main fragment) {
        return fragment.viewModelHomeFragment;
    }

}
