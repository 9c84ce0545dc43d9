/*
 * Handles a tap in the category grid of BookFilterFragment: it marks the chosen category, makes it
 * the list's filter and title, reloads from the top and closes the popup.
 */
package com.prinetra.ui2;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryListCallback parent;

    CategoryItemClickListener(final CategoryListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int selectedIndex, final long n) {
        // moreTags is replaced before onRefresh, so the new category is what the reload sees.
        this.parent.fragment.popupAdapter.setSelectedIndex(selectedIndex);
        // The tapped position indexes currentBooks, the same list the grid adapter was built from
        // in CategoryListCallback.
        this.parent.fragment.moreTags = this.parent.fragment.currentBooks.get(selectedIndex).getClassid();
        this.parent.fragment.setWlTitle(this.parent.fragment.currentBooks.get(selectedIndex).getClassname());
        this.parent.fragment.onRefresh();
        this.parent.fragment.pullListView.setSelection(0);
        this.parent.fragment.filterPopup.dismiss();
    }
}
