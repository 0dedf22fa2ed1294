/*
 * Lists each package group with its icon, app label and package name, and makes every row open the
 * confirm dialog built by DeleteDialogListener. The context is captured from the parent in
 * onCreateViewHolder. The static getContext hands that context to DeletePkgListener, including
 * from its background thread. All row data is read from each group's first child.
 */
package app.notifications.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;

import app.model.PackageGroup;
import app.viewmodel.DeleteViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PackageAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by position both in the bind and later in DeleteDialogListener. Each group needs at
     * least one child.
     */
    public final ArrayList<PackageGroup> pkgs;
    /**
     * Null until onCreateViewHolder sets it from the parent view.
     */
    public Context context;

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        public PackageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.pkgs_recycler_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PackageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

          Intrinsics.checkNotNullParameter(holder, "holder");
          View itemView = holder.itemView;
          Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");

          FrameLayout frameLayout = (FrameLayout)itemView.findViewById(R.id.pkgIcon);
          Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.itemView.pkgIcon");
          frameLayout.setBackground(this.pkgs.get(position).getChildren().get(0).getIcon());

          View rowView = holder.itemView;
          Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
          TextView textView = (TextView)rowView.findViewById(R.id.pkgId);
          Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.pkgId");
          textView.setText(this.pkgs.get(position).getChildren().get(0).getSubtitle());

          rowView = holder.itemView;
          Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
          TextView textView2 = (TextView)rowView.findViewById(R.id.pkgName);
          Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemView.pkgName");
          textView2.setText(this.pkgs.get(position).getChildren().get(0).getPackageName());
          // The position is fixed when the row is bound, and the dialog reads pkgs at that index
          // as the list stands at tap time.
          holder.itemView.setOnClickListener((View.OnClickListener)(new DeleteDialogListener(this, position)));

    }

    @Override
    public int getItemCount() {
        return pkgs.size();
    }

    public PackageAdapter(ArrayList<PackageGroup> pkgs, final DeleteViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(pkgs, "pkgs");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.pkgs = pkgs;
    }

    /**
     * Returns the adapter's context unchanged. It throws UninitializedPropertyAccessException when
     * no holder has been created yet, so callers never receive null.
     */
    public static final Context getContext(PackageAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return context;
    }
}
