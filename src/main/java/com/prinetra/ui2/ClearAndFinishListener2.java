/*
 * Closes the register screen: it hides the soft keyboard for each of the three inputs, then
 * finishes the hosting activity.
 */
package com.prinetra.ui2;

import android.view.View;

class ClearAndFinishListener2 implements View.OnClickListener
{
    
    private RegisterFragment page;
    
    ClearAndFinishListener2(RegisterFragment page)
    {
    
        this.page = page;
    }
    
    @Override
    public void onClick(View v)
    {
        page.hideKeyboard(page.passwordInput);
        page.hideKeyboard(page.usernameInput);
        page.hideKeyboard(page.codeInput);
        page.getActivity().finish();
    }
}
