/*
 * Rebuilds the home screen's notification list whenever the observed list changes. For each
 * non-null list it creates a NotificationAdapter with the home view model, fills the adapter's
 * full and visible lists, and sets the view model's refreshing flag according to whether the list
 * is empty. It then attaches the adapter to a vertical RecyclerView and updates two labels. One
 * label shows the adapter's item count through the from_app format string; the other shows the
 * number of rows in the main notification database.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.list.NotificationAdapter;
import app.viewmodel.HomeViewModel;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_main;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class MainNotificationsObserver<T> implements Observer {
    public final fragment_main fragment;

    public MainNotificationsObserver(fragment_main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        ArrayList allNotificationEntryList = (ArrayList) obj;
        if (allNotificationEntryList != null) {
            fragment_main context = this.fragment;
            HomeViewModel arg2 = fragment_main.getViewModelHomeFragment(context);
            // This local is only used to set the fragment field; the later steps read that field
            // back.
            final NotificationAdapter adapter = new NotificationAdapter(allNotificationEntryList, arg2);
            context.adapter = adapter;
            NotificationAdapter adapter2 = this.fragment.adapter;
            adapter2.notifications = allNotificationEntryList;
            // visibleNotifications starts as a separate list holding the same elements, so adding
            // to or removing from one list object does not change the other.
            adapter2.visibleNotifications = new ArrayList<>(adapter2.notifications);
            adapter2.notifyDataSetChanged();
            adapter2 = this.fragment.adapter;
            // An empty list shows the error message.
            Boolean value = adapter2.getItemCount() <= 0 ? Boolean.TRUE : Boolean.FALSE;
            // For example, zero items gives TRUE and three items gives FALSE; the value is written
            // into the view model's refreshing LiveData.
            fragment_main.getViewModelHomeFragment(this.fragment).refreshing.setValue(value);
            RecyclerView recycler_notifications = (RecyclerView) this.fragment.getViewById(R.id.recycler_notifications);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity(), 1, false);
            recycler_notifications.setLayoutManager(layoutManager);
            RecyclerView recycler_notifications2 = (RecyclerView) this.fragment.getViewById(R.id.recycler_notifications);
            recycler_notifications2.setAdapter(this.fragment.adapter);
            TextView notifyAppCountText = (TextView) this.fragment.getViewById(R.id.notifyAppCountText);
            Context context2 = this.fragment.requireContext();
            Resources resources = context2.getResources();
            Object[] arrayOfObj = new Object[1];
            NotificationAdapter adapter3 = this.fragment.adapter;
            arrayOfObj[0] = adapter3.getItemCount();
            // The item count fills the single argument of the from_app string; for example, 3
            // items formats it with 3.
            notifyAppCountText.setText(resources.getString(R.string.from_app, arrayOfObj));
            NotificationAdapter adapter4 = this.fragment.adapter;
            int count = 0;
            // The database is opened only when the adapter has items; otherwise the label is set
            // to zero directly.
            if(adapter4.getItemCount() > 0){
                TextView notifyCountText = (TextView) this.fragment.getViewById(R.id.notifyCountText);
                StringBuilder stringBuilder = new StringBuilder();
                Context dbcontext = this.fragment.requireContext();
                SQLiteDatabase myNotifyDatabase = dbcontext.openOrCreateDatabase("Notification_List", Context.MODE_PRIVATE, null);
                // Creating the table if absent stops the SELECT from failing on a fresh or deleted
                // database file.
                myNotifyDatabase.execSQL("CREATE TABLE IF NOT EXISTS NotifyDB (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
                Cursor buglist = myNotifyDatabase.rawQuery("SELECT * FROM NotifyDB",null);
                // Count the saved rows by walking the cursor backwards from the last one.
                buglist.moveToLast();
                while (true) {
                    // Each pass counts the current row. A cursor with 5 rows starts at the last
                    // one, steps back four times and stops with count 5 when moveToPrevious
                    // returns false.
                    count++;
                    if (!buglist.moveToPrevious()) {
                        break;
                    }
                }
                buglist.close();
                myNotifyDatabase.close();
                // This label counts every row in NotifyDB across all packages, while the other
                // label uses the adapter's item count.
                stringBuilder.append(count);
                stringBuilder.append(' ');
                stringBuilder.append(this.fragment.requireContext().getString(R.string.saved_notification));
                notifyCountText.setText(stringBuilder.toString());
            }else{
                TextView notifyCountText = (TextView) this.fragment.getViewById(R.id.notifyCountText);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("0");
                stringBuilder.append(" ");
                stringBuilder.append(this.fragment.requireContext().getString(R.string.saved_notification));
                notifyCountText.setText(stringBuilder.toString());
            }
        }
    }
}
