/*
 * Refreshes the favorites screen each time the observed list changes. A new FavoritesAdapter is
 * built over the list and the view model and stored on the fragment. The view model's refreshing
 * LiveData is then set to whether that adapter is empty, and the adapter is attached to
 * recycler_favs. Two counters follow. favAppCount shows the adapter's item count through a
 * formatted string resource. favCount shows the number of rows in the NotifyFav table of the
 * Notification_Favorite_List database, or 0 without opening the database when the adapter is
 * empty. LiveData delivers this callback on the main thread, so the database query also runs
 * there.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.list.FavoritesAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_favorites;

import java.util.ArrayList;

/**
 * Handles the changes of the favorites list shown in the [fragment_favorites]
 */
public final class FavoritesListObserver implements Observer<ArrayList> {

    public final fragment_favorites favoritesFragment;

    public FavoritesListObserver(fragment_favorites favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public void onChanged(ArrayList it) {
        // A null list leaves every view unchanged.
        if (it != null) {
            fragment_favorites favoritesFragment = this.favoritesFragment;
            FavoritesAdapter newAdapter = new FavoritesAdapter(it, fragment_favorites.getViewModel(favoritesFragment));
            favoritesFragment.adapter = newAdapter;

            FavoritesAdapter currentAdapter;
            MutableLiveData<Boolean> emptyState;
            Boolean isEmpty;
            currentAdapter = this.favoritesFragment.adapter;
            Intrinsics.checkNotNull(currentAdapter);
            // An item count of zero or less sets refreshing to true, and any positive count sets
            // it to false. For example, an empty list gives getItemCount 0, so true is set.
            if (currentAdapter.getItemCount() <= 0) {
                emptyState = fragment_favorites.getViewModel(this.favoritesFragment).refreshing;
                isEmpty = true;
            } else {
                emptyState = fragment_favorites.getViewModel(this.favoritesFragment).refreshing;
                isEmpty = false;
            }

            // setValue, not postValue, so active observers of refreshing are notified during this
            // callback, before the recycler is set up.
            emptyState.setValue(isEmpty);
            RecyclerView recycler = (RecyclerView) this.favoritesFragment.findViewByIdCached(R.id.recycler_favs);
            Intrinsics.checkNotNullExpressionValue(recycler, "recycler_favs");
            // Orientation 1 is vertical and not reversed; a new layout manager replaces the old
            // one on each change.
            recycler.setLayoutManager(new LinearLayoutManager(this.favoritesFragment.getActivity(), 1, false));
            recycler = (RecyclerView) this.favoritesFragment.findViewByIdCached(R.id.recycler_favs);
            Intrinsics.checkNotNullExpressionValue(recycler, "recycler_favs");
            recycler.setAdapter(this.favoritesFragment.adapter);
            TextView appCountView = (TextView) this.favoritesFragment.findViewByIdCached(R.id.favAppCount);
            Intrinsics.checkNotNullExpressionValue(appCountView, "favAppCount");
            Context context = this.favoritesFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Resources resources = context.getResources();
            Object[] formatArgs = new Object[1];
            currentAdapter = this.favoritesFragment.adapter;
            Intrinsics.checkNotNull(currentAdapter);
            // The adapter's item count fills the single format argument; for example, 3 items
            // gives from_app_favorites formatted with 3.
            formatArgs[0] = currentAdapter.getItemCount();
            appCountView.setText(resources.getString(R.string.from_app_favorites, formatArgs));
            currentAdapter = this.favoritesFragment.adapter;
            Intrinsics.checkNotNull(currentAdapter);
            TextView countView;
            String countText;
            // The database is opened only when the adapter has items; otherwise the text reads 0
            // followed by the favorite_notification string.
            if (currentAdapter.getItemCount() > 0) {
                int count = 0;
                countView = (TextView) this.favoritesFragment.findViewByIdCached(R.id.favCount);
                Intrinsics.checkNotNullExpressionValue(countView, "favCount");
                StringBuilder builder = new StringBuilder();
                Context dbContext = this.favoritesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(dbContext, "requireContext()");
                Intrinsics.checkNotNullParameter(dbContext, "context");
                // Mode 0 is MODE_PRIVATE; the database file is created if it does not exist yet.
                SQLiteDatabase database = dbContext.openOrCreateDatabase("Notification_Favorite_List", 0, (SQLiteDatabase.CursorFactory) null);
                // Creates the table on first use so the SELECT below cannot fail on a missing
                // table.
                database.execSQL("CREATE TABLE IF NOT EXISTS NotifyFav (queueNo INTEGER,appPkgName TEXT,  appBigTxt TEXT,  appTxt TEXT,  notifyHour TEXT, notifyHistory TEXT)");
                Intrinsics.checkNotNullExpressionValue(database, "database");
                Cursor cursor = database.rawQuery("SELECT * FROM NotifyFav", (String[]) null);
                Intrinsics.checkNotNullExpressionValue(cursor, "database.rawQuery(\"SELECT * FROM NotifyFav\",null)");
                // count the stored favorite notifications from the last row backwards
                cursor.moveToLast();

                // The body runs before moveToPrevious is tested, so the last row is counted first
                // and then one more for each earlier row; three rows give a count of 3.
                do {
                    ++count;
                } while (cursor.moveToPrevious());

                // Cursor and database are closed once the count is known, since nothing below
                // reads them.
                cursor.close();
                database.close();
                // For example, a count of 3 gives "3 " followed by the favorite_notification
                // string.
                countText = builder.append(count).append(' ')
                        .append(this.favoritesFragment.requireContext().getString(R.string.favorite_notification))
                        .toString();
            } else {
                countView = (TextView) this.favoritesFragment.findViewByIdCached(R.id.favCount);
                Intrinsics.checkNotNullExpressionValue(countView, "favCount");
                countText = "0 " + this.favoritesFragment.requireContext().getString(R.string.favorite_notification);
            }
            countView.setText(countText);

        }
    }
}
