/*
 * Sorts the main screen's notification list on a click and animates two tick views that show the
 * current order. Id 0 calls updateOrder(false), brightens tickNewToOld and dims tickOldToNew; id 1
 * calls updateOrder(true) and does the reverse. ownFlag and otherFlag are Ref.BooleanRef boxes
 * that can be shared with another listener, so state set here is seen there. With an empty list or
 * a single item nothing is reordered, and a short toast says why.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_main;

import app.notifications.list.NotificationAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SortToggleClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    /**
     * Both flags must be Ref.BooleanRef; any other type fails with ClassCastException at the first
     * click that animates.
     */
    public final Object ownFlag;
    public final Object otherFlag;

    public SortToggleClickListener(int i, Object obj, Object ownFlag, Object otherFlag) {
        this.id = i;
        this.target = obj;
        this.ownFlag = ownFlag;
        this.otherFlag = otherFlag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        // Default toast text. It is shown only for a list of exactly one item, because an empty
        // list switches it to notification_not_exists.
        int message = R.string.sorted_error_msg;
        if (i != 0) {
            if (i == 1) {
                NotificationAdapter adapter = ((fragment_main) this.target).adapter;
                // A null adapter makes Intrinsics.checkNotNull throw, so this listener must not
                // fire before the fragment has set its adapter.
                Intrinsics.checkNotNull(adapter);
                Context context;
                if (adapter.getItemCount() <= 0) {
                    context = ((fragment_main) this.target).getContext();
                    message = R.string.notification_not_exists;
                } else {
                    NotificationAdapter adapter2 = ((fragment_main) this.target).adapter;
                    Intrinsics.checkNotNull(adapter2);
                    if (adapter2.getItemCount() > 1) {
                        NotificationAdapter adapter3 = ((fragment_main) this.target).adapter;
                        Intrinsics.checkNotNull(adapter3);
                        // The order is updated on every click with two or more items, even when
                        // the animation below is skipped because the tick is already bright.
                        adapter3.updateOrder(true);
                        // Id 1 fades tickNewToOld from 1.0 to 0.3 and raises tickOldToNew from 0.3
                        // to 1.0. Both animators are built before the check but are started only
                        // together.
                        ObjectAnimator newToOldAnimator = ObjectAnimator.ofFloat((FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickNewToOld), View.ALPHA, 1.0f, 0.3f);
                        ObjectAnimator oldToNewAnimator = ObjectAnimator.ofFloat((FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickOldToNew), View.ALPHA, 0.3f, 1.0f);
                        FrameLayout frameLayout = (FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickOldToNew);
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "tickOldToNew");
                        // The animation runs only if this tick is not already fully opaque and
                        // ownFlag.element is false. Afterwards ownFlag.element is set and otherFlag.element is
                        // cleared, so repeated clicks don't animate again while the opposite
                        // toggle can. The ticks move between alpha 0.3 and 1.0.
                        if (frameLayout.getAlpha() != 1.0f && !((Ref.BooleanRef) this.ownFlag).element) {
                            newToOldAnimator.start();
                            oldToNewAnimator.start();
                            ((Ref.BooleanRef) this.ownFlag).element = true;
                            ((Ref.BooleanRef) this.otherFlag).element = false;
                        }
                        return;
                    }
                    context = ((fragment_main) this.target).getContext();
                }
                // Reached with an empty list (notification_not_exists) or one item
                // (sorted_error_msg); 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, message, 0).show();
            } else {
                throw null;
            }
        } else {
            NotificationAdapter adapter4 = ((fragment_main) this.target).adapter;
            Intrinsics.checkNotNull(adapter4);
            Context context;
            if (adapter4.getItemCount() <= 0) {
                context = ((fragment_main) this.target).getContext();
                message = R.string.notification_not_exists;
            } else {
                NotificationAdapter adapter5 = ((fragment_main) this.target).adapter;
                Intrinsics.checkNotNull(adapter5);
                if (adapter5.getItemCount() > 1) {
                    NotificationAdapter adapter6 = ((fragment_main) this.target).adapter;
                    Intrinsics.checkNotNull(adapter6);
                    adapter6.updateOrder(false);
                    // Id 0 mirrors id 1: tickNewToOld rises from 0.3 to 1.0, tickOldToNew falls
                    // from 1.0 to 0.3, and the guard reads tickNewToOld's alpha instead. Example:
                    // with both ticks at 0.3 and ownFlag false, the animation runs. A second click
                    // after it ends finds alpha 1.0 and ownFlag true, so it only reorders.
                    ObjectAnimator newToOldAnimator = ObjectAnimator.ofFloat((FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickNewToOld), View.ALPHA, 0.3f, 1.0f);
                    ObjectAnimator oldToNewAnimator = ObjectAnimator.ofFloat((FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickOldToNew), View.ALPHA, 1.0f, 0.3f);
                    FrameLayout frameLayout2 = (FrameLayout) ((fragment_main) this.target).getViewById(R.id.tickNewToOld);
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "tickNewToOld");
                    if (frameLayout2.getAlpha() != 1.0f && !((Ref.BooleanRef) this.ownFlag).element) {
                        newToOldAnimator.start();
                        oldToNewAnimator.start();
                        ((Ref.BooleanRef) this.ownFlag).element = true;
                        ((Ref.BooleanRef) this.otherFlag).element = false;
                    }
                    return;
                }
                context = ((fragment_main) this.target).getContext();
            }
            Toast.makeText(context, message, 0).show();
        }
    }
}
