/*
 * Base for the Robolectric tests: its helpers take the steps a user or Android would, installing
 * packages into the shadow package manager, granting listener access through the secure setting,
 * launching MainActivity, binding NotificationListener and feeding it StatusBarNotifications, then
 * tapping views and reading texts, lists, toasts and navigation state. launch, post, click and
 * clickDialogButton end with idle(), so the main looper has run what they queued before a test
 * asserts. Tests install and grant before they launch or bind.
 */
package com.pelrodex.mynotifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrodex.mynotifications.services.NotificationListener;
import com.pelrodex.mynotifications.view.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app the way its user and Android do: installs apps, posts, taps, reads screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Robolectric runs every test of a class in one class loader, and AndroidX keeps the view
     * model factory, with the Application of the first test, in a static field. A device has one
     * Application; each test here has its own, so the factory is dropped before each test.
     */
    @Before
    public void forgetPreviousApplication() throws ReflectiveOperationException {
        // The field is looked up by name, so if AndroidX renames it every test fails here with
        // NoSuchFieldException.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the target is null; clearing it makes AndroidX build a new
        // factory on next use, for this test's Application.
        instance.set(null, null);
    }

    static Context context() {
        // Each test gets its own Application, so a context must not be kept from one test to the
        // next.
        return RuntimeEnvironment.getApplication();
    }

    /** Lets queued work, animations and delayed messages run. */
    static void idle() {
        // idleFor moves the paused main looper's clock forward two seconds and runs everything due
        // in that time, delayed posts included; work delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The non-localized label is what the screens show as the app's name:
        // install("com.example.chat", "Chat") makes its rows read "Chat".
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context().getPackageManager()).installPackage(info);
        // A plain green drawable gives each installed app an icon for the rows to load.
        shadowOf(context().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
    }

    static void grantNotificationAccess() {
        // The value holds one flattened component name, so it replaces whatever listener list was
        // written before.
        Settings.Secure.putString(context().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context(), NotificationListener.class).flattenToString());
    }

    static MainActivity launch() {
        // setup() drives the activity through create, start, resume and visible; idle then runs
        // the navigation and list loading those steps queued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The screen shown, and how many screens the back button walks through to reach home. */
    static int screen(FragmentActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    static int backStackDepth(FragmentActivity activity) {
        // Counts entries of the nav host's child fragment manager; home adds none, so 0 means home
        // with nothing behind it, as FavoritesTest checks after nextBtn.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getBackStackEntryCount();
    }

    static Fragment shownFragment(FragmentActivity activity) {
        // The nav host's primary navigation fragment is the one for the current destination, which
        // lets a test reach its fields, such as the settings screen's billing client.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Binds the listener as Android binds a NotificationListenerService. */
    static NotificationListener bindListener() {
        Intent intent = new Intent(NotificationListenerService.SERVICE_INTERFACE);
        // The returned service is used directly, so tests call onNotificationPosted themselves
        // rather than going through the system.
        return Robolectric.buildService(NotificationListener.class, intent).create().bind().get();
    }

    static void post(NotificationListener listener, String pkg, CharSequence title, CharSequence text) {
        Notification.Builder builder = new Notification.Builder(context(), "channel").setContentText(text);
        // Only the text is always set; a null title posts a notification without one.
        if (title != null) {
            builder.setContentTitle(title);
        }
        // Every post has id 1, no tag and the current time as post time, and pkg serves as both
        // package and op package, so posts differ only by package, content and when they were
        // made.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, builder.build(),
                Process.myUserHandle(), null, System.currentTimeMillis()));
        // Lets the screens react to the post, so tests can assert on the home list straight after
        // posting.
        idle();
    }

    static String text(Activity root, int id) {
        // The id must name a TextView or a subclass; a missing id gives null and getText throws
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity root, int id) {
        RecyclerView recycler = root.findViewById(id);
        // Measuring and laying out at 1080 by 5000 pixels by hand makes the RecyclerView create
        // view holders; rows outside that area are not bound.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler;
    }

    static View row(Activity root, int listId, int position) {
        // A position the layout did not bind gives a null holder and throws NullPointerException
        // here.
        return list(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    static String toast() {
        // Null when no toast was shown since the last ShadowToast.reset, which DeleteTest uses to
        // know a handler has run.
        return ShadowToast.getTextOfLatestToast();
    }
}
