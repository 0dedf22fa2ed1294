/*
 * Scans the device's installed packages on a background RxJava thread, builds an AppInfo for each,
 * and publishes the results through LiveData for the UI. refresh, called once from the
 * constructor, stores the list returned by loadApps in appList right away. That same list object
 * is then cleared and refilled on the main thread each time the source emits a snapshot. When the
 * scan completes, refreshing is set to true, and an error reaching the observer is shown as a long
 * Toast.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.model.AppInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AppListViewModel extends AndroidViewModel {
    /**
     * Holds the exact list object that loadApps returned. Later refills on the main thread change
     * its contents without a new setValue, so observers are not notified of those changes.
     */
    public final MutableLiveData<ArrayList<AppInfo>> appList = new MutableLiveData<>();
    /**
     * Set to true when a scan completes; nothing in this class sets it back to false.
     */
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * The returned list is filled on the main thread as results arrive, so how full it is on return
     * depends on when the source runs.
     */
    public final ArrayList<AppInfo> loadApps(boolean showAll) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        // The package list is read on the calling thread, with flags 0, before the subscription
        // exists. The background source only iterates this captured list.
        List<PackageInfo> installedPackages = applicationContext.getPackageManager().getInstalledPackages(0);
        Intrinsics.checkNotNullExpressionValue(installedPackages, "getApplication<Applicati\u2026r.getInstalledPackages(0)");
        Observer appsObserver = new Observer() {
            @Override
            public void onError(Throwable error) {
                Application errorApplication = AppListViewModel.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(errorApplication, "getApplication<Application>()");
                Toast.makeText(errorApplication.getApplicationContext(), error != null ? error.getMessage() : null, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                // Runs on the main thread after the last snapshot has been applied, because
                // observeOn keeps emission order.
                AppListViewModel.this.setRefreshing(true);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object value) {
                ArrayList list = (ArrayList) value;
                // Each snapshot holds every app scanned so far, so the contents are replaced
                // rather than appended. For three matching packages the list goes through sizes 1,
                // 2 and 3, never 1+2+3=6.
                apps.clear();
                apps.addAll(list);
            }
        };
        Observable<ArrayList<AppInfo>> source = new Observable<ArrayList<AppInfo>>() {
            @Override
            public void subscribeActual(Observer<? super ArrayList<AppInfo>> observer) {
                // scanned is created inside subscribeActual, so every subscription starts from an
                // empty list.
                int size = installedPackages.size();
                ArrayList<AppInfo> scanned = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    PackageInfo p = installedPackages.get(i);
                    // With showAll true, as refresh passes it, every package is kept. Otherwise
                    // packages whose versionName is null are skipped.
                    if (showAll || p.versionName != null) {
                        ApplicationInfo applicationInfo = p.applicationInfo;
                        Application application2 = AppListViewModel.this.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application2, "getApplication<Application>()");
                        Context applicationContext2 = application2.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplication<Application>().applicationContext");
                        String label = applicationInfo.loadLabel(applicationContext2.getPackageManager()).toString();
                        String pkgName = p.packageName;
                        ApplicationInfo applicationInfo2 = p.applicationInfo;
                        Application application3 = AppListViewModel.this.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application3, "getApplication<Application>()");
                        Context applicationContext3 = application3.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplication<Application>().applicationContext");
                        Drawable icon = applicationInfo2.loadIcon(applicationContext3.getPackageManager());
                        Application application4 = AppListViewModel.this.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application4, "getApplication<Application>()");
                        Context applicationContext4 = application4.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplication<Application>().applicationContext");
                        String packageName = p.packageName;
                        Intrinsics.checkNotNullParameter(applicationContext4, "context");
                        Intrinsics.checkNotNullParameter(packageName, "key");
                        // Per-app flags are read from the app's private preferences file, keyed by
                        // package name. A package with no entry counts as false.
                        SharedPreferences sharedPreferences = applicationContext4.getSharedPreferences("com.pelrodex.mynotifications", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
                        boolean isAppNotifyEnabled = sharedPreferences.getBoolean(packageName, false);
                        AppInfo item = new AppInfo(label, pkgName, icon, isAppNotifyEnabled);
                        scanned.add(item);
                        // A copy of the growing list is passed after every added app, a separate
                        // snapshot each time.
                        observer.onNext(new ArrayList<>(scanned));
                    }
                }
                // Reached only after every package has been examined, so completion follows the
                // last snapshot.
                observer.onComplete();
            }
        };
        // Run the source on the first scheduler and hand its results to the observer through the second one
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(appsObserver);
        return apps;
    }

    public AppListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Starts a scan as soon as the ViewModel is built, so appList already holds a list before
        // any observer attaches.
        refresh();
    }

    public final void setRefreshing(boolean updating) {
        this.refreshing.setValue(updating);
    }

    public final void refresh() {
        // Each call sets appList to a new list object and starts a new scan to fill it. A scan
        // started by an earlier call can still deliver late snapshots into the earlier list.
        this.appList.setValue(loadApps(true));
    }
}
