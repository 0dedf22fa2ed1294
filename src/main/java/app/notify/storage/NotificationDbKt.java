/*
 * Stores received notifications in the NotifyDB table of a private database and reads them back in
 * several shapes. saveNotification inserts one row on the calling thread, and
 * getGroupedNotifications builds one PackageGroup per package with up to three of its latest rows
 * plus the app icon and label. getNotificationsByPackage returns each row of one package as a
 * single-entry group, and getLatestNotification builds an entry from the last row. Every method
 * gets its connection from openNotificationDb, which creates the table when missing, and closes it
 * before returning; countNotificationsForPackage is also called once per row during grouping.
 */
package app.notify.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import app.model.NotifyEntry;
import app.model.PackageGroup;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDbKt {
   /**
    * Groups are ordered by where each package is first met when reading from the last row back,
    * and entries within a group run from the last row to earlier ones.
    */
   public static final ArrayList<PackageGroup> getGroupedNotifications(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SQLiteDatabase db = openNotificationDb(context);
      ArrayList<PackageGroup> storingNotificationsForPkg = new ArrayList<PackageGroup>();
      PackageManager pm = context.getPackageManager();
      // This second connection serves only the distinct-package scan and is closed before the
      // per-package queries run on db.
      SQLiteDatabase receivedNotifyDB = openNotificationDb(context);
      Cursor cursor = null;
      Cursor receivedNotifyDBcur = receivedNotifyDB.rawQuery("SELECT * FROM " + "NotifyDB", null);
      receivedNotifyDBcur.moveToLast();
      // Reading rows for packages X, X, Y from the end gives Y, X, X, and contains() reduces that
      // to [Y, X].
      ArrayList<String> packageName = new ArrayList<String>();
      int count = receivedNotifyDBcur.getCount();
      if (count > 0) {
         do {
            String pkgName = receivedNotifyDBcur.getString(receivedNotifyDBcur.getColumnIndex("appPkgName"));
            if (!packageName.contains(pkgName)) {
               packageName.add(pkgName);
            }
         } while (receivedNotifyDBcur.moveToPrevious());
      }

      receivedNotifyDBcur.close();
      receivedNotifyDB.close();
      // i is the number of entries taken so far for the current package and is reset to 0 when
      // that package is done.
      int i = 0;

      for (String pkg : packageName) {
         cursor = db.rawQuery("SELECT * FROM " + "NotifyDB" + " WHERE appPkgName= ?", new String[]{String.valueOf(pkg)});
         cursor.moveToLast();
         if (cursor.getCount() > 0) {
            // The loop goes on only through the continue in the limit check below; every other
            // path leaves it with break.
            while (true) {
               String packageName12 = cursor.getString(cursor.getColumnIndex("appPkgName"));
               String appBigText = cursor.getString(cursor.getColumnIndex("appBigTxt"));
               String appText = cursor.getString(cursor.getColumnIndex("appTxt"));
               String notifyHour = cursor.getString(cursor.getColumnIndex("notifyHour"));
               String notifyHistory = cursor.getString(cursor.getColumnIndex("notifyHistory"));
               ApplicationInfo icon = null;
               NotifyEntry notifyEntryforAppExist;
               try {
                  // The ApplicationInfo gives the icon and visible label; NameNotFoundException,
                  // raised when the package can't be found on the device, is handled below.
                  icon = pm.getApplicationInfo(packageName12, PackageManager.GET_META_DATA);
                  String packageName1 = packageName12;
                  Drawable icon1 = icon.loadIcon(pm);
                  String appName = icon.loadLabel(pm).toString();
                  String bigText = appBigText;
                  String text = appText;
                  String hour = notifyHour;
                  String history = notifyHistory;
                  notifyEntryforAppExist = new NotifyEntry(packageName1, icon1, appName, bigText, text, hour, history);
               } catch (PackageManager.NameNotFoundException exception) {
                  String packageName1 = packageName12;
                  // For a package that can't be found, the app's launcher icon and the deleted_app
                  // string are used in its place, so the row's text is still shown.
                  Drawable icon1 = context.getDrawable(R.mipmap.ic_launcher);
                  String deletedAppName = context.getString(R.string.deleted_app);
                  String bigText = appBigText;
                  String text = appText;
                  String hour = notifyHour;
                  String history = notifyHistory;
                  notifyEntryforAppExist = new NotifyEntry(packageName1, icon1, deletedAppName, bigText, text, hour, history);
               }

               Iterator<PackageGroup> groupIterator = storingNotificationsForPkg.iterator();

               // Linear search for the group with this package name; i1 ends as its index, or -1
               // when no group matches.
               int i1 = 0;
               while (true) {
                  if (!groupIterator.hasNext()) {
                     i1 = -1;
                     break;
                  }

                  PackageGroup packageGroup = groupIterator.next();
                  if (Intrinsics.areEqual(packageGroup.pkgName, packageName12)) {
                     break;
                  }

                  ++i1;
               }

               // A package's first row opens a new group holding this entry; later rows of the
               // same package are appended to its children.
               if (i1 == -1) {
                  ArrayList<NotifyEntry> entries = new ArrayList<NotifyEntry>();
                  entries.add(notifyEntryforAppExist);
                  storingNotificationsForPkg.add(new PackageGroup(packageName12, entries));
               } else {
                  // The appended entry reuses the icon and subtitle of the entry resolved above,
                  // with this row's own text fields.
                  Drawable packageG1 = notifyEntryforAppExist.icon;
                  String appLabel = notifyEntryforAppExist.subtitle;
                  String packageName1 = packageName12;
                  Drawable icon1 = packageG1;
                  String appName = appLabel;
                  String bigText = appBigText;
                  String text = appText;
                  String hour = notifyHour;
                  String history = notifyHistory;
                  NotifyEntry instanceExist = new NotifyEntry(packageName1, icon1, appName, bigText, text, hour, history);
                  storingNotificationsForPkg.get(i1).children.add(instanceExist);
               }

               // At most three entries per package; only the newest one when it has fewer than three
               if (i != 2) {
                  // Only a package with at least three rows goes past its first entry. Trace with
                  // 4 rows: i goes 0 to 1 and 1 to 2 on the first two rows; the third row sees i
                  // equal to 2, falls through to the reset and stops, so three entries are kept.
                  // With 1 or 2 rows the count check fails at once and only one entry is added.
                  if (countNotificationsForPackage(context, pkg) >= 3) {
                     ++i;
                     // moveToPrevious returns false once the first row has been passed, which ends
                     // this package's loop.
                     if (!cursor.moveToPrevious()) {
                        break;
                     }
                     continue;
                  }
               }

               // Reached when i is 2 or the package has fewer than three rows; resetting i lets
               // the next package start its own count.
               i = 0;
               break;
            }
         }
         // Each per-package cursor is closed before the next query replaces it.
         cursor.close();
      }

      if (cursor != null) {
         cursor.close();
      }

      // db is closed only here, after all per-package queries; the returned list holds no
      // reference to it.
      db.close();
      return storingNotificationsForPkg;
   }

   /**
    * Inserts one row on the calling thread, unlike FavoriteSaveThread which writes favourites on
    * its own thread; an identical entry saved twice becomes two rows.
    */
   public static final void saveNotification(Context context, NotifyEntry dataset) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(dataset, "dataset");
      SQLiteDatabase receivedNotifyDB = openNotificationDb(context);
      ContentValues values = new ContentValues();
      // queueNo takes notifyId, which getNotificationsByPackage and getLatestNotification read
      // back as the entry id.
      values.put("queueNo", dataset.notifyId);
      values.put("appPkgName", dataset.packageName);
      values.put("appBigTxt", dataset.bigText);
      values.put("appTxt", dataset.text);
      values.put("notifyHour", dataset.hour);
      values.put("notifyHistory", dataset.history);
      receivedNotifyDB.insert("NotifyDB", null, values);
      receivedNotifyDB.close();
   }

   /**
    * Returns null when the table is empty or when the last row's package can't be resolved to an
    * app label; otherwise the entry's second argument is the app label, not the package name.
    */
   public static final NotifyEntry getLatestNotification(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SQLiteDatabase database = openNotificationDb(context);
      Cursor cursor = database.rawQuery("SELECT * FROM " + "NotifyDB", null);
      Intrinsics.checkNotNullExpressionValue(cursor, "database.rawQuery(\"SELECT * FROM NotifyDB\",null)");
      // moveToLast selects the row the cursor returns last, which the other methods also treat as
      // the newest.
      cursor.moveToLast();
      if (cursor.getCount() > 0) {
         String packageName = cursor.getString(cursor.getColumnIndex("appPkgName"));

         String appName;
         try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for the plain ApplicationInfo, and getApplicationLabel then gives the
            // visible name. Any exception, such as NameNotFoundException for a package that can't
            // be found, is printed and leaves appName null.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
         } catch (Exception e) {
            e.printStackTrace();
            appName = null;
         }

         int notifyId = cursor.getInt(cursor.getColumnIndex("queueNo"));
         String bigText = cursor.getString(cursor.getColumnIndex("appBigTxt"));
         String smallText = cursor.getString(cursor.getColumnIndex("appTxt"));
         String hour = cursor.getString(cursor.getColumnIndex("notifyHour"));
         String history = cursor.getString(cursor.getColumnIndex("notifyHistory"));
         // All columns are read before the cursor and connection are closed, and both branches
         // close them before returning.
         cursor.close();
         database.close();
         return appName != null ? new NotifyEntry(notifyId, appName, bigText, smallText, hour, history) : null;
      } else {
         cursor.close();
         database.close();
         return null;
      }
   }

   /**
    * Opens or creates the private database file and ensures NotifyDB exists with the six-column
    * schema, leaving an existing table untouched; the caller must close the returned connection.
    */
   public static final SQLiteDatabase openNotificationDb(Context context) {
      SQLiteDatabase database = context.openOrCreateDatabase("Notification_List", Context.MODE_PRIVATE, (SQLiteDatabase.CursorFactory) null);
      database.execSQL("CREATE TABLE IF NOT EXISTS NotifyDB (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
      return database;
   }

   /**
    * Counts all rows by stepping from the last to the first; for an empty table the guard skips
    * the loop and 0 is returned.
    */
   public static final int countNotifications(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SQLiteDatabase database = openNotificationDb(context);
      Cursor cursor = database.rawQuery("SELECT * FROM " + "NotifyDB", null);
      Intrinsics.checkNotNullExpressionValue(cursor, "database.rawQuery(\"SELECT * FROM NotifyDB\",null)");
      cursor.moveToLast();
      int i = 0;
      if (cursor.getCount() > 0) do {
         ++i;
      } while (cursor.moveToPrevious());

      cursor.close();
      database.close();
      return i;
   }

   /**
    * Same walk limited to one package; getGroupedNotifications calls it on each row it processes,
    * each time opening and closing a new connection.
    */
   public static final int countNotificationsForPackage(Context context, String pkgName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      SQLiteDatabase db = openNotificationDb(context);
      Cursor cursor = db.rawQuery("SELECT * FROM " + "NotifyDB" + " WHERE appPkgName= ?", new String[]{pkgName});
      cursor.moveToLast();
      int i = 0;
      if (cursor.getCount() > 0) do {
         ++i;
      } while (cursor.moveToPrevious());

      db.close();
      cursor.close();
      return i;
   }

   /**
    * Each matching row becomes its own PackageGroup with a single child, read from last to first;
    * entries carry queueNo as id and no icon or label.
    */
   public static final ArrayList<PackageGroup> getNotificationsByPackage(Context context, String pkgName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      SQLiteDatabase db = openNotificationDb(context);
      Cursor cursor = db.rawQuery("SELECT * FROM " + "NotifyDB" + " WHERE appPkgName= ?", new String[]{pkgName});
      cursor.moveToLast();
      ArrayList<PackageGroup> storingNotificationsForPackage = new ArrayList<PackageGroup>();
      Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
      if (cursor.getCount() > 0) {
         do {
            int qNoIndex = cursor.getColumnIndex("queueNo");
            int NumberQueue = cursor.getInt(qNoIndex);
            String storingNotificationsForPackageName = cursor.getString(cursor.getColumnIndex("appPkgName"));
            String appBigText = cursor.getString(cursor.getColumnIndex("appBigTxt"));
            String appText = cursor.getString(cursor.getColumnIndex("appTxt"));
            String notifyHour = cursor.getString(cursor.getColumnIndex("notifyHour"));
            String notifyHistory = cursor.getString(cursor.getColumnIndex("notifyHistory"));
            String packageName = storingNotificationsForPackageName;
            String bigText = appBigText;
            String text = appText;
            String hour = notifyHour;
            String history = notifyHistory;
            int id = NumberQueue;
            NotifyEntry notificationData = new NotifyEntry(id, packageName, bigText, text, hour, history);
            ArrayList<NotifyEntry> entries = new ArrayList<NotifyEntry>();
            entries.add(notificationData);
            PackageGroup pkgData = new PackageGroup(storingNotificationsForPackageName, entries);
            storingNotificationsForPackage.add(pkgData);
         } while (cursor.moveToPrevious());
      }

      cursor.close();
      db.close();
      return storingNotificationsForPackage;
   }
}
