package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;

import j.o.q;

import java.util.ArrayList;

import l.i.b.e_2;

/**
 * Holds favorite groups only. They are loaded once when the view model is created.
 */
public final class NotifyListViewModel extends j.o.a {
    public final q<ArrayList<PackageGroup>> groupList = new q<>();
    public final q<Boolean> refreshing = new q<>();

    /**
     * Call again to reload. Each call asks FavoriteRepository for the groups again.
     */
    public final void loadGroups() {
        q<ArrayList<PackageGroup>> groups = this.groupList;
        FavoriteRepository favoriteRepository = FavoriteRepository.INSTANCE;
        Application application = this.b_3;
        e_2.d(application, "getApplication<Application>()");
        Context context = application.getApplicationContext();
        e_2.d(context, "getApplication<Application>().applicationContext");
        ArrayList<PackageGroup> favoriteGroups = favoriteRepository.getFavoriteGroups(context);
        groups.i(favoriteGroups);
    }

    public NotifyListViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        loadGroups();
    }
}
