/*
 * A settings screen that wires its rows to click handlers, shows whether notification-listener
 * access is granted, and runs Google Play Billing for a single in-app item, "consumable". The
 * result is stored as an "isPremium" flag in private shared preferences, and a banner ad is shown
 * only while that flag is false. onViewCreated builds the billing client and starts its
 * connection. The setup callback and onPurchasesUpdated both pass owned purchases to
 * handlePurchases. That method acknowledges them, and acknowledgeListener writes the flag. Views
 * are looked up through a per-view cache that onDestroyView clears.
 */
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

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.pelrodex.mynotifications.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.ads.AdHelper;
import app.ui.listeners.DeleteAllClickListener;
import app.ui.listeners.SettingsDeleteClickListener;
import app.ui.listeners.SettingsPurchaseClickListener;
import app.ui.listeners.SettingsSkuDetailsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.SettingsClickListener;
import unnamed.SettingsNavClickListener;

public final class fragment_settings extends Fragment implements PurchasesUpdatedListener {
    /**
     * Assigned only in onViewCreated, so querySkuDetails, handlePurchases and onPurchasesUpdated
     * depend on the view having been created first.
     */
    public BillingClient billingClient;
    // Views looked up by id, cached until the view is destroyed
    public HashMap _$_findViewCache;
    /**
     * Only response code 0 (OK) sets the premium flag. Any other code leaves the stored value as
     * it was, so a failed acknowledgement is not recorded.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                Context context = requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isPremium", true).apply();
            }
        }
    };

    /**
     * Asks Play for the details of the one "inapp" product, "consumable". The result is delivered
     * asynchronously to SettingsSkuDetailsListener, which is given this fragment.
     */
    public static final void querySkuDetails(fragment_settings fragment) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("consumable");
        ArrayList<String> skus = new ArrayList<>(skuList);
        BillingClient billingClient = fragment.billingClient;
        SettingsSkuDetailsListener listener = new SettingsSkuDetailsListener(fragment);
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build(), listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed. Clearing the cache makes
        // lookups after the view is recreated find the new views.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notification access can be changed in system settings while this screen is paused, so
        // the row is refreshed each time it comes back.
        updatePermissionStatus();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Codes follow BillingResponseCode: 0 OK, 1 user canceled, 6 error, 7 item already owned.
        // Any other code is ignored.
        int responseCode = billingResult.getResponseCode();
        // A successful purchase goes through the same handling as purchases restored at setup,
        // then the user is told the ads will go away.
        if (responseCode == 0 && purchases != null) {
            handlePurchases(purchases);
            Toast toast = Toast.makeText(requireContext(), R.string.The_ads_disappear, Toast.LENGTH_LONG);
            toast.show();
        } else if (responseCode == 7) {
            Purchase.PurchasesResult ownedPurchases = billingClient.queryPurchases("inapp");
            if (ownedPurchases.getPurchasesList() != null) {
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
                    "2131755087 + " + billingResult.getDebugMessage(),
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
        // Registering this fragment as the listener routes new purchase results to
        // onPurchasesUpdated. enablePendingPurchases lets the pending state reach handlePurchases.
        FragmentActivity activity = requireActivity();
        BillingClient client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient = client;
        // The connection is asynchronous, so the code after this call runs before
        // onBillingSetupFinished.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, the stored flag keeps whatever value a previous session left.
                if (billingResult.getResponseCode() == 0) {
                    Purchase.PurchasesResult ownedPurchases = billingClient.queryPurchases("inapp");
                    List<Purchase> purchases = ownedPurchases.getPurchasesList();
                    // An empty or missing purchase list resets the flag to false, so an item that
                    // is no longer owned brings the ads back on the next setup.
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    } else {
                        Context context = requireContext();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean("isPremium", false).apply();
                    }
                }
            }

            // No reconnection is attempted after a disconnect.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // The flag is read from the last stored value, because setup has not finished yet. For
        // example, on the first run it is false, so a banner is requested even if setup later
        // finds an owned purchase.
        Context context = requireContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("isPremium", false)) {
            AdView bannerAd = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
            // The banner is only requested here. The listener below makes it visible once an ad
            // has actually loaded.
            AdHelper.loadBanner(requireContext(), bannerAd);
            AdView bannerAdView = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that arrives after the screen is gone has no banner to show.
                    if (getView() == null) {
                        return;
                    }
                    AdView bannerAd = (AdView) _$_findCachedViewById(R.id.adBannerSettings);
                    bannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Lazily creates the cache, then returns the cached view or looks it up under the current
     * root. For example, the first call for constr4 runs findViewById and stores the result, and
     * later calls return that same view. It returns null when the fragment has no view. A null
     * lookup result is stored too, but because get then returns null, that id is looked up again
     * on the next call.
     */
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

    /**
     * Only the "consumable" SKU is handled, and states follow Purchase.PurchaseState. In state 1
     * (purchased), an unacknowledged purchase is acknowledged and acknowledgeListener writes the
     * flag. An already acknowledged purchase writes nothing here.
     */
    public final void handlePurchases(List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("consumable".equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    BillingClient billingClient = this.billingClient;
                    AcknowledgePurchaseResponseListener listener = acknowledgeListener;
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                }
            } else if ("consumable".equals(purchase.getSku()) && purchase.getPurchaseState() == 2) {
                Toast toast =
                        Toast.makeText(requireContext(), R.string.purchase_is_penging, Toast.LENGTH_SHORT);
                toast.show();
            } else if ("consumable".equals(purchase.getSku()) && purchase.getPurchaseState() == 0) {
                Context context = requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isPremium", false).apply();
                Toast toast = Toast.makeText(requireContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Called from onViewCreated and onResume. It shows the accepted or denied background and text
     * on the constr4 row, depending on whether this app is enabled as a notification listener.
     */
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
