/*
 * Toggles the favorites screen's errorMsgTxt view from a boolean LiveData value: true shows the
 * message, and false removes it from the layout.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_favorites;

/**
 * Shows or hides the error message of the [fragment_favorites]
 */
public final class FavoritesErrorObserver implements Observer<Boolean> {

    public final fragment_favorites favoritesFragment;

    public FavoritesErrorObserver(fragment_favorites favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public void onChanged(Boolean it) {
        Boolean showError = it;
        // A null value is ignored, so the text keeps its current visibility.
        if (showError != null) {
            int visibility;
            TextView errorText;
            if (showError) {
                errorText = (TextView)this.favoritesFragment.findViewByIdCached(R.id.errorMsgTxt);
                Intrinsics.checkNotNullExpressionValue(errorText, "errorMsgTxt");
                visibility = View.VISIBLE;
            } else {
                errorText = (TextView)this.favoritesFragment.findViewByIdCached(R.id.errorMsgTxt);
                Intrinsics.checkNotNullExpressionValue(errorText, "errorMsgTxt");
                // GONE rather than INVISIBLE, so the hidden message takes no layout space.
                visibility = View.GONE;
            }

            // Both branches look up the same view; only the visibility value differs.
            errorText.setVisibility(visibility);
        }
    }
}
