/*
 * Gives the page-turn animation the page size and resources, whether neighbouring pages exist, a
 * way to move to them, and redraw requests.
 */
package com.prinetra.reader.callback;

import android.content.Context;
import android.content.res.Resources;

/**
 * description: 页面翻页接口<br>
 */
public interface PageViewHost {

    /*动画控制*/
    boolean isCoverMode();

    int getPageWidth();

    int getPageHeight();

    Context getContext();

    Resources getResources();

    void invalidatePage();

    void goPrevPage();

    boolean hasPrevPage();

    void goNextPage();

    boolean hasNextPage();

}
