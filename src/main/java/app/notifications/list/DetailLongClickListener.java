package app.notifications.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.notify.storage.SettingsKt;

/**
 * A long press on a detail row enters selection mode with that row selected, and tells the
 * details screen (CHOOSE_MODE) to show its bottom menu.
 */
public final class DetailLongClickListener implements View.OnLongClickListener {
    public DetailLongClickListener(DetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = adapter.getContext();
        int notifyId = adapter.details.get(position).children.get(0).notifyId;
        SettingsKt.setBooleanSetting(context, "ITEM_SELECTMODE_NOTIFYDETAIL", true);
        SettingsKt.setBooleanSetting(context, String.valueOf(notifyId), true);
        context.sendBroadcast(new Intent("CHOOSE_MODE"));
        // Rebinds every row so the pressed one is highlighted and lands in selectedIds.
        adapter.notifyDataSetChanged();
        return true;
    }

    public final DetailAdapter adapter;
    public final int position;
}
