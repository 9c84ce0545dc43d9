/*
 * Pager of recommended books. readTitle takes the book list and the selected novel id from the
 * intent, and registerAndShowTitle finds the pager. onResume then rebuilds the adapter and selects
 * the chosen book. The two item listeners update novelId before leaving, so on return the pager
 * shows the last book the user acted on.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter.RecommendPagerAdapter;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetuserstoretuijianClient;

import java.util.List;

import org.elrivex.mini.fragment.LayoutFragment;

/**
 * 推荐列表
 */
public class RecommendFragment extends LayoutFragment {
    ImmersionBar statusBar;
    private ViewPager viewPager;
    private RecommendPagerAdapter adapter;
    String novelId;
    private List<Bean_Getuserstoretuijian> books;

    /**
     * Needs books and viewPager to be set first. Selects the page whose novelid matches novelId:
     * with several matches the last one wins, and with none the first page stays.
     */
    private void setupPager() {
        viewPager.setPageMargin(70);
        adapter = new RecommendPagerAdapter(books, getActivity());
        viewPager.setAdapter(adapter);
        // ViewPager keeps up to this many pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(10);
        for (int i = 0; i < books.size(); i++) {
            if (String.valueOf(books.get(i).getNovelid()).equals(novelId)) {
                viewPager.setCurrentItem(i);
            }
        }
        adapter.setChapterAdapter(new RecommendItemReaderListener(this));
        adapter.setTabHolder(new RecommendItemDetailListener(this));
    }

    @Override public int getLayoutId() {
        return R.layout.detail_recommend_fragment;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        Bundle bundle = intent.getExtras();
        // The extras must hold the serialized client under this key; its result becomes the
        // pager's book list.
        ListBean.GetuserstoretuijianClient client = (ListBean.GetuserstoretuijianClient) bundle.getSerializable("key_getuserstoretuijianClient");
        novelId = intent.getStringExtra("key_getuserstoretuijianClients");
        books = client.getResult();
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        viewPager = (ViewPager) findViewById2(R.id.viewPager);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) statusBar.b();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        setupPager();
    }
}
