/*
 * Opens the package details screen for a tapped home-list row, passing the row's displayed title
 * and package name plus the "Fragment_Home" marker as navigation arguments. The same marker is
 * also written under "whichFragment" in the app's shared preferences before navigating.
 */
package app.notifications.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelrodex.mynotifications.R;

public final class NotificationClickListener implements View.OnClickListener {
    public NotificationClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        String str = "Fragment_Home";
        SharedPreferences preferences = context.getSharedPreferences("com.pelrodex.mynotifications",
                Context.MODE_PRIVATE);
        preferences.edit().putString("whichFragment", str).apply();
        TextView textName = holder.itemView.findViewById(R.id.nameText);
        // These values come from the row's text views, which NotificationAdapter filled with the
        // first entry's subtitle and the group's package name.
        String appTitle = textName.getText().toString();
        TextView pkgName = holder.itemView.findViewById(R.id.pkgName);
        String appPkg = pkgName.getText().toString();

        // The controller is found from the clicked view, so the row must sit inside a navigation
        // host.
        NavController navController = Navigation.findNavController(view);
        Bundle bundle = new Bundle();
        bundle.putString("appName", appTitle);
        bundle.putString("pkgName", appPkg);
        bundle.putString("whichFragment", str);
        navController.navigate(R.id.action_fragment_main_to_fragment_notifydetails,
                bundle, null);
    }


    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;
}
