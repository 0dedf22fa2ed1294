/*
 * Deletes every stored notification of one package after the user confirms. The fragment tag
 * captured when the dialog was built picks the table: "Fragment_Home" clears NotifyDB in
 * Notification_List, and any other value clears NotifyFav in Notification_Favorite_List. The
 * database work runs on a new thread that then sends a PACKAGE_DELETED broadcast. The toast is
 * shown at once on the calling thread.
 */
package app.notifications.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.pelrodex.mynotifications.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePkgListener implements DialogInterface.OnClickListener {
   public final PackageAdapter adapter;
   public final String appName;
   public final String fragment;
   public final String pkgName;

   public DeletePkgListener(PackageAdapter adapter, String fragment, String pkgName, String appName) {
      this.adapter = adapter;
      this.fragment = fragment;
      this.pkgName = pkgName;
      this.appName = appName;
   }

   public final void onClick(DialogInterface dialogInterface, int i) {
      Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
      // Built here and captured by the thread, which sends it only after its delete and close have
      // run.
      Intent intent = new Intent("PACKAGE_DELETED");
      (new Thread() {
         public void run() {
            if (Intrinsics.areEqual(DeletePkgListener.this.fragment, "Fragment_Home")) {
               Context context = PackageAdapter.getContext(DeletePkgListener.this.adapter);
               String pkgName = DeletePkgListener.this.pkgName;
               Intrinsics.checkNotNullParameter(context, "context");
               Intrinsics.checkNotNullParameter(pkgName, "pkgName");
               SQLiteDatabase db = context.openOrCreateDatabase("Notification_List", 0, null);
               // Creating the table first lets the DELETE run on a database where no notification
               // was ever stored, instead of failing on a missing table.
               db.execSQL("CREATE TABLE IF NOT EXISTS NotifyDB (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
               Intrinsics.checkNotNullExpressionValue(db, "database");
               // The package name is bound as the ? argument, so characters in it cannot change
               // the statement. All rows for that package are removed, whatever their queueNo.
               db.execSQL("DELETE FROM NotifyDB WHERE appPkgName= ?", new Object[]{pkgName});
               db.close();
            } else {
               Context context = PackageAdapter.getContext(DeletePkgListener.this.adapter);
               String pkgName = DeletePkgListener.this.pkgName;
               Intrinsics.checkNotNullParameter(context, "context");
               Intrinsics.checkNotNullParameter(pkgName, "pkgName");
               SQLiteDatabase db = context.openOrCreateDatabase("Notification_Favorite_List", 0, null);
               db.execSQL("CREATE TABLE IF NOT EXISTS NotifyFav (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
               Intrinsics.checkNotNullExpressionValue(db, "database");
               db.execSQL("DELETE FROM NotifyFav WHERE appPkgName= ?", new Object[]{pkgName});
               db.close();
            }

            // Sent once the rows are gone, so a list that reloads on it no longer shows them. The
            // intent carries no extras; only its action name identifies it.
            PackageAdapter.getContext(DeletePkgListener.this.adapter).sendBroadcast(intent);
         }
      }).start();
      // Runs right after start(), so the toast can appear before the background delete has
      // finished. The value 1 is Toast.LENGTH_LONG.
      Toast.makeText(PackageAdapter.getContext(this.adapter), (CharSequence)PackageAdapter.getContext(this.adapter).getResources().getString(R.string.deleted_pkg, this.appName), 1).show();
   }
}
