/*
 * Shows one row per PackageGroup with the package name, the icon and details of its first entry, a
 * nested list of all its entries, and a count of stored rows for that package. The full list lives
 * in notifications, while rows are drawn from visibleNotifications, a copy that updateOrder
 * rebuilds in either the stored or reversed order. The count is read on each bind from the
 * NotifyDB table of the Notification_List database. A row click hands the shown title and package
 * to NotificationClickListener for navigation.
 */
package app.notifications.list;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NotifyEntry;
import app.model.PackageGroup;
import app.viewmodel.HomeViewModel;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;
import java.util.Collections;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public ArrayList<PackageGroup> notifications;
    /**
     * Positions passed to onBindViewHolder and getItemCount index this list, not notifications.
     */
    public ArrayList<PackageGroup> visibleNotifications;
    public Context context;

    public NotificationAdapter(ArrayList<PackageGroup> notificationList,
                               HomeViewModel viewModel) {
        this.notifications = notificationList;
        // Copying keeps the reordering in updateOrder from changing the caller's list.
        this.visibleNotifications = new ArrayList<>(notifications);
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.notification_recycler_row, parent, false);
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder,
                                 int position) {
        ConstraintLayout constraintLayout = holder.itemView.findViewById(R.id.container);
        // Loads a fresh fade animation for the row container on each bind, using the Context saved
        // by onCreateViewHolder.
        constraintLayout.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.fade_transition_animation));

        FrameLayout layoutAppLogo = holder.itemView.findViewById(R.id.appLogo);
        layoutAppLogo.setBackground(visibleNotifications.get(position).children.get(0).icon);
        TextView pkgName = holder.itemView.findViewById(R.id.pkgName);
        pkgName.setText(visibleNotifications.get(position).pkgName);
        TextView textName = holder.itemView.findViewById(R.id.nameText);
        textName.setText(visibleNotifications.get(position).children.get(0).subtitle);
        TextView textHistory = holder.itemView.findViewById(R.id.historyTxt);
        textHistory.setText(visibleNotifications.get(position).children.get(0).history);
        TextView textHour = holder.itemView.findViewById(R.id.hourTxt);
        textHour.setText(visibleNotifications.get(position).children.get(0).hour);
        RecyclerView notifyExtras = holder.itemView.findViewById(R.id.notifyExtrasRecycler);
        ArrayList<NotifyEntry> extras = visibleNotifications.get(position).children;
        // A new ExtrasAdapter is made on each bind, so the nested list shows the children of the
        // group at this position.
        notifyExtras.setAdapter(new ExtrasAdapter(extras));
        RecyclerView notifyExtras2 = holder.itemView.findViewById(R.id.notifyExtrasRecycler);
        notifyExtras2.setLayoutManager(new LinearLayoutManager(context));

        // get notification totals
        TextView notiCnt = holder.itemView.findViewById(R.id.pkgNotifyCountTxt);
        StringBuilder stringBuffer = new StringBuilder();
        String str = visibleNotifications.get(position).pkgName;
        SQLiteDatabase notifyLookPkg = context.openOrCreateDatabase("Notification_List",
                Context.MODE_PRIVATE, null);
        // Creating the table if it is absent lets the query below run even when nothing has been
        // stored yet.
        notifyLookPkg.execSQL("CREATE TABLE IF NOT EXISTS NotifyDB (" +
                "queueNo INTEGER," +
                "appPkgName TEXT, " +
                " appBigTxt TEXT, " +
                " appTxt TEXT, " +
                " notifyHour TEXT, " +
                "notifyHistory TEXT)");
        // The package name is passed as a bound argument, so it is matched as a literal value.
        Cursor mCursor = notifyLookPkg.rawQuery("SELECT * FROM NotifyDB WHERE appPkgName= ?",
                new String[]{str});
        int count = 0;
        // Walks the cursor from the last row back toward the first, adding one per step; with
        // three matching rows the label reads "3 " followed by the notiCount string.
        mCursor.moveToLast();
        do {
            count++;
        } while (mCursor.moveToPrevious());
        notifyLookPkg.close();
        mCursor.close();
        notiCnt.setText(stringBuffer.append(count).append(' ').append(context.getString(R.string.notiCount)).toString());

        // The listener keeps the holder and reads the row's text views at click time.
        holder.itemView.setOnClickListener(new NotificationClickListener(NotificationAdapter.this, holder));
    }

    @Override
    public int getItemCount() {
        return visibleNotifications.size();
    }

    /**
     * With notifications [A, B, C], true gives [C, B, A] and false gives [A, B, C]; either way the
     * visible list is rebuilt from the full list and all rows are redrawn.
     */
    public final void updateOrder(boolean isOldestTop) {
        if (isOldestTop) {
            visibleNotifications.clear();
            visibleNotifications = new ArrayList<>(notifications);
            Collections.reverse(visibleNotifications);
        } else {
            visibleNotifications.clear();
            visibleNotifications = new ArrayList<>(notifications);
        }
        notifyDataSetChanged();
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
