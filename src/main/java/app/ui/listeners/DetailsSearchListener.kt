package app.ui.listeners

import android.widget.CheckBox
import android.widget.SearchView
import android.widget.Toast
import com.pelrodex.mynotifications.R
import com.pelrodex.mynotifications.view.fragment_notifydetails
import java.util.Locale

class DetailsSearchListener(val detailsFragment: fragment_notifydetails) : SearchView.OnQueryTextListener{
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }
    //when user types in searh
    override fun onQueryTextChange(newText: String?): Boolean {
        // filter recycler view when newText have some text
        if (newText!!.isNotEmpty()){
            //turn off refreshing on post while searching
            detailsFragment.refreshOnPost = false
            //run search
            //check if any filters enabled
            if (!(detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterBigText).isChecked)&&
                        !(detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterMessage).isChecked)&&
                        !(detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterTime).isChecked)){
                // Returns before clearing, so the shown groups stay as they were. refreshOnPost
                // has already been turned off, though.
                Toast.makeText(detailsFragment.requireContext(),detailsFragment.getString(R.string.pls_choose_filter_option),Toast.LENGTH_SHORT).show()
                return true}
            //clear from old filtered data and post
            detailsFragment.viewModelLookDetails.groups.value!!.clear()
            detailsFragment.adapter.notifyDataSetChanged()
            //loop through and add the groups where the query was found back to the groups list

            //lower case sequence
            val query = newText.lowercase(Locale.getDefault())
            // search only the field chosen in the filter options
            //big text
            if (detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterBigText).isChecked)
            // Only one field is searched, even if several boxes are checked. Big text wins, then
            // message, then time. This else belongs to the unbraced if above.
            for (grp in detailsFragment.list) {
                // Only the first child of each group is searched, so every group needs at least
                // one child or this throws IndexOutOfBoundsException.
                if (grp.children[0].bigText.lowercase(Locale.getDefault())
                                .contains(query)
                ) {
                    detailsFragment.viewModelLookDetails.groups.value!!.add(grp)
                }
            } else {
            //message
                if (detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterMessage).isChecked)
                for (grp in detailsFragment.list) {
                    if (grp.children[0].text.lowercase(Locale.getDefault())
                                    .contains(query)
                    ) {
                        detailsFragment.viewModelLookDetails.groups.value!!.add(grp)
                    }
                }else{
                //time and title
                    if (detailsFragment.requireView().findViewById<CheckBox>(R.id.checkboxFilterTime).isChecked)
                    for (grp in detailsFragment.list) {
                        // The time option also matches the title, so a query hitting either one
                        // keeps the group.
                        if (grp.children[0].hour.lowercase(Locale.getDefault())
                                        .contains(query)||grp.children[0].bigText.lowercase(Locale.getDefault())
                                .contains(query)
                        ) {
                            detailsFragment.viewModelLookDetails.groups.value!!.add(grp)
                        }
                    }
                }

            }

        } else{
            // turn refreshing on post back on
            detailsFragment.refreshOnPost = true
            //clear old data then add the full list again
            detailsFragment.viewModelLookDetails.groups.value!!.clear()
            // Restores every group from list and re-enables refreshOnPost, undoing the state set
            // at the start of a search.
            detailsFragment.viewModelLookDetails.groups.value!!.addAll(detailsFragment.list)
            detailsFragment.adapter.notifyDataSetChanged()
        }

        return true
    }

}
