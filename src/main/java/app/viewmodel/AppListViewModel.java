package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.model.AppInfo;

import j.o.q;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import k.a.a.e.g.j_2;

import l.i.b.e_2;

/**
 * Lists installed apps. The constructor runs refresh, which always includes every package.
 */
public final class AppListViewModel extends j.o.a {
    public final q<ArrayList<AppInfo>> appList = new q<>();
    public final q<Boolean> refreshing = new q<>();

    /**
     * The returned list is the same object the source appends to, so how full it is on return
     * depends on when the source runs.
     */
    public final ArrayList<AppInfo> loadApps(boolean showAll) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        Application application = this.b_3;
        e_2.d(application, "getApplication<Application>()");
        Context applicationContext = application.getApplicationContext();
        e_2.d(applicationContext, "getApplication<Application>().applicationContext");
        // Flags 0 asks for no extra package details. Only the name, version name, label and icon
        // are used below.
        List<PackageInfo> installedPackages = applicationContext.getPackageManager().getInstalledPackages(0);
        e_2.d(installedPackages, "getApplication<Applicati\u2026r.getInstalledPackages(0)");
        k.a.a.b.d appsObserver = new k.a.a.b.d() {
            @Override
            public void c(Throwable error) {
                Application errorApplication = AppListViewModel.this.b_3;
                e_2.d(errorApplication, "getApplication<Application>()");
                // When error is null, the toast is given a null message.
                Toast.makeText(errorApplication.getApplicationContext(), error != null ? error.getMessage() : null, Toast.LENGTH_LONG).show();
            }

            @Override
            public void a() {
                AppListViewModel.this.setRefreshing(true);
            }

            @Override
            public void b(k.a.a.c.b disposable) {
            }

            @Override
            public void d(Object value) {
                ArrayList list = (ArrayList) value;
            }
        };
        k.a.a.b.b<ArrayList<AppInfo>> source = new k.a.a.b.b<ArrayList<AppInfo>>() {
            @Override
            public void b(k.a.a.b.d<? super ArrayList<AppInfo>> observer) {
                int size = installedPackages.size();
                for (int i = 0; i < size; i++) {
                    PackageInfo p = installedPackages.get(i);
                    // With showAll false, packages that have no versionName are skipped. refresh
                    // always passes true.
                    if (showAll || p.versionName != null) {
                        ApplicationInfo applicationInfo = p.applicationInfo;
                        Application application2 = AppListViewModel.this.b_3;
                        e_2.d(application2, "getApplication<Application>()");
                        Context applicationContext2 = application2.getApplicationContext();
                        e_2.d(applicationContext2, "getApplication<Application>().applicationContext");
                        String label = applicationInfo.loadLabel(applicationContext2.getPackageManager()).toString();
                        String pkgName = p.packageName;
                        ApplicationInfo applicationInfo2 = p.applicationInfo;
                        Application application3 = AppListViewModel.this.b_3;
                        e_2.d(application3, "getApplication<Application>()");
                        Context applicationContext3 = application3.getApplicationContext();
                        e_2.d(applicationContext3, "getApplication<Application>().applicationContext");
                        Drawable icon = applicationInfo2.loadIcon(applicationContext3.getPackageManager());
                        Application application4 = AppListViewModel.this.b_3;
                        e_2.d(application4, "getApplication<Application>()");
                        Context applicationContext4 = application4.getApplicationContext();
                        e_2.d(applicationContext4, "getApplication<Application>().applicationContext");
                        String packageName = p.packageName;
                        e_2.e(applicationContext4, "context");
                        e_2.e(packageName, "key");
                        SharedPreferences sharedPreferences = applicationContext4.getSharedPreferences("com.pelrodex.mynotifications", 0);
                        e_2.d(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
                        // The package name itself is the preference key, so apps that were never
                        // stored read as false.
                        boolean isAppNotifyEnabled = sharedPreferences.getBoolean(packageName, false);
                        AppInfo item = new AppInfo(label, pkgName, icon, isAppNotifyEnabled);
                        apps.add(item);
                        // The same growing list is passed after every added app, not a separate
                        // snapshot each time.
                        observer.d(apps);
                    }
                }
                observer.a();
            }
        };
        // Run the source on the first scheduler and hand its results to the observer through the second one
        k.a.a.b.e_2 subscribeScheduler = k.a.a.g.a.a_4;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        k.a.a.b.b subscribed = new k.a.a.e.e.a.c<>(source, subscribeScheduler);
        k.a.a.b.e_2 observeScheduler = k.a.a.a.a.b.a_4;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        // A buffer size of zero or less is rejected before anything is subscribed.
        int bufferSize = k.a.a.b.a.a;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        Objects.requireNonNull(appsObserver, "observer is null");
        try {
            // For a j_2 scheduler the observer is subscribed directly. Otherwise its calls go
            // through a worker taken from that scheduler, with the checked buffer size.
            if (observeScheduler instanceof j_2) {
                subscribed.a(appsObserver);
            } else {
                k.a.a.b.e_2.b worker = observeScheduler.a();
                subscribed.a(new k.a.a.e.e.a.b<>(appsObserver, worker, false, bufferSize));
            }
            return apps;
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable throwable) {
            e.c.b.b.a.x(throwable);
            k.a.a.f.a.g(throwable);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(throwable);
            throw wrapped;
        }
    }

    public AppListViewModel(Application application) {
        super(application);
        e_2.e(application, "application");
        refresh();
    }

    public final void setRefreshing(boolean updating) {
        this.refreshing.i(updating);
    }

    public final void refresh() {
        this.appList.i(loadApps(true));
    }
}
