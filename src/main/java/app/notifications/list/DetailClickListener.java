/*
 * Flips the selected state of a detail row's notification when selection mode is on, then redraws
 * the list; clicks outside that mode do nothing.
 */
package app.notifications.list;

import android.view.View;

import app.notify.storage.SettingsKt;

public final class DetailClickListener implements View.OnClickListener {
    public DetailClickListener(DetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (SettingsKt.getBooleanSetting(adapter.getContext(), "ITEM_SELECTMODE_NOTIFYDETAIL")) {
            int notifyId = adapter.details.get(position).children.get(0).notifyId;
            if (!SettingsKt.getBooleanSetting(adapter.getContext(),
                    String.valueOf(notifyId))) {
                SettingsKt.setBooleanSetting(adapter.getContext(),
                        String.valueOf(notifyId), true);
            } else {
                SettingsKt.setBooleanSetting(adapter.getContext(),
                        String.valueOf(notifyId), false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final DetailAdapter adapter;
    public final int position;
}
