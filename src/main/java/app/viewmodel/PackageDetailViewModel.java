/*
 * Loads the notifications of one package for a detail screen, choosing between the full
 * notification store and the favorites. The constructor reads a saved fragment name and hands it
 * to loadFragment. Both branches of loadFragment read the same saved package name and query their
 * own source with it. The result is published in groups as a list of PackageGroup.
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

public final class PackageDetailViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<PackageGroup>> groups = new MutableLiveData<>();

    public PackageDetailViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application app = getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter("whichFragment", "key");
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.pelrodex.mynotifications", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        // The key here is whichFragment, a different preference entry from the one DeleteViewModel
        // reads. A missing value becomes the empty string and so selects the favorites branch.
        String whichFragment = sharedPreferences.getString("whichFragment", "");
        Intrinsics.checkNotNull(whichFragment);
        loadFragment(whichFragment);
    }

    /**
     * Takes the fragment name from the caller but re-reads the package name from preferences on
     * every call. Changing the stored package before calling again therefore changes what is
     * loaded.
     */
    public final void loadFragment(String whichFragment) {
        Intrinsics.checkNotNullParameter(whichFragment, "whichFragment");
        ArrayList<PackageGroup> favoritesByPackage;
        // An exact match on Fragment_Home selects the notification store. Anything else, including
        // an empty string, selects favorites.
        if (Intrinsics.areEqual(whichFragment, "Fragment_Home")) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
            Application app2 = getApplication();
            Intrinsics.checkNotNullExpressionValue(app2, "getApplication<Application>()");
            Context applicationContext2 = app2.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplication<Application>().applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext2, "context");
            String key = "PACKAGE_NAME_FOR_LIST_DETAIL";
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            // With no stored package name, the empty string is passed on as the package to look
            // up.
            String packageName = sharedPreferences.getString(key, "");
            Intrinsics.checkNotNull(packageName);
            // The lookup runs synchronously on the calling thread before its result is published.
            favoritesByPackage = NotificationDbKt.getNotificationsByPackage(applicationContext, packageName);
        } else {
            FavoriteRepository favoriteRepository = FavoriteRepository.instance;
            Application application2 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "getApplication<Application>()");
            Context applicationContext3 = application2.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplication<Application>().applicationContext");
            Application app3 = getApplication();
            Intrinsics.checkNotNullExpressionValue(app3, "getApplication<Application>()");
            Context applicationContext4 = app3.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplication<Application>().applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext4, "context");
            String key2 = "PACKAGE_NAME_FOR_LIST_DETAIL";
            Intrinsics.checkNotNullParameter(key2, "key");
            SharedPreferences sharedPreferences2 = applicationContext4.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            // Uses the same key as the home branch, so both sources are filtered by one stored
            // package name.
            String packageName2 = sharedPreferences2.getString(key2, "");
            Intrinsics.checkNotNull(packageName2);
            // Favorites are filtered by that package name through the shared repository instance.
            favoritesByPackage = favoriteRepository.getFavoritesByPackage(applicationContext3, packageName2);
        }
        // setValue replaces the previous result and must be called on the main thread, including
        // the first call made from the constructor.
        this.groups.setValue(favoritesByPackage);
    }
}
