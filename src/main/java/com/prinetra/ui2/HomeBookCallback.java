/*
 * Handles the second request of the home screen's first load: a 14-book list for the fixed section
 * code, sent by HomeFragment.onResult once the home modules are laid out. A successful list of at
 * least 7 books is cut into one or two rows of 7, each tagged type 12 and appended to the
 * fragment's homeItems before postToMain passes the response on. Fewer than 7 books pin the page
 * size to the current page. On any success it also starts the new-user gift check while the saved
 * NewPopup flag is still "0".
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 首页第一页书单的回调
 */
class HomeBookCallback implements ResultCallback {
    final HomeFragment homeFragment;

    HomeBookCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        // The fragment may have been detached while the request ran; nothing is done then.
        if (homeFragment.getActivity() == null) {
            return;
        }
        if (response.isSucess() && !(response instanceof ErrorBean)) {
            final ListBean.BookList data = (ListBean.BookList) response;
            ListBean.BookList seciontHomeItem0 = new ListBean.BookList();
            ListBean.BookList seciontHomeItem2 = new ListBean.BookList();
            List<Bean_Book> infoList = data.getResult();
            // With fewer than 7 books no row of 7 can be filled, so the page size is pinned to the
            // current page and loading is switched off.
            if (data.getResult() == null || data.getResult().size() < 7) {
                homeFragment.setPageSize(homeFragment.getPage());
                homeFragment.setLoading(false);
            } else {
                // Example: 14 books give rows 0–6 and 7–13; any other count of 7 or more gives one
                // row of the first 7 and the rest are not shown.
                if (infoList.size() == 14) {
                    seciontHomeItem0.setResult(infoList.subList(0, 7));
                    seciontHomeItem2.setResult(infoList.subList(7, 14));
                    seciontHomeItem0.setWf_type(12);
                    // Only the first row gets code 1; the second keeps its default code.
                    seciontHomeItem0.setCode(1);
                    homeFragment.homeItems.add(seciontHomeItem0);
                    seciontHomeItem2.setWf_type(12);
                    homeFragment.homeItems.add(seciontHomeItem2);
                } else {
                    seciontHomeItem0.setResult(infoList.subList(0, 7));
                    seciontHomeItem0.setWf_type(12);
                    homeFragment.homeItems.add(seciontHomeItem0);
                }
                // Integer.MAX_VALUE keeps paging open; HomeFragment.requestPage ends it after page
                // 5.
                homeFragment.setPageSize(Integer.MAX_VALUE);
                homeFragment.postToMain(response);
            }
            // RewardFlagCallback sets NewPopup to "1" once it shows the gift dialog, so this check
            // repeats on each successful load until then, including loads with fewer than 7 books.
            if (AppSettings.getInstance().getNewPopup().equals("0")) {
                homeFragment.loadData();//获取新人礼包
            }
        } else {
            // A failed or error response ends the load through finishLoading.
            homeFragment.finishLoading(response);
        }
    }
}
