/*
 * Launch screen. When it is the task root it hides the status bar, resets the two popup flags to
 * "0", requests the subscription descriptions and starts DataLoaderTask on a new thread.
 * SplashHandler then opens the main screen once message 1 arrives. When it is not the task root,
 * it hands any intent extras to PushActionDispatcher and finishes at once.
 */
package com.prinetra.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.ActivationInfoRequest;
import com.prinetra.request.SubscriptionDescRequest;
import com.prinetra.services.push.PushActionDispatcher;
import com.prinetra.ui.ActionDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLayoutActivity;

import org.mivalor.comment.net.NetRequest;

public class WL_SplashActivity extends AutoLayoutActivity {

	Handler handler;

	ActionDialog agreementDialog;
	protected ImmersionBar immersionBar;

	private PermissionListener permissionListener = new PermissionCallback(this);

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created before the task-root check and before the loader thread starts, because
		// DataLoaderTask and its callbacks post to it.
		handler = new SplashHandler(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(arg0);
		if (!isTaskRoot()) {
			handlePushIntent();
			finish();
			return;
		}
		setContentView(R.layout.activity_splash);
		immersionBar = ImmersionBar.with(this);
		immersionBar.a(BarHide.FLAG_HIDE_STATUS_BAR).a();

		AppSettings.getInstance().setNewPopup("0");
		AppSettings.getInstance().setMainPopup("0");

		NetRequest.execute(new SubscriptionDescRequest(
				new SubDescriptionCallback(this)));

		new Thread(new DataLoaderTask(this)).start();
	}

	private void handlePushIntent() {
		if (getIntent().getExtras() != null) {
			PushActionDispatcher.dispatch(WL_SplashActivity.this, getIntent()
					.getExtras());
		}
	}
	/**
	 * Called from the loader thread. It sends the activation info request with an empty string
	 * argument, and EmptyCallback drops the reply.
	 */
	final void loadSubDescription() {
		ActivationInfoRequest request = new ActivationInfoRequest(new EmptyCallback(this),"");
		NetRequest.execute(request);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null)
			immersionBar.b();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
