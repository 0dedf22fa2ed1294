package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_settings;

import app.notifications.util.AdHelper;

import java.util.List;

import l.i.b.e_2;

/**
 * Click handler for the settings screen. Id 0 goes back to main, 1 opens notification-listener
 * access, 2 opens the privacy page and 3 opens the device's autostart settings. Any other id
 * throws a NullPointerException.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public SettingsClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Uri parse = Uri.parse("https://policy.example/privacy.html");
                    e_2.d(parse, "Uri.parse(\"https://polic\u2026example/privacy.html\")");
                    ((fragment_settings) this.target).u0(new Intent("android.intent.action.VIEW", parse));
                } else if (i == 3) {
                    Context context = ((fragment_settings) this.target).k0();
                    e_2.d(context, "requireContext()");
                    PackageManager packageManager = context.getPackageManager();
                    e_2.d(packageManager, "requireContext().packageManager");
                    Context context2 = ((fragment_settings) this.target).k0();
                    e_2.d(context2, "requireContext()");
                    e_2.e(packageManager, "packageManager");
                    e_2.e(context2, "context");
                    try {
                        Intent intent = new Intent();
                        // Build.MANUFACTURER selects a vendor-specific autostart screen. If no
                        // branch matches, a long toast (length 1) is shown and the intent keeps no
                        // component.
                        if (k.a.a.f.a.b("xiaomi", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                        } else if (k.a.a.f.a.b("oppo", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                        } else if (k.a.a.f.a.b("vivo", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                        } else if (k.a.a.f.a.b("Letv", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                        } else if (k.a.a.f.a.b("Honor", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                        } else {
                            Toast.makeText(context2, (int) R.string.package_name_not_found, 1).show();
                        }
                        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. The activity is started only
                        // when something resolves, so a screen that is absent on this device is
                        // skipped instead of raising ActivityNotFoundException.
                        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
                        e_2.d(queryIntentActivities, "packageManager.queryInte\u2026EFAULT_ONLY\n            )");
                        if (queryIntentActivities.size() > 0) {
                            Object obj = j.i.c.a.a;
                            context2.startActivity(intent, null);
                        }
                    } catch (Exception unused) {
                    }
                } else {
                    throw null;
                }
            } else {
                ((fragment_settings) this.target).u0(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        } else {
            ((fragment_settings) this.target).j0().onBackPressed();
            j.l.b.e_2 activity = ((fragment_settings) this.target).j0();
            e_2.d(activity, "requireActivity()");
            // Returns to fragment_main using the platform's slide-in-left and slide-out-right
            // animations.
            AdHelper.navigate(activity, R.id.fragment_main, R.id.fragment_settings, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
