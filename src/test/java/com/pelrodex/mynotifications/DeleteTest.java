/*
 * Exercises the settings entries that delete data: wiping all notifications or all favourites, and
 * deleting one app's notifications or favourites from a searchable package list. Setup installs
 * two apps, posts one notification for each, saves one favourite for each by running
 * FavoriteSaveThread on the test thread, and opens settings. Deletes run on their own threads, so
 * a test taps the dialog button, pumps the main looper until the handler's toast shows, then polls
 * for the data change or for the PACKAGE_DELETED broadcast before asserting.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.SearchView;

import app.model.NotifyEntry;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.FavoriteSaveThread;
import app.notify.storage.NotificationDbKt;

import com.pelrodex.mynotifications.services.NotificationListener;
import com.pelrodex.mynotifications.view.MainActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Delete everything, or one app's data, from either list. */
public class DeleteTest extends AppTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";
    private MainActivity activity;
    /**
     * Set by the receiver registered in setup; JUnit builds a new instance per test, so it starts
     * false each time.
     */
    private boolean packageDeleted;

    @Before
    public void storeNotificationsAndFavourites() {
        install(CHAT, "Chat");
        install(MAIL, "Mail");
        grantNotificationAccess();
        activity = launch();
        // Registered on the application context, so it receives the broadcast whichever screen
        // sends it.
        context().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                packageDeleted = true;
            }
        }, new IntentFilter("PACKAGE_DELETED"));
        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "Hi");
        post(listener, MAIL, "Invoice", "Your invoice");
        // run() instead of start() stores the favourite before settings opens, with no thread to
        // wait for.
        new FavoriteSaveThread(context(), new NotifyEntry(1, CHAT, "Anna", "Hi", "6:00:00 PM", "01.12.26")).run();
        new FavoriteSaveThread(context(), new NotifyEntry(2, MAIL, "Invoice", "Paid", "7:00:00 PM", "01.12.26")).run();
        // Every test starts on the settings screen.
        click(activity, R.id.settings);
    }

    /** Taps a dialog button whose work runs on a thread, waits for that work, then lets the app react. */
    private void confirmAndWaitFor(int button, Callable<Boolean> done) throws Exception {
        // Clearing toasts first makes the loop below wait for the toast of this tap, not one left
        // from an earlier step.
        ShadowToast.reset();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        while (toast() == null) { // the button's handler toasts right after starting its thread
            // Runs queued main-thread tasks one at a time, stopping as soon as the toast has been
            // shown.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Polls up to 50 times at 100 ms, about five seconds, while the delete thread works; after
        // that the test goes on and its asserts report what is missing.
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
        }
        idle();
    }

    /** Delivers what the delete thread has sent so far; the broadcast reaches receivers on the main thread. */
    private boolean packageDeletedWasReceived() {
        // idle runs queued main-looper tasks, which is where the broadcast reaches onReceive; it
        // runs on each poll so the flag can change while the loop waits.
        shadowOf(Looper.getMainLooper()).idle();
        return packageDeleted;
    }

    @Test
    public void deleteAllWipesTheChosenList() throws Exception {
        // constr1 opens the delete-all dialog; the positive button wipes notifications and the
        // negative one favourites, as the two halves of this test show.
        click(activity, R.id.constr1);
        confirmAndWaitFor(DialogInterface.BUTTON_POSITIVE, () -> NotificationDbKt.getGroupedNotifications(context()).isEmpty());
        assertEquals(context().getString(R.string.All_data_deleted), toast());
        // Only notifications were wiped: both favourites from setup remain.
        assertEquals(2, FavoriteRepository.instance.getFavoriteGroups(context()).size());

        click(activity, R.id.constr1);
        confirmAndWaitFor(DialogInterface.BUTTON_NEGATIVE, () -> FavoriteRepository.instance.getFavoriteGroups(context()).isEmpty());
        assertEquals(context().getString(R.string.All_favorite_data_deleted), toast());

        click(activity, R.id.backBtn);
        // Home reloads its count on return and reads zero.
        assertEquals("0 saved notifications", text(activity, R.id.notifyCountText));
    }

    @Test
    public void deleteOneAppsNotificationsFromTheSearchedList() throws Exception {
        click(activity, R.id.constr2);
        // constr2 with the positive button opens the package list for notifications.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.fragment_deletepkg, screen(activity));
        // One row per app with stored notifications, Chat and Mail.
        assertEquals(2, list(activity, R.id.pkgsRecycler).getAdapter().getItemCount());

        ((SearchView) activity.findViewById(R.id.searchviewPkg)).setQuery("MAIL", false);
        // The upper-case query "MAIL" still leaves one row, Mail's, and clearing the query brings
        // both back.
        assertEquals(1, list(activity, R.id.pkgsRecycler).getAdapter().getItemCount());
        assertEquals(MAIL, text(row(activity, R.id.pkgsRecycler, 0), R.id.pkgName));
        ((SearchView) activity.findViewById(R.id.searchviewPkg)).setQuery("", false);
        assertEquals(2, list(activity, R.id.pkgsRecycler).getAdapter().getItemCount());

        row(activity, R.id.pkgsRecycler, 0).performClick(); // the newest app, Mail
        // This delete is waited for through the PACKAGE_DELETED broadcast rather than by polling
        // the data.
        confirmAndWaitFor(DialogInterface.BUTTON_POSITIVE, this::packageDeletedWasReceived);
        // The toast names the app by its label, Mail.
        assertEquals("Mail deleted", toast());
        assertEquals(1, list(activity, R.id.pkgsRecycler).getAdapter().getItemCount());
        // Chat's notification and both favourites survive, so only Mail's notifications were
        // removed.
        assertEquals(1, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
        assertEquals(2, FavoriteRepository.instance.getFavoriteGroups(context()).size());

        click(activity, R.id.backBtn);
        assertEquals(R.id.fragment_settings, screen(activity));
        // One entry left on the back stack: the package list was popped, leaving settings above
        // home.
        assertEquals(1, backStackDepth(activity));
    }

    @Test
    public void deleteOneAppsFavouritesLeavesItsNotifications() throws Exception {
        click(activity, R.id.constr2);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button opens the same package screen for favourites, with its heading
        // changed.
        assertEquals(context().getString(R.string.delete_favorite_notifications), text(activity, R.id.deleteNotifyTxt));
        row(activity, R.id.pkgsRecycler, 1).performClick(); // Chat
        confirmAndWaitFor(DialogInterface.BUTTON_POSITIVE, this::packageDeletedWasReceived);
        assertEquals(1, list(activity, R.id.pkgsRecycler).getAdapter().getItemCount());
        // Chat's favourites are gone while its notification stays.
        assertTrue(FavoriteRepository.instance.getFavoritesByPackage(context(), CHAT).isEmpty());
        assertFalse(NotificationDbKt.getNotificationsByPackage(context(), CHAT).isEmpty());
    }
}
