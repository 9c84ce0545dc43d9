/*
 * Base for page-turn animations: holds the current, next and previous page bitmaps, a Scroller, an
 * anti-aliased Paint and two shadow gradients, and packs direction and phase into one state int.
 * Subclasses implement touch handling, per-frame scroll stepping and drawing. Page size, redraws
 * and page changes go through the PageViewHost given to the constructor.
 */
package com.prinetra.reader.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.prinetra.reader.callback.PageFlipListener;
import com.prinetra.reader.callback.PageViewHost;
import com.prinetra.reader.launch.DensityUtil;

/**
 * description: 整个页面滑动 <br>
 */

public abstract class PageAnimation implements PageFlipListener {

    public abstract void computeScrollStep();

    static int DIR_NEXT = 0x00000001;// 向下一页选中
    static int DIR_PREV = 0x00000002;// 向上一页选中
    static int DIR_DRAG = 0x00000004;// 拖拽选中，根据方向很能判断类型

    /**
     * Direction uses the low three bits and phase uses bits 4 and 5, so updateState can change one
     * field without touching the other.
     */
    static int DIR_MASK = 0x00000007;

    static int STATE_SCROLL = 0x00000010;// 滚动状态
    static int STATE_TOUCH = 0x00000020;// 触摸状态

    static int STATE_MASK = 0x00000030;

    int state = 0;

    /**
     * Clears the bits of symbol, then sets those of type within it; from 0x21 (touch, next),
     * updateState(STATE_SCROLL, STATE_MASK) gives 0x11.
     */
    public void updateState(int type, int symbol) {
        state = (state & (~symbol)) | (type & symbol);// 消除原来的值
    }

    /**
     * Shadow gradient from translucent black to fully transparent.
     */
    int[] shadowColors = {0x60000000, 0x00000000};
    PageFlipListener flipListener;
    PageViewHost pageHost;
    PageView pageView;
    Bitmap curBitmap;
    Bitmap nextBitmap;
    Bitmap prevBitmap;

    public void setPages(Bitmap cur, Bitmap next, Bitmap prev) {
        this.curBitmap = cur;
        this.nextBitmap = next;
        this.prevBitmap = prev;
    }

    Scroller scroller;
    Paint paint;


    public abstract void drawPage(Canvas canvas);

    public abstract void handleTouch(MotionEvent event);

    GradientDrawable bottomShadow, sideShadow;

    public PageAnimation(Bitmap cur, Bitmap next, Bitmap prev, PageViewHost host) {
        this.curBitmap = cur;
        this.nextBitmap = next;
        this.prevBitmap = prev;
        this.pageHost = host;

        scroller = new Scroller(pageHost.getContext());
        paint = new Paint();
        paint.setAntiAlias(true);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        bottomShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        sideShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors);
        sideShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // pageHost must already be assigned, because getPageWidth and getPageHeight read it; the
        // side shadow is 10 dp wide and page-high, and the bottom one is page-wide and 10 dp high.
        bottomShadow.setBounds(0, 0, getPageWidth(), DensityUtil.dpToPx(host.getContext(), 10));
        sideShadow.setBounds(0, 0, DensityUtil.dpToPx(host.getContext(), 10), getPageHeight());
    }

    public void setFlipListener(PageFlipListener flipListener) {
        this.flipListener = flipListener;
    }

    public void setPageView(PageView pageView) {
        this.pageView = pageView;
    }

    public void reset() {

    }

    public void invalidateView() {
        pageHost.invalidatePage();
    }

    public int getPageWidth() {
        return pageHost.getPageWidth();
    }

    public int getPageHeight() {
        return pageHost.getPageHeight();
    }


    @Override
    public void onPageFlipped() {
        if (flipListener != null) {
            flipListener.onPageFlipped();
        }
    }
}
