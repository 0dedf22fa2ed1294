/*
 * Shows notification groups by package for deletion, taken either from all stored notifications or
 * from favorites, chosen by the "whichNotification" argument. A DeleteViewModel supplies the
 * groups, and an observer and search listener react to them and to typed queries. While resumed,
 * one receiver listens for "PACKAGE_DELETED" and "NOTIFICATION_POSTED2" and reloads the list
 * through the view model; onPause unregisters it. Views are found through a cache emptied in
 * onDestroyView, and a banner ad is shown unless "isPremium" is true.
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
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelrodex.mynotifications.R;
import app.notifications.list.PackageAdapter;
import app.ads.AdHelper;
import app.ui.listeners.DeletePkgBackClickListener;
import app.ui.listeners.DeletePkgListObserver;
import app.ui.listeners.FragmentDeletePkgArgs;
import app.ui.listeners.PkgSearchQueryListener;
import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;
import app.viewmodel.DeleteViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class fragment_deletepkg extends Fragment {
    /**
     * Replaced in onViewCreated by the grouped list of the chosen source.
     */
    public ArrayList<PackageGroup> packages = new ArrayList<>();
    public DeleteViewModel viewModel;
    /**
     * "Fragment_Home" selects all notifications; any other value, or none when there are no
     * arguments, selects favorites.
     */
    public String whichNotification;
    public HashMap viewCache;
    public PackageAdapter adapter;
    public BroadcastReceiver myReceiver;

    public static final PackageAdapter getAdapter(fragment_deletepkg fragment) {
        return fragment.adapter;
    }

    /**
     * The receiver built in onResume reaches the view model through this.
     */
    public static final DeleteViewModel getViewModel(fragment_deletepkg fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; unregistering once removes the receiver under
        // both filters.
        Activity activity = getActivity();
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
        // A new receiver is made on each resume, matching the one unregistered on pause.
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    int hashCode = action.hashCode();
                    if (hashCode != -1341836417) {
                        // The branch runs only when the hash check passes and the action equals
                        // "PACKAGE_DELETED".
                        if (hashCode == -1277256480 && action.equals("PACKAGE_DELETED")) {
                            try {
                                DeleteViewModel deleteViewModel = getViewModel(fragment_deletepkg.this);
                                Context requireContext = requireContext();
                                SharedPreferences sharedPreferences = requireContext.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                                // The fragment name to reload comes from a stored preference; when
                                // it is absent the default "" is passed.
                                String fragmentName = Objects.requireNonNull(sharedPreferences.getString("whichFragmentForDeletePkg", ""));
                                deleteViewModel.loadFragment(fragmentName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (action.equals("NOTIFICATION_POSTED2") && Objects.equals(whichNotification, "Fragment_Home")) {
                        try {
                            getViewModel(fragment_deletepkg.this).loadFragment("Fragment_Home");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        };
        // Both filters register the same receiver, so one onReceive handles both actions.
        IntentFilter filter = new IntentFilter("NOTIFICATION_POSTED2");
        IntentFilter filter2 = new IntentFilter("PACKAGE_DELETED");
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(myReceiver, filter);
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.registerReceiver(myReceiver, filter2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Without arguments, whichNotification stays null and the favorites branch runs.
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            bundle2.setClassLoader(FragmentDeletePkgArgs.class.getClassLoader());
            if (!bundle2.containsKey("whichNotification")) {
                // A missing key or a null value ends creation with IllegalArgumentException
                // instead of an unknown source.
                throw new IllegalArgumentException("Required argument \"whichNotification\" is missing and does not have an android:defaultValue");
            }
            String argument = bundle2.getString("whichNotification");
            if (argument == null) {
                throw new IllegalArgumentException("Argument \"whichNotification\" is marked as non-null but was passed a null value.");
            }
            whichNotification = new FragmentDeletePkgArgs(argument).whichNotification;
        }
        // Scoped to this fragment, so the same view model comes back after a configuration change.
        ViewModel model = ViewModelProviders.of(this).get(DeleteViewModel.class);
        viewModel = (DeleteViewModel) model;
        ((CardView) findViewByIdCached(R.id.backBtn)).setOnClickListener(new DeletePkgBackClickListener(this));
        ((SearchView) findViewByIdCached(R.id.searchviewPkg)).setOnQueryTextListener(new PkgSearchQueryListener(this));

        // Observing with the view lifecycle owner stops updates when the view is destroyed.
        viewModel.groups.observe(getViewLifecycleOwner(), new DeletePkgListObserver(this));
        if (Objects.equals(whichNotification, "Fragment_Home")) {
            Context requireContext = requireContext();
            packages = NotificationDbKt.getGroupedNotifications(requireContext);
        } else {
            TextView textView = (TextView) findViewByIdCached(R.id.deleteNotifyTxt);
            // On the favorites branch the heading text is changed to match.
            textView.setText(requireContext().getString(R.string.delete_favorite_notifications));
            FavoriteRepository favoriteRepository = FavoriteRepository.instance;
            Context requireContext2 = requireContext();
            packages = favoriteRepository.getFavoriteGroups(requireContext2);
        }

        Context requireContext3 = requireContext();
        SharedPreferences sharedPreferences = requireContext3.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
        // Ads load only for non-premium users; the banner stays as laid out until onAdLoaded makes
        // it visible.
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            Context requireContext4 = requireContext();
            AdView adView = (AdView) findViewByIdCached(R.id.adBannerDeletePkg);
            AdHelper.loadBanner(requireContext4, adView);

            ((AdView) findViewByIdCached(R.id.adBannerDeletePkg)).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that arrives after the screen is gone has no banner to show.
                    if (getView() == null) {
                        return;
                    }
                    AdView adView = (AdView) findViewByIdCached(R.id.adBannerDeletePkg);
                    adView.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    // looks each view up once and keeps it until Q() clears the cache
    public View findViewByIdCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is gone, nothing is searched and nothing is
            // cached.
            if (view2 == null)
                return null;
            view = view2.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_deletepkg, container, false);
    }

}
