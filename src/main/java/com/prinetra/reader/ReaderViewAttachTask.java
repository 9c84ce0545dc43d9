/*
 * Runnable that ends reader setup: it hides loading, registers WL_Reader as the page listener,
 * moves the shared page view into reader.pageContainer and may show a guide icon.
 */
package com.prinetra.reader;

import android.view.View;
import android.view.ViewGroup;

import com.prinetra.reader.page.ReaderPageManager;

class ReaderViewAttachTask implements Runnable {
    final WL_Reader reader;

    ReaderViewAttachTask(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.hideLoading();
        reader.pageManager.setListener(reader);
        // addView throws for a view that still has a parent, so the view is first removed from any
        // earlier parent.
        if (ReaderPageManager.getInstance().getView().getParent() != null) {
            try {
                ((ViewGroup) ReaderPageManager.getInstance().getView()
                        .getParent())
                        .removeView(ReaderPageManager.getInstance().getView());
            } catch (Exception e) {

            }
        }
        reader.pageContainer.addView(ReaderPageManager.getInstance().getView());
        // iconOff shows before the touch guide is done, and iconOn shows after it until the set
        // guide is done.
        if (!reader.settings.isGuildTouch()) {
            reader.iconOff.setVisibility(View.VISIBLE);
        } else if (!reader.settings.isGuildSet()) {
            reader.iconOn.setVisibility(View.VISIBLE);
        }
    }
}
