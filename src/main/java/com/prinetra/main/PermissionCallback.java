/*
 * Permission result listener for the splash screen. Both callbacks start a new DataLoaderTask
 * thread for request code 100 and ignore other codes.
 */
package com.prinetra.main;

import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class PermissionCallback implements PermissionListener {
	final WL_SplashActivity activity;
	PermissionCallback(WL_SplashActivity activity) { this.activity = activity; }

	@Override
	public void a(int requestCode, List<String> permissions) {
		if (requestCode == 100) {
			new Thread(new DataLoaderTask(activity)).start();
		}
	}

	@Override
	public void b(int requestCode, List<String> permissions) {
		if (requestCode == 100) {
			new Thread(new DataLoaderTask(activity)).start();
		}
	}
}
