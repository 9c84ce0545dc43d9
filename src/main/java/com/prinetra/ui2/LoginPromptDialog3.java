/*
 * Login prompt for the web page. Confirming calls the fragment's startNomalActivityDefault(3).
 * Cancelling closes the dialog and also finishes the hosting activity with the exit transition, so
 * dismissing the prompt leaves the page.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

class LoginPromptDialog3 extends PromotionDialog
{
    private WebPageFragment3 page;
    
    LoginPromptDialog3(WebPageFragment3 page, Context context)
    {
        super(context);
        this.page = page;
    }
    
    @Override
    public void onConfirm()
    {
        page.startNomalActivityDefault(3);
        
    }
    
    @Override
    public void cancel() {
        super.cancel();
        page.getActivity().finish();
        ActivityTransitions.applyExitTransition(page.getActivity());
    }
}
