/*
 * Background thread that inserts one favourite notification as a new row of the NotifyFav table,
 * which FavoriteRepository reads.
 */
package app.notify.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.NotifyEntry;

//-----------SAVE FAVORITE TO DB-----------------
public final class FavoriteSaveThread extends Thread {
   /**
    * Both fields are set once by the constructor and read in run(), which uses the context to open
    * the database.
    */
   public final Context context;
   public final NotifyEntry notification;

   /**
    * Runs on this thread once start() is called: opens or creates the database, ensures the table
    * with the same schema as FavoriteRepository.openFavoriteDb, writes the entry's six fields and
    * closes the connection. Saving the same entry twice stores two rows.
    */
   @Override
   public void run() {
      SQLiteDatabase receivedNotifyDB = context.openOrCreateDatabase("Notification_Favorite_List", Context.MODE_PRIVATE, (SQLiteDatabase.CursorFactory) null);
      receivedNotifyDB.execSQL("CREATE TABLE IF NOT EXISTS " + "NotifyFav" + " (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
      ContentValues values = new ContentValues();
      values.put("queueNo", notification.notifyId);
      values.put("appPkgName", notification.packageName);
      values.put("appBigTxt", notification.bigText);
      values.put("appTxt", notification.text);
      values.put("notifyHour", notification.hour);
      values.put("notifyHistory", notification.history);
      receivedNotifyDB.insert("NotifyFav", null, values);
      receivedNotifyDB.close();
   }

   public FavoriteSaveThread(Context context, NotifyEntry notification) {
      this.context = context;
      this.notification = notification;
   }
}
