/*
 * On a tap on a favorites row, records in shared preferences that details are being opened from
 * favorites. It then navigates to the details destination with the row's app name, package name
 * and the same origin tag as arguments. Both names are read from the row's TextViews at tap time,
 * so they match whatever the holder was last bound to.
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

import kotlin.jvm.internal.Intrinsics;

public final class OpenDetailsListener implements View.OnClickListener {
   public final FavoritesAdapter adapter;
   /**
    * The holder rather than a position, so a recycled row reports its current content.
    */
   public final FavoritesAdapter.FavoritesViewHolder holder;

   public OpenDetailsListener(FavoritesAdapter adapter, FavoritesAdapter.FavoritesViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   public final void onClick(View view) {
      Context context = this.adapter.context;
      Context prefsContext = context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         prefsContext = null;
      }

      String key = "whichFragment";
      String newFragment = "Fragment_Favorites";
      Intrinsics.checkNotNullParameter(prefsContext, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(newFragment, "value");
      SharedPreferences spAppName = prefsContext.getSharedPreferences("com.pelrodex.mynotifications", 0);
      Intrinsics.checkNotNullExpressionValue(spAppName, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
      // apply() updates the in-memory preferences immediately and writes to disk in the
      // background. A read on the next screen in the same process therefore already sees
      // "Fragment_Favorites".
      spAppName.edit().putString(key, newFragment).apply();
      View rowView = this.holder.itemView;
      Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
      TextView textView = (TextView) rowView.findViewById(R.id.nameText);
      Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.nameText");
      String appName = textView.getText().toString();
      rowView = this.holder.itemView;
      Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
      textView = (TextView)rowView.findViewById(R.id.pkgName);
      Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.pkgName");
      String pkgName = textView.getText().toString();
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      String whichFragment = "Fragment_Favorites";
      Intrinsics.checkNotNullParameter(whichFragment, "whichFragment");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      Intrinsics.checkNotNullParameter(whichFragment, "whichFragment");
      // findNavController walks up from the tapped view to its NavController. The action id
      // belongs to the favorites screen, so navigate throws unless that is the current
      // destination.
      NavController navController = Navigation.findNavController(view);
      Bundle bundle = new Bundle();
      bundle.putString("appName", appName);
      bundle.putString("pkgName", pkgName);
      bundle.putString("whichFragment", "Fragment_Favorites");
      navController.navigate(R.id.action_fragment_favorites_to_fragment_notifydetails, bundle, null);
   }
}
