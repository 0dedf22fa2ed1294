package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.notify.storage.SettingsKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrodex.mynotifications.R;

/**
 * Helpers shared by the screens: moving back between them, switching recording for every
 * installed app, and requesting banner ads.
 */
public final class AdHelper {

    /**
     * Leaves screen currentId for destinationId with the given animations. Everything above
     * destinationId is popped together with destinationId itself, which is then shown as a new
     * instance, so its list is loaded afresh and one copy of it stays on the back stack, whether
     * or not the caller pressed back first.
     */
    public static void navigate(Activity activity, int destinationId, int currentId, int enterAnim, int exitAnim) {
        NavOptions options = new NavOptions.Builder()
                .setPopUpTo(destinationId, true)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .build();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destinationId, null, options);
    }

    /**
     * Switches recording on or off for every installed app: the boolean setting under each
     * package name, which the filter rows and NotificationListener read.
     */
    public static void setAllAppsSelected(Context context, boolean on) {
        SharedPreferences.Editor editor = SettingsKt.getPreferences(context).edit();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            editor.putBoolean(info.packageName, on);
        }
        editor.apply();
    }

    public static void loadBanner(Context context, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
