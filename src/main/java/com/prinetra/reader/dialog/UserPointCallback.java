/*
 * Handles the reply to the point request that BuyChapterDialog sends. Only a
 * ListBean.UserPayUserpoint reply with a non-null result is used, and it stores both the point
 * value and the whole point bean in AppSettings.
 */
package com.prinetra.reader.dialog;

import android.view.View;

import com.prinetra.commont.bean.BeanUserPoint;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointCallback implements ResultCallback {

	final BuyChapterDialog dialog;
	
	UserPointCallback(BuyChapterDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(Wf_BaseBean bean) {
		if(bean instanceof ListBean.UserPayUserpoint){
			
			BeanUserPoint point = ((ListBean.UserPayUserpoint)bean).getResult();
			if(point!=null){
				
				// Only the exact string "0" reveals the dialog's login link.
				if(point.getIsmonthvipvalid().equals("0")){
					dialog.loginLink.setVisibility(View.VISIBLE);
					dialog.loginLink.setText(AppSettings.getInstance()
							.getSubDescription(5).getUnsubscribed());
				}
				AppSettings.getInstance().setUserPointValue(String.valueOf(point.getUserpoint()));
				AppSettings.getInstance().setUserPoint(point);
				
			}
		}
	}

}
