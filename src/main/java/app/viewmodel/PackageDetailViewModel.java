package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;

import j.o.q;

import java.util.ArrayList;

import l.i.b.e_2;

public final class PackageDetailViewModel extends j.o.a {
    public final q<ArrayList<PackageGroup>> groupList = new q<>();

    /**
     * Reads the "whichFragment" key, which differs from the key DeleteViewModel reads. A missing
     * key falls through to the favorites branch.
     */
    public PackageDetailViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        Application app = this.b_3;
        e_2.d(app, "getApplication<Application>()");
        Context applicationContext = app.getApplicationContext();
        e_2.d(applicationContext, "getApplication<Application>().applicationContext");
        e_2.e(applicationContext, "context");
        e_2.e("whichFragment", "key");
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.pelrodex.mynotifications", 0);
        e_2.d(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        String whichFragment = sharedPreferences.getString("whichFragment", "");
        e_2.c(whichFragment);
        loadFragment(whichFragment);
    }

    /**
     * The argument only picks the source. The package always comes from the stored
     * "PACKAGE_NAME_FOR_LIST_DETAIL" value, so a missing key hands an empty package name to either
     * source.
     */
    public final void loadFragment(String whichFragment) {
        e_2.e(whichFragment, "whichFragment");
        q<ArrayList<PackageGroup>> groups;
        // Holds the result of whichever branch runs, notifications or favorites, despite its name.
        ArrayList<PackageGroup> favoritesByPackage;
        // Only an exact "Fragment_Home" match reads notifications for the package. Every other
        // value reads favorites.
        if (e_2.a(whichFragment, "Fragment_Home")) {
            groups = this.groupList;
            Application application = this.b_3;
            e_2.d(application, "getApplication<Application>()");
            Context applicationContext = application.getApplicationContext();
            e_2.d(applicationContext, "getApplication<Application>().applicationContext");
            Application app2 = this.b_3;
            e_2.d(app2, "getApplication<Application>()");
            Context applicationContext2 = app2.getApplicationContext();
            e_2.d(applicationContext2, "getApplication<Application>().applicationContext");
            e_2.e(applicationContext2, "context");
            String key = "PACKAGE_NAME_FOR_LIST_DETAIL";
            e_2.e(key, "key");
            SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("com.pelrodex.mynotifications", 0);
            e_2.d(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            String packageName = sharedPreferences.getString(key, "");
            e_2.c(packageName);
            favoritesByPackage = NotificationDbKt.getNotificationsByPackage(applicationContext, packageName);
        } else {
            groups = this.groupList;
            FavoriteRepository favoriteRepository = FavoriteRepository.INSTANCE;
            Application application2 = this.b_3;
            e_2.d(application2, "getApplication<Application>()");
            Context applicationContext3 = application2.getApplicationContext();
            e_2.d(applicationContext3, "getApplication<Application>().applicationContext");
            Application app3 = this.b_3;
            e_2.d(app3, "getApplication<Application>()");
            Context applicationContext4 = app3.getApplicationContext();
            e_2.d(applicationContext4, "getApplication<Application>().applicationContext");
            e_2.e(applicationContext4, "context");
            String key2 = "PACKAGE_NAME_FOR_LIST_DETAIL";
            e_2.e(key2, "key");
            SharedPreferences sharedPreferences2 = applicationContext4.getSharedPreferences("com.pelrodex.mynotifications", 0);
            e_2.d(sharedPreferences2, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            String packageName2 = sharedPreferences2.getString(key2, "");
            e_2.c(packageName2);
            favoritesByPackage = favoriteRepository.getFavoritesByPackage(applicationContext3, packageName2);
        }
        groups.i(favoritesByPackage);
    }
}
