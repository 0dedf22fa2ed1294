/*
 * Launches MainActivity and checks its first screen: the saved-notification count, the dialog
 * asking for notification access while access is not granted, and the interstitial ad. That ad is
 * set up only when the isPremium preference is not true.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.pelrodex.mynotifications.view.MainActivity;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher shows home, asks for notification access while it is off, requests an ad. */
public class StartTest extends AppTest {
    @Test
    public void startShowsHomeAndAsksForNotificationAccess() {
        MainActivity activity = launch();
        assertEquals("0 saved notifications", text(activity, R.id.notifyCountText));
        // Accepting the dialog starts the notification listener settings.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        // A second launch shows the dialog again; declining it shows the Permission_denied toast.
        launch();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(context().getString(R.string.Permission_denied), toast());
        assertNotNull(activity.getInterstitialAd()); // non-premium: an interstitial is requested
    }

    @Test
    public void grantedAccessAsksNothingAndPremiumGetsNoInterstitial() {
        grantNotificationAccess();
        // The flag is written before launch, so the activity finds it at start.
        context().getSharedPreferences("com.pelrodex.mynotifications", 0).edit().putBoolean("isPremium", true).apply();
        MainActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestDialog());
        // For a premium user the interstitial is never assigned, so its Kotlin getter throws
        // UninitializedPropertyAccessException.
        assertThrows(UninitializedPropertyAccessException.class, activity::getInterstitialAd);
    }
}
