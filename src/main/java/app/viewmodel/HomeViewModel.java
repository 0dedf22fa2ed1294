package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.model.PackageGroup;
import app.notify.storage.NotificationDbKt;

import j.o.q;

import java.util.ArrayList;

import l.i.b.e_2;

/**
 * Holds notifications grouped by package, loaded once when the view model is created.
 */
public final class HomeViewModel extends j.o.a {
    public final q<ArrayList<PackageGroup>> groupList = new q<>();
    public final q<Boolean> refreshing = new q<>();

    /**
     * Call again to reload after the stored notifications change.
     */
    public final void loadGroups() {
        q<ArrayList<PackageGroup>> groups = this.groupList;
        Application application = this.b_3;
        e_2.d(application, "getApplication<Application>()");
        Context applicationContext = application.getApplicationContext();
        e_2.d(applicationContext, "getApplication<Application>().applicationContext");
        ArrayList<PackageGroup> groupedNotifications = NotificationDbKt.getGroupedNotifications(applicationContext);
        groups.i(groupedNotifications);
    }

    public HomeViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        loadGroups();
    }
}
