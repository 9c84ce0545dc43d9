/*
 * Host screen that shows one content fragment chosen by the sub-type in its intent, with a title
 * bar whose back and right-side buttons fragments can set up. On create it registers with
 * ActivityStack and reuses a matching fragment the fragment manager already holds, unless
 * forceNewFragment was restored as true. Otherwise it builds one through FragmentRegistry, and it
 * finishes if neither gives a fragment. Fragments call the show methods to turn on the share,
 * close, retry, service or feedback controls. Sharing goes through OnekeyShare with results sent
 * to ShareCallback.
 */
package com.prinetra.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gyf.barlibrary.ImmersionBar;
import com.mtoutiao.app.view.widgets.swipeback.SwipeBackActivity;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui2.LoginFragment;
import com.prinetra.ui2.MemberFragment;
import com.prinetra.ui.nav.BackPressHelper;
import com.prinetra.ui.nav.FragmentRegistry;
import com.prinetra.utils.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.elrivex.mini.util.ActivityTransitions;

public class WL_NomalActivity extends SwipeBackActivity implements
		View.OnClickListener {


	/**
	 * Fragment placed into root_content; a null value makes onCreate finish before any
	 * transaction.
	 */
	Fragment contentFragment;
	protected ImmersionBar immersionBar;
	FragmentTransaction fragmentTransaction;

	/**
	 * Bundle key under which onSaveInstanceState keeps forceNewFragment.
	 */
	static final String KEY_FORCE_NEW_FRAGMENT = "key_force_new_fragment";
	/**
	 * When set, findContentFragment builds a new fragment instead of reusing a held one.
	 */
	boolean forceNewFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		// The window feature has to be requested before setContentView, so this stays ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(arg0);
		setContentView(R.layout.activity_nomal);
		ActivityStack.getInstance().add(this);
		// Restored from saved state so a recreated screen makes the same reuse-or-create choice.
		if (arg0 != null)
			forceNewFragment = arg0.getBoolean(KEY_FORCE_NEW_FRAGMENT);
		immersionBar = ImmersionBar.with(this);
		immersionBar.c(true).d(false).a(R.color.bg_yellow_color_title).a(true)
				.a();

		findViewById(R.id.btn_back).setOnClickListener(this);

		// Runs after the back button is wired, so the screen can still be left while the fragment
		// is resolved.
		contentFragment = findContentFragment();
		if (contentFragment == null) {
			finish();
			return;
		}
		fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// replace removes whatever fragment root_content already holds before adding this one.
		fragmentTransaction.replace(R.id.root_content, contentFragment);
		fragmentTransaction.commit();
	}
	/**
	 * Builds a one-key share for the book. A null platform leaves setPlatform uncalled. The title
	 * link, text link, url and site url all point to the book's page built from its novel id. The
	 * app name fills the title, comment and site.
	 */
	final void shareBook(String platform , Bean_Book book) {
		OnekeyShare oks = new OnekeyShare();
		if(platform!=null) {
			oks.setPlatform(platform);
		}
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(AppContext.getInstance().getString(R.string.app_name));
		oks.setTitleUrl("https://m.reader.example/book/" + book.getNovelid());
		oks.setText(getString(R.string.share) +"《" + book.getBookname() + "》，"+getString(R.string.good_novel)+"!  https://m.reader.example/book/" + book.getNovelid());
		oks.setImageUrl(book.getBookimage());
		oks.setUrl("https://m.reader.example/book/" + book.getNovelid());
		oks.setComment(AppContext.getInstance().getString(R.string.app_name));
		oks.setSite(AppContext.getInstance().getString(R.string.app_name));
		oks.setSiteUrl("https://m.reader.example/book/" + book.getNovelid());
		oks.setCallback(shareListener);
		oks.show(this);
	}
	/**
	 * Set up when the instance is created, so it exists before any shareBook call even though it
	 * is declared below that method.
	 */
	PlatformActionListener shareListener = new ShareCallback(this);
	/**
	 * Returns the first held fragment that FragmentRegistry matches to the intent's sub-type. A
	 * force flag or an empty list skips the search. Otherwise it returns FragmentRegistry's new
	 * fragment, which onCreate treats as possibly null.
	 */
	public Fragment findContentFragment() {
		int subType = ActivityTransitions.getSubType(getIntent());
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null && fragments.size() > 0 && !forceNewFragment) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				if (FragmentRegistry.isSameFragment(subType, fragment)) {
					return fragment;
				}
			}
		}
		return FragmentRegistry.createFragment(subType, getIntent());
	}


	/**
	 * Starts Zz_NomalActivity with the sub-type written into its intent and applies the enter
	 * transition right after startActivity.
	 */
	protected void openPlainActivity(int subType) {
		Intent intent = new Intent(this, Zz_NomalActivity.class);
		ActivityTransitions.setSubType(intent, subType);
		startActivity(intent);
		ActivityTransitions.applyEnterTransition(this);
	}

	/**
	 * Turns the right-side button into a share button for this book. Each call sets a new listener
	 * over any earlier one.
	 */
	public void showShareButton(final Bean_Book book) {
		findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
		((ImageView) (findViewById(R.id.iv_more)))
				.setImageResource(R.drawable.ic_nav_share);
		
		findViewById(R.id.btn_more).setOnClickListener(
				new BookShareClickListener(this,book));

	}


	public void setTitleText(String text) {
		((TextView) findViewById(R.id.tv_title)).setText(text);
	}

	/**
	 * Shows the right-side button with a new click handler but leaves its icon as it was.
	 */
	public void showCloseButton() {
		findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_more).setOnClickListener(
				new EmptyCallbackClick(this));

	}

	/**
	 * Changes only the right-side icon and redraws it. The click handler set earlier stays in
	 * place.
	 */
	public void showPlaceholderImage() {
		findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
		ImageView rightButtonIcon = (ImageView) findViewById(R.id.iv_more);
		rightButtonIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_back_height));

		rightButtonIcon.invalidate();
	}
	/**
	 * Shows the empty-state bar and relabels its button. No click handler is set here.
	 */
	public void showRetryButton() {
		findViewById(R.id.empty_custom_bar).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_retry)).setText(R.string.retry);
	}
	/**
	 * Uses the same bar as showRetryButton, but gives the button a fixed label and makes it open
	 * customer service.
	 */
	public void showServiceButton() {
		findViewById(R.id.empty_custom_bar).setVisibility(View.VISIBLE);
		Button retry = (Button) findViewById(R.id.btn_retry);
		retry.setText("客服");
		retry.setOnClickListener(new CustomerServiceClickListener(this));
	}
	public void hideNoticeView() {
		findViewById(R.id.common_notice_view).setVisibility(View.GONE);
	}
	public void showFeedbackButton() {
		findViewById(R.id.btn_feedback).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_feedback).setOnClickListener(
				new FeedbackClickListener(this));
	}

	/**
	 * Results are also passed to the fragments from MemberFragment.loadData and
	 * LoginFragment.getInstance, each only when it returns non-null.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Fragment memberFragment = MemberFragment.loadData();
		if (memberFragment != null) {
			memberFragment.onActivityResult(requestCode, resultCode, data);
		}
		Fragment loginFragment = LoginFragment.getInstance();
		if (loginFragment != null) {
			loginFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// BackPressHelper gets the first chance. Only when it reports the press as not handled
		// does the screen close with the exit transition.
		if (!BackPressHelper.handleBackPressed(this)) {
			finish();
			ActivityTransitions.applyExitTransition(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
			ActivityTransitions.applyExitTransition(this);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Only true is written. A missing key reads back as false in onCreate.
		if (forceNewFragment) {
			outState.putBoolean(KEY_FORCE_NEW_FRAGMENT, true);
		}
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
		// Analytics session tracking is paired between onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
