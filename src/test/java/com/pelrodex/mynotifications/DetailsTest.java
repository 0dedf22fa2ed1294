/*
 * Covers the details screen of one app: setup posts two Chat notifications and taps its home row,
 * and the tests search with the filter boxes, select rows by long press and tap, delete selected
 * entries and add them to favourites. Selection lives in settings keys such as
 * ITEM_SELECTMODE_NOTIFYDETAIL and in the adapter's selectedIds, which the tests read directly.
 * Rows are newest first, so position 0 is Ben's "Lunch at noon?" and position 1 is Anna's "See you
 * at six".
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;

import app.notifications.list.DetailAdapter;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;

import com.pelrodex.mynotifications.services.NotificationListener;
import com.pelrodex.mynotifications.view.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** The details of one app, its search, selection, delete and favourites. */
public class DetailsTest extends AppTest {
    private static final String CHAT = "com.example.chat";
    private MainActivity activity;

    @Before
    public void openChatDetails() {
        install(CHAT, "Chat");
        grantNotificationAccess();
        activity = launch();
        NotificationListener listener = bindListener();
        post(listener, CHAT, "Anna", "See you at six");
        post(listener, CHAT, "Ben", "Lunch at noon?");
        // Chat is the only app, so it is row 0 of home; idle lets the move to the details screen
        // finish.
        row(activity, R.id.recycler_notifications, 0).performClick();
        idle();
    }

    private int shown() {
        // Counts the adapter's items, the rows left after any search.
        return list(activity, R.id.recyclerview_lookDetail).getAdapter().getItemCount();
    }

    private String shownText(int position) {
        // expText holds a row's message text.
        return text(row(activity, R.id.recyclerview_lookDetail, position), R.id.expText);
    }

    @Test
    public void homeRowOpensTheAppsDetailsNewestFirst() {
        assertEquals("Chat", text(activity, R.id.appNameTxt));
        assertEquals(CHAT, text(activity, R.id.pkgNameTxt));
        assertEquals("2 notifications", text(activity, R.id.notifyCountTxt));
        assertEquals(2, shown());
        assertEquals("Lunch at noon?", shownText(0));
        // BixText holds the title, so row 1 is Anna's older entry.
        assertEquals("Anna", text(row(activity, R.id.recyclerview_lookDetail, 1), R.id.BixText));
    }

    @Test
    public void searchLooksInTheChosenFieldOnly() {
        SearchView search = activity.findViewById(R.id.searchview);
        // With no filter box chosen yet, a query only toasts and both rows stay.
        search.setQuery("anna", false);
        assertEquals(context().getString(R.string.pls_choose_filter_option), toast());
        assertEquals(2, shown());

        // The message box searches message text: "noon" matches Ben's entry, while "anna" matches
        // nothing because Anna is a title.
        click(activity, R.id.checkboxFilterMessage);
        search.setQuery("noon", false);
        assertEquals(1, shown());
        assertEquals("Lunch at noon?", shownText(0));
        search.setQuery("anna", false);
        assertEquals(0, shown());

        // The big text box matches "ann" against Anna's title and shows her row, whose message is
        // "See you at six".
        click(activity, R.id.checkboxFilterBigText);
        search.setQuery("ann", false);
        assertEquals(1, shown());
        assertEquals("See you at six", shownText(0));
        search.setQuery("", false);
        assertEquals(2, shown());
    }

    @Test
    public void filterBoxesActAsOneRememberedChoice() {
        CheckBox bigText = activity.findViewById(R.id.checkboxFilterBigText);
        CheckBox message = activity.findViewById(R.id.checkboxFilterMessage);
        CheckBox time = activity.findViewById(R.id.checkboxFilterTime);
        // Clicking time and then message leaves only message checked, so the three boxes act like
        // one choice.
        time.performClick();
        message.performClick();
        assertTrue(message.isChecked());
        assertFalse(time.isChecked() || bigText.isChecked());
        message.performClick(); // the chosen box cannot be cleared
        assertTrue(message.isChecked());
        // The choice is kept as the string "Message" under Notification_details_CheckBox.
        assertEquals("Message", SettingsKt.getStringSetting(context(), "Notification_details_CheckBox"));
    }

    @Test
    public void longPressSelectsTapTogglesAndCancelLeaves() {
        View menu = activity.findViewById(R.id.menu_bottom_detailList);
        assertEquals(View.GONE, menu.getVisibility());
        // The long press sets the selection-mode flag and the row's id, then broadcasts
        // CHOOSE_MODE; idle delivers it and the menu shows.
        row(activity, R.id.recyclerview_lookDetail, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // In selection mode a tap toggles a row: row 1 is added, then the second tap removes it.
        row(activity, R.id.recyclerview_lookDetail, 1).performClick();
        idle();
        assertEquals(2, selectedIds().size());
        row(activity, R.id.recyclerview_lookDetail, 1).performClick();
        idle();
        assertEquals(1, selectedIds().size());

        // Cancel hides the menu and clears the selection-mode flag.
        click(activity, R.id.cancelBtn);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(SettingsKt.getBooleanSetting(context(), "ITEM_SELECTMODE_NOTIFYDETAIL"));
    }

    @Test
    public void deleteRemovesTheSelectedEntriesAndGoesHomeWhenNoneAreLeft() {
        // Delete with nothing selected only toasts.
        click(activity, R.id.deleteBtn);
        assertEquals(context().getString(R.string.You_did_not_choose_any_item), toast());

        row(activity, R.id.recyclerview_lookDetail, 0).performLongClick();
        idle();
        click(activity, R.id.deleteBtn);
        // Confirming removes Ben's newest entry, and the database, count and list can be checked
        // right away with no wait.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
        assertEquals("1 notifications", text(activity, R.id.notifyCountTxt));
        assertEquals(1, shown());
        assertEquals("See you at six", shownText(0));

        row(activity, R.id.recyclerview_lookDetail, 0).performLongClick();
        idle();
        // Deleting the last entry leaves the app with none, and the screen shown then has its
        // empty message visible.
        click(activity, R.id.deleteBtn);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, NotificationDbKt.getNotificationsByPackage(context(), CHAT).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorMsgTxt).getVisibility());
    }

    @Test
    public void selectedEntriesAreAddedToFavourites() throws InterruptedException {
        // Add to favourites with nothing selected only toasts.
        click(activity, R.id.addFavoriteBtn);
        assertEquals(context().getString(R.string.You_did_not_choose_any_item), toast());

        // Long press on row 1 selects Anna's entry.
        row(activity, R.id.recyclerview_lookDetail, 1).performLongClick();
        idle();
        click(activity, R.id.addFavoriteBtn);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The favourite is saved on another thread, so the test polls for up to about five
        // seconds.
        for (int i = 0; i < 50 && FavoriteRepository.instance.getFavoritesByPackage(context(), CHAT).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("See you at six",
                FavoriteRepository.instance.getFavoritesByPackage(context(), CHAT).get(0).children.get(0).text);
        // Confirming also ends selection mode, hiding the menu.
        assertEquals(View.GONE, activity.findViewById(R.id.menu_bottom_detailList).getVisibility());
    }

    private ArrayList<Integer> selectedIds() {
        // Reads the adapter's public list of selected ids directly.
        return ((DetailAdapter) list(activity, R.id.recyclerview_lookDetail).getAdapter()).selectedIds;
    }
}
