/*
 * Home screen list built on PullListFragment: requestPage sends a WelfareHomeRequest, and
 * parseList turns the returned BookHomeList into section beans tagged with a row type. The
 * BaseListAdapter from createAdapter draws each bean with the row adapter registered for that
 * type. Loading the first page clears the adapter, so fresh data replaces the old rows. Row views
 * send clicks back to onClick, which uses the view id and the bean set as its tag to open a book,
 * a discount list or the retry target. A header with a status-bar spacer is placed in
 * footerLayout.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.prinetra.R;
import com.prinetra.adapter2.BannerAdapter2;
import com.prinetra.adapter2.EmptyAdapter;
import com.prinetra.adapter2.GridSectionAdapter;
import com.prinetra.adapter2.ImageBannerAdapter;
import com.prinetra.adapter2.ShelfAdapter;
import com.prinetra.adapter2.SingleBookAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookHomeList;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.WelfareHomeRequest;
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

public class HomeListFragment extends PullListFragment<Base_Bean> {
    View headerView;
    /**
     * Row type keys for the adapter. parseList maps server types 1 to 6 onto them one to one, and
     * typeNone covers sections with no data or an unknown type.
     */
    final int typeNone = 0, typeOne = 1, typeTwo = 2, typeThree = 3, typeFour = 4, typeFive = 5, typeSix = 6;
    BaseListAdapter<Base_Bean> adapter;

    /**
     * Parses a section's JSON data string into books. parseList drops the section when this yields
     * null or an empty list.
     */
    List<Bean_Book> parseBookList(String booslist) {
        List<Bean_Book> list = JsonUtils.parseArray(booslist, Bean_Book.class);
        return list;
    }

    @Override
    public void onFirstPageLoaded() {
        // Old rows are cleared before the first page is added, so a reload replaces the list
        // instead of appending to it. The null check covers a call made before createAdapter.
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // The page number is not used, so every page fetch sends the same home request.
        NetRequest.execute(new WelfareHomeRequest(callback));
    }

    @Override
    public void addItems(List<Base_Bean> list) {
        // Relies on createAdapter having set adapter first; otherwise this throws
        // NullPointerException.
        adapter.addItems(list);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        // The result must be a BookHomeList, or the cast throws ClassCastException.
        ListBean.BookHomeList listItem = (ListBean.BookHomeList) result;
        ArrayList<Base_Bean> arrayList = new ArrayList<>();
        List<Bean_HomeList> homeList = listItem.getResult();
        // A missing or empty result still calls setPageSize with the current page and returns an
        // empty list, so no rows are added.
        if (homeList == null || homeList.size() == 0) {
            setPageSize(getPage());
            return arrayList;
        }
        for (int i = 0; i < homeList.size(); i++) {
            Bean_HomeList bean = homeList.get(i);
            int type = bean.getType();
            String booslist = bean.getData();
            if (!TextUtils.isEmpty(booslist)) {
                List<Bean_Book> bookList = parseBookList(booslist);
                // A section whose data yields no books is dropped entirely. A section with empty
                // data is kept instead, as a typeNone row.
                if (bookList == null || bookList.size() == 0) continue;
                bean.setTr_booklist(bookList);
                int type_now = 0;
                // Example: type 3 with a non-empty book list becomes typeThree and is drawn by
                // GridSectionAdapter. A type such as 9 matches no case, so it keeps 0 and falls to
                // EmptyAdapter.
                switch (type) {
                    case 1:
                        type_now = typeOne;
                        break;
                    case 2:
                        type_now = typeTwo;
                        break;
                    case 3:
                        type_now = typeThree;
                        break;
                    case 4:
                        type_now = typeFour;
                        break;
                    case 5:
                        type_now = typeFive;
                        break;
                    case 6:
                        type_now = typeSix;
                        break;
                }
                bean.setWf_type(type_now);
            } else if (TextUtils.isEmpty(booslist)) {
                bean.setWf_type(typeNone);
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        headerView = inflateView(R.layout.i_tabrank_header);
        // Removing any earlier header first means repeated calls leave exactly one header in
        // footerLayout.
        if (footerLayout.getChildCount() != 0) {
            footerLayout.removeAllViews();
        }
        footerLayout.addView(headerView);
        footerLayout.setVisibility(View.VISIBLE);
        View statusBar = headerView.findViewById(R.id.statusBarView);
        // The spacer is sized to the system status bar height so the header content starts below
        // it. If the dimension is not found, the height is 0.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        statusBar.setVisibility(View.VISIBLE);
        pullListView.setVerticalScrollBarEnabled(false);
        pullListView2.setBackgroundColor(Color.WHITE);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter = new BaseListAdapter<>(getActivity());
        adapter.addTypeAdapter(typeOne, new BannerAdapter2(this));
        adapter.addTypeAdapter(typeTwo, new SingleBookAdapter(this));
        adapter.addTypeAdapter(typeThree, new GridSectionAdapter(this));
        adapter.addTypeAdapter(typeFour, new ShelfAdapter(this));
        adapter.addTypeAdapter(typeFive, new ImageBannerAdapter(this));
        // Types 4 and 6 both use the ShelfAdapter layout, each with its own instance. typeNone
        // rows use EmptyAdapter.
        adapter.addTypeAdapter(typeSix, new ShelfAdapter(this));
        adapter.addTypeAdapter(typeNone, new EmptyAdapter(this));
        return adapter;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework dimension status_bar_height by name. getIdentifier returns 0 when
        // it does not exist, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.retry) {
            if (AppSettings.getInstance().isLoggedIn()) {
                // Logged-in users open the screen with code 41 and the from value notread. Others
                // open the code 3 screen, the same one LoginPromptDialog and WebPageViewClient
                // open when login is needed.
                startNomalActivityWithFrom(41, "notread");
            } else {
                startNomalActivityDefault(3);
            }
        } else if (id == R.id.single_book_root || id == R.id.header_image) {
            // The row adapters must set the tapped book as the view's tag; any other tag is
            // ignored.
            if (v.getTag() instanceof Bean_Book) {
                Bean_Book item = (Bean_Book) v.getTag();
                NomalActivityLauncher.openBookJump(getActivity(), item);
            }
        } else if (id == R.id.section_more) {
            if (v.getTag() instanceof Bean_HomeList) {
                Bean_HomeList homeList = (Bean_HomeList) v.getTag();
                // Only type 3 and type 4 sections open a discount list, with arguments 2 and 1. A
                // more button on any other section does nothing.
                if (homeList.getType() == 3) {
                    NomalActivityLauncher.openDiscountList(getActivity(), 2);
                } else if (homeList.getType() == 4) {
                    NomalActivityLauncher.openDiscountList(getActivity(), 1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
