/*
 * Tests premium: a purchase flow that answers canceled, a purchase granted through the settings
 * fragment's billing client, and banner requests on each screen. bannerRequested checks that a
 * banner stays hidden and tells whether it asked for an ad, which holds for users without premium
 * and stops once isPremium is set.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import app.model.NotifyEntry;
import app.notify.storage.FavoriteSaveThread;
import app.notify.storage.SettingsKt;

import com.google.android.gms.ads.AdView;
import com.pelrodex.mynotifications.view.MainActivity;
import com.pelrodex.mynotifications.view.fragment_settings;

import org.junit.Test;

/** Buying premium through the billing stand-in, and the banners it hides. */
public class PremiumTest extends AppTest {
    private static final String CHAT = "com.example.chat";

    private static boolean bannerRequested(MainActivity activity, int id) {
        AdView banner = activity.findViewById(id);
        assertEquals(View.GONE, banner.getVisibility()); // the stand-in loads no ad
        // isLoading is true once an ad has been requested and none has arrived, so it shows
        // whether the screen asked for one.
        return banner.isLoading();
    }

    @Test
    public void purchaseFlowAnswersUnpaid() {
        grantNotificationAccess();
        MainActivity activity = launch();
        click(activity, R.id.settings);
        // constr8 is the premium row; its flow answers canceled, so isPremium stays false.
        click(activity, R.id.constr8);
        assertEquals(context().getString(R.string.purchase_canceled), toast());
        assertFalse(SettingsKt.getBooleanSetting(context(), "isPremium"));
    }

    @Test
    public void grantedPurchaseIsAcknowledgedAndHidesTheBanners() {
        grantNotificationAccess();
        MainActivity activity = launch();
        assertTrue(bannerRequested(activity, R.id.adBannerMain));
        click(activity, R.id.settings);
        assertTrue(bannerRequested(activity, R.id.adBannerSettings));

        ((fragment_settings) shownFragment(activity)).billingClient.grantPurchase("consumable");
        // idle delivers the purchase update, after which isPremium is set and a toast says the ads
        // disappear.
        idle();
        assertTrue(SettingsKt.getBooleanSetting(context(), "isPremium"));
        assertEquals(context().getString(R.string.The_ads_disappear), toast());

        click(activity, R.id.backBtn);
        // Back home, the main banner no longer requests an ad.
        assertFalse(bannerRequested(activity, R.id.adBannerMain));
        click(activity, R.id.settings); // the store still reports the purchase
        assertTrue(SettingsKt.getBooleanSetting(context(), "isPremium"));
        // The settings banner makes no request either once premium is set.
        assertFalse(bannerRequested(activity, R.id.adBannerSettings));
    }

    @Test
    public void everyScreenRequestsItsBannerForNonPremiumUsers() {
        install(CHAT, "Chat");
        grantNotificationAccess();
        new FavoriteSaveThread(context(), new NotifyEntry(1, CHAT, "Anna", "Hi", "6:00:00 PM", "01.12.26")).run();
        MainActivity activity = launch();
        click(activity, R.id.favorites);
        assertTrue(bannerRequested(activity, R.id.adBannerFavorites));
        row(activity, R.id.recycler_favs, 0).performClick();
        idle();
        assertTrue(bannerRequested(activity, R.id.adBannerDetails));
        click(activity, R.id.forwardBtn);
        // forward and then next return home, from which settings opens.
        click(activity, R.id.nextBtn);
        click(activity, R.id.settings);
        click(activity, R.id.constr3);
        assertTrue(bannerRequested(activity, R.id.adBannerFilter));
        click(activity, R.id.backBtn);
        click(activity, R.id.constr5);
        assertTrue(bannerRequested(activity, R.id.adBannerContact));
        click(activity, R.id.backBtn);
        click(activity, R.id.constr2);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(bannerRequested(activity, R.id.adBannerDeletePkg));
    }
}
