/*
 * Lists the comments on one book in a paged pull list. readTitle decodes the book from the
 * "key_bookinfo" JSON extra, and requestPage asks for one page of comments by that book's novel
 * id. parseList tags each comment with view type 5, which createAdapter maps to CommentAdapter. It
 * also sets the page count so paging stops at the first empty page. A bottom bar adds a button
 * that opens the comment dialog for the book. Tapping a comment opens its reply page, passing the
 * comment as JSON.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;

import com.galtano.app.R;
import com.prinetra.adapter2.CommentAdapter;
import com.prinetra.comment.BookCommentPresenter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.CommentListRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class BookCommentsFragment extends PullListFragment<Base_Bean> {
    com.gyf.barlibrary.e immersionBar;
    BaseListAdapter<Base_Bean> adapter14;
    Bean_Book book;
    String bookInfo;
    boolean isFirstPage = true;


    @Override
    public void onFirstPageLoaded() {
        adapter14.clearItems();
        isFirstPage = true;
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // If readTitle produced no book, no request is sent and callback is not invoked.
        if (book != null)
            NetRequest.execute(new CommentListRequest(book.getNovelid(), page,
                    callback));
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        bookInfo = intent.getStringExtra("key_bookinfo");
        // book holds whatever parseObject returns. Both requestPage and the add-comment click
        // check it for null before using it.
        book = JsonUtils.parseObject(bookInfo,
                Bean_Book.class);
    }

    @Override
    public void addItems(List<Base_Bean> datas) {
        adapter14.addItems(datas);

    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean responseBean) {
        List<Base_Bean> items = new ArrayList<>();
        // The cast assumes the reply to CommentListRequest is a ListBean.BookCommentList; any
        // other type throws ClassCastException.
        ListBean.BookCommentList bookstore = (ListBean.BookCommentList) responseBean;
        List<Bean_Comment> reviews = bookstore.getResult();
        int totalPage;
        if (bookstore.getResult() != null && bookstore.getResult().size() != 0) {
            for (int i = 0; reviews != null && i < reviews.size(); i++) {
                Bean_Comment item = reviews.get(i);
                // Type 5 is the key under which createAdapter registers CommentAdapter, so
                // changing one requires changing the other.
                item.setWf_type(5);
                items.add(reviews.get(i));
            }
            // A non-empty page sets the page count to Integer.MAX_VALUE, so paging is never cut
            // off while comments keep coming. For example, if pages 1 and 2 have comments and page
            // 3 is empty, only the third reply passes getPage() to setPageSize.
            totalPage = Integer.MAX_VALUE;
        } else {
            // an empty page ends paging at the current page
            totalPage = getPage();
        }
        setPageSize(totalPage);
        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        // The add-comment layout goes into bottomLayout, and its add_bookreview view sends clicks
        // to this fragment's onClick.
        View view = inflateView(R.layout.cmi_add_comment_layout);
        bottomLayout.addView(view);
        View  view1 = bottomLayout.findViewById(R.id.add_bookreview);
        view1.setOnClickListener(this);
        View headerView = inflateView(R.layout.cmi_com_nomal_list_header_empty);
        emptyHeaderLayout.addView(headerView);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter14 = new BaseListAdapter<>(getActivity());
        adapter14.addTypeAdapter(5, new CommentAdapter(this));
        return adapter14;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // The empty state hides the divider and uses the title to show the no-comment message,
        // read through the application-wide AppContext.
        this.divider.setVisibility(View.GONE);
        AppContext appC = AppContext.getInstance();
        String msg = appC.getString(R.string.msg_no_comment);
        setTitle(msg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.rl_comment_item) {
            if (view.getTag() instanceof Bean_Comment) {
                // Each comment row carries its Bean_Comment as the view tag. The page title is the
                // reply count followed by the reply label, so getReplyCount() of 3 gives "3" plus
                // that label.
                selectedComment = (Bean_Comment) view.getTag();
                String json = JsonUtils.toJson(selectedComment);
                NomalActivityLauncher.openBookInfoPage(getActivity(),json,selectedComment.getReplyCount()+getString(R.string.comment_reply));
            }
        } else if (view.getId() == R.id.add_bookreview) {
			if (book != null) {
				// A new presenter is built on each tap, bound to the current activity.
				BookCommentPresenter details = new BookCommentPresenter(getActivity());
				details.showCommentDialog(book);
			}
        }
    }

    /**
     * Holds the last comment tapped; it is set only in onClick.
     */
    Bean_Comment selectedComment;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
