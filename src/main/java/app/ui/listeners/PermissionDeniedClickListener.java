package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;

/**
 * Handle the click on the dialog when permission is denied
 *
 * @param context context of permission result
 */
public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public PermissionDeniedClickListener(Context context) {
        this.context = context;
    }

    /**
     * The button index is ignored, so every button this is attached to shows the same long toast.
     * The stored context must still be usable when clicked.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface,"dialogInterface");
        Toast.makeText(context, R.string.Permission_denied, Toast.LENGTH_LONG).show();
    }
}
