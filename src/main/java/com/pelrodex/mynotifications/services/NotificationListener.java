/*
 * Listens for posted status-bar notifications and stores each new one, if its app is switched on
 * in settings, as a NotifyEntry in the local store. Each entry takes its id from the integer
 * setting "DBqueueNo", which is advanced on each save and reset once the store is empty. A
 * notification whose text matches the latest stored entry is dropped. Each save is followed by the
 * broadcasts "NOTIFICATION_POSTED" and "NOTIFICATION_POSTED2", which screens use to refresh. The
 * `context` field must be set by onBind or onStartCommand before settings can be read.
 */
package com.pelrodex.mynotifications.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import app.model.NotifyEntry;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class NotificationListener extends NotificationListenerService {

    /**
     * Set in onBind or onStartCommand; settings reads go through it, while store reads and writes
     * use getApplicationContext().
     */
    public Context context;

    /**
     * Sent after each saved entry; "NOTIFICATION_POSTED2" follows it, and the delete-by-package
     * screen listens for that one.
     */
    public final Intent postedIntent = new Intent("NOTIFICATION_POSTED");
    public final Intent postedIntent2 = new Intent("NOTIFICATION_POSTED2");

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);

        try {

            // The per-app switch is a boolean setting keyed by package name, so apps whose switch
            // is off are ignored.
            if (!SettingsKt.getBooleanSetting(context, statusBarNotification.getPackageName())) {
                return;
            }

            // setting an exact time
            String time = (new SimpleDateFormat("h:mm:ss a", Locale.getDefault())).format(new Date());

            // setting an exact date
            Date date = new Date();
            // Gives dates such as 05.03.24, stored beside the "h:mm:ss a" time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy");

            // Fetched before saving so the new text can be compared with the last stored one.
            NotifyEntry previousNotification = NotificationDbKt.getLatestNotification(getApplicationContext());

            NotifyEntry temp = null;

            // Objects.toString with a null default keeps a missing title as null, which leaves
            // temp null and skips the entry.
            String title = Objects.toString(statusBarNotification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE), null);


            if (title != null) {
                // The id is the current "DBqueueNo" value, read before the counter is advanced.
                temp = new NotifyEntry(
                        SettingsKt.getIntSetting(context, "DBqueueNo"),
                        statusBarNotification.getPackageName(),
                        title,
                        Objects.toString(statusBarNotification.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT), ""),
                        time,
                        simpleDateFormat.format(date));
            }


            if (previousNotification != null) {

                // Comparation of the latest and penultim Notification
                if (Objects.equals(previousNotification.text, Objects.requireNonNull(temp).text)) {
                    return;
                } else {
                    // Example: with "DBqueueNo" at 5, the entry saved takes id 5 and the counter
                    // becomes 6.
                    SettingsKt.setIntSetting(context, "DBqueueNo", SettingsKt.getIntSetting(context, "DBqueueNo") + 1);
                    NotificationDbKt.saveNotification(getApplicationContext(), temp);
                    sendBroadcast(postedIntent);
                }

            } else if (temp != null) {

                // An empty store restarts numbering from the first entry.
                if (NotificationDbKt.countNotifications(context) < 1) {
                    SettingsKt.setIntSetting(context, "DBqueueNo", 1);
                    // temp was built with the number left from before the list was emptied. Like
                    // the first entry ever, this one takes 0, and the next one takes 1.
                    temp.notifyId = 0;
                } else {
                    SettingsKt.setIntSetting(context, "DBqueueNo", SettingsKt.getIntSetting(context, "DBqueueNo") + 1);
                }
                NotificationDbKt.saveNotification(getApplicationContext(), temp);
                sendBroadcast(postedIntent);
            } else {
                return;
            }

            // Reached only after a save; the duplicate and no-title returns skip both broadcasts.
            sendBroadcast(postedIntent2);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "kotlin.Unit", Toast.LENGTH_LONG);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is how the system attaches a notification listener, so this is where `context`
        // is normally set.
        context = getApplicationContext();
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (context == null) {
            context = getApplicationContext();
        }
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

}
