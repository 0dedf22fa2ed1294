/*
 * Handles four clicks on the settings screen, picked by the constructor id, with the target cast
 * to fragment_settings. Id 0 pops back and navigates from settings to the main destination with
 * slide animations. Id 1 opens the system screen for notification listener access, and id 2 opens
 * a privacy policy page in a viewer app. Id 3 tries to open a manufacturer's auto-start manager.
 * Ids outside 0 to 3 throw a NullPointerException.
 */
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_settings;

import app.ads.AdHelper;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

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
                    Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"https://polic\u2026example/privacy.html\")");
                    ((fragment_settings) this.target).startActivity(new Intent("android.intent.action.VIEW", parse));
                } else if (i == 3) {
                    Context context = ((fragment_settings) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    PackageManager packageManager = context.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "requireContext().packageManager");
                    Context context2 = ((fragment_settings) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                    Intrinsics.checkNotNullParameter(packageManager, "packageManager");
                    Intrinsics.checkNotNullParameter(context2, "context");
                    // Any exception from resolving or starting the activity is swallowed, so the
                    // click then does nothing.
                    try {
                        Intent intent = new Intent();
                        // The manufacturer is matched case-insensitively against five names, and
                        // the first match wins. Each match sets an explicit component on an intent
                        // that has no action. For example, a manufacturer string in upper case
                        // still matches its lower-case entry.
                        if (StringsKt.equals("xiaomi", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                        } else if (StringsKt.equals("oppo", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                        } else if (StringsKt.equals("vivo", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                        } else if (StringsKt.equals("Letv", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                        } else if (StringsKt.equals("Honor", Build.MANUFACTURER, true)) {
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                        } else {
                            // An unmatched manufacturer gets a long toast (1 is
                            // Toast.LENGTH_LONG), but the code goes on to query the intent without
                            // a component.
                            Toast.makeText(context2, (int) R.string.package_name_not_found, 1).show();
                        }
                        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. The activity starts only
                        // when at least one match resolves, so a missing vendor app leads to no
                        // launch and no message.
                        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
                        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryInte\u2026EFAULT_ONLY\n            )");
                        if (queryIntentActivities.size() > 0) {
                            ContextCompat.startActivity(context2, intent, null);
                        }
                    } catch (Exception unused) {
                    }
                } else {
                    throw null;
                }
            } else {
                ((fragment_settings) this.target).startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        } else {
            ((fragment_settings) this.target).requireActivity().onBackPressed();
            // The back press runs first. Then AdHelper.navigate gets the activity, the main and
            // settings destination ids, and the platform slide-in-left and slide-out-right
            // animations.
            FragmentActivity activity = ((fragment_settings) this.target).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AdHelper.navigate(activity, R.id.fragment_main, R.id.fragment_settings, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
