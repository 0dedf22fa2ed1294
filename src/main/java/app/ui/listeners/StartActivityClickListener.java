package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.view.MainActivity;

/**
 * Handles the click and starts an intent from a specific activity
 *
 * @param activity the [MainActivity] that starts the intent
 */
public final class StartActivityClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final Intent intent;

    public StartActivityClickListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * The button index is ignored, so every dialog button this is attached to starts the same
     * intent from the stored activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface,"dialogInterface");
        activity.startActivity(intent);
    }
}
