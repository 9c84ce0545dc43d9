/*
 * Shows a single-page store listing built from home-list sections. createAdapter registers three
 * row adapters keyed 1, 2 and 3. requestPage sends a BookFindRequest, and parseList flattens each
 * section's JSON book array into Bean_Book items tagged with the section's style type. addItems
 * then passes those items to the adapter. onClick routes taps on covers and rows either straight
 * into the reader or to the book's detail page.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.TagBookAdapter;
import com.prinetra.adapter2.TagGridAdapter;
import com.prinetra.adapter2.TagListAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookHomeList;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.BookFindRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BoutiqueFragment extends PullListFragment<Base_Bean> {
    BaseListAdapter<Base_Bean> adapter12;
    View headerView;
    ImmersionBar statusBar;

    @Override
    public boolean isFooterEnabled() {
        // Footer paging is turned off, so only the single BookFindRequest result is shown.
        return false;
    }

    @Override
    public void onFirstPageLoaded() {
        // Empties adapter12 when the first page arrives, so a reload does not stack a second copy
        // of the list on the first.
        adapter12.clearItems();

    }

    public void trackPageView() {
        netManager.track("access_jingpin");
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // The page number is unused: every call sends the same BookFindRequest with the caller's
        // callback.
        BookFindRequest bookFindRequest = new BookFindRequest(callback);
        NetRequest.execute(bookFindRequest);
    }

    @Override
    public void addItems(List<Base_Bean> pageItems) {
        adapter12.addItems(pageItems);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean response) {
        List<Base_Bean> books = new ArrayList<>();
        // The response is cast to ListBean.BookHomeList. Sections with null or empty data, or data
        // that parses to null, add nothing.
        ListBean.BookHomeList listBook = (ListBean.BookHomeList) response;
        List<Bean_HomeList> homeLists = listBook.getResult();
        if (homeLists != null && homeLists.size() != 0) {
            for (int i = 0; i < homeLists.size(); i++) {
                Bean_HomeList homeList = homeLists.get(i);
                int tagType = homeList.getStyletype();
                String itemContent = homeList.getData();
                if (!TextUtils.isEmpty(itemContent)) {
                    List<Bean_Book> bookList = JsonUtils.parseArray(itemContent, Bean_Book.class);
                    if (bookList != null) {
                        // Only style types 1, 2 and 3 are kept, and each kept book gets wf_type
                        // equal to its section's type. For example, a type 2 section with four
                        // books and a type 5 section with three give four items of wf_type 2 and
                        // nothing from the second section.
                        switch (tagType) {
                            case 1:
                                for (Bean_Book book : bookList) {
                                    book.setWf_type(1);
                                    books.add(book);
                                }
                                break;
                            case 2:
                                for (Bean_Book book : bookList) {
                                    book.setWf_type(2);
                                    books.add(book);
                                }
                                break;
                            case 3:
                                for (Bean_Book book : bookList) {
                                    book.setWf_type(3);
                                    books.add(book);
                                }
                                break;
                        }
                    }
                }
            }
        }
        return books;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        // The inflated header is placed inside footerLayout, which is then made visible, and its
        // gostore button is wired to this fragment's onClick.
        headerView = inflateView(R.layout.wl_header_tag_layout);
        footerLayout.addView(headerView);

        footerLayout.findViewById(R.id.gostore).setOnClickListener(this);

        footerLayout.setVisibility(View.VISIBLE);
        pullListView.setVerticalScrollBarEnabled(false);
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        ImmersionBar.a(getActivity(), headerView);
        pullListView2.setBackgroundColor(Color.WHITE);
    }
    @Override
    public ListAdapterBase<Base_Bean> createAdapter()
    {
        // The keys 1, 2 and 3 are the wf_type values that parseList sets on each book.
        adapter12 = new BaseListAdapter<>(getActivity());
        adapter12.addTypeAdapter(1, new TagBookAdapter(this));
        adapter12.addTypeAdapter(2, new TagListAdapter(this));
        adapter12.addTypeAdapter(3, new TagGridAdapter(this));
        return adapter12;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.booktag_cover1:
            case R.id.booktag_cover2:
            case R.id.booktag_cover3:
            case R.id.tag_right_cover1:
            case R.id.tag_right_cover2:
            case R.id.book_item_cover:
            case R.id.book_list_row:
            case R.id.book_grid_cover:
                // Cover and row views carry their Bean_Book as the tag; views with other tags are ignored.
                if(v.getTag() instanceof Bean_Book){
                    Bean_Book book = (Bean_Book) v.getTag();
                    if (book == null) return;

                    // Jump type 1 opens the reader directly; any other value opens the book detail
                    // screen.
                    if (book.getJumptype() == 1) {
                        // Any open WL_Reader is finished before a new one starts. An exception
                        // here, such as a null instance, is ignored, so the launch still goes
                        // ahead.
                        try {
                            if(!WL_Reader.instance.isFinishing()){
                                WL_Reader.instance.finish();
                            }
                        } catch (Exception e) {

                        }
                        // Books not on the shelf start with an empty chapter id; shelved books
                        // resume at their stored read_tid.
                        if(!BookShelfStore.isBookExists(book.getNovelid())){
                            ReaderLauncher.startReader(getActivity(), book.getNovelid(), "");
                        }else {
                            Nomal_Book bookdb=BookShelfStore.findBookByStringId(book.getNovelid());
                            ReaderLauncher.startReader(getActivity(), book.getNovelid(), bookdb.getRead_tid());

                        }
                    } else {
                        NomalActivityLauncher.openBookDetail(getActivity(), 1, book.getNovelid(), book.getBookname());
                    }
                }
                break;
            case R.id.gostore:
                startZzActivity(7);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // statusBar is only set in registerAndShowTitle, so the null check covers a fragment
        // destroyed before that ran.
        if (statusBar != null)
            statusBar.b();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page view is tracked each time the fragment becomes visible again, not on resume.
        if (!hidden) {
            trackPageView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
