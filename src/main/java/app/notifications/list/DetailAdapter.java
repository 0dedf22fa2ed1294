/*
 * Shows one row per PackageGroup, filled from the group's first NotifyEntry, and tracks a
 * multi-selection of rows by notification id. onCreateViewHolder stores the parent's Context, and
 * both onBindViewHolder and getContext rely on it, so rows can only be bound after a holder has
 * been created, which is the order RecyclerView uses. When the select-mode flag is set in the
 * app's shared preferences, each bind reads a boolean for that row's id to pick the highlighted or
 * plain background and to keep selectedIds in step. DetailClickListener toggles that boolean and
 * asks for a rebind.
 */
package app.notifications.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PackageGroup;
import app.viewmodel.PackageDetailViewModel;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;

public final class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
    public final ArrayList<PackageGroup> details;
    public Context context;
    /**
     * Holds the ids of bound rows that were found selected; it only changes during binds in select
     * mode, so rows that were never bound are not reflected here.
     */
    public ArrayList<Integer> selectedIds;

    public DetailAdapter(ArrayList<PackageGroup> detailList,
                         PackageDetailViewModel viewmodelLookdetails) {
        this.details = detailList;
        selectedIds = new ArrayList<>();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.notification_details_row, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, final int position) {
        TextView textBixText = holder.itemView.findViewById(R.id.BixText);
        // Every row reads children.get(0), so each group must have at least one entry.
        textBixText.setText(details.get(position).children.get(0).bigText);
        TextView textExpText = holder.itemView.findViewById(R.id.expText);
        textExpText.setText(details.get(position).children.get(0).text);
        TextView hourTxt = holder.itemView.findViewById(R.id.hourTxt);
        hourTxt.setText(details.get(position).children.get(0).hour);
        TextView historyTxt = holder.itemView.findViewById(R.id.historyTxt);
        historyTxt.setText(details.get(position).children.get(0).history);
        final int notifyId = details.get(position).children.get(0).notifyId;
        // In selection mode, rows whose id is stored as selected get highlighted
        SharedPreferences preferences = context.getSharedPreferences("com.pelrodex.mynotifications",
                Context.MODE_PRIVATE);
        if (preferences.getBoolean("ITEM_SELECTMODE_NOTIFYDETAIL", false)) {
            SharedPreferences selectionPreferences = context.getSharedPreferences(
                    "com.pelrodex.mynotifications", Context.MODE_PRIVATE);
            // The preference key is the notification id as a decimal string, so id 42 is looked up
            // under "42".
            if (selectionPreferences.getBoolean(String.valueOf(notifyId), false)) {
                holder.itemView.setBackground(context.getDrawable(R.drawable.choosed_item));
                // The contains check keeps ids unique when the same row is bound again.
                if (!selectedIds.contains(notifyId))
                    selectedIds.add(notifyId);
            } else {
                holder.itemView.setBackground(context.getDrawable(R.drawable.drw_void));
                // Integer.valueOf makes this remove the id by value; remove(int) would remove by
                // index instead.
                selectedIds.remove(Integer.valueOf(notifyId));
            }
        }

        // Listeners are rebuilt on every bind, so the position they hold matches this bind.
        holder.itemView.setOnLongClickListener(new DetailLongClickListener(DetailAdapter.this, position));

        holder.itemView.setOnClickListener(new DetailClickListener(DetailAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public final Context getContext() {
        return context;
    }

    public static final class DetailViewHolder extends RecyclerView.ViewHolder {
        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
