/*
 * On tap, posts a GoBookShop event on the default EventBus, switches the main tabs to the book
 * shop and applies the exit transition to the fragment's activity.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.event.GoBookShop;
import com.prinetra.main.MainTabController;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ActivityTransitions;

class GoBookShopClickListener implements View.OnClickListener {
    final BookFilterFragment fragment;

    GoBookShopClickListener(final BookFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        EventBus.getDefault().post(new GoBookShop());
        MainTabController.getInstance().showBookShop();
        ActivityTransitions.applyExitTransition(this.fragment.getActivity());
    }
}
