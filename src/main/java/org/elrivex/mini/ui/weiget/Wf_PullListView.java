package org.elrivex.mini.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtano.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * ListView with pull-to-refresh and load-more. Dragging the list down at its top opens a header;
 * releasing it once the header is fully shown starts a refresh (onRefresh) that lasts until
 * stopRefresh. With loading more enabled, scrolling to the end of the list (or tapping the footer)
 * starts onLoadMore, which lasts until stopLoadMore; setNoMoreData makes the footer say there is
 * nothing more until loading more is enabled again.
 */
public class Wf_PullListView extends ListView {

    /** Finger distance per pixel of header height, so the header follows the finger with drag. */
    private static final float DRAG_RATE = 1.8f;

    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_READY = 1;
    private static final int HEADER_REFRESHING = 2;

    private ListViewPullListener pullListener;
    private OnScrollListener userScrollListener;

    /** Wraps the inflated header content, whose height grows from 0 as the list is pulled. */
    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private View headerProgress;
    /** Height at which a release starts the refresh, and that the header keeps while refreshing. */
    private int headerHeight;

    private LoadMoreFooter footerView;
    private int footerHeight;
    private boolean footerAdded;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    /** Set by a failed page: scrolling asks for it again only in the next drag. */
    private boolean waitForDrag;

    private float lastY = -1;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private long lastRefreshTime;

    public Wf_PullListView(Context context) {
        super(context);
        init(context);
    }

    public Wf_PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Wf_PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        headerView = new LinearLayout(context);
        headerView.setGravity(android.view.Gravity.BOTTOM);
        headerContent = LayoutInflater.from(context).inflate(R.layout.wf_listview_header, headerView, false);
        headerHint = (TextView) headerContent.findViewById(R.id.wf_listview_header_hint_textview);
        headerTime = (TextView) headerContent.findViewById(R.id.wf_listview_header_time);
        headerProgress = headerContent.findViewById(R.id.wf_listview_header_progressbar);
        headerHeight = naturalHeight(headerContent, (int) (60 * density));
        headerView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setHeaderState(HEADER_NORMAL);
        addHeaderView(headerView, null, false);

        footerView = new LoadMoreFooter(context);
        footerHeight = naturalHeight(footerView.getChildAt(0), (int) (50 * density));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                // A new drag asks again for a failed page, also when the list is already at its end.
                if (state == SCROLL_STATE_TOUCH_SCROLL && waitForDrag) {
                    waitForDrag = false;
                    if (getLastVisiblePosition() >= getCount() - 1) {
                        startLoadMore();
                    }
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Only a scroll by the user reaches the end; layout passes report IDLE, or follow a
                // failed page while the finger still rests on the list.
                if (scrollState != SCROLL_STATE_IDLE && !waitForDrag && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    /** The height the view asks for when unconstrained, or the fallback when it asks for none. */
    private static int naturalHeight(View view, int fallback) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int height = view.getMeasuredHeight();
        return height > 0 ? height : fallback;
    }

    /** The scroll listener is kept and told of every scroll; the list keeps watching for its end. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    /** The footer is added with the first adapter, so it stays below the footers added before. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setListViewPullListener(ListViewPullListener listener) {
        this.pullListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable && !refreshing) {
            setHeaderVisibleHeight(0);
        }
    }

    /**
     * Enabling shows the footer, ready to load, and clears a no-more state. Disabling hides it,
     * unless it is saying that there is no more data.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            noMoreData = false;
            footerView.setState(LoadMoreFooter.STATE_NORMAL);
            footerView.setVisiableHeight(footerHeight);
        } else if (!noMoreData) {
            footerView.setVisiableHeight(0);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + deltaY / DRAG_RATE));
                    setHeaderState(getHeaderVisibleHeight() > headerHeight ? HEADER_READY : HEADER_NORMAL);
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && getHeaderVisibleHeight() > 0) {
                    if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                            && getHeaderVisibleHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                        setHeaderState(HEADER_NORMAL);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderVisibleHeight(headerHeight);
        setHeaderState(HEADER_REFRESHING);
        if (pullListener != null) {
            pullListener.onRefresh();
        }
    }

    /** Starts loading the next page, unless disabled, busy, refreshing or at the end. */
    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore || refreshing || noMoreData) {
            return;
        }
        loadingMore = true;
        footerView.setState(LoadMoreFooter.STATE_LOADING);
        if (pullListener != null) {
            pullListener.onLoadMore();
        }
    }

    /** Ends a refresh (or a pull that did not start one): the header closes. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            lastRefreshTime = System.currentTimeMillis();
        }
        setHeaderVisibleHeight(0);
        setHeaderState(HEADER_NORMAL);
    }

    /**
     * Ends a load of more rows with its response; the footer is ready for the next page (unless it
     * says there is no more data). A failed response leaves the page to be loaded again by the next
     * drag or a tap on the footer.
     */
    public void stopLoadMore(Wf_BaseBean response) {
        loadingMore = false;
        waitForDrag = response == null || !response.isSucess();
        if (!noMoreData) {
            footerView.setState(LoadMoreFooter.STATE_NORMAL);
        }
    }

    /** The footer says there is no more data and loading more stops until it is enabled again. */
    public void setNoMoreData() {
        noMoreData = true;
        loadingMore = false;
        footerView.setState(LoadMoreFooter.STATE_NOMORE);
        footerView.setVisiableHeight(footerHeight);
    }

    public void showResult(Wf_BaseBean response) {
        stopLoadMore(response);
    }

    public void showNoMore() {
        setNoMoreData();
    }

    public void showNoMoreData() {
        setNoMoreData();
    }

    public void onRefreshComplete() {
        stopRefresh();
    }

    public void reset() {
        stopRefresh();
    }

    /** stopLoadMore under its short name. */
    public void a(Wf_BaseBean response) {
        stopLoadMore(response);
    }

    /** stopRefresh under its short name. */
    public void a() {
        stopRefresh();
    }

    /** setNoMoreData under its short name. */
    public void c() {
        setNoMoreData();
    }

    private int getHeaderVisibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        switch (state) {
            case HEADER_READY:
                headerHint.setText(R.string.wf_listview_header_hint_ready);
                headerProgress.setVisibility(View.GONE);
                break;
            case HEADER_REFRESHING:
                headerHint.setText(R.string.wf_listview_header_hint_loading);
                headerProgress.setVisibility(View.VISIBLE);
                break;
            default:
                headerHint.setText(R.string.wf_listview_header_hint_normal);
                headerProgress.setVisibility(View.GONE);
                break;
        }
        if (lastRefreshTime > 0) {
            headerTime.setText(getContext().getString(R.string.wf_listview_header_last_time) + " "
                    + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)));
        }
    }
}
