/*
 * Tests the favourites screen, filled by running FavoriteSaveThread before launch: one row per app
 * with its counts, the details it opens, its back buttons, and the label shown for favourites of
 * apps that are not installed. Details opened from favourites use the same views as the home side,
 * with adding to favourites turned off.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.model.NotifyEntry;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.FavoriteSaveThread;

import com.pelrodex.mynotifications.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourites screen, and the details it opens. */
public class FavoritesTest extends AppTest {
    private static final String CHAT = "com.example.chat";

    @Test
    public void favouritesListGroupsByAppAndOpensTheirDetails() {
        install(CHAT, "Chat");
        grantNotificationAccess();
        // Two favourites of one app give one row and a count of 2.
        new FavoriteSaveThread(context(), new NotifyEntry(1, CHAT, "Anna", "See you at six", "6:00:00 PM", "01.12.26")).run();
        new FavoriteSaveThread(context(), new NotifyEntry(2, CHAT, "Ben", "Lunch?", "7:00:00 PM", "01.12.26")).run();
        MainActivity activity = launch();
        click(activity, R.id.favorites);

        assertEquals(1, list(activity, R.id.recycler_favs).getAdapter().getItemCount());
        assertEquals("1 from app", text(activity, R.id.favAppCount));
        assertEquals("2 favourite notifications", text(activity, R.id.favCount));
        assertEquals("Chat", text(row(activity, R.id.recycler_favs, 0), R.id.nameText));

        // Opening the row shows the app's favourites with Ben's later entry on top.
        row(activity, R.id.recycler_favs, 0).performClick();
        idle();
        assertEquals("2 favourite notifications", text(activity, R.id.notifyCountTxt));
        assertEquals("Lunch?", text(row(activity, R.id.recyclerview_lookDetail, 0), R.id.expText));

        // The favourites side offers no "add to favourites".
        assertEquals(0.3f, activity.findViewById(R.id.addFavoriteIcon).getAlpha(), 0.01f);
        // Even with a row selected, tapping add shows no dialog and no toast and leaves the
        // favourites at 2.
        row(activity, R.id.recyclerview_lookDetail, 0).performLongClick();
        idle();
        ShadowToast.reset();
        click(activity, R.id.addFavoriteBtn);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertNull(toast());
        assertEquals(2, FavoriteRepository.instance.getFavoritesByPackage(context(), CHAT).size());

        // forwardBtn returns to favourites with one back stack entry and the count unchanged.
        click(activity, R.id.forwardBtn);
        assertEquals(R.id.fragment_favorites, screen(activity));
        assertEquals(1, backStackDepth(activity));
        assertEquals("2 favourite notifications", text(activity, R.id.favCount));
        // nextBtn goes home and empties the back stack.
        click(activity, R.id.nextBtn);
        assertEquals(R.id.fragment_main, screen(activity));
        assertEquals(0, backStackDepth(activity));
    }

    @Test
    public void everyFavouriteOfAnUninstalledAppShowsTheDeletedAppLabel() {
        // CHAT is never installed in this test, so each of the three entries takes the deleted_app
        // subtitle and still gets an icon.
        for (int i = 1; i <= 3; i++) {
            new FavoriteSaveThread(context(), new NotifyEntry(i, CHAT, "Anna", "message " + i, "6:00:00 PM", "01.12.26")).run();
        }
        for (NotifyEntry entry : FavoriteRepository.instance.getFavoriteGroups(context()).get(0).children) {
            assertEquals(context().getString(R.string.deleted_app), entry.subtitle);
            assertNotNull(entry.icon);
        }
    }

    @Test
    public void noFavouritesShowsTheEmptyMessage() {
        // Nothing is saved, so the favourites list is empty.
        grantNotificationAccess();
        MainActivity activity = launch();
        click(activity, R.id.favorites);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorMsgTxt).getVisibility());
        assertEquals("0 favourite notifications", text(activity, R.id.favCount));
    }
}
