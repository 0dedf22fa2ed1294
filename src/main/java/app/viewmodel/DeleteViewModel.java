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

public final class DeleteViewModel extends j.o.a {
    public final q<ArrayList<PackageGroup>> groupList = new q<>();

    /**
     * Picks the source from the stored "whichFragmentForDeletePkg" value. When that key has never
     * been written, the empty default takes the favorites branch.
     */
    public DeleteViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        Application app = this.b_3;
        e_2.d(app, "getApplication<Application>()");
        Context context = app.getApplicationContext();
        e_2.d(context, "getApplication<Application>().applicationContext");
        e_2.e(context, "context");
        String key = "whichFragmentForDeletePkg";
        e_2.e(key, "key");
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
        e_2.d(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        String fragment = sharedPreferences.getString(key, "");
        e_2.c(fragment);
        loadFragment(fragment);
    }

    /**
     * Only an exact "Fragment_Home" match loads grouped notifications. Any other value, including
     * the missing-key default, loads favorite groups, so a misspelled value fails silently into
     * favorites.
     */
    public final void loadFragment(String whichFragment) {
        e_2.e(whichFragment, "whichFragment");
        q<ArrayList<PackageGroup>> groups;
        ArrayList<PackageGroup> itemList;
        if (e_2.a(whichFragment, "Fragment_Home")) {
            groups = this.groupList;
            Application application = this.b_3;
            e_2.d(application, "getApplication<Application>()");
            Context context = application.getApplicationContext();
            e_2.d(context, "getApplication<Application>().applicationContext");
            itemList = NotificationDbKt.getGroupedNotifications(context);
        } else {
            groups = this.groupList;
            FavoriteRepository favoriteRepository = FavoriteRepository.INSTANCE;
            Application application2 = this.b_3;
            e_2.d(application2, "getApplication<Application>()");
            Context context2 = application2.getApplicationContext();
            e_2.d(context2, "getApplication<Application>().applicationContext");
            itemList = favoriteRepository.getFavoriteGroups(context2);
        }
        groups.i(itemList);
    }
}
