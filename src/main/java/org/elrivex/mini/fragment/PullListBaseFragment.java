package org.elrivex.mini.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.elrivex.mini.ui.weiget.ListViewPullListener;
import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.mivalor.comment.adapter.ListAdapterBase;

/**
 * Builds the shared list screen: title bar, list with header and footer, loading indicator, and
 * the retry and empty area.
 */
public abstract class PullListBaseFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener, ListViewPullListener {

	protected View rootView;
	public Wf_PullListView pullListView;
	public LinearLayout footerLayout;
	public LinearLayout headerLayout;
	protected LinearLayout emptyHeaderLayout;
	protected LinearLayout bottomLayout;
	protected View retryView;
	AVLoadingIndicatorView loadingIndicator;
	View loadingContainer;

	protected TextView titleView;
	protected TextView emptyTextView;
	protected TextView noNetTextView;
	protected TextView errorTextView;
	protected ImageView statusImage;
	protected LinearLayout contentLayout;
	protected ImageView backButton;
	protected RelativeLayout titleBar;
	protected View divider;

	protected ListAdapterBase<T> adapter;

	@Override
	public void registerAndShowTitle() {
		super.registerAndShowTitle();
	}

	public abstract ListAdapterBase<T> createAdapter();

	/**
	 * Does nothing before onCreateView has set retryView.
	 */
	public void setTitle(String text) {
		if (retryView != null)
			titleView.setText(text);
	}

	/**
	 * Hides both the list and the content layout; showContent shows the list again, so callers
	 * that want it hidden hide it afterwards.
	 */
	public void showLoading() {
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicator.smoothToShow();
		pullListView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
	}

	public void hideLoading() {
		loadingContainer.setVisibility(View.GONE);
		loadingIndicator.smoothToHide();
		pullListView.setVisibility(View.VISIBLE);
	}

	public void showEmptyView() {
		emptyTextView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.VISIBLE);
		pullListView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Views are built once per instance. On reuse the root is detached from its old parent
		// before being returned again.
		if (rootView == null) {
			rootView = inflateView(2131362098);
			titleBar = (RelativeLayout) rootView.findViewById(2131231553);

			retryView = rootView.findViewById(2131232059);
			retryView.setOnClickListener(this);

			loadingIndicator = (AVLoadingIndicatorView) rootView
					.findViewById(2131231489);

			loadingContainer = rootView.findViewById(2131231490);

			titleView = (TextView) rootView.findViewById(2131232061);

			emptyTextView = (TextView) rootView.findViewById(2131232062);

			noNetTextView = (TextView) rootView.findViewById(2131232063);

			errorTextView = (TextView) rootView
					.findViewById(2131232064);
			statusImage = (ImageView) rootView.findViewById(2131232060);

			pullListView = (Wf_PullListView) rootView
					.findViewById(2131231957);

			footerLayout = (LinearLayout) rootView
					.findViewById(2131231129);
			contentLayout = (LinearLayout) rootView
					.findViewById(2131231078);

			// The header and footer are separate inflations of the same layout, because one view
			// cannot be added to the list twice.
			headerLayout = (LinearLayout) inflateView(2131362096);

			emptyHeaderLayout = (LinearLayout) inflateView(2131362096);

			bottomLayout = (LinearLayout) rootView
					.findViewById(2131231122);

			divider = rootView.findViewById(2131231551);

			// The adapter is created here, once per instance, after the views exist.
			adapter = createAdapter();

			pullListView.addHeaderView(headerLayout);
			pullListView.addFooterView(emptyHeaderLayout);
			pullListView.setAdapter(adapter);
			pullListView.setPullLoadEnable(true);
			pullListView.setPullRefreshEnable(true);
			pullListView.setListViewPullListener(this);

			backButton = (ImageView) rootView.findViewById(2131231120);
			backButton.setOnClickListener(this);
			pullListView.setScrollbarFadingEnabled(false);
			// Runs last, so the list and adapter exist before PullListFragment binds them and
			// starts loading.
			registerAndShowTitle();

		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();

			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		// Runs on every view creation, including reuse, so onContentReady is called each time.
		pullListView.setOnItemClickListener(this);
		onContentReady();

		return rootView;
	}

	public void onContentReady() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void showContent() {

		retryView.setVisibility(View.GONE);
		pullListView.setVisibility(View.VISIBLE);
	}
}
