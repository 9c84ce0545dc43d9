/*
 * Shows the reader's locally stored reading history as a pull-to-refresh shelf, with a per-book
 * options popup, a clear-all dialog and, for logged-in users, a continue-reading footer filled by
 * BookInfoCallback. No network fetch backs the list: requestPage answers at once and parseList
 * reads the books from BookShelfStore. registerAndShowTitle must run before the popup and dialog
 * are used, since it creates optionsPopup, deleteDialog and the continue-read views. selectedBook
 * is set by tapping a row's option control and then read by the popup's buttons.
 */
package com.prinetra.ui2;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetra.utils.AppContext;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.ShelfBookAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.DensityUtil;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.LastReadRequest;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.ui.StateView;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookShelfFragment extends PullListFragment<Base_Bean> {
    /**
     * Clear-all confirmation dialog, created as a DeleteBooksTask in registerAndShowTitle.
     */
    PromotionDialog deleteDialog;
    StateView stateView;
    BaseListAdapter<Base_Bean> listAdapter;
    /**
     * Book whose options popup was last opened; the popup's to-top, delete and detail buttons act
     * on it.
     */
    Bean_Book selectedBook;
    View continueReadView;
    TextView continueTitleText;
    View continueReadButton;
    private PopupWindow optionsPopup;
    View optionsView;
    ImmersionBar immersionBar;

    /**
     * True until the first onResume, which skips reloading because registerAndShowTitle has
     * already started updateBooksTask.
     */
    boolean firstResume = true;

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        listAdapter = new BaseListAdapter<Base_Bean>(getActivity());
        ShelfBookAdapter adp = new ShelfBookAdapter(this);
        listAdapter.addTypeAdapter(0, adp);
        return listAdapter;
    }

    public void showOptionsPopup(View parent) {
        // Anchors the popup below the given view with no offset; the focus and outside-touch
        // settings made after showing are applied by update().
        optionsPopup.showAsDropDown(parent, 0, 0);
        optionsPopup.setFocusable(true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.update();
    }

    public void dismissOptionsPopup() {
        optionsPopup.dismiss();
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.read_shelf_empty);
    }

    @Override
    public void retry() {
        // Retry opens the recommended-tag book list instead of reloading, passing "0" as its last
        // argument.
        NomalActivityLauncher.openMoreTags(getActivity(), getString(R.string.bookshop_recommend_tag), "0");
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // No request is made: a locally built bean with code 1 and page size 1 goes straight to
        // the callback, and the rows come from parseList reading the local store.
        Base_Bean b = new Base_Bean();
        b.setCode(1);
        b.setWf_pagesize(1);
        callback.onResult(b);
    }

    @Override
    public void onFirstPageLoaded() {
        listAdapter.clearItems();
    }

    @Override
    public void addItems(List<Base_Bean> data) {
        listAdapter.addItems(data);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        List<Base_Bean> books = new ArrayList<Base_Bean>();
        // Each history book is converted with BeanConverter; books that convert to null are
        // dropped, and a null or empty store gives an empty list.
        List<Nomal_Book> dbbooks = BookShelfStore.getHistoryBooks();
        if (dbbooks == null || dbbooks.size() == 0) {
            return books;
        }
        for (Nomal_Book book : dbbooks) {
            Bean_Book tb = BeanConverter.toBookBean(book);
            if (tb != null) {
                books.add(tb);
            }
        }
        return books;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        immersionBar.c(true).d(false).a(true).a();
        try {
            ((WL_NomalActivity) getActivity()).showRetryButton();
        } catch (Exception e) {
        }
        optionsView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_operator_popup, null);
        // The popup is 93 by 140 dp, converted to pixels for the current screen density.
        optionsPopup = new PopupWindow(optionsView, DensityUtil.dp2px(AppContext.getContext(), 93.0F), DensityUtil.dp2px(AppContext.getContext(), 140.0F));
        optionsPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        optionsView.findViewById(R.id.btn_toTop).setOnClickListener(this);
        optionsView.findViewById(R.id.btn_dele).setOnClickListener(this);
        optionsView.findViewById(R.id.btn_scoring).setOnClickListener(this);
        optionsView.findViewById(R.id.read_history_details).setOnClickListener(this);
        getActivity().findViewById(R.id.toolbar_right_btn).setOnClickListener(this);
        getActivity().findViewById(R.id.toolbar_right_btn).setVisibility(View.VISIBLE);
        continueReadView = inflateView(R.layout.continue_readbook);
        continueTitleText = (TextView) continueReadView.findViewById(R.id.continue_last_read_book);
        continueReadButton = continueReadView.findViewById(R.id.continue_read_button);
        continueReadButton.setOnClickListener(this);
        // The last-read request goes out only for a logged-in user; otherwise the continue-read
        // view is never added to the footer.
        if (AppSettings.getInstance().isLoggedIn()) {
            LastReadRequest request = new LastReadRequest(AppSettings.getInstance().getUser().getOpenid(), new BookInfoCallback(this));
            NetRequest.execute(request);
        }
        deleteDialog = new DeleteBooksTask(this, getActivity());
        deleteDialog.setTitleText(getString(R.string.delete_all_book));
        // Starts updateBooksTask on a background thread for the initial load; onResume starts it
        // again on later resumes.
        new Thread(updateBooksTask).start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping a row's option area remembers its book and opens the popup under its removeView
        // child; branches that return leave the popup alone, while the popup's four buttons fall
        // through to dismissOptionsPopup at the end.
        if (v.getId() == R.id.comment_operator_layout || v.getId() == R.id.removeView) {
            if (v.getTag() instanceof Bean_Book) {
                selectedBook = (Bean_Book) v.getTag();
                showOptionsPopup(v.findViewById(R.id.removeView));
            }
            return;
        } else if (v.getId() == R.id.btn_toTop) {
            // A null selection, or a book for which isSelfBook is already true, shows the
            // already-topped toast; topping sets book_self to 1, which later makes deletion keep
            // the record.
            if (selectedBook != null && !BookShelfStore.isSelfBook(selectedBook.getNovelid())) {
                Nomal_Book b = BookShelfStore.findBookByStringId(selectedBook.getNovelid());
                b.setBook_self(1);
                BookShelfStore.saveBook(b);
                ToastUtils.showStatusToast(true, getString(R.string.book_top_tip));
            } else {
                ToastUtils.showStatusToast(false, getString(R.string.has_book_topped));
            }
        } else if (v.getId() == R.id.btn_dele) {
            if (selectedBook != null) {
                Nomal_Book b = BookShelfStore.findBookByStringId(selectedBook.getNovelid());
                if (b != null) {
                    if (b.getBook_self() == 1) {//已置顶，移除时不真正删除书籍
                        b.setBook_history(0);
                        BookShelfStore.saveBook(b);
                    } else {
                        // Other books are passed to updateBook and their chapter cache directory,
                        // keyed by the numeric book id, is deleted in the background.
                        BookShelfStore.updateBook(b);
                        ChapterCache.deleteBookDirAsync(String.valueOf(b.getBookid()));
                    }
                }
                // The row is dropped from the adapter at once, and onRefresh then rebuilds the
                // list from the store.
                this.listAdapter.removeItem(selectedBook);
                this.refreshAdapter();
                this.onRefresh();
            }
        } else if (v.getId() == R.id.read_history_details) {
            if (selectedBook != null) {
                NomalActivityLauncher.openBookDetail(getActivity(), 1, selectedBook.getNovelid(), selectedBook.getBookname());
            }
        } else if (v.getId() == R.id.btn_scoring) {
            // only closes the popup
        } else if (v.getId() == R.id.toolbar_right_btn) {
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
            return;
        } else if (v.getId() == R.id.row) {
            // Opens the reader at the stored chapter id, or with an empty chapter when the book is
            // not in the store or has none recorded.
            if (!(v.getTag() instanceof Bean_Book)) {
                return;
            }
            Bean_Book bean = (Bean_Book) v.getTag();
            if (bean == null) {
                return;
            }
            Nomal_Book book = BookShelfStore.findBookByStringId(bean.getNovelid());
            if (book == null || book.getRead_tid().isEmpty()) {
                ReaderLauncher.startReader(getActivity(), bean.getNovelid(), "");
            } else {
                ReaderLauncher.startReader(getActivity(), bean.getNovelid(), book.getRead_tid());
            }
            return;
        } else if (v.getId() == R.id.continue_read_button) {
            // The tag is set by BookInfoCallback; without a successful last-read response it stays
            // null and the tap does nothing.
            Bean_Book bean = (Bean_Book) v.getTag();
            if (bean == null) {
                return;
            }
            Nomal_Book book = BookShelfStore.findBookByStringId(bean.getNovelid());
            // A book missing from the store opens at the server's chapter; a stored book first has
            // its reading record moved to that chapter at position 0 and saved before the reader
            // opens it.
            if (book == null) {
                ReaderLauncher.startReader(getActivity(), bean.getNovelid(), bean.getChapterid());
            } else {//修改阅读记录
                book.setRead_tid(bean.getChapterid());
                book.setRead_position(0);
                BookShelfStore.saveBook(book);
                ReaderLauncher.startReader(getActivity(), bean.getNovelid(), book.getRead_tid());
            }
            return;
        } else {
            return;
        }
        // Reached only by the to-top, delete, detail and scoring buttons, which all close the
        // popup.
        this.dismissOptionsPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.stateView != null) {
            this.stateView.bind(this, null);
        }
        if (this.firstResume) {
            this.firstResume = false;
            return;
        }
        // Every resume after the first restarts updateBooksTask and reloads the shelf from the
        // store.
        new Thread(updateBooksTask).start();
        onRefresh();
    }
}
