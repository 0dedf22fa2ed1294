/*
 * Tests the home list built from stored notifications: one row per app with the newest app first,
 * and its counts; the grouped query that caps each app's nested entries; the label for apps
 * removed after posting; and the two sort cards. Setup installs Chat and Mail and grants access.
 * Tests that never launch set the per-app settings NotificationListener reads, which the first
 * launch would otherwise switch on.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.model.NotifyEntry;
import app.model.PackageGroup;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;

import com.pelrodex.mynotifications.services.NotificationListener;
import com.pelrodex.mynotifications.view.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** The home list and its sorting. */
public class HomeTest extends AppTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";

    @Before
    public void setUp() {
        install(CHAT, "Chat");
        install(MAIL, "Mail");
        grantNotificationAccess();
    }

    @Test
    public void homeListsOneRowPerAppNewestFirstAndReloadsOnPost() {
        MainActivity activity = launch();
        assertTrue(SettingsKt.getBooleanSetting(context(), MAIL)); // first run switched every app on
        // Before any post, the empty message shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorMsgTxt).getVisibility());

        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "Hi");
        post(listener, MAIL, "Invoice", "Your invoice");
        // Chat posts twice and Mail once, and Chat posts last, so Chat is the newest app and comes
        // first.
        post(listener, CHAT, "Ben", "Lunch?");

        assertEquals(2, list(activity, R.id.recycler_notifications).getAdapter().getItemCount());
        View first = row(activity, R.id.recycler_notifications, 0);
        assertEquals(CHAT, text(first, R.id.pkgName));
        assertEquals("Chat", text(first, R.id.nameText));
        // The row counts one app's entries; the header counts apps (2) and all entries (3).
        assertEquals("2 notifications", text(first, R.id.pkgNotifyCountTxt));
        assertEquals("2 from app", text(activity, R.id.notifyAppCountText));
        assertEquals("3 saved notifications", text(activity, R.id.notifyCountText));
        assertEquals(View.GONE, activity.findViewById(R.id.errorMsgTxt).getVisibility());
    }

    @Test
    public void nestedEntriesAreCappedAtThreeAndAtOneBelowThree() {
        // No launch here, so each app is switched on directly.
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        SettingsKt.setBooleanSetting(context(), MAIL, true);
        NotificationListener listener = bindListener();
        for (int i = 1; i <= 5; i++) {
            post(listener, CHAT, "Anna", "message " + i);
        }
        post(listener, MAIL, "Invoice", "first");
        // Mail posts last, so it is group 0.
        post(listener, MAIL, "Invoice", "second");

        ArrayList<PackageGroup> groups = NotificationDbKt.getGroupedNotifications(context());
        assertEquals(MAIL, groups.get(0).pkgName);
        // Mail stored two entries but nests one, its newest; Chat stored five and nests three,
        // newest first: message 5, 4 and 3.
        assertEquals(1, groups.get(0).children.size());
        assertEquals("second", groups.get(0).children.get(0).text);
        assertEquals(3, groups.get(1).children.size());
        assertEquals("message 5", groups.get(1).children.get(0).text);
        assertEquals("message 3", groups.get(1).children.get(2).text);
    }

    @Test
    public void everyEntryOfAnUninstalledAppShowsTheDeletedAppLabel() {
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        NotificationListener listener = bindListener();
        for (int i = 1; i <= 3; i++) {
            post(listener, CHAT, "Anna", "message " + i);
        }
        // Removing the package after posting makes every stored entry show the deleted_app
        // subtitle, while an icon is still supplied.
        shadowOf(context().getPackageManager()).removePackage(CHAT);

        for (NotifyEntry entry : NotificationDbKt.getGroupedNotifications(context()).get(0).children) {
            assertEquals(context().getString(R.string.deleted_app), entry.subtitle);
            assertNotNull(entry.icon);
        }
    }

    @Test
    public void sortCardsReverseAndRestoreTheRows() {
        MainActivity activity = launch();
        // With no notifications, the sort card only toasts.
        click(activity, R.id.filteroldtonew);
        assertEquals(context().getString(R.string.notification_not_exists), toast());

        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "Hi");
        click(activity, R.id.filteroldtonew);
        // One app is too few to sort, so a different toast shows.
        assertEquals(context().getString(R.string.sorted_error_msg), toast());

        post(listener, MAIL, "Invoice", "Your invoice");
        click(activity, R.id.filteroldtonew);
        // Old to new puts Chat, which posted first, on top, shows its tick at full alpha and dims
        // the other tick to 0.3.
        assertEquals(CHAT, text(row(activity, R.id.recycler_notifications, 0), R.id.pkgName));
        assertEquals(1.0f, activity.findViewById(R.id.tickOldToNew).getAlpha(), 0.01f);
        assertEquals(0.3f, activity.findViewById(R.id.tickNewToOld).getAlpha(), 0.01f);

        click(activity, R.id.filternewtoold);
        // New to old puts Mail back on top and swaps the ticks.
        assertEquals(MAIL, text(row(activity, R.id.recycler_notifications, 0), R.id.pkgName));
        assertEquals(1.0f, activity.findViewById(R.id.tickNewToOld).getAlpha(), 0.01f);
        assertEquals(0.3f, activity.findViewById(R.id.tickOldToNew).getAlpha(), 0.01f);
    }
}
