package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.model.PackageGroup;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;

import com.pelrodex.mynotifications.services.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the listener records titled notifications of the apps switched on for recording. */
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
        assertTrue(stored.get(0).children.get(0).history.matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("NOTIFICATION_POSTED", sent.get(sent.size() - 2).getAction());
        assertEquals("NOTIFICATION_POSTED2", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void untitledSwitchedOffAndRepeatedNotificationsAreNotStored() {
        SettingsKt.setBooleanSetting(context(), CHAT, true);
        NotificationListener listener = bindListener();
        post(listener, CHAT, null, "no title");
        assertEquals(0, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());

        post(listener, CHAT, "Anna", "Hello");
        post(listener, CHAT, "Anna", "Hello");
        assertEquals(1, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
        post(listener, CHAT, "Anna", "Bye");
        assertEquals(2, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());

        SettingsKt.setBooleanSetting(context(), CHAT, false);
        post(listener, CHAT, "Anna", "Switched off");
        assertEquals(2, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
    }
}
