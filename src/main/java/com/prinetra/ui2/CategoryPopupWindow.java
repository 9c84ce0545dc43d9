/*
 * A popup whose dismiss, however triggered, also clears the fragment's popupShowing flag and plays
 * the arrow-down animation, keeping that state in step with the popup.
 */
package com.prinetra.ui2;

import android.view.View;
import android.widget.PopupWindow;

class CategoryPopupWindow extends PopupWindow {
    final CategoryListCallback parent;

    CategoryPopupWindow(final CategoryListCallback parent, final View view, final int n, final int n2) {
        super(view, n, n2);
        this.parent = parent;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.parent.fragment.popupShowing = false;
        this.parent.fragment.filterArrow.startAnimation(this.parent.fragment.arrowDownAnim);
    }
}
