/*
 * Deletes the notifications the user selected on the details screen after a yes/no confirmation.
 * Depending on which screen opened the details, the rows come from the main database or the
 * favorites database. The adapter's selectedIds holds queue numbers, and each one removes its
 * matching rows. After that the count label and list are reloaded for the current package,
 * selection mode is switched off in shared preferences, the bottom action bar is hidden, the view
 * model reloads and a deletion broadcast is sent. With nothing selected, only a toast is shown.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_notifydetails;

import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
    public final fragment_notifydetails fragment;

    public DeleteClickListener(fragment_notifydetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An empty selection skips the dialog entirely and falls through to the toast in the else
        // branch.
        if (!fragment_notifydetails.adapterOf(this.fragment).selectedIds.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
            builder.setTitle(R.string.Delete_selected_items);
            builder.setMessage(R.string.Delete_the_selected_data);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // This runs before the loops read selectedIds; the set itself is cleared
                    // explicitly further down, after the view model reload.
                    fragment.clearSelections();
                    ArrayList<PackageGroup> arrayList;
                    // Only the exact value Fragment_Home targets the main database; any other
                    // value, including null, takes the favorites branch.
                    if ("Fragment_Home".equals(DeleteClickListener.this.fragment.getWhichFragment())) {
                        for (Integer list : fragment_notifydetails.adapterOf(DeleteClickListener.this.fragment).selectedIds) {
                            Context dbcontext = DeleteClickListener.this.fragment.requireContext();
                            int numberCode = list;
                            // The database is opened and closed once per selected id. The table is
                            // created if absent, so the delete does not fail on a missing table
                            // after the database file was wiped.
                            SQLiteDatabase myNotifyDatabase = dbcontext.openOrCreateDatabase("Notification_List", Context.MODE_PRIVATE, null);
                            StringBuilder stringBuilder_1 = new StringBuilder();
                            stringBuilder_1.append("CREATE TABLE IF NOT EXISTS ");
                            stringBuilder_1.append("NotifyDB");
                            stringBuilder_1.append(" (queueNo INTEGER,appPkgName TEXT");
                            stringBuilder_1.append(",  appBigTxt TEXT");
                            stringBuilder_1.append(",  appTxt TEXT");
                            stringBuilder_1.append(",  notifyHour TEXT");
                            stringBuilder_1.append(", notifyHistory TEXT)");

                            myNotifyDatabase.execSQL(stringBuilder_1.toString());
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("queueNo='");
                            stringBuilder.append(numberCode);
                            stringBuilder.append('\'');
                            // The where clause compares queueNo to the id as a quoted literal, for
                            // example queueNo='42'. The INTEGER affinity of queueNo makes SQLite
                            // compare it as 42, and every row with that queue number is removed.
                            myNotifyDatabase.delete("NotifyDB", stringBuilder.toString(), null);
                            myNotifyDatabase.close();
                        }
                        TextView notifyCountTxt = (TextView) DeleteClickListener.this.fragment.findViewCached(R.id.notifyCountTxt);
                        StringBuilder stringBuilder_2 = new StringBuilder();
                        Context context = DeleteClickListener.this.fragment.requireContext();
                        // The count is taken from the database after the deletions, so the label
                        // shows what remains; for example, 7 remaining rows gives "7 " followed by
                        // the notification string.
                        int notificationsForPackage = NotificationDbKt.countNotificationsForPackage(context, DeleteClickListener.this.fragment.getPkgName());
                        stringBuilder_2.append(notificationsForPackage);
                        stringBuilder_2.append(' ');
                        stringBuilder_2.append(DeleteClickListener.this.fragment.requireContext().getString(R.string.notification));
                        notifyCountTxt.setText(stringBuilder_2.toString());
                        Context context_2 = DeleteClickListener.this.fragment.requireContext();
                        // The reloaded rows for this package become the list handed to the
                        // fragment after the branch.
                        arrayList = NotificationDbKt.getNotificationsByPackage(context_2, DeleteClickListener.this.fragment.getPkgName());
                    } else {
                        for (Integer list2 : fragment_notifydetails.adapterOf(DeleteClickListener.this.fragment).selectedIds) {
                            Context dbcontext_Favorite = DeleteClickListener.this.fragment.requireContext();
                            int numberCode_Favorite = list2;
                            // Same sequence as the main branch, run against the favorites database
                            // and its NotifyFav table.
                            SQLiteDatabase database_Favorite = dbcontext_Favorite.openOrCreateDatabase("Notification_Favorite_List", Context.MODE_PRIVATE, null);
                            StringBuilder stringBuilder_4 = new StringBuilder();
                            stringBuilder_4.append("CREATE TABLE IF NOT EXISTS ");
                            stringBuilder_4.append("NotifyFav");
                            stringBuilder_4.append(" (queueNo INTEGER,appPkgName TEXT");
                            stringBuilder_4.append(",  appBigTxt TEXT");
                            stringBuilder_4.append(",  appTxt TEXT");
                            stringBuilder_4.append(",  notifyHour TEXT");
                            stringBuilder_4.append(", notifyHistory TEXT)");
                            String tablo = stringBuilder_4.toString();
                            database_Favorite.execSQL(tablo);
                            StringBuilder stringBuilder_1 = new StringBuilder();
                            stringBuilder_1.append("queueNo='");
                            stringBuilder_1.append(numberCode_Favorite);
                            stringBuilder_1.append('\'');
                            String sorgu = stringBuilder_1.toString();
                            database_Favorite.delete("NotifyFav", sorgu, null);
                            database_Favorite.close();
                        }
                        TextView notifyCountTxt_2 = (TextView) DeleteClickListener.this.fragment.findViewCached(R.id.notifyCountTxt);
                        StringBuilder stringBuilder_3 = new StringBuilder();
                        // Favorite counts and lists come from the shared repository instance
                        // rather than from the helper functions used in the main branch.
                        FavoriteRepository repository = FavoriteRepository.instance;
                        Context context_3 = DeleteClickListener.this.fragment.requireContext();
                        int countFavoritesForPackage = repository.countFavoritesForPackage(context_3, DeleteClickListener.this.fragment.getPkgName());
                        stringBuilder_3.append(countFavoritesForPackage);
                        stringBuilder_3.append(' ');
                        stringBuilder_3.append(DeleteClickListener.this.fragment.requireContext().getString(R.string.notification));
                        notifyCountTxt_2.setText(stringBuilder_3.toString());
                        Context context_4 = DeleteClickListener.this.fragment.requireContext();
                        arrayList = repository.getFavoritesByPackage(context_4, DeleteClickListener.this.fragment.getPkgName());
                    }
                    // Both branches meet here, with arrayList holding the remaining entries for
                    // the package.
                    DeleteClickListener.this.fragment.setList(arrayList);
                    Context context_5 = DeleteClickListener.this.fragment.requireContext();
                    SharedPreferences sharedPreferences = context_5.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
                    // Resets the ITEM_SELECTMODE_NOTIFYDETAIL flag to false; apply saves it
                    // asynchronously.
                    sharedPreferences.edit().putBoolean("ITEM_SELECTMODE_NOTIFYDETAIL", false).apply();
                    ConstraintLayout menu_bottom_detailList = (ConstraintLayout) DeleteClickListener.this.fragment.findViewCached(R.id.menu_bottom_detailList);
                    // The slide_down animation is attached to the bar, and the same view is then
                    // looked up again and set to GONE.
                    menu_bottom_detailList.setAnimation(AnimationUtils.loadAnimation(DeleteClickListener.this.fragment.requireContext(), R.anim.slide_down));
                    ConstraintLayout constraintLayout = (ConstraintLayout) DeleteClickListener.this.fragment.findViewCached(R.id.menu_bottom_detailList);
                    constraintLayout.setVisibility(View.GONE);
                    // Asks the view model to load again for the same whichFragment value.
                    fragment_notifydetails.viewModelOf(DeleteClickListener.this.fragment).loadFragment(DeleteClickListener.this.fragment.getWhichFragment());
                    // The set is cleared only after the loops and reloads above have used it, so
                    // the next selection starts empty.
                    fragment_notifydetails.adapterOf(DeleteClickListener.this.fragment).selectedIds.clear();
                    ((SearchView) DeleteClickListener.this.fragment.findViewCached(R.id.searchview)).setQuery("", false);
                    // The fragment's deletedIntent is broadcast through the activity after every
                    // confirmed deletion.
                    DeleteClickListener.this.fragment.requireActivity().sendBroadcast(DeleteClickListener.this.fragment.deletedIntent);
                    // Nothing left to show: go back.
                    if (fragment_notifydetails.adapterOf(DeleteClickListener.this.fragment).getItemCount() < 1) {
                        ((CardView) DeleteClickListener.this.fragment.findViewCached(R.id.forwardBtn)).performClick();
                    }
                    // This long toast appears no matter how many rows the deletes actually
                    // removed.
                    Toast.makeText(DeleteClickListener.this.fragment.getContext(), R.string.Selected_data_has_been_deleted, 1).show();
                }
            });
            // Cancel uses the shared no-op listener, which leaves both the selection and the data
            // untouched.
            builder.setNegativeButton(R.string.cancel, CancelDialogListener.INSTANCE);
            builder.show();
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.You_did_not_choose_any_item, 0).show();
        }
    }
}
