/*
 * Shows a dialog from the settings screen that wipes one of two notification databases. The
 * positive button deletes the main notification database on a background thread, shows a short
 * toast and broadcasts a NOTIFICATIONS_DELETED action. The negative button deletes the favorites
 * database the same way, with a long toast and no broadcast. The toast and broadcast are issued
 * right after the thread starts, without waiting for it to finish. Deleting the database file
 * removes every table at once; the code that later reopens it with openOrCreateDatabase gets an
 * empty file and recreates the table.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_settings;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final fragment_settings fragment;

    public DeleteAllClickListener(fragment_settings fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        builder.setTitle(R.string.delete_all_notifications);
        builder.setMessage(R.string.Select_the_location_you_want_to_delete);
        builder.setPositiveButton("Normal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent("NOTIFICATIONS_DELETED");
                Thread deleteThread = new Thread() {
                    @Override
                    public void run() {
                        // requireContext runs on the worker thread, so it throws
                        // IllegalStateException if the fragment has detached by the time the
                        // thread runs.
                        Context dbcontext_2 = DeleteAllClickListener.this.fragment.requireContext();
                        dbcontext_2.deleteDatabase("Notification_List");
                    }
                };
                deleteThread.start();
                Toast.makeText(DeleteAllClickListener.this.fragment.requireContext(), R.string.All_data_deleted, 0).show();
                DeleteAllClickListener.this.fragment.requireContext().sendBroadcast(intent);
            }
        });
        // The negative button is labelled with the favorites string and performs the favorites
        // wipe, so it is not a cancel button.
        builder.setNegativeButton(R.string.favorites, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Thread deleteThread_2 = new Thread() {
                    @Override
                    public void run() {
                        Context dbcontext_3 = DeleteAllClickListener.this.fragment.requireContext();
                        dbcontext_3.deleteDatabase("Notification_Favorite_List");
                    }
                };
                deleteThread_2.start();
                Toast.makeText(DeleteAllClickListener.this.fragment.requireContext(), R.string.All_favorite_data_deleted, 1).show();
            }
        });
        builder.show();
    }
}
