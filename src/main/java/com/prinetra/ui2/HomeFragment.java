/*
 * Builds the home feed as a pull-to-refresh list of typed rows. Page 1 sends BookHomeNewRequest;
 * onResult turns each home module into a row whose wf_type selects an adapter from createAdapter,
 * then chains a 14-book request that HomeBookCallback splits into rows of 7. Pages 2 to 5 go
 * through PagedBookCallback, and later pages end paging. The callbacks append to the shared
 * homeItems and then call postToMain. HomeBookCallback also starts the pop-up chain: the new-user
 * gift flag, then the daily recommendation, with reward claims coming from the gift dialog or
 * Reward events.
 */
package com.prinetra.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;

import com.prinetra.R;
import com.prinetra.adapter2.BannerAdapter;
import com.prinetra.adapter2.BookListAdapter2;
import com.prinetra.adapter2.CoverHomeAdapter;
import com.prinetra.adapter2.EmptyAdapter;
import com.prinetra.adapter2.FeaturedHomeAdapter;
import com.prinetra.adapter2.FourColumnHomeAdapter;
import com.prinetra.adapter2.GridHomeAdapter;
import com.prinetra.adapter2.HomeFlipperAdapter;
import com.prinetra.adapter2.HomeListAdapter;
import com.prinetra.adapter2.HomeListAdapter2;
import com.prinetra.adapter2.MultiItemAdapter;
import com.prinetra.adapter2.OneColumnHomeAdapter;
import com.prinetra.adapter2.SectionAdapter;
import com.prinetra.adapter2.TwoColumnHomeAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.Reward;
import com.prinetra.event.UpdataVersion;
import com.prinetra.main.PayActivity;
import com.prinetra.request.ActiveRewardRequest;
import com.prinetra.request.BookHomeNewRequest;
import com.prinetra.request.BookListSizedRequest;
import com.prinetra.request.ActiveRewardFlagRequest;
import com.prinetra.request.TuiJianActivityRequest;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.UserPointRequest;
import com.prinetra.chapterpay.ImagePickDialog;
import com.prinetra.chapterpay.RecommendDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.TimeFormatter;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class HomeFragment extends PullListFragment<Base_Bean> {
    /**
     * The same section code goes with the first-load 14-book request and with every request for
     * pages 2 to 5.
     */
    String sectionCode = "0_0_0_0_0_8";
    /**
     * Appended to by onResult and by the package's book callbacks; postToMain then hands this
     * fragment to LoadCompleteTask.
     */
    ArrayList<Base_Bean> homeItems = new ArrayList<>();
    BaseListAdapter<Base_Bean> adapter5;
    View headerView;
    /**
     * Created once in registerAndShowTitle; RewardFlagCallback fills and shows it, and an
     * UpdataVersion event dismisses it.
     */
    ImagePickDialog rewardDialog;
    /**
     * Created once in registerAndShowTitle; RecommendCallback fills and shows it, and an
     * UpdataVersion event dismisses it.
     */
    RecommendDialog recommendView;
    /**
     * Once true, RewardFlagCallback and RecommendCallback still load their dialogs and store their
     * popup flags but skip show().
     */
    boolean hasUpdated = false;
    AppSettings userInfo;
    /**
     * The type 13 adapter, kept so onScroll can release its flipper; onScroll therefore needs
     * createAdapter to have run.
     */
    HomeFlipperAdapter bannerView;

    /**
     * Used when page 1 cannot be built: it shows the error view, ends the pull-to-refresh spinner
     * and shows the response's result.
     */
    void finishLoading(Wf_BaseBean response) {
        showError();
        pullListView.onRefreshComplete();
        pullListView.showResult(response);

    }

    /** Ends paging at the home's last page: the footer says there is no more until a refresh. */
    void endPaging() {
        // Going through handler queues this behind any LoadCompleteTask already posted by
        // postToMain on the same handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                pullListView.setNoMoreData();
            }
        });
    }

    /** A failed later page shows its toast and leaves the footer ready, as in the other lists. */
    void onPageFailed(Wf_BaseBean response) {
        // This class overrides onResult for page 1, so a later-page callback reaches the base
        // list's own handling only through super here.
        super.onResult(response);
    }

    void postToMain(Wf_BaseBean response) {
        // No rows are built here; the callbacks have already appended theirs to homeItems before
        // calling this.
        handler.post(new LoadCompleteTask(this, response));
    }

    final void loadData() {
        // RewardFlagCallback either shows the gift dialog or falls through to checkDailyRecommend,
        // so the two pop-ups never both come from one check.
        NetRequest.execute(new ActiveRewardFlagRequest(new RewardFlagCallback(this)));
    }

    final void checkDailyRecommend() {
        AppSettings userInfo = AppSettings.getInstance();
        // 如果今日未弹出过推荐弹窗，则发起请求
        if (!TimeFormatter.toChineseDateString(System.currentTimeMillis()).equals(userInfo.getTime()) && userInfo.getMainPopup().equals("0")) {
            NetRequest.execute(new TuiJianActivityRequest(new RecommendCallback(this), "0"));
        }
    }

    final void loadReward() {
        // The claim is sent with the string "1"; RewardCallback shows a balance dialog or a plain
        // confirm dialog with the outcome.
        NetRequest.execute(new ActiveRewardRequest(new RewardCallback(this), String.valueOf(1)));
    }

    List<Bean_Book> parseBooks(String resultJson) {
        // Whatever parseArray returns is passed on; onResult drops the module when that is null or
        // empty.
        List<Bean_Book> infoList = JsonUtils.parseArray(resultJson, Bean_Book.class);
        return infoList;
    }

    @Override
    public void onFirstPageLoaded() {
        // adapter5 is still null until createAdapter runs, hence the check.
        if (adapter5 != null) {
            adapter5.clearItems();
        }
    }

    public void isLessThanFive(final int jumpType) {
         userInfo = AppSettings.getInstance();
         // Only logged-in users send UserPointRequest; jumpType goes to UserPointCallback
         // unchanged.
         if (userInfo.isLoggedIn()) {
             NetRequest.execute(new UserPointRequest(new UserPointCallback(this, jumpType)));
         }
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // Page 1 uses the supplied callback, so onResult builds the layout. Pages 2 to 5 use
        // PagedBookCallback instead, with 14 books per request.
        if (page == 1) {
            // 首页大模块的时候，第一页的数据是首页
            NetRequest.execute(new BookHomeNewRequest(callback));
        } else if (1 < page && page <= 5) {
            String sectionid = sectionCode;
            NetRequest.execute(new BookListSizedRequest(sectionid, page, 14, new PagedBookCallback(this)));
        } else {
            // No request is made past page 5. This ends paging, and the footer says there is no
            // more, even though the callbacks set the page size to Integer.MAX_VALUE.
            endPaging();
        }
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        // adapter5 must already exist, so createAdapter has to run before any items arrive.
        adapter5.addItems(items);
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        // Page 1 arrives here because requestPage passes this fragment's own callback; parseList
        // is not used for building rows.
        if (response.isSucess() && !(response instanceof ErrorBean)) {
            // The cast assumes BookHomeNewRequest answers with a ListBean.BookHomeList.
            List<Bean_HomeList> homelist = ((ListBean.BookHomeList) response).getResult();
            if (homelist == null || homelist.size() == 0) {
                finishLoading(response);
            } else {
                Bean_HomeList spaceItem = new Bean_HomeList();
                spaceItem.setType(11);
                // A blank type 11 module is inserted after the first one; with no data it takes
                // the type 11 branch below. Example: modules A, B become A, blank, B.
                homelist.add(1, spaceItem);
                for (int i = 0; i < homelist.size(); i++) {
                    Bean_HomeList item = homelist.get(i);
                    int type = item.getType();
                    String resultJson = item.getData();
                    // A module with data keeps its row only if its JSON parses to at least one
                    // book.
                    if (!TextUtils.isEmpty(resultJson)) {
                        List<Bean_Book> infoList = parseBooks(resultJson);
                        if (infoList == null || infoList.size() == 0) {
                            continue;
                        }
                        item.setTr_booklist(infoList);
                        // Types 1–10 and 13 are copied to wf_type; any other type that has data,
                        // 11 and 12 included, becomes 0 and is drawn by EmptyAdapter.
                        switch (type) {
                            case 1:
                                item.setWf_type(1);
                                break;
                            case 2:
                                item.setWf_type(2);
                                break;
                            case 3:
                                item.setWf_type(3);
                                break;
                            case 4:
                                item.setWf_type(4);
                                break;
                            case 5:
                                item.setWf_type(5);
                                break;
                            case 6:
                                item.setWf_type(6);
                                break;
                            case 7:
                                item.setWf_type(7);
                                break;
                            case 8:
                                item.setWf_type(8);
                                break;
                            case 9:
                                item.setWf_type(9);
                                break;
                            case 10:
                                item.setWf_type(10);
                                break;
                            case 13:
                                item.setWf_type(13);
                                break;
                            default:
                                item.setWf_type(0);
                                break;
                        }
                    } else if (type == 11 && TextUtils.isEmpty(resultJson)) {
                        item.setWf_type(11);
                    } else {
                        continue;
                    }
                    homeItems.add(item);
                }
                String sectionid = sectionCode;
                // Page 1 ends with this second request: HomeBookCallback appends the book rows
                // after the modules and then calls postToMain.
                NetRequest.execute(new BookListSizedRequest(sectionid, 1, 14, new HomeBookCallback(this)));
            }
        } else {
            finishLoading(response);
        }
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean response) {
        // Null because rows come from onResult and the callbacks rather than from the base class's
        // parsing.
        return null;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        headerView = inflateView(R.layout.aa_findtop);
        // Removing old children first keeps a second call from stacking two copies of the top bar.
        if (footerLayout.getChildCount() != 0) {
            footerLayout.removeAllViews();
        }
        footerLayout.addView(headerView);
        footerLayout.setVisibility(View.VISIBLE);
        // 为顶部按钮设置点击监听
        headerView.findViewById(R.id.home_search_entry).setOnClickListener(this);
        View status_bar_view = headerView.findViewById(R.id.home_status_bar_view);
        // The spacer takes the system status bar height, so the top bar's content starts below the
        // status bar.
        status_bar_view.getLayoutParams().height = getStatusBarHeight();
        status_bar_view.setVisibility(View.VISIBLE);
        pullListView.setVerticalScrollBarEnabled(false);
        // onScroll handles the flipper release and the back-to-top button.
        pullListView.setOnScrollListener(this);
        // Both dialogs are created once and reused when this method runs again.
        if (recommendView == null) {
            recommendView = new RecommendDialog(getActivity());
            recommendView.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (rewardDialog == null) {
            rewardDialog = new ImagePickDialog(getActivity(), new LoginCheckListener(this));
            rewardDialog.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Jump type 0 is passed along; nothing is sent when the user is logged out.
        isLessThanFive(0);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter5 = new BaseListAdapter<>(getActivity());
        // Type numbers match the wf_type values set in onResult (0 to 11 and 13) and in the book
        // callbacks (12).
        adapter5.addTypeAdapter(1, new BannerAdapter(this));
        adapter5.addTypeAdapter(2, new FeaturedHomeAdapter(this));
        adapter5.addTypeAdapter(3, new GridHomeAdapter(this));
        adapter5.addTypeAdapter(4, new CoverHomeAdapter(this));
        adapter5.addTypeAdapter(5, new OneColumnHomeAdapter(this));
        adapter5.addTypeAdapter(6, new TwoColumnHomeAdapter(this));
        adapter5.addTypeAdapter(7, new FourColumnHomeAdapter(this));
        adapter5.addTypeAdapter(8, new HomeListAdapter2(this));
        adapter5.addTypeAdapter(9, new HomeListAdapter(this));
        adapter5.addTypeAdapter(10, new SectionAdapter(this));
        adapter5.addTypeAdapter(11, new MultiItemAdapter(this));
        adapter5.addTypeAdapter(12, new BookListAdapter2(this));
        adapter5.addTypeAdapter(0, new EmptyAdapter(this));
        // Kept in bannerView so onScroll can reach this instance.
        bannerView = new HomeFlipperAdapter(this);
        adapter5.addTypeAdapter(13, bannerView);
        return adapter5;
    }

    /**
     * 获得状态栏的高度
     */
    public int getStatusBarHeight() {
        int statusHeight = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
        // height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    public void reportYikoujia() {

        // 上报 access_yikoujia 事件
        netManager.sendEvent("access_yikoujia");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bean_Book book;
        if (v.getId() == R.id.home_search_entry) {
            // The search entry passes 7 to startZzActivity; the return keeps it out of the later
            // checks.
            startZzActivity(7);
            return;
        }
        // These module header and more views carry their Bean_HomeList as tag, and its sectionid
        // picks the target; a sectionid outside 1–10 does nothing.
        if (v.getId() == R.id.did_section_layout || v.getId() == R.id.layout_title_more || v.getId() == R.id.modulemorebook_container
                || v.getId() == R.id.title_info || v.getId() == R.id.more) {
            // 首页分区入口点击
            if (!(v.getTag() instanceof Bean_HomeList)) {
                return;
            }
            Bean_HomeList bean_homeList = (Bean_HomeList) v.getTag();
            if (bean_homeList.getSectionid() == 1) {
                // Integer.parseInt throws NumberFormatException if subsection is not a whole
                // number.
                NomalActivityLauncher.openWithRankPosition(getActivity(), 24,Integer.parseInt( bean_homeList.getSubsection()));
            } else {
                if (bean_homeList.getSectionid() == 2) {
                    NomalActivityLauncher.openMoreTagsAlt(getActivity(), bean_homeList.getClassname(),bean_homeList.getSubsection());
                } else {
                    if (bean_homeList.getSectionid() == 3) {
                        NomalActivityLauncher.openTagList(getActivity(), getString(R.string.wanjie), "0_0_0_0_2_8");
                    } else {
                        if (bean_homeList.getSectionid() == 4) {
                            NomalActivityLauncher.openDiscountList(getActivity(), 1);
                        } else {
                            if (bean_homeList.getSectionid() == 5) {
                                NomalActivityLauncher.openDiscountList(getActivity(), 2);
                            } else {
                                if (bean_homeList.getSectionid() == 6) {
                                    // Sections 6, 7, 8 and 10 need login; a logged-out user gets
                                    // jump type 3 with 1, 7, 8 and 6 respectively.
                                    if (AppSettings.getInstance().isLoggedIn())
                                        PayActivity.start(getActivity());
                                    else
                                        NomalActivityLauncher.openWithJumpType(getActivity(), 3, 1);
                                } else {
                                    if (bean_homeList.getSectionid() == 7) {
                                        if (AppSettings.getInstance().isLoggedIn())
                                            NomalActivityLauncher.openWithFrom(getActivity(), 41, "notread");
                                        else
                                            NomalActivityLauncher.openWithJumpType(getActivity(), 3, 7);
                                    } else {
                                        if (bean_homeList.getSectionid() == 8) {
                                            if (AppSettings.getInstance().isLoggedIn())
                                                NomalActivityLauncher.openUrlPage(getActivity(), ApiUrls.vipClassDescUrl, getString(R.string.level));
                                            else
                                                NomalActivityLauncher.openWithJumpType(getActivity(), 3, 8);
                                        } else {
                                            if (bean_homeList.getSectionid() == 9) {
                                                NomalActivityLauncher.openWebPage(getActivity(), ApiUrls.signInUrl, AppContext.getInstance().getResources().getString(R.string.me_sign_in));
                                            } else {
                                                if (bean_homeList.getSectionid() == 10) {
                                                    if (AppSettings.getInstance().isLoggedIn())
                                                        NomalActivityLauncher.openWithJumpType(getActivity(), 37, 6);
                                                    else
                                                        NomalActivityLauncher.openWithJumpType(getActivity(), 3, 6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Recommendation and cover images open the detail page of the Bean_Book in their tag;
            // any other tag type is ignored.
            if (v.getId() == R.id.tuijian_book_image || v.getId() == R.id.tuijian_book_image2 || v.getId() == R.id.tuijian_book_image3 || v.getId() == R.id.home_book_cover1 || v.getId() == R.id.home_book_cover2 || v.getId() == R.id.home_book_cover3 || v.getId() == R.id.home_book_cover4 || v.getId() == R.id.home_book_cover5 || v.getId() == R.id.home_book_cover6 || v.getId() == R.id.home_book_cover1 || v.getId() == R.id.home_book_cover_single) {
                if (!(v.getTag() instanceof Bean_Book)) {
                    return;
                }
                book = (Bean_Book) v.getTag();
                if (book == null) {
                    return;
                }
                NomalActivityLauncher.openBookDetail(getActivity(), 1, book.getNovelid(), book.getBookname());
            } else if (v.getId() == R.id.home_love_entry1) {
                book = (Bean_Book) v.getTag();
                // The two love entries differ only in the first argument, 1 or 2, passed to
                // openLoveUrl.
                NomalActivityLauncher.openLoveUrl(getActivity(), 1, book.getApiurl(), book.getClassname());
            } else if (v.getId() == R.id.home_love_entry2) {
                book = (Bean_Book) v.getTag();
                NomalActivityLauncher.openLoveUrl(getActivity(), 2, book.getApiurl(), book.getClassname());
            } else if (v.getId() == R.id.home_book_jump) {
                // Any exception from the cast or the launch is caught, and the tap then does
                // nothing.
                try {
                    book = (Bean_Book) v.getTag();
                    NomalActivityLauncher.openBookJump(getActivity(), book);
                } catch (Exception e) {
                }
            } else if (v.getId() == R.id.cardview_1) {
                // cardview_3 opens the same list as section 3, cardview_4 follows section 7's
                // login rule, and cardview_5 opens the same list as section 4 after reporting
                // access_yikoujia.
                startNomalActivityDefault(24);
            } else if (v.getId() == R.id.cardview_2) {
                startNomalActivityDefault(9);
            } else if (v.getId() == R.id.cardview_3) {
                NomalActivityLauncher.openTagList(getActivity(), getString(R.string.wanjie), "0_0_0_0_2_8");
            } else if (v.getId() == R.id.cardview_4) {
                if (AppSettings.getInstance().isLoggedIn())
                    startNomalActivityWithFrom(41, "notread");
                else
                    startNomalActivityDefault(3);
            } else {

                if (v.getId() == R.id.cardview_5) {
                    reportYikoujia();
                    NomalActivityLauncher.openDiscountList(getActivity(), 1);
                } else if (v.getId() == R.id.home_list_first_book) {
                    List<Bean_Book> homeList = ((Bean_HomeList) v.getTag()).getTr_booklist();
                    if (homeList.get(0) == null)
                        return;
                    // A first book whose novelid is "0" opens its apiurl through openLoveUrl
                    // instead of a detail page.
                    if (homeList.get(0).getNovelid().equals("0")) {
                        NomalActivityLauncher.openLoveUrl(getActivity(), 2, homeList.get(0).getApiurl(), homeList.get(0).getBookname());
                        return;
                    }
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, homeList.get(0).getNovelid(), homeList.get(0).getBookname());
                } else if (v.getId() == R.id.list_back_button) {
                    pullListView.setSelection(0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(Reward event) {
        // Each Reward event sends a new claim through loadReward.
        loadReward();
    }

    public void onEventMainThread(UpdataVersion event) {
        // The flag is set before dismissing, so dialogs that callbacks load afterwards stay hidden
        // too.
        hasUpdated = true;
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        if (recommendView != null && recommendView.isShowing()) {
            recommendView.dismiss();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 首个可见条目超过 4 时，释放首页的 flipper 轮播
        if (firstVisibleItem > 4) {
            // releaseFlipper runs on every scroll callback while the first visible row is past 4,
            // not just once.
            bannerView.releaseFlipper();
        }
        // Example: firstVisibleItem 9 shows the back-to-top button, 8 or less hides it; the
        // visibility checks skip setting a value it already has.
        if (firstVisibleItem > 8) {
            if (backButton.getVisibility() == View.GONE) {
                backButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (backButton.getVisibility() == View.VISIBLE) {
                backButton.setVisibility(View.GONE);
            }
        }
    }
}
