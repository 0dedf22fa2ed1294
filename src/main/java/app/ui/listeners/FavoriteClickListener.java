/*
 * Copies the notifications selected on the details screen into favorites after a confirmation.
 * Nothing happens when the screen was opened from Fragment_Favorites. Otherwise, an empty
 * selection shows a toast and a non-empty one opens a dialog. On yes, each selected queue number
 * is looked up in the main database, rebuilt as a NotifyEntry and handed to a background save
 * thread. After that, selection mode is reset, the view model reloads the home data, the selection
 * is cleared and the bottom bar is hidden.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.NotifyEntry;
import app.notify.storage.FavoriteSaveThread;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_notifydetails;

import java.util.Iterator;

public final class FavoriteClickListener implements View.OnClickListener {
    public final fragment_notifydetails fragment;

    public FavoriteClickListener(fragment_notifydetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The check is an exact string match, so a null whichFragment does not match and the
        // favorite action stays available.
        if (!"Fragment_Favorites".equals(this.fragment.getWhichFragment())) {
            if (!fragment_notifydetails.adapterOf(this.fragment).selectedIds.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                builder.setTitle(R.string.Add_to_favorite_the_selected_items);
                builder.setMessage(R.string.Add_selected_data_to_favorites);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // This runs before the iteration below, which still reads the adapter's
                        // selectedIds; that set is cleared explicitly after the loop.
                        fragment.clearSelections();
                        Iterator it = fragment_notifydetails.adapterOf(FavoriteClickListener.this.fragment).selectedIds.iterator();
                        while (it.hasNext()) {
                            int queueNo;
                            String appPkgName;
                            String appBigTxt;
                            String appTxt;
                            String notifyHour;
                            String notifyHistory;
                            // dbcontext is handed to the save thread, while dbcontext_2 opens the
                            // main database for the read.
                            Context dbcontext = FavoriteClickListener.this.fragment.requireContext();
                            Context dbcontext_2 = FavoriteClickListener.this.fragment.requireContext();
                            int numberCode = (Integer) it.next();
                            SQLiteDatabase myNotifyDatabase = dbcontext_2.openOrCreateDatabase("Notification_List", Context.MODE_PRIVATE, null);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
                            stringBuilder.append("NotifyDB");
                            stringBuilder.append(" (queueNo INTEGER,appPkgName TEXT");
                            stringBuilder.append(",  appBigTxt TEXT");
                            stringBuilder.append(",  appTxt TEXT");
                            stringBuilder.append(",  notifyHour TEXT");
                            stringBuilder.append(", notifyHistory TEXT)");
                            // Creating the table if absent stops the SELECT from failing when the
                            // main database file has just been deleted.
                            myNotifyDatabase.execSQL(stringBuilder.toString());
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("SELECT * FROM ");
                            stringBuilder2.append("NotifyDB");
                            stringBuilder2.append(" WHERE queueNo=");
                            stringBuilder2.append("'" + numberCode + "'");
                            // The query matches queueNo against a quoted literal, for example
                            // queueNo='42', which SQLite compares numerically against the INTEGER
                            // column.
                            Cursor buglist = myNotifyDatabase.rawQuery(stringBuilder2.toString(), null);
                            // If several rows share the queue number, moving to the last one means
                            // only the last row returned is copied.
                            buglist.moveToLast();
                            queueNo = buglist.getInt(buglist.getColumnIndex("queueNo"));
                            appPkgName = buglist.getString(buglist.getColumnIndex("appPkgName"));
                            appBigTxt = buglist.getString(buglist.getColumnIndex("appBigTxt"));
                            appTxt = buglist.getString(buglist.getColumnIndex("appTxt"));
                            notifyHour = buglist.getString(buglist.getColumnIndex("notifyHour"));
                            notifyHistory = buglist.getString(buglist.getColumnIndex("notifyHistory"));
                            // The entry is built from the row's six columns before the cursor and
                            // database are closed.
                            NotifyEntry dataset = new NotifyEntry(queueNo, appPkgName, appBigTxt, appTxt, notifyHour, notifyHistory);
                            buglist.close();
                            myNotifyDatabase.close();
                            // Copies the entry into the favorites database in the background.
                            new FavoriteSaveThread(dbcontext, dataset).start();
                        }
                        Context context = FavoriteClickListener.this.fragment.requireContext();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                        // Switches the ITEM_SELECTMODE_NOTIFYDETAIL flag off; apply saves it
                        // asynchronously.
                        sharedPreferences.edit().putBoolean("ITEM_SELECTMODE_NOTIFYDETAIL", false).apply();
                        // The home data is reloaded here, since this branch only runs when the
                        // screen was not opened from Fragment_Favorites.
                        fragment_notifydetails.viewModelOf(FavoriteClickListener.this.fragment).loadFragment("Fragment_Home");
                        // The set is cleared only after the loop has used every id.
                        fragment_notifydetails.adapterOf(FavoriteClickListener.this.fragment).selectedIds.clear();
                        ConstraintLayout menu_bottom_detailList = (ConstraintLayout) FavoriteClickListener.this.fragment.findViewCached(R.id.menu_bottom_detailList);
                        menu_bottom_detailList.setAnimation(AnimationUtils.loadAnimation(FavoriteClickListener.this.fragment.requireContext(), R.anim.slide_down));
                        ConstraintLayout constraintLayout = (ConstraintLayout) FavoriteClickListener.this.fragment.findViewCached(R.id.menu_bottom_detailList);
                        constraintLayout.setVisibility(View.GONE);
                        // The toast appears as soon as the save threads are started, not when they
                        // finish.
                        Toast.makeText(FavoriteClickListener.this.fragment.getContext(), R.string.Selected_items_have_been_added_to_favorites, 0).show();
                    }
                });
                // Cancel uses the shared no-op listener, so nothing is copied and the selection
                // stays as it is.
                builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
                builder.show();
            } else {
                Toast.makeText(this.fragment.getContext(), R.string.You_did_not_choose_any_item, 0).show();
            }
        }
    }
}
