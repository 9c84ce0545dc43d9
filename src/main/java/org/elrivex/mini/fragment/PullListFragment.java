/*
 * Loads a list page by page on top of PullListBaseFragment. Subclasses supply requestPage,
 * parseList, addItems and onFirstPageLoaded, while this class keeps the page counter and the
 * loading flag. registerAndShowTitle binds the base list and adapter and requests page 1. onResult
 * reads the page size from the first successful reply, then posts ListUpdateTask for data or a
 * state task for empty, no network or error. isLoading is set before each request and cleared only
 * by those tasks, or by onResult on a negative page size, so refresh, load-more and scroll
 * triggers are dropped while a request is in flight.
 */
package org.elrivex.mini.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.galtano.app.R;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.elrivex.mini.util.NetworkUtils;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public abstract class PullListFragment<T> extends PullListBaseFragment<T>
        implements AbsListView.OnScrollListener, ResultCallback {

    // 当前页码
    public volatile int page = 1;
    /**
     * Set by bindList to the base list view; ListUpdateTask and the retry paths show and hide it.
     */
    public Wf_PullListView pullListView2;
    /**
     * State tasks are posted here and run in order on the looper of the constructing thread.
     */
    public Handler handler2 = new Handler();
    /**
     * Null until a successful reply carries a non-negative page size; onRefresh clears it so the
     * size is read again.
     */
    public PageInfo pageInfo;
    public volatile int pageSize = -1;
    /**
     * 载过标志
     */
    volatile boolean loadingFlag = false;
    /**
     * Volatile, because the callback and the scroll listener read it outside the posted tasks.
     */
    volatile boolean isLoading = false;
    // 子集合
    List<T> items = new ArrayList<T>();
    /**
     * Assigned in bindList; it is the same adapter object that the base class created.
     */
    public ListAdapterBase<T> adapter3;
    /**
     * Scrolling loads more once this many rows or fewer remain below the visible ones.
     */
    int scrollThreshold = 5;
    protected boolean loadMoreEnabled = false;

    public PullListFragment() {
    }

    /**
     * totalItemCount also counts the header and footer rows.
     */
    private boolean isLessThanFive(int totalItemCount) {
        return totalItemCount < 5;
    }

    // 加载数据
    private void loadData() {
        if (isLoadingNow())
            return;

        // Set before the request so that a scroll or refresh during the request sees it.
        setLoading(true);
        requestPage(page, this);
        // The full-screen loader appears only for a first page with an empty adapter; a refresh
        // over existing rows keeps the list visible.
        if (this.page == 1 && this.adapter3.getCount() == 0) {
            this.showLoading();
            this.showContent();
            this.pullListView.setVisibility(View.GONE);
        }

    }

    public abstract void onFirstPageLoaded();

    public abstract void requestPage(int page, ResultCallback callback);

    public abstract void addItems(List<T> items);

    /**
     * Throws if the list or the adapter is null; otherwise it attaches the adapter to this
     * fragment and requests the current page.
     */
    public void bindList(Wf_PullListView listView,
                         ListAdapterBase<T> wf_ListAdapterBase) {
        this.pullListView2 = listView;
        this.adapter3 = wf_ListAdapterBase;
        if (pullListView2 == null || adapter3 == null)
            throw new RuntimeException("请初始化列表和适配器");
        else {
            this.adapter3.setFragment(this);
            this.loadData();
        }

    }

    @Override
    public void onResult(Wf_BaseBean t) {
        // An ErrorBean counts as a failure even if it reports success.
        if (t.isSucess() && !(t instanceof ErrorBean)) {

            if (pageInfo == null) {
                // A negative page size on the first reply only clears the loading flag, and no
                // state task is posted.
                if (t.getWf_pagesize() < 0) {
                    setLoading(false);
                    return;
                }
                pageInfo = new PageInfo();
                this.pageSize = t.getWf_pagesize();
            }

            final List<T> myFocuses = parseList(t);
            // An empty first page shows the no-network or empty state depending on connectivity;
            // an empty later page still goes to ListUpdateTask, which advances the page.
            if (getPage() == 1 && (myFocuses == null || myFocuses.size() == 0)) {
                if (!NetworkUtils.getInstance(getContext())
                        .isConnected())
                    this.showNoNetwork();
                else
                    this.showEmpty();
            }

            else
                this.pullListView2
                        .post(new ListUpdateTask(this, myFocuses, t));
        } else {
            if (!NetworkUtils.getInstance(getContext())
                    .isConnected())
                this.showNoNetwork();
            else
                this.showError();
            // Posted after the state task, which clears isLoading first: a scroll in between would
            // otherwise start a load-more that loadData drops, leaving the footer loading.
            final Wf_BaseBean failed = t;
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    pullListView.stopRefresh();
                    pullListView.stopLoadMore(failed);
                }
            });
        }
    }

    public void setLoading(boolean flag) {
        isLoading = flag;
    }

    public abstract List<T> parseList(Wf_BaseBean wf_baseBean);

    @Override
    public void registerAndShowTitle() {
        // Binds the list and starts page 1, then turns load-more off until ListUpdateTask decides
        // whether more pages remain; after that the base class registers with EventBus and sets
        // the title.
        bindList(this.pullListView, this.adapter);
        this.pullListView.setPullLoadEnable(false);
        super.registerAndShowTitle();
    }

    public void onEmptyShown() {

    }

    public void setPageSize(int pagesize) {
        this.pageSize = pagesize;
    }

    @Override
    public void onRefresh() {
        // Paging is reset before loading. If a request is still in flight, the refresh is
        // dropped and page and pageInfo are kept.
        if (isLoadingNow()) {
            pullListView.stopRefresh();
            return;
        }
        // Clearing pageInfo makes onResult read the page size again from the refreshed first
        // reply.
        page = 1;
        pageInfo = null;
        pullListView.setPullLoadEnable(false);
        loadData();
    }

    /**
     * Subclasses return false to skip the no-more-data footer once the last page is reached.
     */
    public boolean isFooterEnabled() {
        return true;
    }

    public String getEmptyText() {

        return AppContext.getContext().getString(R.string.emptview_nodata);
    }

    /**
     * Requests the current page without resetting it, and shows the loader in place of the list.
     */
    public void retry() {
        loadData();
        this.showLoading();
        this.showContent();
        this.pullListView2.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public boolean isLoadingNow() {
        return isLoading;
    }

    public void showNoNetwork() {
        handler2.post(new NoNetStateTask(this));
    }

    public void showError() {
        handler2.post(new ErrorStateTask(this));
    }

    /**
     * Only the retry view is handled here; the back button's clicks also land in this method and
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == retryView)
            retry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // For example, with 30 rows, the first visible at 20 and 6 visible, 4 remain, which is at
        // most 5, so more load; with 4 rows in total, nothing loads.
        if (!isLoadingNow()) {

            if (!isLessThanFive(totalItemCount)) {

                if (totalItemCount - firstVisibleItem - visibleItemCount <= scrollThreshold)
                    onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void showEmpty() {
        handler2.post(new EmptyStateTask(this));
    }

    public String getErrorText() {
        return AppContext.getContext().getString(R.string.h5_load_failure);
    }

    public String getNoNetText() {
        return AppContext.getContext().getString(R.string.internet_error);
    }

    /**
     * Returns the same string as getNoNetText.
     */
    public String getRetryText() {
        return AppContext.getContext().getString(R.string.internet_error);
    }

    /**
     * Notifies the base adapter, which is the same object as adapter3 after bindList.
     */
    public void refreshAdapter() {
        handler2.post(new RefreshAdapterTask(this));
    }

    public int getPage() {
        return page;
    }
}
