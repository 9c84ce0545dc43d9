/*
 * Shows a ranking screen with a category list and a book list for the selected category.
 * registerAndShowTitle binds the views, shows the loading state and sends a TopBookHomeRequest
 * whose reply comes back to onResult. onResult picks the starting category, parses its two JSON
 * book strings and installs both adapters. Category taps go to RankPageChangeListener and book
 * taps to RankBookClickListener, which both work directly on this fragment's package-private
 * fields, so currentRank, books and the adapters are shared state. The two radio buttons switch
 * the book list between a category's data and datatotal JSON.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter.BookAdapter;
import com.prinetra.adapter.HomeTabAdapter;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.TopBookHomeRequest;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * Ranking page with a category list and a book list. It receives the TopBookHomeRequest reply
 * itself through onResult.
 */
public class RankFragment extends org.elrivex.mini.fragment.LayoutFragment implements ResultCallback {

    RecyclerView categoryList;
    RecyclerView bookList;
    View errorView;
    View loadingView;
    /**
     * Holds the loaded content. showLoading, showErrorView and their inverses all toggle it, so
     * whichever of them runs last decides whether it shows.
     */
    View contentView11;
    AVLoadingIndicatorView loadingIndicator;
    TextView messageView;
    HomeTabAdapter rankAdapter;
    RadioButton topRadio;
    RadioButton totalRadio;
    RadioGroup radioGroup;
    BookAdapter bookAdapter;
    /**
     * All categories from the last successful reply; the category adapter and
     * RankPageChangeListener index into it by position.
     */
    List<Bean_HomeList> rankList;
    Bean_HomeList currentRank;
    /**
     * The books now shown, replaced on every category or radio switch. RankBookClickListener reads
     * it by position, so it has to stay the same list the adapter was given.
     */
    List<Bean_Book> books;
    /**
     * Parsed only to decide whether the radio group is shown; the books for the total tab are
     * parsed again from datatotal when that radio is tapped.
     */
    List<Bean_Book> totalBooks;
    int selectedPosition = 0;
    /**
     * Taken from the "key_rankpostion" extra. onResult resets it to 0 when it is past the end of
     * the list.
     */
    int initialRank = 0;
    ImmersionBar statusBar;
    View tabDivider;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank2017;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        this.initialRank = intent.getIntExtra("key_rankpostion", 0);
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.總排行榜));
        statusBar = ImmersionBar.a(this);
        statusBar.c(true).d(false).a(true).a();
        initViews();
        showLoading();
        NetRequest.execute(new TopBookHomeRequest(this));
    }

    private void initViews() {
        categoryList = (RecyclerView) findViewById2(R.id.rank_category_recyclerview);
        bookList = (RecyclerView) findViewById2(R.id.rank_book_recyclerview);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingIndicator = (AVLoadingIndicatorView) findViewById2(R.id.loading_indicator);
        loadingView = findViewById2(R.id.progess_loading);
        errorView = findViewById2(R.id.rank_error);
        errorView.setOnClickListener(this);
        messageView = (TextView) findViewById2(R.id.error_message);
        contentView11 = findViewById2(R.id.rank_have_data);
        topRadio = (RadioButton) findViewById2(R.id.new_book_seven_dl);
        totalRadio = (RadioButton) findViewById2(R.id.new_book_total_dl);
        topRadio.setOnClickListener(this);
        totalRadio.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById2(R.id.rank_radio_group);
        tabDivider = findViewById2(R.id.fr_tt);
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        contentView11.setVisibility(View.GONE);
    }

    /**
     * Also makes the content visible, which is why onResult's failure branches call showErrorView
     * afterwards to hide it again.
     */
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingIndicator.hide();
        contentView11.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        contentView11.setVisibility(View.GONE);
    }

    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
        contentView11.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the error view retries the whole request from the loading state.
        if (v.getId() == R.id.rank_error) {
            hideErrorView();
            showLoading();
            NetRequest.execute(new TopBookHomeRequest(this));
        } else if (v.getId() == R.id.new_book_seven_dl || v.getId() == R.id.new_book_total_dl) {
            // Needs a prior successful onResult, because currentRank and bookAdapter are set
            // there. A null result from parseArray becomes an empty list, so on this path the
            // adapter gets an empty list instead of null.
            String data = null;
            if (v.getId() == R.id.new_book_seven_dl) {
                data = currentRank.getData();
            } else if (v.getId() == R.id.new_book_total_dl) {
                data = currentRank.getDatatotal();
            }

            books = JsonUtils.parseArray(data, Bean_Book.class);
            if (books == null) books = new ArrayList<>();
            bookAdapter.createAdapterWithBooks(books);
            bookList.smoothScrollToPosition(0);
        }
    }

    /**
     * Logs an "access_top" event through the inherited netManager, with the category name under
     * the key "type".
     */
    public void trackTopTab(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("type", name);
        netManager.logEvent("access_top", bundle);
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        // The reply can arrive after the fragment has left its activity. Returning then keeps the
        // view and getString calls below from running.
        if (getActivity() == null)
            return;
        hideLoading();
        if (bean.isSucess()) {
            rankList = ((ListBean.BookHomeList) bean).getResult();
            if (rankList == null || rankList.size() == 0) {
                showErrorView();
                showMessage(getString(R.string.資料不存在));
            } else {
                // A stale position is replaced, e.g. 5 with 3 categories selects index 0, so get()
                // stays in range.
                if (initialRank >= rankList.size()) {
                    initialRank = 0;
                }
                currentRank = rankList.get(initialRank);
                books = JsonUtils.parseArray(currentRank.getData(), Bean_Book.class);
                if (books == null) books = new ArrayList<>();
                totalBooks = JsonUtils.parseArray(currentRank.getDatatotal(), Bean_Book.class);
                // With no total books, the radio group and divider are hidden and only the data
                // list remains. Otherwise the first radio is checked to match books, which came
                // from data.
                if (totalBooks == null || totalBooks.size() == 0) {
                    radioGroup.setVisibility(View.GONE);
                    tabDivider.setVisibility(View.GONE);
                } else {
                    radioGroup.setVisibility(View.VISIBLE);
                    radioGroup.check(R.id.new_book_seven_dl);
                    tabDivider.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on each successful reply. Its listener reads books from
                // this fragment rather than from the adapter.
                bookAdapter = new BookAdapter(books);
                bookAdapter.setListener(new RankBookClickListener(this));
                trackTopTab(rankList.get(initialRank).getName());
                bookList.setAdapter(bookAdapter);
                rankAdapter = new HomeTabAdapter(rankList, initialRank);
                rankAdapter.setListener(new RankPageChangeListener(this));
                categoryList.setAdapter(rankAdapter);
            }
        } else {
            // The failure text depends on connectivity: one message when a network is connected,
            // another when it is not.
            if (NetworkUtils.getInstance(getContext()).isConnected()) {
                showErrorView();
                showMessage(getString(R.string.請求失敗));
            } else {
                showErrorView();
                showMessage(getString(R.string.網絡異常));
            }
        }
    }
}
