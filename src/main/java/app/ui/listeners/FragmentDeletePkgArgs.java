/*
 * Holds the single navigation argument of the package-delete screen, whichNotification, which
 * DeleteChoiceClickListener puts in the bundle as Fragment_Home or Fragment_Favorites. Two
 * instances are equal when their strings are equal.
 */
package app.ui.listeners;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDeletePkgArgs {

    public final String whichNotification;

    public static final FragmentDeletePkgArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(FragmentDeletePkgArgs.class.getClassLoader());
        // A missing key and a null value are rejected with separate IllegalArgumentException
        // messages, so an instance returned by fromBundle always holds a non-null string.
        if (!bundle.containsKey("whichNotification")) {
            throw new IllegalArgumentException("Required argument \"whichNotification\" is missing and does not have an android:defaultValue");
        } else {
            String whichNotification = bundle.getString("whichNotification");
            if (whichNotification == null) {
                throw new IllegalArgumentException("Argument \"whichNotification\" is marked as non-null but was passed a null value.");
            } else {
                FragmentDeletePkgArgs args = new FragmentDeletePkgArgs(whichNotification);
                return args;
            }
        }
    }

    public FragmentDeletePkgArgs(String whichNotification) {
        this.whichNotification = whichNotification;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FragmentDeletePkgArgs) {
                FragmentDeletePkgArgs other = (FragmentDeletePkgArgs) o;
                // Equal when both strings are equal or both are null, since Intrinsics.areEqual
                // accepts null on either side.
                if (Intrinsics.areEqual(this.whichNotification, other.whichNotification)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String whichNotification = this.whichNotification;
        // Null maps to 0, consistent with equals treating two null values as equal.
        return whichNotification != null ? whichNotification.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The text names the class fragment_deletepkgArgs rather than FragmentDeletePkgArgs.
        return "fragment_deletepkgArgs(whichNotification=" + this.whichNotification + ")";
    }
}
