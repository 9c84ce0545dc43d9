/*
 * Creates a Google Play order for the given cent value and passes the server's product string to a
 * PayListener. createOrder moves state to orderState before sending, and onResult reports a
 * product only while in that state and only if it is non-empty. A failure with wf_code -1 shows
 * the server message as a toast; any other failure goes to the listener with a generic payment
 * error.
 */
package com.prinetra.comment;

import android.app.Activity;
import android.text.TextUtils;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.Order;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.request.GooglePlayOrderRequest;
import com.prinetra.ui.FullscreenMessageDialog;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class PayPresenter implements ResultCallback {

	int state = 1;
	final int idleState = 1;
	final int orderState = 7;

	FullscreenMessageDialog loadingDialog;
	Activity activity;
	AppSettings userManager;
	PayListener listener;

	public PayPresenter(PayListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
		userManager = AppSettings.getInstance();
		loadingDialog = new FullscreenMessageDialog(activity);
		loadingDialog.setMessage(activity.getString(R.string.wl_message_payment_ing));
	}

	public void createOrder(int cent) {
		state = orderState;
		// The amount is sent as a decimal string, so 499 becomes "499"; the third argument is
		// always "0".
		NetRequest.execute(new GooglePlayOrderRequest(cent + "", userManager
				.getUser().getOpenid(), "0",this));
	}
	
	@Override
	public void onResult(Wf_BaseBean result) {
		if (result.isSucess()) {
			UserBeans.Order order = (UserBeans.Order) result;
			String product = order.getResult();
			if (!TextUtils.isEmpty(product) && state == orderState) {
				listener.onOrderCreated(product);
			}
		} else {
			if(result.getWf_code()==-1){
				ToastUtils.showStatusToast(false, result.getMessage());
			}else{
				notifyError(activity.getString(R.string.wl_message_payment_error));
			}
		}
		// Any exception from cancelling the dialog is swallowed, so it cannot disturb the result
		// handling above.
		try{
			loadingDialog.cancel();
		}catch(Exception e){
			
		}
	}

	void notifyError(String message) {
		if (listener != null) {
			listener.onPayError(message);
		}
	}

}
