/*
 * Shows a paged book list filtered by a tag key and lets the user change status, finish and price
 * filters from two copies of a filter bar. readTitle seeds the key parts from the launching
 * intent, and registerAndShowTitle builds the filter views. Each filter button click updates one
 * key segment and its label, then calls isLessThanFive, which also starts a
 * DelayedMessageRunnable. requestPage joins the segments into the key sent with BookListRequest,
 * and parseList hands the results to the adapter and decides whether more pages remain. A
 * ScrollListener swaps the header and footer filter bars as the list scrolls.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter.ClassifyAdapter;
import com.prinetra.adapter2.BookCardAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.BookListRequest;
import com.prinetra.request.CategoryBookShopRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookFilterFragment extends PullListFragment<Base_Bean> {
    /**
     * Leading segment of the key. While it is empty, requestPage sends tagFilter unchanged, so the
     * filter segments below are not applied.
     */
    String moreTags = "";
    /**
     * Key sent with each page request; it is rebuilt from moreTags and the segments below whenever
     * moreTags is set.
     */
    String tagFilter = "0_0_0_0_0_8";
    /**
     * Each segment keeps its leading underscore so the segments can be concatenated directly after
     * moreTags.
     */
    String wordFilter = "_0";
    String sortFilter = "_0";
    String finishFilter = "_0";
    String statusFilter = "_0";
    String priceFilter = "_8";
    private TextView emptyText;
    TextView titleText;
    View topFilterView;
    View bottomFilterView;
    ImageView filterArrow;
    TextView filterSummary;
    Button sortDefaultButton;
    Button sortNewButton;
    Button finishAllButton;
    Button finishOngoingButton;
    LinearLayout tagLayout;
    private Animation arrowUpAnim;
    Animation arrowDownAnim;
    /**
     * Labels for the current choices, joined into the filterSummary text.
     */
    String statusLabel = AppContext.getContext().getString(R.string.morelist_unlimited);
    String finishLabel = AppContext.getContext().getString(R.string.morelist_unlimited);
    String priceLabel = AppContext.getContext().getString(R.string.more_dingyue);
    List<Bean_Book> currentBooks;
    View popupView;
    PopupWindow filterPopup;
    /**
     * Set when the popup is opened from the title arrow.
     */
    boolean popupShowing = false;
    GridView popupGrid;
    ClassifyAdapter popupAdapter;
    View emptyView;
    ImmersionBar statusBar;
    BaseListAdapter<Base_Bean> listAdapter;
    private final int animDuration = 180;
    Handler refreshHandler;
    ResultCallback bookListCallback;

    /**
     * The handler and callback are created per fragment and each holds a reference back to it.
     */
    public BookFilterFragment() {
        this.refreshHandler = new RefreshHandler(this);
        this.bookListCallback = new CategoryListCallback(this);
    }

    List<Bean_Book> parseBooks(String data) {
        return JsonUtils.parseArray(data, Bean_Book.class);
    }

    /**
     * On the first page the adapter is emptied, so a refresh replaces the rows instead of
     * appending to them.
     */
    @Override
    public void onFirstPageLoaded() {
        this.listAdapter.clearItems();
    }

    /**
     * Runs after each filter change. It rewrites the summary as the selected prefix plus the three
     * labels, checks the radio button with the clicked id in both the top and bottom filter views
     * so the two copies agree, and starts DelayedMessageRunnable on a new thread. It is
     * synchronized on the fragment, so overlapping calls run one at a time.
     */
    public synchronized void isLessThanFive(int resid) {
        this.filterSummary.setText(AppContext.getContext().getString(R.string.morelist_yixuan) + this.statusLabel + "，" + this.finishLabel + "，" + this.priceLabel);
        ((RadioButton) this.topFilterView.findViewById(resid)).setChecked(true);
        ((RadioButton) this.bottomFilterView.findViewById(resid)).setChecked(true);
        new Thread(new DelayedMessageRunnable(this)).start();
    }

    @Override
    public void requestPage(int page, final ResultCallback callback) {
        // Example: moreTags "4_2" with the default segments gives "4_2_0_0_0_0_8", seven parts,
        // which the check below trims to "4_2_0_0_0_0". A two-digit last part, such as 16, does
        // not match the pattern and is kept.
        if (!this.moreTags.equals("")) {
            this.tagFilter = this.moreTags + this.wordFilter + this.sortFilter + this.finishFilter + this.statusFilter + this.priceFilter;
            // a key with seven parts drops its last one
            if (this.tagFilter.matches("([0-9]*_){6}[0-9]")) {
                this.tagFilter = this.tagFilter.substring(0, this.tagFilter.lastIndexOf("_"));
            }
        }

        NetRequest.execute(new BookListRequest(this.tagFilter, page, callback));
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        String part;
        // key_more_tags sets only the leading segment and keeps the default filters;
        // key_mores_tags supplies a whole key that is split back into its parts.
        if (intent.getExtras().containsKey("key_more_tags")) {
            this.moreTags = intent.getStringExtra("key_more_tags");
        } else if (intent.getExtras().containsKey("key_mores_tags")) {
            this.tagFilter = intent.getStringExtra("key_mores_tags");
            if (!TextUtils.isEmpty(this.tagFilter)) {
                // Needs at least six parts, or ArrayIndexOutOfBoundsException is thrown. For
                // example "3_0_1_0_2_8" sets moreTags "3", wordFilter "_0", sortFilter "_1",
                // finishFilter "_0", statusFilter "_2" and priceFilter "_8".
                String[] parts = this.tagFilter.split("_");
                this.moreTags = parts[0];
                part = parts[1];
                this.wordFilter = "_" + part;
                part = parts[2];
                this.sortFilter = "_" + part;
                part = parts[3];
                this.finishFilter = "_" + part;
                part = parts[4];
                this.statusFilter = "_" + part;
                part = parts[5];
                this.priceFilter = "_" + part;
            }
        }

    }

    /**
     * Drops the popup below the anchor, then makes it focusable and dismissible by outside
     * touches; update applies those flags to the window that is already showing.
     */
    public void showFilterPopup(View anchor) {
        this.filterPopup.showAsDropDown(anchor, 0, 0);
        this.filterPopup.setFocusable(true);
        this.filterPopup.setOutsideTouchable(true);
        this.filterPopup.update();
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        this.listAdapter.addItems(items);
    }

    /**
     * A non-empty page sets the page size to Integer.MAX_VALUE so loading continues, while an
     * empty page sets it to the current page, marking that page as the last. The "no more" view is
     * added only when emptyHeaderLayout has no children, so repeated empty pages add it once. A
     * detached fragment parses nothing and returns an empty list.
     */
    @Override
    public List<Base_Bean> parseList(Wf_BaseBean bean) {
        ListBean.BookList bookList = (ListBean.BookList) bean;
        List<Base_Bean> items = new ArrayList<>();
        if (this.getActivity() != null) {
            if (bookList.getResult() != null && bookList.getResult().size() != 0) {
                items.addAll(bookList.getResult());
                this.setPageSize(Integer.MAX_VALUE);
            } else {
                this.setPageSize(this.getPage());
                if (this.emptyHeaderLayout.getChildCount() == 0) {
                    this.emptyView = LayoutInflater.from(this.getContext()).inflate(R.layout.cm, null);
                    this.emptyText = (TextView) this.emptyView.findViewById(R.id.c0);
                    this.emptyText.setVisibility(View.VISIBLE);
                    this.emptyText.setText(AppContext.getContext().getString(R.string.morelist_nomore));
                    this.emptyHeaderLayout.addView(this.emptyView);
                }
            }
        }

        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();

        // The ImmersionBar is kept so that onDestroy can release it.
        this.statusBar = ImmersionBar.with(this);
        this.statusBar.c(true).d(false).a(true).init();
        if (!this.moreTags.equals("")) {
            // The title-area setup needs the host to be a WL_NomalActivity. Any exception there is
            // swallowed, and the filter views are still built.
            try {
                WL_NomalActivity activity = (WL_NomalActivity) this.getActivity();
                activity.showCloseButton();
                activity.findViewById(R.id.ko).setOnClickListener(this);
                activity.findViewById(R.id.ko).setVisibility(View.VISIBLE);
                this.titleText = (TextView) activity.findViewById(R.id.kn);
                this.titleText.setTextColor(-11887635);
                this.filterArrow = (ImageView) activity.findViewById(R.id.bg);
                this.filterArrow.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

            // Both filter layouts use the same view ids. The top one sits in the list header and
            // the bottom one in the footer, and bindFilterViews wires both.
            this.topFilterView = this.inflateView(R.layout.bx);
            this.bottomFilterView = this.inflateView(R.layout.by);
            this.headerLayout.addView(this.topFilterView);
            this.footerLayout.addView(this.bottomFilterView);
            this.bindFilterViews();
        }

        this.pullListView.setOnScrollListener(new ScrollListener(this));
        this.filterSummary.setText(AppContext.getContext().getString(R.string.morelist_yixuan) + this.statusLabel + "，" + this.finishLabel + "，" + this.priceLabel);
        this.pullListView.setBackgroundColor(-657931);
        // Pivot type 1 with 0.5 turns the arrow about its own centre. arrowUpAnim turns it from 0
        // to -180 degrees and arrowDownAnim turns it back, each over 180 ms, and setFillAfter
        // keeps the end angle after the animation stops.
        this.arrowUpAnim = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        this.arrowUpAnim.setDuration(180L);
        this.arrowUpAnim.setFillAfter(true);
        this.arrowDownAnim = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        this.arrowDownAnim.setDuration(180L);
        this.arrowDownAnim.setFillAfter(true);
        // The popup content is inflated here, and its close view (de) is routed to onClick.
        this.popupView = LayoutInflater.from(this.getActivity()).inflate(R.layout.bn, null);
        this.popupGrid = (GridView) this.popupView.findViewById(R.id.df);
        this.popupView.findViewById(R.id.de).setOnClickListener(this);
        // Loads the popup's category data. The title arrow click checks currentBooks before it
        // opens the popup.
        NetRequest.execute(new CategoryBookShopRequest(this.bookListCallback));
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        // Only view type 0 is registered, so every item is drawn by BookCardAdapter.
        this.listAdapter = new BaseListAdapter<>(this.getActivity());
        this.listAdapter.addTypeAdapter(0, new BookCardAdapter(this, 1));
        return listAdapter;
    }

    @Override
    public void hideLoading() {
        // Hides the bottom filter bar once loading finishes.
        super.hideLoading();
        this.footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        this.footerLayout.setVisibility(View.VISIBLE);
        this.tagLayout.setVisibility(View.VISIBLE);
        this.filterSummary.setVisibility(View.GONE);
        this.setTitle(AppContext.getContext().getString(R.string.morelist_noresult));
        this.emptyTextView.setText(AppContext.getContext().getString(R.string.morelist_bookshop));
        this.noNetTextView.setText(AppContext.getContext().getString(R.string.morelist_qu));
        this.errorTextView.setText(AppContext.getContext().getString(R.string.morelist_zhuanzhuan));
        this.retryView.setOnClickListener(new GoBookShopClickListener(this));
    }

    /**
     * Only the top view's buttons are kept in fields. tagLayout and filterSummary come from the
     * bottom view, which ScrollListener collapses and expands.
     */
    public void bindFilterViews() {
        this.sortDefaultButton = (Button) this.topFilterView.findViewById(R.id.cp);
        this.sortDefaultButton.setOnClickListener(this);
        this.sortNewButton = (Button) this.topFilterView.findViewById(R.id.cq);
        this.sortNewButton.setOnClickListener(this);
        this.finishAllButton = (Button) this.topFilterView.findViewById(R.id.cl);
        this.finishAllButton.setOnClickListener(this);
        this.finishOngoingButton = (Button) this.topFilterView.findViewById(R.id.cm);
        this.finishOngoingButton.setOnClickListener(this);
        this.topFilterView.findViewById(R.id.as).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.at).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.au).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.av).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.aw).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.ck).setOnClickListener(this);
        this.topFilterView.findViewById(R.id.ch).setOnClickListener(this);
        this.tagLayout = (LinearLayout) this.bottomFilterView.findViewById(R.id.e1);
        this.filterSummary = (TextView) this.bottomFilterView.findViewById(R.id.e2);
        this.filterSummary.setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.cp).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.cq).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.cl).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.cm).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.as).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.at).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.au).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.av).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.aw).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.ck).setOnClickListener(this);
        this.bottomFilterView.findViewById(R.id.ch).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A row click opens the detail page of the tagged Bean_Book. Each filter id sets one
        // segment and its label, then calls isLessThanFive: cq, cp and ck set statusFilter to _1,
        // _2 and _0; cm, cl and ch set finishFilter to _2, _1 and _0; au, as, at, av and aw set
        // priceFilter to _1, _5, _8, _16 and _2.
        if (view.getId() == R.id.row) {
            if (view.getTag() instanceof Bean_Book) {
                Bean_Book book = (Bean_Book) view.getTag();
                if (book != null) {
                    NomalActivityLauncher.openBookDetail(this.getActivity(), 1, book.getNovelid(), book.getBookname());
                }
            }
        } else if (view.getId() == R.id.cq) {
            this.statusFilter = "_1";
            this.statusLabel = this.getString(R.string.morelist_lianzai);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.cp) {
            this.statusFilter = "_2";
            this.statusLabel = this.getString(R.string.morelist_quanben);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.ck) {
            this.statusFilter = "_0";
            this.statusLabel = this.getString(R.string.morelist_unlimited);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.cm) {
            this.finishFilter = "_2";
            this.finishLabel = this.getString(R.string.morelist_fufei);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.cl) {
            this.finishFilter = "_1";
            this.finishLabel = this.getString(R.string.morelist_mianfei);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.ch) {
            this.finishFilter = "_0";
            this.finishLabel = this.getString(R.string.morelist_unlimited);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.au) {
            this.priceFilter = "_1";
            this.priceLabel = this.getString(R.string.morelist_zishu);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.as) {
            this.priceFilter = "_5";
            this.priceLabel = this.getString(R.string.morelist_dianji);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.at) {
            this.priceFilter = "_8";
            this.priceLabel = this.getString(R.string.more_dingyue);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.av) {
            this.priceFilter = "_16";
            this.priceLabel = this.getString(R.string.morelist_yupiao);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.aw) {
            this.priceFilter = "_2";
            this.priceLabel = this.getString(R.string.morelist_gengxin);
            this.isLessThanFive(view.getId());
        } else if (view.getId() == R.id.e2) {
            // Tapping the summary expands the collapsed tag layout; the tap does nothing when the
            // layout is already visible.
            if (this.tagLayout.getVisibility() == View.GONE) {
                this.tagLayout.setVisibility(View.VISIBLE);
                this.filterSummary.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.ko) {
            // Without category data the popup is not opened. Instead the user is told of the error
            // and the request is sent again.
            if (currentBooks == null) {
                ToastUtils.showStatusToast(false, getString(R.string.morelist_refresh_error));
                NetRequest.execute(new CategoryBookShopRequest(this.bookListCallback));
                return;
            }
            // The first tap shows the popup and turns the arrow up; a tap while popupShowing is
            // set dismisses the popup.
            if (!this.popupShowing) {
                this.popupShowing = true;
                this.showFilterPopup(view);
                this.filterArrow.startAnimation(this.arrowUpAnim);
                return;
            }
            this.filterPopup.dismiss();
        } else if (view.getId() == R.id.de) {
            this.filterPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where registerAndShowTitle never ran.
        if (this.statusBar != null) {
            this.statusBar.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
