/*
 * Receives the hot-keyword response that SearchFragment requests in registerAndShowTitle. It keeps
 * the data of each entry typed "hotkeys" as the full keyword list, appends up to its first eight
 * to hotDisplayKeywords, and has SearchFragment draw them.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_HotKeys;
import com.prinetra.commont.bean.ListBean;

import java.util.List;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class HotKeysCallback implements ResultCallback {

    final SearchFragment searchFragment;
    HotKeysCallback(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    //热搜
    @Override
    public void onResult(Wf_BaseBean baseBean) {
        // The answer can arrive after the fragment has left its activity; then nothing is touched.
        if(searchFragment.getActivity() == null) return;
        if (baseBean.isSucess()) {
            List<Bean_HotKeys> tmp = ((ListBean.HotKeysList) baseBean).getResult();
            if (tmp == null || tmp.size() == 0) return;
            for (int i = 0; i < tmp.size(); i++) {
                Bean_HotKeys t = tmp.get(i);
                if ("hotkeys".equals(t.getType())) {
                    // The full list is kept so the change-batch button in SearchFragment can
                    // shuffle it and pick a new eight.
                    searchFragment.hotKeywords = t.getData();
                    //展示热搜关键字，最多8个
                    for(int j = 0; j < 8 && j < searchFragment.hotKeywords.size(); j++){
                        searchFragment.hotDisplayKeywords.add(searchFragment.hotKeywords.get(j));
                    }
                    try {
                        searchFragment.loadHotKeywords();
                    }catch (Exception e){

                    }
                }
            }
        }
    }
}
