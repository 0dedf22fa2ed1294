/*
 * Lists each NotifyEntry of a list as a plain row showing its big text and text, in list order,
 * with no click handling. NotificationAdapter builds one of these per bound group to show all of
 * that group's entries inside the parent row.
 */
package app.notifications.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NotifyEntry;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;

public final class ExtrasAdapter extends RecyclerView.Adapter<ExtrasAdapter.ExtrasViewHolder> {

    public final ArrayList<NotifyEntry> details;
    /**
     * Set on each onCreateViewHolder from the parent view and not read elsewhere in this class.
     */
    public Context context;

    public ExtrasAdapter(ArrayList<NotifyEntry> notifyDetailList) {
        this.details = notifyDetailList;
    }

    @Override
    public ExtrasAdapter.ExtrasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.notificationextras_recycler_row, parent, false);
        return new ExtrasAdapter.ExtrasViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on every call, since the list is kept by reference rather than
        // copied.
        return details.size();
    }

    @Override
    public void onBindViewHolder(ExtrasAdapter.ExtrasViewHolder holder, int position) {
        TextView bigText = holder.itemView.findViewById(R.id.bigText);
        bigText.setText(details.get(position).bigText);
        TextView subText = holder.itemView.findViewById(R.id.text);
        subText.setText(details.get(position).text);
    }

    public static final class ExtrasViewHolder extends RecyclerView.ViewHolder {
        public ExtrasViewHolder(View itemView) {
            super(itemView);
        }
    }
}
