package com.pelrodex.mynotifications.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.pelrodex.mynotifications.R;
import com.google.android.gms.ads.AdView;

import app.ui.ads.AdHelper;
import app.ui.listeners.DeleteAllClickListener;
import app.ui.listeners.SettingsDeleteClickListener;
import app.ui.listeners.SettingsPurchaseClickListener;
import app.ui.listeners.SettingsSkuDetailsListener;

import e.b.a.a.a0;
import e.b.a.a.d;
import e.b.a.a.g;
import e.b.a.a.h;
import e.b.a.a.m_2;
import e.b.a.a.r;
import e.b.a.a.t;
import e.b.a.a.w;
import e.b.a.a.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.SettingsClickListener;
import unnamed.SettingsNavClickListener;

public final class fragment_settings extends Fragment implements h {
    public e.b.a.a.c billingClient;
    // Views looked up by id, cached until the view is destroyed
    public HashMap _$_findViewCache;
    public e.b.a.a.b acknowledgeListener = new e.b.a.a.b() {
        @Override
        public final void a(g billingResult) {
            if (billingResult.a == 0) {
                Context context = requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isPremium", true).apply();
            }
        }
    };

    public static final void querySkuDetails(fragment_settings fragment) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("consumable");
        ArrayList<String> skus = new ArrayList<>(skuList);
        e.b.a.a.c billingClient = fragment.billingClient;
        SettingsSkuDetailsListener listener = new SettingsSkuDetailsListener(fragment);
        d client = (d) billingClient;
        g billingResult;
        if (!client.a()) {
            billingResult = r.l;
        } else if (TextUtils.isEmpty("inapp")) {
            e.c.b.a.e.e.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            billingResult = r.f;
        } else {
            ArrayList<t> skusList = new ArrayList<>();
            for (String str : skus) {
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skusList.add(new t(str));
            }
            if (client.f(new m_2(client, "inapp", skusList, listener), 30000L, new w(listener)) != null) {
                return;
            }
            billingResult = client.d();
        }
        listener.a(billingResult, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePermissionStatus();
    }

    @Override
    public void d(g billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            handlePurchases(purchases);
            Toast toast = Toast.makeText(requireContext(), R.string.The_ads_disappear, Toast.LENGTH_LONG);
            toast.show();
        } else if (responseCode == 7) {
            Purchase.a ownedPurchases = billingClient.b("inapp");
            if (ownedPurchases.a != null) {
                Context context = requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isPremium", true).apply();
                AdView bannerAd = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
                bannerAd.setVisibility(View.GONE);
            }
        } else if (responseCode == 1) {
            Toast toast =
                    Toast.makeText(requireContext(), R.string.purchase_canceled, Toast.LENGTH_SHORT);
            toast.show();
        } else if (responseCode == 6) {
            Toast toast = Toast.makeText(
                    requireContext(),
                    "2131755087 + " + billingResult.b,
                    Toast.LENGTH_SHORT
            );
            toast.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updatePermissionStatus();
        ((CardView) _$_findCachedViewById(R.id.backBtn)).setOnClickListener(new SettingsClickListener(0, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr1)).setOnClickListener(new DeleteAllClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr2)).setOnClickListener(new SettingsDeleteClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr3)).setOnClickListener(SettingsNavClickListener.TO_FILTER);
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr4)).setOnClickListener(new SettingsClickListener(1, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr5)).setOnClickListener(SettingsNavClickListener.TO_CONTACT);
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr6)).setOnClickListener(new SettingsClickListener(2, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr7)).setOnClickListener(new SettingsClickListener(3, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.constr8)).setOnClickListener(
                new SettingsPurchaseClickListener(
                        this
                )
        );
        FragmentActivity activity = requireActivity();
        d client = new d(null, activity, this);
        billingClient = client;
        client.c(new e.b.a.a.e_2() {
            @Override
            public void a(g billingResult) {
                if (billingResult.a == 0) {
                    Purchase.a ownedPurchases = billingClient.b("inapp");
                    List<Purchase> purchases = ownedPurchases.a;
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    } else {
                        Context context = requireContext();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean("isPremium", false).apply();
                    }
                }
            }

            @Override
            public void b() {

            }
        });
        Context context = requireContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            AdView bannerAd = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
            AdHelper.loadBannerAd(requireContext(), bannerAd);
            AdView bannerAdView = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
            bannerAdView.setAdListener(new e.c.b.a.a.c() {
                @Override
                public void y() {
                    AdView bannerAd = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
                    bannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public final void handlePurchases(List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("consumable".equals(purchase.b()) && purchase.a() == 1) {
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject json = purchase.c;
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    e.b.a.a.a acknowledgePurchaseParams = new e.b.a.a.a();
                    acknowledgePurchaseParams.a = purchaseToken;
                    e.b.a.a.c billingClient = this.billingClient;
                    e.b.a.a.b listener = acknowledgeListener;
                    d client = (d) billingClient;
                    g billingResult;
                    if (!client.a()) {
                        billingResult = r.l;
                    } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                        e.c.b.a.e.e.a.b("BillingClient", "Please provide a valid purchase token.");
                        billingResult = r.i;
                    } else if (!client.l) {
                        billingResult = r.b;
                    } else {
                        if (client.f(new z(client, acknowledgePurchaseParams, listener), 30000L, new a0(listener)) != null) {
                            continue;
                        }
                        billingResult = client.d();
                    }
                    listener.a(billingResult);
                }
            } else if ("consumable".equals(purchase.b()) && purchase.a() == 2) {
                Toast toast =
                        Toast.makeText(requireContext(), R.string.purchase_is_penging, Toast.LENGTH_SHORT);
                toast.show();
            } else if ("consumable".equals(purchase.b()) && purchase.a() == 0) {
                Context context = requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isPremium", false).apply();
                Toast toast = Toast.makeText(requireContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    public final void updatePermissionStatus() {
        MainActivity activity = new MainActivity();
        if (activity.isNotificationListenerEnabled(requireContext())) {
            ((ConstraintLayout) _$_findCachedViewById(R.id.constr4)).setBackgroundResource(R.drawable.permission_accepted);
            TextView permissionControl = (TextView) _$_findCachedViewById(R.id.permissionControl);
            permissionControl.setText(requireContext().getString(R.string.notifications_permission_allowed));
        } else {
            ((ConstraintLayout) _$_findCachedViewById(R.id.constr4)).setBackgroundResource(R.drawable.permission_denied);
            TextView permissionControl = (TextView) _$_findCachedViewById(R.id.permissionControl);
            permissionControl.setText(requireContext().getString(R.string.notifications_permission_denied));
        }
    }
}
