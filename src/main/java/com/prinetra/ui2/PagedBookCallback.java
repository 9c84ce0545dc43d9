package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 首页后续分页（第 2~5 页）书单的回调
 */
class PagedBookCallback implements ResultCallback {
    final HomeFragment homeFragment;

    PagedBookCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        // The fragment may have been detached before the response arrives.
        if (homeFragment.getActivity() == null) {
            return;
        }
        // A failed response is taken as a failed page of the other lists.
        if (!response.isSucess()) {
            homeFragment.onPageFailed(response);
        } else {
            final ListBean.BookList data = (ListBean.BookList) response;
            ListBean.BookList seciontHomeItem0 = new ListBean.BookList();
            ListBean.BookList seciontHomeItem2 = new ListBean.BookList();
            List<Bean_Book> infoList = data.getResult();
            // With fewer than 7 books, the page size is pinned to the current page so paging
            // stops, and the footer says there is no more.
            if (infoList == null || infoList.size() < 7) {
                homeFragment.setPageSize(homeFragment.getPage());
                homeFragment.endPaging();
                return;
            }
            // Books are shown in rows of 7. 14 books give two rows, while 7 to 13 give one row of
            // the first 7, so 10 books show 7 and drop 3.
            if (infoList.size() == 14) {
                seciontHomeItem0.setResult(infoList.subList(0, 7));
                seciontHomeItem2.setResult(infoList.subList(7, 14));
                seciontHomeItem0.setWf_type(12);
                homeFragment.homeItems.add(seciontHomeItem0);
                seciontHomeItem2.setWf_type(12);
                homeFragment.homeItems.add(seciontHomeItem2);
            } else {
                seciontHomeItem0.setResult(infoList.subList(0, 7));
                seciontHomeItem0.setWf_type(12);
                homeFragment.homeItems.add(seciontHomeItem0);
            }
            // Keeps paging open. requestPage itself stops after page 5.
            homeFragment.setPageSize(Integer.MAX_VALUE);
            homeFragment.postToMain(response);
        }
    }
}
