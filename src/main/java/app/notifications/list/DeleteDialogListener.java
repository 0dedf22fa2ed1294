/*
 * Asks the user to confirm deleting the stored notifications of one package when its row is
 * tapped. The package name and app label come from the first child of the tapped group. Which list
 * the delete applies to is read from shared preferences. All three values go to a
 * DeletePkgListener attached as the Yes button, while Cancel uses the shared DismissClickListener.
 */
package app.notifications.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.pelrodex.mynotifications.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogListener implements View.OnClickListener {
   public final PackageAdapter adapter;
   /**
    * Index into adapter.pkgs fixed when the row was bound; it is used at tap time, so pkgs must
    * still hold a group at that index.
    */
   public final int position;

   public DeleteDialogListener(PackageAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
      // Both values come from child 0, so every group in pkgs must have at least one child.
      String pkgName = this.adapter.pkgs.get(this.position).getChildren().get(0).getPackageName();
      String appName = this.adapter.pkgs.get(this.position).getChildren().get(0).getSubtitle();
      Intrinsics.checkNotNull(appName);
      Context adapterContext = this.adapter.context;
      Context dialogContext = adapterContext;
      if (adapterContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         dialogContext = null;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
      builder.setTitle(R.string.Delete_app_data);
      Context messageContext = this.adapter.context;
      adapterContext = messageContext;
      if (messageContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         adapterContext = null;
      }

      builder.setMessage((CharSequence)adapterContext.getResources().getString(R.string.appname_will_be_delete, appName));
      Context context = this.adapter.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      }
      Intrinsics.checkNotNullParameter(context, "context");
      // The stored value decides which database DeletePkgListener clears: only the exact text
      // "Fragment_Home" picks the home list, and any other value, including the empty default,
      // picks the favorites list.
      String key = "whichFragmentForDeletePkg";
      Intrinsics.checkNotNullParameter(key, "key");
      SharedPreferences sharedPref = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
      Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
      String fragment = sharedPref.getString(key, "");

      builder.setPositiveButton(R.string.yes, (DialogInterface.OnClickListener)(new DeletePkgListener(this.adapter, fragment, pkgName, appName)));
      builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener)DismissClickListener.INSTANCE);
      builder.show();
   }
}
