/*
 * Publishes the favorite notification groups, fetched from the shared FavoriteRepository instance.
 * It loads once at construction and again each time loadGroups runs.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyListViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<PackageGroup>> groups = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public final void loadGroups() {
        FavoriteRepository favoriteRepository = FavoriteRepository.instance;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
        Context context = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplication<Application>().applicationContext");
        // The fetch is synchronous on the caller's thread. Because setValue follows, loadGroups
        // must be called from the main thread.
        ArrayList<PackageGroup> favoriteGroups = favoriteRepository.getFavoriteGroups(context);
        this.groups.setValue(favoriteGroups);
    }

    public NotifyListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Loading here means the first observer receives the favorites without any separate call.
        loadGroups();
    }
}
