/*
 * Keeps three filter checkboxes on the details screen behaving like a radio group backed by one
 * preference, "Notification_details_CheckBox", whose value is "BigText", "Message" or "Time". Id 0
 * serves the BigText box, id 1 the Message box and id 2 the Time box. Checking a box stores its
 * value and unchecks the other two. Unchecking a box that is still the stored choice checks it
 * again, so once a choice exists the user cannot leave all three empty. Views come from the
 * fragment through findViewCached.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_notifydetails;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects which checkbox this instance serves: 0 BigText, 1 Message, 2 Time. Other values end
     * in a NullPointerException.
     */
    public final int id;
    /**
     * The fragment whose context and views are used; it is cast to fragment_notifydetails at each
     * use, so any other type fails with ClassCastException.
     */
    public final Object target;

    public FilterCheckListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Checking Time writes the preference before clearing the other boxes. If
                    // those boxes carry listeners of this class, their unchecked branch then reads
                    // "Time", not their own value, and so does not re-check itself.
                    if (z) {
                        Context context = ((fragment_notifydetails) this.target).requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
                        Intrinsics.checkNotNullParameter("Time", "value");
                        // Every branch opens the same preferences file and key, so the three boxes
                        // share one stored choice.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("Notification_details_CheckBox", "Time").apply();
                        CheckBox checkBox = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterBigText);
                        Intrinsics.checkNotNullExpressionValue(checkBox, "checkboxFilterBigText");
                        checkBox.setChecked(false);
                        CheckBox checkBox2 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterMessage);
                        Intrinsics.checkNotNullExpressionValue(checkBox2, "checkboxFilterMessage");
                        checkBox2.setChecked(false);
                        return;
                    }
                    Context context = ((fragment_notifydetails) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
                    // Unchecking Time while "Time" is still stored means the user tapped the
                    // chosen box, so it is checked again. If this listener is attached to that
                    // box, the checked branch runs again and rewrites the same value. When nothing
                    // was ever stored, the default "" matches nothing and the box stays unchecked.
                    if (Intrinsics.areEqual(sharedPreferences.getString("Notification_details_CheckBox", ""), "Time") && !z) {
                        CheckBox checkBox3 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterTime);
                        Intrinsics.checkNotNullExpressionValue(checkBox3, "checkboxFilterTime");
                        checkBox3.setChecked(true);
                    }
                    return;
                }
                // Any id other than 0, 1 or 2 reaches this line and throws a NullPointerException.
                throw null;
            } else if (z) {
                Context context = ((fragment_notifydetails) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
                Intrinsics.checkNotNullParameter("Message", "value");
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                edit2.putString("Notification_details_CheckBox", "Message").apply();
                CheckBox checkBox4 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterBigText);
                Intrinsics.checkNotNullExpressionValue(checkBox4, "checkboxFilterBigText");
                checkBox4.setChecked(false);
                CheckBox checkBox5 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterTime);
                Intrinsics.checkNotNullExpressionValue(checkBox5, "checkboxFilterTime");
                checkBox5.setChecked(false);
            } else {
                Context context = ((fragment_notifydetails) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
                // Re-checks Message only when it is the stored choice, so a box cleared by another
                // box's selection stays clear.
                if (Intrinsics.areEqual(sharedPreferences.getString("Notification_details_CheckBox", ""), "Message") && !z) {
                    CheckBox checkBox6 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterMessage);
                    Intrinsics.checkNotNullExpressionValue(checkBox6, "checkboxFilterMessage");
                    checkBox6.setChecked(true);
                    return;
                }
                return;
            }
        } else if (z) {
            Context context = ((fragment_notifydetails) this.target).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
            Intrinsics.checkNotNullParameter("BigText", "value");
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit3 = sharedPreferences.edit();
            edit3.putString("Notification_details_CheckBox", "BigText").apply();
            CheckBox checkBox7 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterMessage);
            Intrinsics.checkNotNullExpressionValue(checkBox7, "checkboxFilterMessage");
            checkBox7.setChecked(false);
            CheckBox checkBox8 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterTime);
            Intrinsics.checkNotNullExpressionValue(checkBox8, "checkboxFilterTime");
            checkBox8.setChecked(false);
        } else {
            Context context = ((fragment_notifydetails) this.target).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("Notification_details_CheckBox", "key");
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            // Unchecking BigText while it is still stored re-checks it. With a different or absent
            // value, the box stays off.
            if (Intrinsics.areEqual(sharedPreferences.getString("Notification_details_CheckBox", ""), "BigText") && !z) {
                CheckBox checkBox9 = (CheckBox) ((fragment_notifydetails) this.target).findViewCached((int) R.id.checkboxFilterBigText);
                Intrinsics.checkNotNullExpressionValue(checkBox9, "checkboxFilterBigText");
                checkBox9.setChecked(true);
            }
        }
    }
}
