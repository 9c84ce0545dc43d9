/*
 * Searches books by keyword and shows paged results, with stored search history and hot keywords
 * as suggestions. submitSearch and both tag listeners set currentKeyword, record it through
 * saveHistory and call resetSearch, which restarts at page 1 and sends a request answered in
 * onResult; onLoadMore asks for the next page. History is stored in SharedPreferences as a count
 * "EnvironNums" plus keys "item_0", "item_1" and so on, mirrored in historyKeywords.
 * registerAndShowTitle must run first, because it creates the lists and preferences and looks up
 * the views other methods use without null checks.
 */
package com.prinetra.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter2.BookIntroAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.HotKeysRequest;
import com.prinetra.request.SearchBookRequest;
import com.prinetra.ui.nav.BackPressListener;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.elrivex.mini.fragment.PullListBaseFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**书籍搜索主界面
 */
public class SearchFragment extends PullListBaseFragment implements TextWatcher, TextView.OnEditorActionListener, BackPressListener, ResultCallback {


    EditText searchInput;

    ListView resultList;
    BaseListAdapter<Base_Bean> resultAdapter;
    TagFlowLayout historyFlowLayout;
    TagFlowLayout hotFlowLayout;


    List<String> hotKeywords;
    SharedPreferences historyPrefs;
    View historyLayout;
    View emptyLayout;
    View hotLayout;
    View clearHistoryButton;
    View headerView;
    com.gyf.barlibrary.e statusBarHelper;

    //历史搜索关键字
    List<String> historyKeywords;
    //被打乱的热阶搜索关键字
    List<String> hotDisplayKeywords;

    /**
     * Mirrors the stored "EnvironNums" count; saveHistory uses it to name the next "item_" key, so
     * loadHistory must load it before any save.
     */
    private int historyCount;
    private TextView headerTitleView;

    /**
     * Page last requested: resetSearch sets it to 1, onLoadMore raises it, and onResult lowers it
     * after a failed later page. onResult replaces the rows only when it is 1 or less.
     */
    int pageIndex = 1;
    String currentKeyword = "";
    /**
     * Set when a search fails with code -400, which stops onLoadMore from requesting; resetSearch
     * clears it.
     */
    boolean noMoreData = false;


    /**
     * Set only by submitSearch and cleared by onResult, so it blocks a second submit while one is
     * pending. Tag and refresh searches bypass it.
     */
    boolean searching = false;
    /**
     * When true, loadHotKeywords leaves the hot section hidden; resetSearch sets it back to false.
     */
    private boolean hasHotKeywords = false;
    boolean firstResume = true;

    /**
     * HotTagAdapter indexes this by position%4, so a different number of colours needs that
     * modulus changed as well.
     */
    String[] tagColors = {"#ff74ac", "#a785ff", "#ed8aff", "#8e9399"};

    View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(EditText editText) {
        // Without focus the system call is skipped.
        if (editText != null && editText.isFocused()) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * @param openKey 关键字
     */
    public void openSearch(String openKey) {

        Bundle bundle = new Bundle();
        bundle.putString("search", openKey);
        netManager.a("search", bundle);

    }

    /**
     * 搜索结果
     * @param baseBean
     */
    @Override
    public void onResult(Wf_BaseBean baseBean) {
        // Cleared before the activity check, so a late answer still lets the next submitSearch
        // run.
        searching = false;
        if(getActivity() == null) return;
        if (baseBean.isSucess()) {
            hideLoading();
            pullListView.a(baseBean);
            pullListView.setPullLoadEnable(true);
            emptyLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            ListBean.BookList bookList = (ListBean.BookList) baseBean;
            List<Base_Bean> tmp = new ArrayList<>();

            // An empty page returns after the hot and history sections are hidden but before the
            // adapter is touched, so rows already loaded stay.
            if (bookList.getResult() == null || bookList.getResult().size() == 0) {
                pullListView.a();
                return;
            }

            if (tmp.size() > 0) {
                hasHotKeywords = true;

            }
            tmp.addAll(bookList.getResult());
            // Page 1 replaces earlier results, and later pages append to them.
            if (pageIndex <= 1) resultAdapter.clearItems();
            resultAdapter.addItems(tmp);
            if (resultList.getVisibility() != View.VISIBLE) {
                resultList.setVisibility(View.VISIBLE);
            }

            showContent();
            // Page 1 sets the adapter on the list again. A later page only needs a change
            // notification, which is posted through NotifyResultTask.
            if (pageIndex <= 1) {
                pullListView.setAdapter(resultAdapter);
            } else {
                notifyResultChanged();
            }
        }else{
            hideLoading();
            // With code -400 the first page shows the empty and hot sections in place of the list,
            // and a later page shows the empty header under the loaded rows. Either way load-more
            // stays off until resetSearch.
            if (baseBean.getWf_code() == -400){
                if(pageIndex == 1){
                    pullListView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    hotLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                }else{
                    emptyHeaderLayout.setVisibility(View.VISIBLE);
                }
                noMoreData = true;
                pullListView.c();
                pullListView.setPullLoadEnable(false);
            }else {
                // Any other failure shows a toast, and a failed later page is asked again by the
                // next load-more.
                ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.request_failed));
                if (pageIndex > 1) pageIndex--;
            }
            pullListView.a(baseBean);
        }


        pullListView.a();
    }


    /**
     * 重新搜索
     */
    public boolean submitSearch() {
        // Returning false while a submit is pending means the editor action is not consumed and a
        // second request isn't started.
        if(searching) return false;
        hideKeyboard(searchInput);
        String openKey = searchInput.getText().toString();
        // Blank input shows a hint toast and sends nothing; searching stays false.
        if(TextUtils.isEmpty(openKey)){
            ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.input_key_hint));
            return false;
        }else{
            searching = true;
            showLoading();
        }

        saveHistory(openKey);
        // currentKeyword must be set before resetSearch, because the request it sends reads this
        // field.
        currentKeyword = openKey;
        resetSearch();

        return true;

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        // These lists are created only here, before loadHistory and the hot-keyword callback fill
        // them.
        historyKeywords = new ArrayList<>();
        hotDisplayKeywords = new ArrayList<>();
        // clearHistory wipes this whole file, not just the history keys.
        historyPrefs = getActivity().getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        View bottomView = inflateView(R.layout.listitem_tip);
        footerLayout.addView(bottomView);
        footerLayout.setVisibility(View.VISIBLE);

        statusBarHelper = com.gyf.barlibrary.e.a(this);

        statusBarHelper.c(true).d(false).a(R.color.statusBar_gray).b(true).a(true).a();


        historyLayout = findViewById(R.id.rl_history_list);
        emptyLayout = findViewById(R.id.rl_empty_none);
        hotLayout = findViewById(R.id.rl_hot_keys);
        clearHistoryButton = findViewById(R.id.tv_history_all_del);
        clearHistoryButton.setOnClickListener(this);


        searchInput = (EditText) findViewById(R.id.searchContent);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        hideLoading();
        // The list stays hidden until onResult receives a non-empty successful page.
        pullListView.setVisibility(View.GONE);
        pullListView.setBackgroundColor(Color.WHITE);
        // resultList and pullListView are the same view, so showing one shows the other.
        resultList = pullListView;

        headerView = inflateView(R.layout.listitem_list_type);
        headerTitleView = (TextView) headerView.findViewById(R.id.tv_head_title);
        headerTitleView.setVisibility(View.VISIBLE);
        headerTitleView.setText(getString(R.string.hot_sesrch));
        emptyHeaderLayout.addView(headerView);
        // Hot keywords arrive later through HotKeysCallback, which fills hotDisplayKeywords and
        // then calls loadHotKeywords.
        NetRequest.execute(new HotKeysRequest(new HotKeysCallback(this)));

        findViewById(R.id.tv_clear_keys).setOnClickListener(this);
        findViewById(R.id.tv_deal).setOnClickListener(this);

        loadHistory();
    }

    public void saveHistory(String openKey) {
        //保存历史纪录
        openSearch(openKey);
        // Duplicates are checked only against historyKeywords in memory, which loadHistory fills
        // and each new keyword extends.
        boolean IsHas = false;
        for (String k : historyKeywords) {
            if (k.equals(openKey)) {
                IsHas = true;
            }
        }

        if (!IsHas) {
            SharedPreferences.Editor editor = historyPrefs.edit();
            // The count goes up and the keyword is written under the old count as index: with two
            // stored items the count becomes 3 and the keyword is stored as "item_2".
            editor.putInt("EnvironNums", ++historyCount);
            editor.putString("item_" + (historyCount - 1), openKey);
            // commit writes synchronously, so the new item is stored before loadHistory can read
            // it back.
            editor.commit();
            // The tags are not redrawn here; they are rebuilt from storage the next time
            // loadHistory runs, for example from onTextChanged.
            historyKeywords.add(openKey);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public ListAdapterBase createAdapter() {
        resultAdapter = new BaseListAdapter<>(getActivity());
        // Book results are drawn by BookIntroAdapter, registered under type 0.
        resultAdapter.addTypeAdapter(0, new BookIntroAdapter(this));
        return resultAdapter;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The history and hot sections are hidden while a search runs, so they are not shown above
        // the results.
        this.historyLayout.setVisibility(View.GONE);
        this.hotLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
    }


    /**重置搜索
     * */
    public void resetSearch() {
        // Nothing is sent once the fragment has left its activity.
        if(getActivity() == null) return;
        emptyHeaderLayout.setVisibility(View.GONE);
        pageIndex = 1;
        hasHotKeywords = false;
        noMoreData = false;
        // Load-more stays off until onResult receives a successful page and turns it back on.
        pullListView.setPullLoadEnable(false);
        requestSearch();
    }

    protected void requestSearch() {
        NetRequest.execute(new SearchBookRequest(this, currentKeyword, pageIndex));
    }


    public void notifyResultChanged() {
        handler.post(new NotifyResultTask(this));
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        footerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * A pull on the result list searches the current keyword again from the first page.
     */
    @Override
    public void onRefresh() {
        resetSearch();
    }

    @Override
    public void onLoadMore() {
        if (!noMoreData) {
            // The page number is raised before the request; if that page fails, onResult lowers it
            // so the next load-more asks for the same page again.
            pageIndex++;
            requestSearch();
        }
    }

    /**
     * Back is not taken over: the host handles it as usual.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**读取历史搜索
     * */
    public void loadHistory() {
        this.historyCount = this.historyPrefs.getInt("EnvironNums", 0);
        // With nothing stored the section is hidden, and historyKeywords is not cleared by this
        // method.
        if (this.historyCount > 0) {
            // Rebuilt from storage on every call, so the repeated calls from onTextChanged don't
            // duplicate entries.
            this.historyKeywords.clear();
            this.historyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.historyCount; ++i) {
                // A missing key reads as null and is still added; both the history tag adapter and
                // the click listener allow for null.
                String key = this.historyPrefs.getString("item_" + i, null);
                this.historyKeywords.add(key);
            }
            historyFlowLayout = (TagFlowLayout) findViewById(R.id.LnstrumentNameRecordLayout);

            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            // Each call sets a new adapter over the same historyKeywords list.
            historyFlowLayout.setAdapter(new HistoryTagAdapter(this, historyKeywords, mInflater));
            historyFlowLayout.setOnTagClickListener(new HistoryTagClickListener(this));

        } else {
            this.historyLayout.setVisibility(View.GONE);
        }
    }

    /**热搜关键字
     * */
    public void loadHotKeywords() {
        // Also called from onTextChanged, so it can run before HotKeysCallback has filled
        // hotDisplayKeywords and then shows an empty tag area.
        if (!hasHotKeywords) this.hotLayout.setVisibility(View.VISIBLE);
        hotFlowLayout = (TagFlowLayout) findViewById(R.id.rl_hot_keys_layout);

        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        hotFlowLayout.setAdapter(new HotTagAdapter(this, hotDisplayKeywords, mInflater));
        hotFlowLayout.setOnTagClickListener(new HotTagClickListener(this));

    }









    /**清空搜索历史记录
     * */
    public void clearHistory() {
        SharedPreferences.Editor editor = historyPrefs.edit();
        // Clearing the whole file removes both the count and every item key.
        editor.clear();
        editor.commit();
        this.historyKeywords.clear();
        this.historyCount = 0;
        historyFlowLayout.a();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search) {
            //点击搜索按钮
            submitSearch();
        } else if (v.getId() == R.id.row) {
            //点击相关书籍
            if (v.getTag() instanceof com.prinetra.commont.bean.Bean_Book) {
                com.prinetra.commont.bean.Bean_Book tmp = (com.prinetra.commont.bean.Bean_Book) v.getTag();
                if (tmp != null) {
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, tmp.getNovelid(), tmp.getBookname());
                }
            }
        } else if (v.getId() == R.id.tv_clear_keys) {
            //清除历史搜索记录
            clearHistory();
        }
        else if (v.getId() == R.id.back) {
            getActivity().finish();
            ActivityTransitions.applyExitTransition(getActivity());
        } else if (v.getId() == R.id.tv_deal) {
            //点击换一批
            if(hotKeywords == null || hotKeywords.size() == 0) return;
            // The full list is shuffled in place and its first eight go into hotDisplayKeywords,
            // the same list HotTagAdapter holds, so redrawing shows the new batch.
            Collections.shuffle(hotKeywords);
            hotDisplayKeywords.clear();
            for(int i = 0; i < 8 && i < hotKeywords.size(); i++){
                hotDisplayKeywords.add(hotKeywords.get(i));
            }

            hotFlowLayout.a();
        } else if (v.getId() == R.id.tv_history_all_del) {
            searchInput.setText("");
            onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBarHelper != null) {
            statusBarHelper.b();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search key submits, and the action counts as handled only when
        // submitSearch actually started a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return submitSearch();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed when the fragment pauses so it doesn't stay open over whatever is
        // shown next.
        if (searchInput.isFocused()) {
            InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {

            firstResume = false;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires for searchInput.setText from the tag listeners and the clear button, because
        // TextWatcher reacts to programmatic changes too.
        if(getActivity() == null) return;
        try {
            // Each edit hides the results, the empty section and the hot section, then reloads
            // history from storage and redraws the hot tags, so the screen returns to its
            // suggestions.
            emptyLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            pullListView.setVisibility(View.GONE);
            loadHistory();
            loadHotKeywords();
        }catch (Exception e){

        }

    }
}
