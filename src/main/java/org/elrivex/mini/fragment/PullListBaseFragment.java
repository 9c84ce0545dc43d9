/*
 * Base for pull-to-refresh list fragments. It inflates a container layout once and looks up its
 * title, status, retry, loading and list views. It attaches header and footer containers and the
 * adapter from createAdapter, and registers itself as the pull listener. The view is kept and
 * reused, while the item click listener and onContentReady run on every onCreateView. The show and
 * hide methods toggle visibility between the loader, the list, the retry area and the content
 * layout, so they need onCreateView to have run.
 */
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

import com.galtano.app.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.elrivex.mini.ui.weiget.ListViewPullListener;
import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.mivalor.comment.adapter.ListAdapterBase;

public abstract class PullListBaseFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener, ListViewPullListener {

	/**
	 * Null until the first onCreateView, then reused so the list keeps its rows and scroll
	 * position.
	 */
	protected View rootView;
	public Wf_PullListView pullListView;
	public LinearLayout footerLayout;
	public LinearLayout headerLayout;
	protected LinearLayout emptyHeaderLayout;
	protected LinearLayout bottomLayout;
	/**
	 * Clicks first go to this fragment's onClick; the state tasks later replace that listener with
	 * their own retry handlers.
	 */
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

	/**
	 * Created once by createAdapter, during the first inflation.
	 */
	protected ListAdapterBase<T> adapter;

	@Override
	public void registerAndShowTitle() {
		super.registerAndShowTitle();
	}

	public abstract ListAdapterBase<T> createAdapter();

	/**
	 * Checks retryView rather than titleView; both are assigned in the same onCreateView pass, so
	 * before that pass this is a no-op.
	 */
	public void setTitle(String text) {
		if (retryView != null)
			titleView.setText(text);
	}

	/**
	 * Hides both the list and the content layout; hideLoading brings back only the list.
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

	/**
	 * Shows the status text and retry area in place of the list and the content layout.
	 */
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

		if (rootView == null) {
			rootView = inflateView(R.layout.zz_pulllistview_container);
			titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);

			retryView = rootView.findViewById(R.id.list_retry_view);
			retryView.setOnClickListener(this);

			loadingIndicator = (AVLoadingIndicatorView) rootView
					.findViewById(R.id.list_loading_indicator);

			loadingContainer = rootView.findViewById(R.id.list_loading_container);

			titleView = (TextView) rootView.findViewById(R.id.list_title_view);

			emptyTextView = (TextView) rootView.findViewById(R.id.empty_text_view);

			noNetTextView = (TextView) rootView.findViewById(R.id.no_net_text_view);

			errorTextView = (TextView) rootView
					.findViewById(R.id.error_text_view);
			statusImage = (ImageView) rootView.findViewById(R.id.status_image);

			pullListView = (Wf_PullListView) rootView
					.findViewById(R.id.pull_list_view);

			footerLayout = (LinearLayout) rootView
					.findViewById(R.id.footer_layout);
			contentLayout = (LinearLayout) rootView
					.findViewById(R.id.content_layout);

			// The header and the footer are two separate inflations of the same layout; the second
			// one becomes the footer.
			headerLayout = (LinearLayout) inflateView(R.layout.zz_listtop_contain);

			emptyHeaderLayout = (LinearLayout) inflateView(R.layout.zz_listtop_contain);

			bottomLayout = (LinearLayout) rootView
					.findViewById(R.id.bottom_layout);

			divider = rootView.findViewById(R.id.divider);

			adapter = createAdapter();

			// Headers and footers are added before setAdapter, as older ListView versions require.
			pullListView.addHeaderView(headerLayout);
			pullListView.addFooterView(emptyHeaderLayout);
			pullListView.setAdapter(adapter);
			pullListView.setPullLoadEnable(true);
			pullListView.setPullRefreshEnable(true);
			pullListView.setListViewPullListener(this);

			backButton = (ImageView) rootView.findViewById(R.id.list_back_button);
			backButton.setOnClickListener(this);
			pullListView.setScrollbarFadingEnabled(false);
			// In PullListFragment this binds the list and requests the first page, so it runs only
			// after the adapter and the pull listener are in place.
			registerAndShowTitle();

		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();

			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		// Reapplied on every onCreateView, including when the kept view is reused.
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

	/**
	 * Leaves the content layout as it is.
	 */
	public void showContent() {

		retryView.setVisibility(View.GONE);
		pullListView.setVisibility(View.VISIBLE);
	}
}
