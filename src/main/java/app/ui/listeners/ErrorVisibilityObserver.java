/*
 * Shows the error text when the observed Boolean is true and hides it with GONE when false; a null
 * value changes nothing.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_main;

import androidx.lifecycle.Observer;

public final class ErrorVisibilityObserver<T> implements Observer {
    public final fragment_main fragment;

    public ErrorVisibilityObserver(fragment_main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null) {
            TextView textView;
            if (bool.booleanValue()) {
                textView = (TextView) this.fragment.getViewById(R.id.errorMsgTxt);
                // 0 is View.VISIBLE; the early return stops the hide step below from running.
                textView.setVisibility(0);
                return;
            }
            textView = (TextView) this.fragment.getViewById(R.id.errorMsgTxt);
            // 8 is View.GONE, so the hidden text takes no layout space.
            textView.setVisibility(8);
        }
    }
}
