/*
 * Shows a book list loaded from a URL passed in the launching intent, with a footer link to the
 * tag list for one of two list kinds. readTitle reads the kind and the URL, and requestPage
 * requests that URL through BookPublicListRequest. parseList passes the result books to an adapter
 * whose rows are drawn by SerialBookAdapter, and a row click opens that book's detail page.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.SerialBookAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.BookPublicListRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.ui.PageHelper;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookListFragment extends PullListFragment<Base_Bean> {
    /**
     * List kind. Values 1 and 2 pick the footer link's target; any other value makes the footer
     * link do nothing.
     */
    private int loveType = 1;
    private TextView footerButton;
    String loveUrl;
    PageHelper pageHelper;
    ImmersionBar statusBar;
    View footerView;
    BaseListAdapter<Base_Bean> listAdapter;

    @Override
    public void onFirstPageLoaded() {
        this.listAdapter.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        NetRequest.execute(new BookPublicListRequest(callback, this.loveUrl));
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        // Both values are read only when key_lovetype is present; otherwise loveType stays 1 and
        // loveUrl stays null.
        if (intent.getExtras().containsKey("key_lovetype")) {
            this.loveType = intent.getIntExtra("key_lovetype", 0);
            this.loveUrl = intent.getStringExtra("key_loveurl");
        }

    }

    @Override
    public void addItems(List<Base_Bean> items) {
        this.listAdapter.addItems(items);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean bean) {
        // A null bean or a null result list yields an empty list.
        ListBean.BookList bookList = (ListBean.BookList) bean;
        List<Base_Bean> items = new ArrayList<>();
        if (bookList != null && bookList.getResult() != null) {
            items.addAll(bookList.getResult());
        }

        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();

        this.statusBar = ImmersionBar.with(this);
        this.statusBar.c(true).d(false).a(true).init();
        try {
            ((WL_NomalActivity) this.getActivity()).showCloseButton();
        } catch (Exception e) {
        }

        // The footer uses the c0 text view as a button, and its clicks reach onClick, which opens
        // the tag list.
        this.footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.cm, null);
        this.footerButton = (TextView) this.footerView.findViewById(R.id.c0);
        this.footerButton.setVisibility(View.VISIBLE);
        this.footerButton.setOnClickListener(this);
        this.pullListView.addFooterView(this.footerView);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        this.listAdapter = new BaseListAdapter<>(this.getActivity());
        this.listAdapter.addTypeAdapter(0, new SerialBookAdapter(this));
        return this.listAdapter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.row) {
            if (view.getTag() instanceof Bean_Book) {
                Bean_Book book = (Bean_Book) view.getTag();
                if (book != null) {
                    NomalActivityLauncher.openBookDetail(this.getActivity(), 1, book.getNovelid(), book.getBookname());
                }
            }
        } else if (view.getId() == R.id.c0) {
            // loveType 1 opens the tags with title k1 and key "1", and loveType 2 with k2 and "2".
            if (this.loveType == 1) {
                NomalActivityLauncher.openMoreTags(this.getActivity(), this.getString(R.string.k1), "1");
            } else {
                if (this.loveType != 2) {
                    return;
                }

                NomalActivityLauncher.openMoreTags(this.getActivity(), this.getString(R.string.k2), "2");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.statusBar != null) {
            this.statusBar.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // attach runs only when pageHelper has been assigned.
        if (this.pageHelper != null) {
            this.pageHelper.attach(this.pullListView, null);
        }

    }
}
