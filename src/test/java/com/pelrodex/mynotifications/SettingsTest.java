/*
 * Launches MainActivity with two installed packages, opens the settings screen and follows its
 * entries. These are the access status line and its shortcuts, the app filter with per-app and
 * select-all recording switches and a search field, and the contact screen. Checks read the intent
 * a click started, the stored boolean settings, or the fragment shown together with the back-stack
 * depth. The filter loads its list in the background, so tests call waitForApps before touching
 * rows. One test runs the scan on the calling thread to show that results reach the list only
 * after the main looper idles.
 */
package com.pelrodex.mynotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Switch;

import app.model.AppInfo;
import app.notify.storage.SettingsKt;
import app.viewmodel.AppListViewModel;

import com.pelrodex.mynotifications.view.MainActivity;
import com.pelrodex.mynotifications.view.fragment_filter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The settings, app filter and contact screens. */
public class SettingsTest extends AppTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";
    /**
     * Set only by launchSettings, so started() and waitForApps need that call first.
     */
    private MainActivity activity;

    @Before
    public void openSettings() {
        install(CHAT, "Chat");
        install(MAIL, "Mail");
    }

    private void launchSettings() {
        activity = launch();
        click(activity, R.id.settings);
    }

    /**
     * Takes the next activity start recorded for this activity that has not been read yet, so
     * successive calls return successive intents.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowAccessAndOpenItsShortcuts() {
        launchSettings();
        // Without granted access, the status line shows the denied text.
        assertEquals(context().getString(R.string.notifications_permission_denied), text(activity, R.id.permissionControl));
        click(activity, R.id.constr4);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started().getAction());
        click(activity, R.id.constr6);
        assertEquals("https://policy.example/privacy.html", started().getData().toString());
        click(activity, R.id.constr7);
        // Before the manufacturer is changed, this shortcut finds nothing to start and only shows
        // the package_name_not_found toast.
        assertEquals(context().getString(R.string.package_name_not_found), toast());

        // With the manufacturer changed and that vendor's autostart activity registered with the
        // package manager, the same click starts that component. Its intent is read from the
        // application's record, not the activity's.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName autostart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(autostart);
        click(activity, R.id.constr7);
        assertEquals(autostart, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());

        // Back from settings returns to the main fragment with an empty back stack.
        click(activity, R.id.backBtn);
        assertEquals(R.id.fragment_main, screen(activity));
        assertEquals(0, backStackDepth(activity));
    }

    @Test
    public void grantedAccessShowsAllowed() {
        grantNotificationAccess();
        launchSettings();
        assertEquals(context().getString(R.string.notifications_permission_allowed), text(activity, R.id.permissionControl));
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s in all), idling the main looper each round
     * until the progress bar is GONE. On timeout it returns without error, so a later assertion is
     * what fails.
     */
    private void waitForApps() throws InterruptedException {
        for (int i = 0; i < 100 && activity.findViewById(R.id.progressBar).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void filterListsInstalledAppsWithTheirRecordingSwitch() throws InterruptedException {
        launchSettings();
        click(activity, R.id.constr3);
        waitForApps();
        Switch selectAll = activity.findViewById(R.id.switchSelectAll);
        assertTrue(selectAll.isChecked()); // the first run switched every app on

        // The CHAT row is found by its package-name text rather than by position; if no row
        // matches, chat stays null and the following text call throws.
        View chat = null;
        for (int i = 0; i < list(activity, R.id.recyclerView_filterApps).getAdapter().getItemCount(); i++) {
            View row = row(activity, R.id.recyclerView_filterApps, i);
            if (text(row, R.id.pkgName).equals(CHAT)) {
                chat = row;
            }
        }
        assertEquals("Chat", text(chat, R.id.pkgId));
        assertTrue(((Switch) chat.findViewById(R.id.switchBtn)).isChecked());
        // Clicking the row's switch writes false to CHAT's setting at once.
        chat.findViewById(R.id.switchBtn).performClick();
        assertFalse(SettingsKt.getBooleanSetting(context(), CHAT));

        // Turning select-all off clears every app's setting and the selectAllApps flag, and shows
        // the progress bar while the list reloads, hence the wait before turning it back on.
        selectAll.performClick();
        assertFalse(SettingsKt.getBooleanSetting(context(), MAIL));
        assertFalse(SettingsKt.getBooleanSetting(context(), "selectAllApps"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        waitForApps();
        selectAll.performClick();
        assertTrue(SettingsKt.getBooleanSetting(context(), CHAT));
        assertTrue(SettingsKt.getBooleanSetting(context(), MAIL));
        waitForApps();

        // Back from the filter lands on settings, one back-stack entry deep.
        click(activity, R.id.backBtn);
        assertEquals(R.id.fragment_settings, screen(activity));
        assertEquals(1, backStackDepth(activity));
    }

    @Test
    public void filterSearchWorksOnceTheAppsAreLoaded() throws InterruptedException {
        launchSettings();
        click(activity, R.id.constr3);
        waitForApps();
        // The test reads the fragment's adapter and viewModelApps fields directly.
        fragment_filter filter = (fragment_filter) shownFragment(activity);
        int all = filter.adapter.getItemCount();
        SearchView search = activity.findViewById(R.id.searchview);

        // The query leaves a single row and hides the select-all switch; clearing the query
        // restores the full count and shows the switch again.
        search.setQuery("mail", false);
        assertEquals(1, filter.adapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.switchSelectAll).getVisibility());
        search.setQuery("", false);
        assertEquals(all, filter.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switchSelectAll).getVisibility());

        filter.viewModelApps.setRefreshing(false); // as while the list is still loading
        search.setQuery("mail", false);
        // With refreshing set to false, the query no longer filters, so the count stays at all.
        assertEquals(all, filter.adapter.getItemCount());
    }

    @Test
    public void scannedAppsReachTheListOnlyOnTheMainThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the scan runs at once
        try {
            // loadApps returns its list at once, still empty; the scanned apps are added to it
            // only after the main looper runs, even though the scan itself has already finished.
            ArrayList<AppInfo> apps = new AppListViewModel(RuntimeEnvironment.getApplication()).loadApps(true);
            assertTrue(apps.isEmpty());
            idle();
            assertTrue(apps.stream().anyMatch(app -> app.getPkgName().equals(CHAT)));
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests do not
            // inherit the trampoline.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void contactOpensTheProfileAndAnEmail() {
        launchSettings();
        click(activity, R.id.constr5);
        click(activity, R.id.constrInsta);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        click(activity, R.id.constrGmail);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent in EXTRA_INTENT, and that intent's data must be the
        // mailto address.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:developer@mail.example", email.getData().toString());

        // Back from contact returns to settings, one entry deep.
        click(activity, R.id.backBtn);
        assertEquals(R.id.fragment_settings, screen(activity));
        assertEquals(1, backStackDepth(activity));
    }
}
