/*
 * Shows one row per favorite package group, with icon, package name, app label, a nested list of
 * the group's notifications and a count of stored favorites for that package. The context is taken
 * from the parent in onCreateViewHolder and reused by every bind. Each bind opens the favorites
 * database, counts that package's rows and closes it. It then wires the row tap to
 * OpenDetailsListener, which navigates to the details screen.
 */
package app.notifications.list;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrodex.mynotifications.R;

import java.util.ArrayList;

import app.model.PackageGroup;
import app.viewmodel.NotifyListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent view in onCreateViewHolder. Until then it is null, and each reader here
     * and in OpenDetailsListener throws UninitializedPropertyAccessException.
     */
    public Context context;
    /**
     * Every group must have at least one child, because the bind reads the icon and label from
     * child 0.
     */
    public final ArrayList<PackageGroup> favList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.favorites_recycler_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FavoritesViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        ConstraintLayout constraintLayout = (ConstraintLayout) rowView.findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.itemView.container");
        Context adapterContext = this.context;
        if (adapterContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // The animation is set again on every bind, so a recycled row fades in each time it is
        // rebound.
        Animation animation = AnimationUtils.loadAnimation(adapterContext, R.anim.fade_transition_animation);
        constraintLayout.setAnimation(animation);
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        FrameLayout frameLayout = (FrameLayout) rowView.findViewById(R.id.appLogo);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.itemView.appLogo");
        frameLayout.setBackground(this.favList.get(position).getChildren().get(0).getIcon());
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        TextView textView = (TextView) rowView.findViewById(R.id.pkgName);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.pkgName");
        textView.setText(this.favList.get(position).getPkgName());
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        TextView textView2 = (TextView) rowView.findViewById(R.id.nameText);
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemView.nameText");
        textView2.setText(this.favList.get(position).getChildren().get(0).getSubtitle());
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        RecyclerView recyclerView = (RecyclerView) rowView.findViewById(R.id.notifyExtrasRecycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "holder.itemView.notifyExtrasRecycler");
        // Each bind builds a new ExtrasAdapter over this group's children and, below, a new
        // vertical LinearLayoutManager. No nested list state is carried over from the holder's
        // previous row.
        recyclerView.setAdapter((RecyclerView.Adapter) (new ExtrasAdapter(this.favList.get(position).getChildren())));
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        RecyclerView recyclerView2 = (RecyclerView) rowView.findViewById(R.id.notifyExtrasRecycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "holder.itemView.notifyExtrasRecycler");
        adapterContext = this.context;
        if (adapterContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        recyclerView2.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(adapterContext, RecyclerView.VERTICAL, false)));
        rowView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "holder.itemView");
        TextView notifyCount = (TextView) rowView.findViewById(R.id.pkgNotifyCountTxt);
        Intrinsics.checkNotNullExpressionValue(notifyCount, "holder.itemView.pkgNotifyCountTxt");
        Context countContext = this.context;
        adapterContext = countContext;
        if (countContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            adapterContext = null;
        }

        String pkgName = this.favList.get(position).getPkgName();
        Intrinsics.checkNotNullParameter(adapterContext, "context");
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        SQLiteDatabase db = adapterContext.openOrCreateDatabase("Notification_Favorite_List", 0, null);
        // Creating the table first lets the query run on a first launch instead of failing on a
        // missing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS NotifyFav (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
        Intrinsics.checkNotNullExpressionValue(db, "database");
        Cursor cursor = db.rawQuery("SELECT * FROM NotifyFav WHERE appPkgName= ?", new String[]{pkgName});
        cursor.moveToLast();

        // counts the rows by stepping back from the last one
        int i = 0;
        // Worked case with three matching rows: moveToLast lands on the third, and the body sets i
        // to 1. moveToPrevious then succeeds twice, giving 2 and 3, and fails on the next try,
        // leaving i at 3.
        do {
            ++i;
        } while (cursor.moveToPrevious());

        db.close();
        cursor.close();
        // The label is the number, a space, then the notiCount string, e.g. "3 " followed by that
        // text.
        String count = "" + i + ' ';
        Context textContext = this.context;
        adapterContext = textContext;
        if (textContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            adapterContext = null;
        }

        String notifyCountText = count + adapterContext.getResources().getString(R.string.notiCount);
        notifyCount.setText((CharSequence) notifyCountText);
        // The listener keeps the holder rather than the position, so it reads whatever the row
        // shows when it is tapped.
        holder.itemView.setOnClickListener((View.OnClickListener) (new OpenDetailsListener(this, (FavoritesViewHolder) holder)));
    }

    @Override
    public int getItemCount() {
        return this.favList.size();
    }

    /**
     * Adds nothing to the base holder; views are looked up by id on each bind instead of being
     * cached here.
     */
    public static final class FavoritesViewHolder extends RecyclerView.ViewHolder {
        public FavoritesViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * viewModel is checked for null but not stored or used.
     */
    public FavoritesAdapter(ArrayList<PackageGroup> favList, final NotifyListViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(favList, "favList");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.favList = favList;
    }
}
