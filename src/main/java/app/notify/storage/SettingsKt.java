/*
 * Thin helpers over one private SharedPreferences file: each getter and setter reopens it through
 * getPreferences and reads or writes a single key.
 */
package app.notify.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsKt {
   public static final SharedPreferences getPreferences(Context context) {
      SharedPreferences preferences =
         context.getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(preferences,
         "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
      return preferences;
   }

   /**
    * Returns false when the key has never been set.
    */
   public static final boolean getBooleanSetting(Context context, String key) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      return getPreferences(context).getBoolean(key, false);
   }

   /**
    * apply() updates the in-memory preferences at once and writes to disk in the background, so a
    * following get on this process sees the new value.
    */
   public static final void setBooleanSetting(Context context, String key, boolean value) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      getPreferences(context).edit().putBoolean(key, value).apply();
   }

   /**
    * A missing key reads as 0, which callers cannot tell apart from a stored 0.
    */
   public static final int getIntSetting(Context context, String key) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      return getPreferences(context).getInt(key, 0);
   }

   public static final void setIntSetting(Context context, String key, int value) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      getPreferences(context).edit().putInt(key, value).apply();
   }

   /**
    * A missing key reads as an empty string, not null.
    */
   public static final String getStringSetting(Context context, String key) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(key, "key");
      return getPreferences(context).getString(key, "");
   }
}
