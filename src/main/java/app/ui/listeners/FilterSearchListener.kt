/*
 * Filters the app list on a filter screen as the user types. Each change rebuilds the view model's
 * appList from the fragment's full apps list, keeps apps whose name or package name contains the
 * query, and redraws the adapter. The select-all switch is hidden while results are filtered.
 */
package app.ui.listeners

import android.view.View
import android.widget.SearchView
import android.widget.Switch
import com.pelrodex.mynotifications.R
import com.pelrodex.mynotifications.view.fragment_filter
import java.util.Locale

class FilterSearchListener(val filterFragment: fragment_filter) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(p0: String?): Boolean {
        return true
    }
    //when user types in search
    override fun onQueryTextChange(newText: String?): Boolean {
        // filter recycler view when the query has text
        if (newText!!.isNotEmpty()&&filterFragment.viewModelApps.refreshing.value==true){
            filterFragment.viewModelApps.appList.value!!.clear()
            filterFragment.adapter.notifyDataSetChanged()
            filterFragment.requireView().findViewById<Switch>(R.id.switchSelectAll).visibility = View.GONE
            val query = newText.lowercase(Locale.getDefault())
            for (app in filterFragment.apps) {
                // Both sides are lowercased, so the query "map" matches an app named "Maps" or a
                // package containing "map".
                if (app.appName.lowercase(Locale.getDefault())
                                .contains(query) || app.pkgName.lowercase(Locale.getDefault())
                                .contains(query)
                ) {
                    filterFragment.viewModelApps.appList.value!!.add(app)
                }
            }

        } else {
            // Reached when the query is empty or refreshing is not true, so the full list replaces
            // any earlier results.
            filterFragment.viewModelApps.appList.value!!.clear()
            filterFragment.viewModelApps.appList.value!!.addAll(filterFragment.apps)
            filterFragment.requireView().findViewById<Switch>(R.id.switchSelectAll).visibility = View.VISIBLE
        }
        // Runs after either branch, so the adapter redraws once the filtered or full list is in
        // place.
        filterFragment.adapter.notifyDataSetChanged()
        return true
    }

}
