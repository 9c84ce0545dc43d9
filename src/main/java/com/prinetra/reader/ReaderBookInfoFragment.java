/*
 * Shows a book's info header, with yuepiao, redpack and support counts and a chapter status, above
 * a pull-list of recommended books. readTitle takes the book from the intent, and its novelClass
 * decides in parseList which shop tabs become items. createAdapter maps their two item types to
 * ShopTabGridAdapter and ShopTabAdapter. Header buttons open reward dialogs or send a support
 * request, whose SupportCallback writes back into this fragment's views. The onEventMainThread
 * handlers add later rewards to the parsed counts.
 */
package com.prinetra.reader;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.e;
import com.prinetra.adapter2.ShopTabAdapter;
import com.prinetra.adapter2.ShopTabGridAdapter;
import com.prinetra.chapterpay.MonthTicketDialog;
import com.prinetra.chapterpay.RedPackDialog;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.Bean_Counts;
import com.prinetra.commont.bean.Bean_ShopTab;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookShop;
import com.prinetra.comment.LoginGuard;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.SupportSucess;
import com.prinetra.event.YPAndHBSucess;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.request.GiftSupportRequest;
import com.prinetra.request.ReadMoreBookShopRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * 书籍信息
 */
public class ReaderBookInfoFragment extends PullListFragment<Base_Bean> {

    /**
     * Created at the end of registerAndShowTitle. The reward buttons call checkLogin and stop when
     * it returns false.
     */
    LoginGuard loginHelper;
    e statusBar;
    Bean_Book book;
    /**
     * Parsed from the book's novelcounts JSON. It stays null when that string is empty, and the
     * event handlers then leave the header unchanged.
     */
    Bean_Counts counts;
    /**
     * Hold the book lists of the first tab and of the class-chosen tab, so the shuffle buttons can
     * reorder them.
     */
    List<Bean_Book> tabBooks, hotBooks;
    /**
     * Read from the book in readTitle; "1" and "2" pick which extra tab parseList shows.
     */
    String novelClass;
    BaseListAdapter<Base_Bean> recommendBooks;
    FullscreenMessageDialog loadingDialog6;

    TextView yuepiaoText, redpackText, supportText, chapterStatusText, supportLabel;
    ImageView supportIcon;
    /**
     * Running totals from YPAndHBSucess events, added to the parsed counts each time the header is
     * redrawn.
     */
    int addedYuepiao = 0, addedRedpack = 0;

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        // The book must come as a Serializable extra under key_nomalbook, since getNovelclass is
        // called on it at once.
        book = (Bean_Book) intent.getSerializableExtra("key_nomalbook");
        novelClass = book.getNovelclass();
    }

    @Override
    public void requestPage(int page, ResultCallback cb) {
        // The page number is ignored: every page sends the same request.
        NetRequest.execute(new ReadMoreBookShopRequest(cb));
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean bean) {
        List<Base_Bean> all_books = new ArrayList<>();
        List<Bean_BookShopV1> books = ((ListBean.BookShop) bean).getResult();
        // Null, not an empty list, is returned when the response has no entries.
        if (books == null || books.size() == 0)
            return null;
        for (int i = 0; i < books.size(); i++) {
            Bean_BookShopV1 books_bean = books.get(i);
            // Only entries of type "tab" with non-empty data produce items; all others are
            // skipped.
            if ("tab".equals(books_bean.getType())) {
                if (TextUtils.isEmpty(books_bean.getData()))
                    continue;
                List<Bean_ShopTab> tabs = parseTabs(books_bean.getData());
                // For novel class "1" the second tab is added first as type 2, and for "2" the
                // third; any other class adds no such tab. Each added tab is a new Bean_ShopTab
                // that copies name, more and data.
                if (novelClass.equals("1")) {
                    Bean_ShopTab tab = tabs.get(1);
                    hotBooks = tab.getData();
                    Bean_ShopTab newTab = new Bean_ShopTab();
                    newTab.setData(hotBooks);
                    newTab.setName(tab.getName());
                    newTab.setMore(tab.getMore());
                    newTab.setWf_type(2);
                    all_books.add(newTab);
                } else if (novelClass.equals("2")) {
                    Bean_ShopTab tab = tabs.get(2);
                    hotBooks = tab.getData();
                    Bean_ShopTab newTab = new Bean_ShopTab();
                    newTab.setData(hotBooks);
                    newTab.setName(tab.getName());
                    newTab.setMore(tab.getMore());
                    newTab.setWf_type(2);
                    all_books.add(newTab);
                }
                // The first tab is always added after that as type 3. E.g. class "2" with tabs [A,
                // B, C] yields [C as type 2, A as type 3]. With several tab entries, hotBooks and
                // tabBooks end up holding the last entry's lists.
                Bean_ShopTab tab = tabs.get(0);
                tabBooks = tab.getData();
                Bean_ShopTab newTab = new Bean_ShopTab();
                newTab.setData(tabBooks);
                newTab.setName(tab.getName());
                newTab.setMore(tab.getMore());
                newTab.setWf_type(3);
                all_books.add(newTab);
            }
        }
        return all_books;

    }

    List<Bean_ShopTab> parseTabs(String json) {
        return JsonUtils.parseArray(json, Bean_ShopTab.class);
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        recommendBooks.addItems(items);
    }

    @Override
    public void onFirstPageLoaded() {
        // recommendBooks is null until createAdapter runs. Once it is set, its old items are
        // cleared so the first page replaces them.
        if (recommendBooks != null) {
            recommendBooks.clearItems();
        }
    }

    @Override
    public void registerAndShowTitle() {
        statusBar = e.a(this);
        statusBar.c(true)
                .d(false)
                .a(true)
                .a();
        // Header views are found before super.registerAndShowTitle runs, and SupportCallback and
        // the event handlers write to them later.
        View view = inflateView(R.layout.fragment_book_info_fragment);
        headerLayout.addView(view);
        chapterStatusText = (TextView) headerLayout.findViewById(R.id.reader_book_info_chapterstatus);
        headerLayout.findViewById(R.id.reader_book_info_reward_all).setOnClickListener(this);
        headerLayout.findViewById(R.id.reader_book_info_redpack_reward).setOnClickListener(this);
        headerLayout.findViewById(R.id.reader_book_info_yuepiao_reward).setOnClickListener(this);
        yuepiaoText = (TextView) headerLayout.findViewById(R.id.reader_book_info_yuepiao);
        redpackText = (TextView) headerLayout.findViewById(R.id.reader_book_info_redpack);
        supportText = (TextView) headerLayout.findViewById(R.id.reader_book_info_supportcount);
        supportLabel = (TextView) headerLayout.findViewById(R.id.reader_book_info_support);
        supportIcon = (ImageView) headerLayout.findViewById(R.id.reader_book_info_icon);
        if (book != null && !book.getNovelcounts().isEmpty()) {
            counts = JsonUtils.parseObject(book.getNovelcounts(), Bean_Counts.class);
            yuepiaoText.setText(DisplayUtils.formatCount(counts.getAllyuepiao()) + getString(R.string.yuepiao));
            redpackText.setText(DisplayUtils.formatCount(counts.getAllredpack()) + getString(R.string.tuijian));
            supportText.setText(DisplayUtils.formatCount(counts.getAllsupport()) + getString(R.string.rewardall));
            // A stored value for this novel id that is greater than the current time in seconds
            // marks the book as supported. E.g. a stored 1000 with the clock at 900 sets the flag.
            if (AppSettings.getInstance().getSubPosition(book.getNovelid()) > (int) (System.currentTimeMillis() / 1000L)) {
                book.setSupport(true);
            }
            if (book.isSupport()) {
                supportLabel.setText(R.string.have_support);
                supportIcon.setImageResource(R.drawable.review_rewarded);
            }
        }
        // islianzai 1 shows the finished text; any other value, or a null book, shows the related
        // text.
        if (book != null && book.getIslianzai() == 1) {
            chapterStatusText.setText(getString(R.string.finished));
        } else {
            chapterStatusText.setText(R.string.related);
        }
        super.registerAndShowTitle();
        pullListView2.setBackgroundColor(Color.WHITE);
        // onClick uses both objects, so they must exist before the reward buttons are tapped.
        loginHelper = new LoginGuard(getActivity());
        loadingDialog6 = new FullscreenMessageDialog(getActivity());
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        recommendBooks = new BaseListAdapter<>(getActivity());
        // Item types 3 and 2 match the wf_type values set in parseList.
        recommendBooks.addTypeAdapter(3, new ShopTabGridAdapter(this));
        recommendBooks.addTypeAdapter(2, new ShopTabAdapter(this));
        return recommendBooks;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a Bean_Book tag opens a detail page; the two ids without such a tag are taken by
        // this branch and do nothing.
        if (v.getId() == R.id.comments_books || v.getId() == R.id.adv3_item1 || v.getTag() instanceof Bean_Book) {
            if (v.getTag() instanceof Bean_Book) {
                Bean_Book ext = (Bean_Book) v.getTag();
                if (ext != null)
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, ext.getNovelid(), ext.getBookname());
            }
        } else if (v.getId() == R.id.tap_more_shelf) {
            // Shuffles the list in place, then refreshAdapter redraws; the switch_bookself branch
            // does the same with tabBooks.
            Collections.shuffle(hotBooks);
            refreshAdapter();
        } else if (v.getId() == R.id.switch_bookself) {
            Collections.shuffle(tabBooks);
            refreshAdapter();
        } else if (v.getId() == R.id.reader_book_info_yuepiao_reward) {
            if (!loginHelper.checkLogin())
                return;
            MonthTicketDialog dialog = new MonthTicketDialog(getActivity(), book);
            dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        } else if (v.getId() == R.id.reader_book_info_redpack_reward) {
            if (!loginHelper.checkLogin())
                return;
            RedPackDialog dialog = new RedPackDialog(getActivity(), book.getNovelid());
            dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        } else if (v.getId() == R.id.reader_book_info_reward_all) {
            if (book == null) {
                ToastUtils.showStatusToast(false, getString(R.string.support_error_hint));
                return;
            }
            if (!loginHelper.checkLogin())
                return;
            // An already supported book only gets a toast. Otherwise the loading dialog is shown
            // if it is not showing yet, and the request goes out; SupportCallback then closes the
            // dialog and updates the header.
            if (!book.isSupport()) {
                loadingDialog6.setMessage(getString(R.string.supporting));
                if (!loadingDialog6.isShowing())
                    loadingDialog6.show();
                GiftSupportRequest request = new GiftSupportRequest(book.getNovelid(), AppSettings.getInstance().getUser().getOpenid(), new SupportCallback(this));
                NetRequest.execute(request);
            } else {
                ToastUtils.showStatusToast(false, getString(R.string.hs_support));
            }
        } else if (v.getTag() instanceof Bean_ShopTab) {
            // The first card carries its whole tab; it opens the tab's first book, the one it shows.
            Bean_Book first = ((Bean_ShopTab) v.getTag()).getData().get(0);
            NomalActivityLauncher.openBookDetail(getActivity(), 1, first.getNovelid(), first.getBookname());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null)
            statusBar.b();
    }

    /**
     * 支持书籍成功
     */
    public void onEventMainThread(SupportSucess event) {
        // Shows the parsed total plus one. Nothing accumulates, so a second event shows the same
        // number.
        if (counts == null)
            return;
        supportText.setText(DisplayUtils.formatCount(counts.getAllsupport() + 1) + getString(R.string.empty_support));
    }

    public void onEventMainThread(YPAndHBSucess event) {
        // Additions are summed even while counts is null, so they still count in later totals.
        // E.g. 10 parsed yuepiao after events adding 2 and 3 shows formatCount(15).
        addedRedpack += event.getAddHB();
        addedYuepiao += event.getAddYP();
        if (counts == null)
            return;
        yuepiaoText.setText(DisplayUtils.formatCount(counts.getAllyuepiao() + addedYuepiao) + getString(R.string.yuepiao));
        redpackText.setText(DisplayUtils.formatCount(counts.getAllredpack() + addedRedpack) + getString(R.string.tuijian));
    }
}
