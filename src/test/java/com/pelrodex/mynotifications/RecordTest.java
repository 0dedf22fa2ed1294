/*
 * Drives a bound NotificationListener with posts from one installed package and checks, through
 * NotificationDbKt.getNotificationsByPackage, what is stored and which broadcasts follow.
 * Recording for the package is switched on either by a first launch or by writing its boolean
 * setting directly. That setting is read when a post arrives, so changing it partway through a
 * test changes what later posts do. Each stored PackageGroup is checked through its first child:
 * the title lands in bigText, the body in text, plus history and notifyId.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.model.PackageGroup;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;

import com.pelrodex.mynotifications.services.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The listener records titled notifications of the apps switched on for recording. */
public class RecordTest extends AppTest {
    private static final String CHAT = "com.example.chat";

    @Before
    public void setUp() {
        install(CHAT, "Chat");
        grantNotificationAccess();
    }

    @Test
    public void postedNotificationOfAnEnabledAppIsStoredAndAnnounced() {
        launch(); // the first run switches every installed app on
        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "See you at six");

        ArrayList<PackageGroup> stored = NotificationDbKt.getNotificationsByPackage(context(), CHAT);
        assertEquals(1, stored.size());
        assertEquals(CHAT, stored.get(0).children.get(0).packageName);
        assertEquals("Anna", stored.get(0).children.get(0).bigText);
        assertEquals("See you at six", stored.get(0).children.get(0).text);
        // history must be exactly three two-digit groups joined by dots, for example 12.34.56;
        // matches needs the whole string to fit, so any extra character fails.
        assertTrue(stored.get(0).children.get(0).history.matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last two broadcasts of the application are checked, and they must come in this
        // order: NOTIFICATION_POSTED, then NOTIFICATION_POSTED2.
        assertEquals("NOTIFICATION_POSTED", sent.get(sent.size() - 2).getAction());
        assertEquals("NOTIFICATION_POSTED2", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void untitledSwitchedOffAndRepeatedNotificationsAreNotStored() {
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        NotificationListener listener = bindListener();
        // A null title keeps the notification out of the store, even though the package is
        // switched on.
        post(listener, CHAT, null, "no title");
        assertEquals(0, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());

        post(listener, CHAT, "Anna", "Hello");
        // The second, identical post is dropped, so the count stays 1; the next post differs in
        // its body and raises it to 2.
        post(listener, CHAT, "Anna", "Hello");
        assertEquals(1, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
        post(listener, CHAT, "Anna", "Bye");
        assertEquals(2, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());

        // With the setting false, the post is ignored and the count stays at 2.
        SettingsKt.setBooleanSetting(context(), CHAT, false);
        post(listener, CHAT, "Anna", "Switched off");
        assertEquals(2, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
    }

    @Test
    public void styledAndMissingTextsAreStored() {
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        NotificationListener listener = bindListener();
        SpannableString styled = new SpannableString("Styled");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        // The same bold span object is passed as both title and body; both stored fields must
        // equal the plain string "Styled".
        post(listener, CHAT, styled, styled);
        post(listener, CHAT, "Ben", null);

        ArrayList<PackageGroup> stored = NotificationDbKt.getNotificationsByPackage(context(), CHAT);
        assertEquals(2, stored.size());
        // Newest entries come first, so index 0 is Ben's post, whose null body was stored as an
        // empty string.
        assertEquals("", stored.get(0).children.get(0).text);
        assertEquals("Styled", stored.get(1).children.get(0).bigText);
        assertEquals("Styled", stored.get(1).children.get(0).text);
    }

    @Test
    public void numberingRestartsOnceTheListIsEmptied() {
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "one");
        post(listener, CHAT, "Anna", "two");
        context().deleteDatabase("Notification_List"); // as "Delete all" does
        post(listener, CHAT, "Anna", "three");
        post(listener, CHAT, "Anna", "four");

        ArrayList<PackageGroup> stored = NotificationDbKt.getNotificationsByPackage(context(), CHAT);
        // After the database is deleted, numbering starts again at 0. Newest first, "four" has id
        // 1 and "three" has id 0, so the two posts made before the deletion do not push the ids
        // up.
        assertEquals(1, stored.get(0).children.get(0).notifyId);
        assertEquals(0, stored.get(1).children.get(0).notifyId);
    }
}
