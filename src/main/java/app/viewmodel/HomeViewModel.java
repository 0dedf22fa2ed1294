/*
 * Publishes every stored notification grouped by package for the home screen. It loads once at
 * construction and again whenever loadGroups is called.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.model.PackageGroup;
import app.notify.storage.NotificationDbKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<PackageGroup>> groups = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public final void loadGroups() {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        // The query runs synchronously on the calling thread. Because setValue follows, that
        // thread must be the main thread.
        ArrayList<PackageGroup> groupedNotifications = NotificationDbKt.getGroupedNotifications(applicationContext);
        this.groups.setValue(groupedNotifications);
    }

    public HomeViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Loading here means groups already has a value when the first observer subscribes.
        loadGroups();
    }
}
