/*
 * Puts actions behind a login check. checkLogin returns true when AppSettings reports a logged-in
 * user; otherwise it shows a notice dialog and returns false. Confirming that dialog calls back
 * into openPage, which launches page 3 on WL_NomalActivity.
 */
package com.prinetra.comment;

import android.app.Activity;
import android.content.Intent;

import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.mainapp.R;
import com.prinetra.ui.PromotionDialog;

import java.lang.ref.SoftReference;

import org.elrivex.mini.util.ActivityTransitions;

public class LoginGuard{

	PromotionDialog guardDialog;
	 
	/**
	 * A soft reference keeps the guard from holding the activity alive, and openPage does nothing
	 * once the reference has been cleared.
	 */
	SoftReference<Activity>activityRef;
	public LoginGuard(Activity act){
		this.activityRef = new SoftReference<Activity>(act);
		guardDialog = new LoginGuardDialog(this, act);
		guardDialog.setTitleText(act.getString(R.string.wl_message_login_notice));
	} 
	
	protected void openPage(int pageFlag, String key_title) {
		Activity act = activityRef.get();
		if(act!=null){
			Intent intent = new Intent(act, WL_NomalActivity.class);
			ActivityTransitions.setSubType(intent, pageFlag);
			intent.putExtra("key_title", key_title);
			act.startActivity(intent);
			ActivityTransitions.applyEnterTransition(act);
		}
		
	}
	
	public boolean checkLogin(){
		AppSettings userManager = AppSettings.getInstance();
		if(userManager.isLoggedIn()){
			return true;
		}else{
			guardDialog.show();
			return false;
		}
		
	}
}
