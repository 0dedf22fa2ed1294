/*
 * Holds the three string arguments for the notification details screen and reads them from a
 * Bundle. appName and pkgName fall back to fixed placeholder strings when their keys are absent.
 * whichFragment must be present and non-null, or an IllegalArgumentException is thrown. Equality,
 * hashing and the text form cover all three fields, and the nested factory repeats the same
 * parsing.
 */
package app.ui.listeners;

import android.os.Bundle;

import java.util.Objects;

public final class NotifyDetailsArgs {
    public final String appName;
    public final String pkgName;
    public final String whichFragment;

    public NotifyDetailsArgs(String appName, String pkgName, String whichFragment) {
        this.appName = appName;
        this.pkgName = pkgName;
        this.whichFragment = whichFragment;
    }

    /**
     * Rules per key: an absent appName gives the placeholder, while a present but null appName
     * stays null; a present but null pkgName throws; an absent or null whichFragment throws. For
     * example, a bundle holding only whichFragment yields the placeholder appName and the fixed
     * default package name.
     */
    public static final NotifyDetailsArgs fromBundle(Bundle bundle) {
        String string;
        String string2;
        // Gives the bundle this class's loader before any value is read from it.
        bundle.setClassLoader(NotifyDetailsArgs.class.getClassLoader());
        if (bundle.containsKey("appName")) {
            string = bundle.getString("appName");
        } else {
            string = "*Silinmiş Uygulama*";
        }
        if (bundle.containsKey("pkgName")) {
            string2 = bundle.getString("pkgName");
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"pkgName\" is marked as non-null but was passed a null value.");
            }
        } else {
            string2 = "*com.android*";
        }
        if (bundle.containsKey("whichFragment")) {
            String str2 = bundle.getString("whichFragment");
            if (str2 != null) {
                return new NotifyDetailsArgs(string, string2, str2);
            }
            throw new IllegalArgumentException("Argument \"whichFragment\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"whichFragment\" is missing and does not have an android:defaultValue");
    }

    /**
     * Two instances are equal when all three fields match, with null counted as equal to null.
     */
    public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NotifyDetailsArgs)) {
                return false;
            }
            NotifyDetailsArgs other = (NotifyDetailsArgs) o;
            if (Objects.equals(this.appName, other.appName) && Objects.equals(this.pkgName, other.pkgName) && Objects.equals(this.whichFragment, other.whichFragment)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            String str = this.appName;
            int result = str != null ? str.hashCode() : 0;
            String str2 = this.pkgName;
            // Combines the fields as (appName*31 + pkgName)*31 + whichFragment, counting a null
            // field as 0; int overflow simply wraps around.
            int result2 = (((result * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.whichFragment != null ? this.whichFragment.hashCode() : 0);
            return result2;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The text form uses the prefix fragment_notifydetailsArgs rather than this class's
            // own name.
            sb.append("fragment_notifydetailsArgs(appName=");
            sb.append(this.appName);
            sb.append(", pkgName=");
            sb.append(this.pkgName);
            sb.append(", whichFragment=");
            sb.append(this.whichFragment);
            sb.append(")");
            return sb.toString();
        }

        public static final class BundleFactory {


            /**
             * Same defaults, rules and exceptions as fromBundle, reachable through the nested
             * class without an instance.
             */
            public static final NotifyDetailsArgs fromBundle2(Bundle bundle) {
                String string;
                String string2;
                bundle.setClassLoader(NotifyDetailsArgs.class.getClassLoader());
                String str2 = "*Silinmiş Uygulama*";
                if (bundle.containsKey("appName")) {
                    string = bundle.getString("appName");
                } else {
                    string = str2;
                }
                if (bundle.containsKey("pkgName")) {
                    string2 = bundle.getString("pkgName");
                    if (string2 == null) {
                        throw new IllegalArgumentException("Argument \"pkgName\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    string2 = "*com.android*";
                }
                if (bundle.containsKey("whichFragment")) {
                    String whichFragment = bundle.getString("whichFragment");
                    if (whichFragment != null) {
                        return new NotifyDetailsArgs(string, string2, whichFragment);
                    }
                    throw new IllegalArgumentException("Argument \"whichFragment\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"whichFragment\" is missing and does not have an android:defaultValue");
            }
        }


}
