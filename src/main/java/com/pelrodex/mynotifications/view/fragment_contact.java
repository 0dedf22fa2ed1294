/*
 * Shows a contact screen with a back button and two contact rows, each with a click listener.
 * Unless the "isPremium" preference is true, it loads a banner ad and shows it once an ad arrives.
 * Views are found through a cache that is emptied when the view is destroyed.
 */
package com.pelrodex.mynotifications.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.pelrodex.mynotifications.R;
import app.ads.AdHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import unnamed.ContactClickListener;

public final class fragment_contact extends Fragment {
    /**
     * Maps view ids to views, filled by findViewByIdCached.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the next onCreateView inflates new views, and cached ones would belong
        // to the old layout.
        HashMap map = viewCache;
        if (map != null)
            map.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((CardView) findViewByIdCached(R.id.backBtn)).setOnClickListener(new ContactClickListener(0, this));
        ((ConstraintLayout) findViewByIdCached(R.id.constrInsta)).setOnClickListener(new ContactClickListener(1, this));
        ((ConstraintLayout) findViewByIdCached(R.id.constrGmail)).setOnClickListener(new ContactClickListener(2, this));

        Context context = requireContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
        // A missing "isPremium" value reads as false, so ads load until the flag is set.
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            Context context2 = requireContext();
            AdView view2 = (AdView) findViewByIdCached(R.id.adBannerContact);
            AdHelper.loadBanner(context2, view2);

            ((AdView) findViewByIdCached(R.id.adBannerContact)).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that arrives after the screen is gone has no banner to show.
                    if (getView() == null) {
                        return;
                    }
                    AdView adView = (AdView) findViewByIdCached(R.id.adBannerContact);
                    adView.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    // looks each view up once and keeps it until Q() clears the cache
    public View findViewByIdCached(int id) {
        // Created on first use, since lookups can come before any other setup.
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is gone, there is nothing to search and
            // nothing is cached.
            if (view2 == null)
                return null;
            view = view2.findViewById(id);
            // An id not found in the layout is cached as null, so it is looked up again on the
            // next call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

}
