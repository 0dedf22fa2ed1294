/*
 * Persists a flip of a filter switch. The package name shown in the holder's pkgName view is the
 * key, and the new checked state is stored under it as a boolean in the app's shared preferences.
 * FilterAppsAdapter reads the same key on bind, so the stored value sets the switch whenever the
 * row is shown again.
 */
package app.notifications.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelrodex.mynotifications.R;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterAppsAdapter adapter;
    public final FilterAppsAdapter.FilterViewHolder holder;

    /**
     * Both branches do the same lookup and differ only in the boolean written. The key is read
     * when the change happens, so it follows the holder's current content.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor;

        if (isChecked) {
            Context context = this.adapter.context;

            // Throws UninitializedPropertyAccessException if no holder has been created, since the
            // context is only set in onCreateViewHolder.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            View rowView = this.holder.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
            TextView pkgNameView = (TextView) rowView.findViewById(R.id.pkgName);
            Intrinsics.checkNotNullExpressionValue(pkgNameView, "holder.itemView.pkgName");
            String key = pkgNameView.getText().toString();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences sharedPref = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            editor = sharedPref.edit();
            // apply() changes the in-memory value immediately and writes to disk in the
            // background. A rebind right after this therefore shows the new state.
            editor.putBoolean(key, true).apply();
        } else {
            Context context = this.adapter.context;

            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }
            View rowView = this.holder.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
            TextView pkgNameView = (TextView) rowView.findViewById(R.id.pkgName);
            Intrinsics.checkNotNullExpressionValue(pkgNameView, "holder.itemView.pkgName");
            String key = pkgNameView.getText().toString();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(key, "key");
            SharedPreferences sharedPref = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
            editor = sharedPref.edit();
            // Storing false rather than removing the key gives the same result on bind as a key
            // never set, since the bind's default is also false.
            editor.putBoolean(key, false).apply();

        }
    }

    public SwitchCheckListener(FilterAppsAdapter adapter, FilterAppsAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

}
