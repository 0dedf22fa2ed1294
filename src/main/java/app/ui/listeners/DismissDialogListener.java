package app.ui.listeners;

import android.content.DialogInterface;

/**
 * The same no-op handler as the cancel listener, shared as one instance; the favorites dialog uses
 * it for its cancel button.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog.
    }
}
