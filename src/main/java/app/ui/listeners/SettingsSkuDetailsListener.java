/*
 * Turns the store's answer to a details query into a billing flow, launched through the billing
 * client and the activity of the settings fragment it was built with.
 */
package app.ui.listeners;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelrodex.mynotifications.view.fragment_settings;

import java.util.List;

/**
 * Receives the store's details of the premium item and starts its purchase flow on the settings
 * screen's activity. The flow's outcome reaches fragment_settings.onPurchasesUpdated.
 */
public final class SettingsSkuDetailsListener implements SkuDetailsResponseListener {

    public final fragment_settings settingsFragment;

    public SettingsSkuDetailsListener(fragment_settings settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Any other response code, or a null list, ends here and nothing is launched; an empty
        // list, or one without the "consumable" sku, launches nothing either.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if ("consumable".equals(skuDetails.getSku())) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached to an activity when the store's answer arrives.
                    settingsFragment.billingClient.launchBillingFlow(settingsFragment.requireActivity(), flowParams);
                }
            }
        }
    }
}
