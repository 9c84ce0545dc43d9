/*
 * Shows one book's detail page as a pull-to-refresh list with a bottom bar of shelf, read and
 * download buttons. Loading is a chain of requests. requestPage fetches the member status first
 * when the user is logged in (MemberStatusCallback), then the book detail. onResult keeps the book
 * and asks for related books. SameBookCallback stores them and sends the user's whole-book order
 * request. loadData keeps the bottom bar in step with the local shelf record; it runs on every
 * resume and after each shelf change. A single onClick serves the bar and every row view, choosing
 * the action by view id or tag. Event-bus handlers reload the page or update counters in place.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.BookDetailAdapter;
import com.prinetra.adapter2.BookPriceAdapter;
import com.prinetra.adapter2.ChapterTabAdapter;
import com.prinetra.adapter2.CommentAdapter;
import com.prinetra.adapter2.InfoDialogAdapter;
import com.prinetra.adapter2.SectionTitleAdapter;
import com.prinetra.adapter2.ThreeBookAdapter;
import com.prinetra.adapter2.TitleAdapter;
import com.prinetra.adapter2.TitleAdapter4;
import com.prinetra.comment.BookCommentPresenter;
import com.prinetra.comment.LoginGuard;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.BookDiscount;
import com.prinetra.event.OnCommentSucess;
import com.prinetra.event.SupportSucess;
import com.prinetra.event.YPAndHBSucess;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.BookDetailRequest;
import com.prinetra.request.GiftSupportRequest;
import com.prinetra.request.MemberStatusRequest;
import com.prinetra.request.SameBookListRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui2.dialog.BookPayDialog;
import com.prinetra.chapterpay.MonthTicketDialog;
import com.prinetra.chapterpay.RedPackDialog;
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
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class BookDetailFragment extends PullListFragment<Base_Bean> implements
        View.OnClickListener {
    ArrayList<Base_Bean> items = new ArrayList<>();
    /**
     * Read from the "key_bookid" extra in readTitle. registerAndShowTitle closes the activity when
     * it is empty. Every request, shelf lookup and reader launch is keyed by it.
     */
    String bookId;
    /**
     * Null until the first detail response succeeds in onResult. The click branches that use it
     * depend on that response having arrived.
     */
    Bean_Book book;
    /**
     * Filled by SameBookCallback when the related-books request succeeds.
     */
    Bean_BookShopV1 shopBook;
    BaseListAdapter<Base_Bean> adapter6;
    View bookInfoView, readButton, downloadButton, shelfButton;
    ImageView shelfIcon, readIcon;
    TextView shelfText, readText;
    Nomal_Book nomal_book;
    ImmersionBar statusBar;
    LoginGuard loginChecker;
    /**
     * Passed unchanged to the order page opened by the download button.
     */
    String sourceType = "0";
    /**
     * bookType, bookState and price go into analytics events. price is never reassigned in this
     * class, so it stays "0" when handed to BookPayDialog.
     */
    String bookType = "";
    String bookState = "";
    String price = "0";
    FullscreenMessageDialog loadingDialog2;
    PromotionDialog coinDialog;
    PromotionDialog vipDialog;
    PromotionDialog shelfDialog;
    PromotionDialog cancelShelfDialog;
    /**
     * From the "key_bookinnerinfo" extra. When true, shelf changes go through the open reader
     * (WL_Reader.instance) instead of BookShelfStore.
     */
    boolean bookInnerInfo = false;
    BookCommentPresenter shareHelper;
    TextView subtitleText;

    /**
     * Posting to pullListView2 runs ListRefreshTask on that view's UI message queue rather than on
     * the calling thread.
     */
    void postBeanToView(final Wf_BaseBean baseBean) {
        pullListView2.post(new ListRefreshTask(this,baseBean));
    }

    /**
     * Shared failure path: shows the error state, stops the refresh spinner and hands the response
     * to the list's result display.
     */
    private void handleFailure(Wf_BaseBean baseBean) {
        showError();
        pullListView.stopRefresh();
        pullListView.showResult(baseBean);
    }

    /**
     * Without an attached activity, getString would throw, so the bar is left untouched.
     */
    final void loadData() {
        if (getActivity() == null) {
            return;
        }
        nomal_book = BookShelfStore.findBookByStringId(bookId);
        if (nomal_book != null) {
            // A non-empty saved chapter id means reading has started, so the button reads
            // "reading" rather than "read".
            if(nomal_book.getRead_tid()!=null && !nomal_book.getRead_tid().isEmpty()) {
                readText.setText(getString(R.string.reading));
                readIcon.setImageResource(R.drawable.ic_book_reading);
            }else{
                readText.setText(getString(R.string.readbook));
                readIcon.setImageResource(R.drawable.loadbook_active);
            }
            // book_self == 1 marks the record as on the shelf (blue "added" state). Any other
            // value shows the grey "add" state.
            if (nomal_book.getBook_self()==1) {
                shelfText.setText(getString(R.string.added));
                shelfText.setTextColor(0xff3399ff);
                shelfIcon.setImageResource(R.drawable.ic_shell_added);
            } else {
                shelfText.setText(getString(R.string.bookjia));
                shelfText.setTextColor(0xff404040);
                shelfIcon.setImageResource(R.drawable.ic_shell_add);
            }
        } else {
            // With no local record, the bar shows the same defaults as a book that is neither
            // shelved nor started.
            shelfText.setText(getString(R.string.bookjia));
            shelfText.setTextColor(0xff404040);
            shelfIcon.setImageResource(R.drawable.ic_shell_add);
            readIcon.setImageResource(R.drawable.loadbook_active);
            readText.setText(getString(R.string.readbook));
        }

    }

    List<Bean_Book> parseBooks(String body) {
        return JsonUtils.parseArray(body, Bean_Book.class);
    }

    @Override
    public void onFirstPageLoaded() {
        adapter6.clearItems();
    }

    @Override
    public void requestPage(int pager, ResultCallback resultCallback) {
        if(AppSettings.getInstance().isLoggedIn()) {
            NetRequest.execute(new MemberStatusRequest(new MemberStatusCallback(this,resultCallback)));
        }else{
            //未登录
            NetRequest.execute(new BookDetailRequest(resultCallback,bookId));
        }
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        // Any exception is swallowed, which leaves bookId null; registerAndShowTitle then finishes
        // the activity.
        try {
            bookId = intent.getStringExtra("key_bookid");
            bookInnerInfo = intent.getBooleanExtra("key_bookinnerinfo", false);
        } catch (Exception e) {
        }
    }

    /**
     * Logs an "access_book" analytics event with type, state and price as string parameters.
     */
    public void logAccessBook(String bookType, String bookState, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", bookType);
        bundle.putString("state", bookState);
        bundle.putString("price", price);
        netManager.logEvent("access_book", bundle);
    }

    /**
     * Same as logAccessBook plus the title; called after a book is added to the shelf.
     */
    public void logAccessShujia(String bookType, String bookState, String price, String bookTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("type", bookType);
        bundle.putString("state", bookState);
        bundle.putString("price", price);
        bundle.putString("Title", bookTitle);
        netManager.logEvent("access_shujia", bundle);
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        adapter6.addItems(items);
    }


    @Override
    public void onResult(Wf_BaseBean baseBean) {
        // A response counts as good only if it reports success and is not an ErrorBean. A
        // successful response with a null book also takes the failure path.
        if (baseBean.isSucess() && !(baseBean instanceof ErrorBean)) {
            ListBean.BookResult bookResponse = (ListBean.BookResult) baseBean;

            Bean_Book result = bookResponse.getResult();
            if (result == null) {
                handleFailure(baseBean);
            } else {
                book = result;
                // The cast fails when the host is not a WL_NomalActivity; the exception is only
                // printed, so loading continues.
                try {
                    ((WL_NomalActivity) getActivity()).showShareButton(book);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bookType = DisplayUtils.levelIconRes(book.getNovelclass());
                // islianzai == 1 selects R.string.bookover; any other value selects
                // R.string.bookover2.
                bookState = result.getIslianzai() == 1 ? AppContext.get()
                        .getString(R.string.bookover) : AppContext.get()
                        .getString(R.string.bookover2);
                // This step does not fill the list. It starts the related-books request, whose
                // callback continues the chain.
                NetRequest.execute(new SameBookListRequest(new SameBookCallback(this),bookId));
            }
        } else {
            handleFailure(baseBean);
        }
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean baseBean) {
        return null;
    }

    @Override
    public void registerAndShowTitle() {
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).init();
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no book id, the host activity is finished and every dialog and bar view stays null.
        if (TextUtils.isEmpty(bookId)) {
            getActivity().finish();
            return;
        }
        shareHelper = new BookCommentPresenter(getActivity());
        super.registerAndShowTitle();
        pullListView2.setBackgroundColor(0xfff8f8f8);
        pullListView.setVerticalScrollBarEnabled(false);

        // shelfDialog asks to remove the book from the shelf. cancelShelfDialog confirms buying
        // the whole book through ShelfRequestDialog.
        shelfDialog = new RemoveFromShelfDialog(this,getActivity());
        shelfDialog.setTitleText(getString(R.string.promotion_spec_title));
        shelfDialog.setConfirmText(getString(R.string.cancel));
        shelfDialog.setCancelText(getString(R.string.no));
        cancelShelfDialog =new ShelfRequestDialog(this,getActivity());
        cancelShelfDialog.setTitleText(getString(R.string.shelfdialog_title));
        cancelShelfDialog.setConfirmText(getString(R.string.order_willorder));
        cancelShelfDialog.setCancelText(getString(R.string.no));

        // Both of these open PayActivity on confirm. ShelfResponseCallback shows vipDialog for
        // code -200 and coinDialog for code -300.
        coinDialog =new PayDialog(this,getActivity());
        coinDialog.setTitleText(getString(R.string.goto_paycoin_title));
        vipDialog=new RechargeDialog(this,getActivity());
        vipDialog.setTitleText(getString(R.string.toopen_vip_title));
        loadingDialog2 = new FullscreenMessageDialog(getActivity());
        loginChecker = new LoginGuard(getActivity());
        // The bottom bar is added to bottomLayout and starts out GONE.
        bookInfoView = inflateView(R.layout.book_detail_2_layout);
        bottomLayout.addView(bookInfoView);
        bookInfoView.setVisibility(View.GONE);
        readButton = bookInfoView.findViewById(R.id.read_button);
        readButton.setOnClickListener(this);
        downloadButton = bookInfoView.findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        shelfButton = bookInfoView.findViewById(R.id.shelf_button);
        shelfButton.setOnClickListener(this);
        shelfIcon = (ImageView) bookInfoView.findViewById(R.id.icon1);
        readIcon = (ImageView) bookInfoView.findViewById(R.id.icon2);
        shelfText = (TextView) bookInfoView.findViewById(R.id.text1);
        readText = (TextView) bookInfoView.findViewById(R.id.text2);
        subtitleText= (TextView) bookInfoView.findViewById(R.id.subtitle_text);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        // Maps row view types to row adapters, each given this fragment. The clicks in onClick
        // (chapters, comments, rewards, price, related books) come from views these rows create.
        adapter6 = new BaseListAdapter<>(getActivity());
        adapter6.addTypeAdapter(1, new BookDetailAdapter(this));
        adapter6.addTypeAdapter(2, new InfoDialogAdapter(this));
        adapter6.addTypeAdapter(3, new ChapterTabAdapter(this));
        adapter6.addTypeAdapter(4, new TitleAdapter4(this));
        adapter6.addTypeAdapter(5, new CommentAdapter(this));
        adapter6.addTypeAdapter(6,new TitleAdapter(this));
        adapter6.addTypeAdapter(7,new ThreeBookAdapter(this));
        adapter6.addTypeAdapter(9, new SectionTitleAdapter(this));
        adapter6.addTypeAdapter(8, new BookPriceAdapter(this));
        return adapter6;
    }

    @Override
    public boolean isFooterEnabled() {
        return true;
    }

    public void reportReadClick() {
        netManager.logEvent("Click_Reading _button");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.shelf_button) {
            // Not on the shelf: add it at once. Already on it: ask before removing.
            if (!BookShelfStore.isSelfBook(bookId)) {//当前阅读的书本不在书架中
                if (!bookInnerInfo) {
                    // An existing record is reused so its saved reading position and history flag
                    // are kept; otherwise a new record is built from the loaded book.
                    Nomal_Book nomal_book =  BookShelfStore.isBookExists(bookId) ?   BookShelfStore.findBookByStringId(bookId):BeanConverter.toNomalBook(book);
                    nomal_book.setBook_self(1);//是否在书架
                    BookShelfStore.saveBook(nomal_book);
                } else {
                    // In reader mode the open reader marks the book as shelved instead of the
                    // store.
                    WL_Reader.instance.setBookSelf(1);
                }
                logAccessShujia(bookType, bookState, price,
                        book.getBookname());
                ToastUtils.showStatusToast(true, getString(R.string.add_shelf_success));
                loadData();
            } else {
                // Prevents a second removal dialog while one is already open.
                if(shelfDialog.isShowing()){
                    return;
                }
                shelfDialog.show();

            }

        } else if (v.getId() == R.id.read_button) {
            // Any open reader is finished before another is started. Exceptions here are ignored,
            // so the launch still happens.
            try {
                if (!WL_Reader.instance.isFinishing()) {
                    WL_Reader.instance.finish();
                }
            } catch (Exception e) {

            }
            reportReadClick();
            // A book with no local record opens with an empty chapter id; a known book resumes at
            // its saved read_tid.
            if (!BookShelfStore.isBookExists(bookId)) {
                ReaderLauncher.startReader(getActivity(), bookId, "");
            } else {
                Nomal_Book nomal_book = BookShelfStore.findBookByStringId(bookId);
                ReaderLauncher.startReader(getActivity(), bookId, nomal_book.getRead_tid());
            }
        } else if (v.getId() == R.id.download_button) {
            if (book != null) {
                Nomal_Book nomal_book = BeanConverter.toNomalBook(book);
                // A missing book is saved as a history-only record (book_history 1) before the
                // order page opens, so a local record exists.
                if (!BookShelfStore.isBookExists(bookId)) {
                    nomal_book.setBook_history(1);
                    BookShelfStore.saveBook(nomal_book);
                }
                String bookJson = JsonUtils.toJson(book);
                NomalActivityLauncher.openBookOrder(getActivity(), bookId,
                        bookJson, sourceType);
            }

        } else if (v.getId() == R.id.container) {
            try {
                if (!WL_Reader.instance.isFinishing()) {
                    WL_Reader.instance.finish();
                }
            } catch (Exception e) {

            }
            // Only a chapter tag is handled here; other tags are ignored.
            if (!(v.getTag() instanceof Bean_Chapter)) {
                return;
            }
            {
                Bean_Chapter bean_Chapter = (Bean_Chapter) v.getTag();
                Nomal_Book nomal_book = BeanConverter.toNomalBook(book);
                // As with download, the book is stored as history before the chosen chapter opens.
                if (!BookShelfStore.isBookExists(bookId)) {
                    nomal_book.setBook_history(1);
                    BookShelfStore.saveBook(nomal_book);
                }

                ReaderLauncher.startReader(getActivity(), bookId,
                        bean_Chapter.getChapterid() + "");

            }

        } else if (v.getId() == R.id.more) {// 打赏按钮
            if (book != null) {
                shareHelper.showCommentDialog(book);
            }

        } else if (v.getId() == R.id.row_support) {// 扶持
            // Requires login. A book already supported only gets a toast. Otherwise a progress
            // dialog is shown and SupportCallback handles the reply.
            if(!loginChecker.checkLogin()){return;}
             if (book.isSupport()) {
                ToastUtils.showStatusToast(false, getString(R.string.recom_supported));
             } else {
                loadingDialog2.setMessage(getString(R.string.support_submit));
                if (!loadingDialog2.isShowing()) {
                    loadingDialog2.show();
                }
                NetRequest.execute(new GiftSupportRequest(bookId,
                        AppSettings.getInstance().getUser().getOpenid(), new SupportCallback(this)));
            }
        } else if (v.getId() == R.id.row_yuepiao) {// "月票"
            if(!loginChecker.checkLogin()){return;}
            MonthTicketDialog redPackDialog = new MonthTicketDialog(getActivity(), book);
            redPackDialog.setGravity(Gravity.CENTER_VERTICAL);
            redPackDialog.show();

        } else if (v.getId() == R.id.row_redpack) {// "打赏"
            if(!loginChecker.checkLogin()){return;}
            // Requires login, then opens the reward dialog for the book's novel id, centred
            // vertically.
            RedPackDialog redPackDialog = new RedPackDialog(getActivity(), book.getNovelid());
            redPackDialog.setGravity(Gravity.CENTER_VERTICAL);
            redPackDialog.show();
        } else if (v.getTag() instanceof Bean_Chapter) {
            try {
                if (!WL_Reader.instance.isFinishing()) {
                    WL_Reader.instance.finish();
                }
            } catch (Exception e) {

            }
            Bean_Chapter bean_Chapter = (Bean_Chapter) v.getTag();
            ReaderLauncher.startReader(getActivity(), bookId,
                    String.valueOf(bean_Chapter.getChapterid()));
        } else if (v.getId() == R.id.tv_holder_title) {// 源
            String bookJson = JsonUtils.toJson(book);
            NomalActivityLauncher.openBookSource(getActivity(), bookId,
                    bookJson, getString(R.string.booksource_title));
        } else if (v.getId() == R.id.rl_comment_item) {// "评论点击"
                if (!(v.getTag() instanceof Bean_Comment)) {
                    return;
                }
                Bean_Comment bean_Comment = (Bean_Comment) v.getTag();
                String commentJson = JsonUtils.toJson(bean_Comment);
                // The page title is the reply count followed by the detail title text; for
                // example, 5 replies gives "5" plus R.string.comment_detail_title.
                NomalActivityLauncher.openBookInfoPage(getActivity(), commentJson,
                        bean_Comment.getReplyCount()
                                + getString(R.string.comment_detail_title));
            }
         else if (v.getId() == R.id.left_layout || v.getId() == R.id.middle_layout
                || v.getId() == R.id.right_layout) {
            // Each slot of a three-book row carries its own Bean_Book tag. An untagged slot does
            // nothing; a tagged one opens that book's detail page.
            if (!(v.getTag() instanceof Bean_Book)) {
                return;
            }
            Bean_Book bean_Book9 = (Bean_Book) v.getTag();
            if (bean_Book9 != null) {
                NomalActivityLauncher.openBookDetail(getActivity(), 1,
                        bean_Book9.getNovelid(), bean_Book9.getBookname());
            }
        } else if (v.getId() == R.id.tv_see_all) {// 目录
            String bookJson = JsonUtils.toJson(book);
            NomalActivityLauncher.openBookChapters(getActivity(), bookId, bookJson,
                    getString(R.string.catalog_title));
        } else if (v.getId() == R.id.detail_chapter_item) {
            try {
                if (!WL_Reader.instance.isFinishing()) {
                    WL_Reader.instance.finish();
                }
            } catch (Exception e) {

            }
            Bean_Chapter bean_Chapter = (Bean_Chapter) v.getTag();
            ReaderLauncher.startReader(getActivity(), bookId,
                    String.valueOf(bean_Chapter.getChapterid()));
        } else if (v.getId() == R.id.rl_price) {
            if (!loginChecker.checkLogin()) {
                return;
            }
            // Login is required first; the pay dialog gets the book and this fragment's price
            // string.
            BookPayDialog payDialog = new BookPayDialog(getActivity(), book, price);
            payDialog.setGravity(Gravity.CENTER_VERTICAL);
            payDialog.show();

        } else if (v.getId() == R.id.book_info) {
         // Logged-in users and guests are sent to different pages.
         if(AppSettings.getInstance().isLoggedIn())  startNomalActivityWithFrom(41,"notread");
        else startNomalActivityDefault(3);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as book and shopBook across configuration
        // changes such as rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // statusBar is null only if registerAndShowTitle never ran.
        if(statusBar != null){
            statusBar.destroy();
        }
    }

    public void onEventMainThread(BookDiscount bookDiscount) {
        // A discount change or a new comment reloads the whole page through the full request
        // chain.
        onRefresh();
    }

    public void onEventMainThread(OnCommentSucess onCommentSucess) {
        onRefresh();
    }

    /**
     * Type 1 is registered as a BookDetailAdapter in createAdapter, so this cast holds. Only the
     * support counts are refreshed, with no reload.
     */
    public void onEventMainThread(SupportSucess supportSucess) {
        ((BookDetailAdapter)adapter6.getTypeAdapter(1)).refreshCounts();
    }

    /**
     * Updates just the month-ticket and red-pack reward figures shown by the detail row.
     */
    public void onEventMainThread(YPAndHBSucess ypAndHBSucess) {
        ((BookDetailAdapter)adapter6.getTypeAdapter(1)).updateRewards(ypAndHBSucess);//刷新红包打赏
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shelf state can change on other screens (the reader, the order page), so the bar is
        // re-synced each time the page returns to view.
        loadData();
        setWlTitle("");
    }
}
