/*
 * Launches MainActivity under Robolectric and idles the main looper so that work posted during
 * setup has run. It then prints the title and every non-empty text in the visible view tree, depth
 * first. If the most recent dialog is still showing, its title, message and its negative and
 * positive button labels follow.
 */
package com.pelrodex.mynotifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrodex.mynotifications.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: launches MainActivity, the app's launcher, in its Android host
 * (Robolectric) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getTitle() + ": home screen ==");
        print(activity.getWindow().getDecorView());
        // getLatestDialog gives null when no dialog was made, and it can also give one that has
        // already closed; the isShowing check skips both cases.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("== dialog: " + shadow.getTitle() + " ==");
            System.out.println(shadow.getMessage());
            // The negative label is printed first, then the positive one, each in brackets.
            System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion follows child order, so texts print in layout order, parents before children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
