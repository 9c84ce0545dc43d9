/*
 * Login notice dialog whose confirm button makes its LoginGuard open page 3 with an empty title.
 */
package com.prinetra.comment;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

class LoginGuardDialog extends PromotionDialog {
	final LoginGuard loginGuard;
	LoginGuardDialog(LoginGuard login, Context context) {
		super(context);
		loginGuard = login;
	} 

	@Override
	public void onConfirm() {
		loginGuard.openPage(3, "");
	} 
}
