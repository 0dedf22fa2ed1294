/*
 * Lists apps with name, package name, icon and a switch whose state is a per-package boolean in
 * the app's shared preferences. The bind reads that flag using the package name it just put into
 * the row as the key. It then attaches a SwitchCheckListener that writes the flag back when the
 * user flips the switch. The context comes from onCreateViewHolder, and the listener reaches it
 * through this adapter's field.
 */
package app.notifications.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;

import app.model.AppInfo;
import app.viewmodel.AppListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FilterAppsAdapter extends RecyclerView.Adapter {
    public final ArrayList<AppInfo> appList;
    /**
     * Null until onCreateViewHolder runs. SwitchCheckListener reads it through the adapter, so a
     * holder must have been created before any bind or switch change.
     */
    public Context context;

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        public FilterViewHolder(View itemView) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.filterapps_recycler_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FilterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    View itemView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
    TextView nameView = (TextView)itemView.findViewById(R.id.pkgId);
    Intrinsics.checkNotNullExpressionValue(nameView, "holder.itemView.pkgId");
    nameView.setText(this.appList.get(position).getAppName());

    View rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
    TextView pkgNameView = (TextView)rowView.findViewById(R.id.pkgName);
    Intrinsics.checkNotNullExpressionValue(pkgNameView, "holder.itemView.pkgName");
    pkgNameView.setText(this.appList.get(position).getPkgName());

    rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
    FrameLayout frameLayout = (FrameLayout)rowView.findViewById(R.id.pkgIcon);
    Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.itemView.pkgIcon");
    frameLayout.setBackground(this.appList.get(position).getIcon());

    rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
    Switch switchBtn = (Switch)rowView.findViewById(R.id.switchBtn);
    Intrinsics.checkNotNullExpressionValue(switchBtn, "holder.itemView.switchBtn");
    Context adapterContext = this.context;
    Context context = adapterContext;
    if (adapterContext == null) {
        Intrinsics.throwUninitializedPropertyAccessException("context");
        context = null;
    }

    rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
    // The key is read back from the pkgName view set above rather than from appList. That is the
    // same text SwitchCheckListener later uses as its key.
    TextView package_Name = (TextView)rowView.findViewById(R.id.pkgName);
    Intrinsics.checkNotNullExpressionValue(package_Name, "holder.itemView.pkgName");
    String key = package_Name.getText().toString();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences sharedPref = context.getSharedPreferences("com.pelrodex.mynotifications", 0);
    Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
    // A package that was never toggled has no entry and shows unchecked through the false default.
    switchBtn.setChecked(sharedPref.getBoolean(key, false));
    // setChecked above runs while a listener from an earlier bind of this same holder may still be
    // attached. That listener reads its key from this holder's pkgName view, which already shows
    // the new package. If it fires, it only writes back the value just read.
    rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
    ((Switch)rowView.findViewById(R.id.switchBtn)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new SwitchCheckListener(this, (FilterViewHolder)holder)));
    }

    @Override
    public int getItemCount() {
        return this.appList.size();
    }

    /**
     * viewModelLookDetails is checked for null but not kept.
     */
    public FilterAppsAdapter(ArrayList<AppInfo> appList, final AppListViewModel viewModelLookDetails) {
        super();
        Intrinsics.checkNotNullParameter(appList, "appList");
        Intrinsics.checkNotNullParameter(viewModelLookDetails, "viewModelLookDetails");
        this.appList = appList;
    }
}
