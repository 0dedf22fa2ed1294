/*
 * Handles two clicks on the notification details screen, picked by the constructor id, with the
 * target cast to fragment_notifydetails at every use. Id 0 clears the selection, pops back, then
 * navigates to the main or favorites destination depending on which screen the details came from.
 * Id 1 leaves selection mode: it slides the bottom menu away, stores false under the select-mode
 * preference key, clears selections and asks the view model to reload the list for the originating
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_notifydetails;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DetailsClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            fragment_notifydetails fragment = (fragment_notifydetails) this.target;
            int defaultMode = fragment_notifydetails.DEFAULT_MODE;
            fragment.clearSelections();
            ((fragment_notifydetails) this.target).requireActivity().onBackPressed();
            // The origin name decides the destination: "Fragment_Home" returns to fragment_main.
            // Any other value, including null, falls through to fragment_favorites.
            if (Intrinsics.areEqual(((fragment_notifydetails) this.target).getWhichFragment(), "Fragment_Home")) {
                FragmentActivity activity = ((fragment_notifydetails) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                AdHelper.navigate(activity, R.id.fragment_main, R.id.fragment_notifydetails, R.anim.fragment_close_enter, R.anim.fragment_close_exit);
                return;
            }
            FragmentActivity activity2 = ((fragment_notifydetails) this.target).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity()");
            AdHelper.navigate(activity2, R.id.fragment_favorites, R.id.fragment_notifydetails, R.anim.fragment_close_enter, R.anim.fragment_close_exit);
        } else if (i == 1) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ((fragment_notifydetails) this.target).findViewCached((int) R.id.menu_bottom_detailList);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "menu_bottom_detailList");
            // The slide-down animation is set before the menu is hidden. 8 is View.GONE, so the
            // menu also stops taking layout space.
            constraintLayout.setAnimation(AnimationUtils.loadAnimation(((fragment_notifydetails) this.target).requireContext(), R.anim.slide_down));
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ((fragment_notifydetails) this.target).findViewCached((int) R.id.menu_bottom_detailList);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "menu_bottom_detailList");
            constraintLayout2.setVisibility(8);
            Context context = ((fragment_notifydetails) this.target).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("ITEM_SELECTMODE_NOTIFYDETAIL", "key");
            // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at once
            // and writes to disk in the background, so later reads in this process see false
            // without waiting for the disk write.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("ITEM_SELECTMODE_NOTIFYDETAIL", false).apply();
            ((fragment_notifydetails) this.target).clearSelections();
            fragment_notifydetails.viewModelOf((fragment_notifydetails) this.target).loadFragment(((fragment_notifydetails) this.target).getWhichFragment());
        } else {
            // Any other id throws a NullPointerException from throwing null.
            throw null;
        }
    }
}
