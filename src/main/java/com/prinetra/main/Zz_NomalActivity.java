/*
 * Second-level host screen, the one WL_NomalActivity.openPlainActivity starts. It shows one
 * fragment picked by the intent's sub-type, reusing a matching fragment the fragment manager
 * already holds or creating one through FragmentRegistry, and finishes when neither gives one.
 * Unlike WL_NomalActivity it has no title-bar button wiring and no force flag, so held fragments
 * are searched whenever any exist.
 */
package com.prinetra.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.mtoutiao.app.view.widgets.swipeback.SwipeBackActivity;
import com.prinetra.ui.nav.BackPressHelper;
import com.prinetra.ui.nav.FragmentRegistry;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.elrivex.mini.util.ActivityTransitions;

public class Zz_NomalActivity extends SwipeBackActivity {

	Fragment contentFragment;
	protected ImmersionBar immersionBar;

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		super.onCreate(arg0);
		setContentView(R.layout.activity_sub_nomal);
		ActivityStack.getInstance().add(this);

		immersionBar = ImmersionBar.with(this);
		immersionBar.c(true).d(false).a(R.color.bg_yellow_color_title).a(true)
				.a();

		// A null fragment for the sub-type closes the screen before any transaction is started.
		contentFragment = findContentFragment();
		if (contentFragment == null) {
			finish();
			return;
		}
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.root_content, contentFragment);
		fragmentTransaction.commit();
	}


	/**
	 * After recreation the manager already holds the restored fragment, so the first match is
	 * returned instead of building a second copy. Otherwise the new fragment from FragmentRegistry
	 * is returned and may be null.
	 */
	public Fragment findContentFragment() {
		int subType = ActivityTransitions.getSubType(getIntent());
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null && fragments.size() > 0) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				if (FragmentRegistry.isSameFragment(subType, fragment)) {
					return fragment;
				}
			}
		}
		return FragmentRegistry.createFragment(subType, getIntent());
	}


	@Override
	public void onBackPressed() {
		// Closes with the exit transition only when BackPressHelper did not consume the press.
		if (!BackPressHelper.handleBackPressed(this)) {
			finish();
			ActivityTransitions.applyExitTransition(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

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
