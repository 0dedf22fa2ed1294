/*
 * Reads the favourite-notifications SQLite table and shapes its rows for display.
 * getFavoriteGroups first collects each distinct package name, reading the table from its last row
 * back. It then queries each package again and builds one PackageGroup holding up to three of that
 * package's latest rows, with the app icon and label looked up from PackageManager.
 * getFavoritesByPackage instead returns every row of one package as its own single-entry group,
 * with no icon lookup. Every method gets its connection from openFavoriteDb, which also creates
 * the table, and closes it before returning; FavoriteSaveThread inserts rows into the same
 * database and table.
 */
package app.notify.storage;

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

public final class FavoriteRepository {
   /**
    * Shared instance; the class has no other field, so every call works only on its arguments and
    * the database.
    */
   public static final FavoriteRepository instance = new FavoriteRepository();

   /**
    * Groups come out in the order their packages are first met when reading the table from its
    * last row back, and entries inside a group go from the last row to earlier ones.
    */
   public final ArrayList<PackageGroup> getFavoriteGroups(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Two connections are opened: db serves the per-package queries below and stays open until
      // the end, while receivedNotifyDB is used only for the distinct-package scan and is closed
      // right after it.
      SQLiteDatabase db = this.openFavoriteDb(context);
      ArrayList<PackageGroup> storingNotificationsForPkg = new ArrayList<PackageGroup>();
      PackageManager pm = context.getPackageManager();
      SQLiteDatabase receivedNotifyDB = this.openFavoriteDb(context);
      Cursor receivedNotifyDBcur = receivedNotifyDB.rawQuery("SELECT * FROM NotifyFav", null);
      // Walking from the last row with moveToPrevious, contains() drops repeated names: rows for
      // packages A, B, A read backwards give the list [A, B].
      receivedNotifyDBcur.moveToLast();
      ArrayList<String> packageName = new ArrayList<String>();
      int count = receivedNotifyDBcur.getCount();
      // An empty table skips this loop, so the package loop never runs, cursor stays null and an
      // empty list is returned.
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
      // i counts entries already taken for the current package; it lives outside the package loop
      // and is set back to 0 whenever a package is finished.
      int i = 0;
      Cursor cursor = null;

      for (String pkg : packageName) {
         // Rows of one package are read again from the last backwards, so the first entry built is
         // the one nearest the end of the table.
         cursor = db.rawQuery("SELECT * FROM NotifyFav WHERE appPkgName= ?", new String[]{String.valueOf(pkg)});
         cursor.moveToLast();
         if (cursor.getCount() > 0) {
            do {
               String packageName12 = cursor.getString(cursor.getColumnIndex("appPkgName"));
               String appBigText = cursor.getString(cursor.getColumnIndex("appBigTxt"));
               String appText = cursor.getString(cursor.getColumnIndex("appTxt"));
               String notifyHour = cursor.getString(cursor.getColumnIndex("notifyHour"));
               String notifyHistory = cursor.getString(cursor.getColumnIndex("notifyHistory"));
               ApplicationInfo icon = null;
               //------------Finding Icons-------------------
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
                  // For a package that can't be found, the app's own launcher icon and the
                  // deleted_app string are used in place of its icon and label, so the stored text
                  // is still returned.
                  Drawable icon1 = context.getDrawable(R.mipmap.ic_launcher);
                  String packageName13 = context.getString(R.string.deleted_app);
                  String bigText = appBigText;
                  String text = appText;
                  String hour = notifyHour;
                  String history = notifyHistory;
                  notifyEntryforAppExist = new NotifyEntry(packageName1, icon1, packageName13, bigText, text, hour, history);
               }

               //---------------Grouping Packages and notification list----------------------
               Iterator<PackageGroup> groupIterator = storingNotificationsForPkg.iterator();

               // Linear search for the group with this package name: i1 ends as that group's
               // index, or -1 when none matches; areEqual also compares null names without
               // throwing.
               int i1 = 0;
               while (true) {
                  if (!groupIterator.hasNext()) {
                     i1 = -1;
                     break;
                  }

                  PackageGroup pkgInstance = groupIterator.next();
                  if (Intrinsics.areEqual(pkgInstance.pkgName, packageName12)) {
                     break;
                  }

                  ++i1;
               }

               // The first row of a package starts a new group holding just this entry; later rows
               // of the same package are appended to that group's children.
               if (i1 == -1) {
                  ArrayList<NotifyEntry> entries = new ArrayList<NotifyEntry>();
                  entries.add(notifyEntryforAppExist);
                  storingNotificationsForPkg.add(new PackageGroup(packageName12, entries));
               } else {
                  // The existing group receives a fresh entry carrying the icon and subtitle of
                  // the entry resolved above together with this row's own text fields.
                  Drawable iconData = notifyEntryforAppExist.icon;
                  String appNamestr = notifyEntryforAppExist.subtitle;
                  NotifyEntry instanceExist = new NotifyEntry(packageName12, iconData, appNamestr, appBigText, appText, notifyHour, notifyHistory);
                  storingNotificationsForPkg.get(i1).children.add(instanceExist);
               }

               // At most three entries per package; only the newest one when it has fewer than three
               if (i == 2) {
                  // Trace for a package with 5 rows: first row i=0, the count check passes, i
                  // becomes 1; second row, i becomes 2; the third row stops here, so three entries
                  // are kept and i starts again at 0 for the next package.
                  i = 0;
                  break;
               }
               //--------- PackageCount-------
               if (countFavoritesForPackage(context, pkg) < 3) {
                  i = 0;
                  break;
               }
               ++i;
            } while (cursor.moveToPrevious());
         }
         // Each per-package cursor is closed before the next query replaces it.
         cursor.close();
      }

      // cursor is null only when no package was found; otherwise it refers to the last per-package
      // cursor.
      if (cursor != null) {
         cursor.close();
      }

      // db is closed only after all per-package queries; the returned groups hold no reference to
      // it.
      db.close();
      return storingNotificationsForPkg;
   }

   /**
    * Opens or creates the private database file and makes sure the NotifyFav table exists, leaving
    * an existing table and its rows untouched; the caller owns the returned connection and must
    * close it.
    */
   public final SQLiteDatabase openFavoriteDb(Context context) {
      SQLiteDatabase database = context.openOrCreateDatabase("Notification_Favorite_List", Context.MODE_PRIVATE, (SQLiteDatabase.CursorFactory) null);
      database.execSQL("CREATE TABLE IF NOT EXISTS NotifyFav (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
      return database;
   }

   /**
    * Return the number of notifications that are stored
    * in the favourite notifications database belonging to the provided
    * package.
    *
    * @param context Application context
    * @param pkgName Name of the package
    * @return Number of notification stored in the database
    */
   public final int countFavoritesForPackage(Context context, String pkgName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      SQLiteDatabase db = this.openFavoriteDb(context);
      Cursor cursor = db.rawQuery("SELECT * FROM " + "NotifyFav" + " WHERE appPkgName= ?", new String[]{pkgName});
      cursor.moveToLast();
      int i = 0;
      // moveToLast fails on an empty result and the guard skips the loop, giving 0; otherwise one
      // step per row yields the row count.
      if (cursor.getCount() > 0) do {
         ++i;
      } while (cursor.moveToPrevious());

      db.close();
      cursor.close();
      return i;
   }

   /**
    * Fetch notifications from Favourite DB belonging to the provided
    * package name.
    *
    * @param context Current context
    * @param pkgName Name of package
    * @return One group per stored notification, newest first
    */
   public final ArrayList<PackageGroup> getFavoritesByPackage(Context context, String pkgName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      SQLiteDatabase db = this.openFavoriteDb(context);
      // pkgName is bound as a query argument instead of being joined into the SQL text.
      Cursor cursor = db.rawQuery("SELECT * FROM " + "NotifyFav" + " WHERE appPkgName= ?", new String[]{pkgName});
      cursor.moveToLast();
      ArrayList<PackageGroup> storingNotificationsForPackage = new ArrayList<PackageGroup>();
      Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
      if (cursor.getCount() > 0) {
         do {
            // queueNo becomes the entry's id; this constructor takes no icon or app label, unlike
            // the ones in getFavoriteGroups.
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
            // Every row gets its own PackageGroup with a one-element children list, so a package
            // with 4 rows yields 4 groups of the same name.
            PackageGroup pkgData = new PackageGroup(storingNotificationsForPackageName, entries);
            storingNotificationsForPackage.add(pkgData);
         } while (cursor.moveToPrevious());
      }

      cursor.close();
      db.close();
      return storingNotificationsForPackage;
   }
}
