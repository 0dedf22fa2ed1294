/*
 * Loads the grouped notifications that a delete screen works on, choosing the source from a saved
 * preference. The constructor reads the fragment name that was last recorded and passes it to
 * loadFragment. loadFragment fetches either all stored notifications grouped by package or only
 * the favorite groups, and publishes them in groups.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<PackageGroup>> groups = new MutableLiveData<>();

    public DeleteViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application app = getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
        Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplication<Application>().applicationContext");
        Intrinsics.checkNotNullParameter(context, "context");
        String key = "whichFragmentForDeletePkg";
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        // Reads the saved fragment name from the app's preferences file. If none was stored, the
        // empty default is used, which loadFragment treats like any other non-home value, so
        // favorites are loaded.
        String fragment = sharedPreferences.getString(key, "");
        Intrinsics.checkNotNull(fragment);
        loadFragment(fragment);
    }

    public final void loadFragment(String whichFragment) {
        Intrinsics.checkNotNullParameter(whichFragment, "whichFragment");
        ArrayList<PackageGroup> itemList;
        // Only an exact, case-sensitive match on Fragment_Home loads the full notification store.
        // Every other string, including the empty one, takes the favorites branch.
        if (Intrinsics.areEqual(whichFragment, "Fragment_Home")) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
            Context context = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplication<Application>().applicationContext");
            itemList = NotificationDbKt.getGroupedNotifications(context);
        } else {
            FavoriteRepository favoriteRepository = FavoriteRepository.instance;
            Application application2 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "getApplication<Application>()");
            Context context2 = application2.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getApplication<Application>().applicationContext");
            itemList = favoriteRepository.getFavoriteGroups(context2);
        }
        // setValue must run on the main thread. Calling loadFragment again replaces the published
        // list with a fresh fetch from the chosen source.
        this.groups.setValue(itemList);
    }
}
