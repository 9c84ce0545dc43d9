/*
 * Turns pages horizontally by sliding whole-page bitmaps. handleTouch records the down point and
 * the horizontal drag moveDx, and drawPage paints the current, next and previous bitmaps offset by
 * that drag. On release, either a 250 ms Scroller slide starts or the host is asked to change page
 * at once. PageView calls computeScrollStep each frame to copy the scroller position into
 * scrollOffset. When the slide ends, it asks the host to change page and returns to the touch/drag
 * state.
 */
package com.prinetra.reader.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.prinetra.utils.AppContext;
import com.prinetra.reader.R;
import com.prinetra.reader.callback.PageViewHost;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.reader.settings.ReaderSettings;

/**
 * description: 水平翻页实现。基于Scroller<br>
 */

public class HorizontalPageAnimation extends PageAnimation {

    // 判定为点击的最大位移
    private int touchSlop = 8;

    // 滚动动画当前偏移
    int scrollOffset = 0;
    // down 点
    float downX = 0, downY = 0, moveDx = 0;
    /**
     * Set by a down that arrives during a slide; later moves are skipped, and the flag is cleared
     * on the following up or cancel.
     */
    boolean ignoreTouch = false;
    // 向下一页拖动 或者 向上一页拖动
    boolean pendingNext = false, pendingPrev = false;
    // 拖拽移动
    float pendingNextDx = 0f, pendingPrevDx = 0f;


    /**
     * Converts dp thresholds to pixels with rounding; at density 2, 6 dp gives (int)(12 + 0.5) =
     * 12 px and 100 dp gives 200 px.
     */
    public HorizontalPageAnimation(Bitmap cur, Bitmap next, Bitmap prev, PageViewHost host) {
        super(cur, next, prev, host);
        updateState(STATE_TOUCH, STATE_MASK);
        updateState(DIR_DRAG, DIR_MASK);
        // 计算单位参数
        final float density = host.getResources().getDisplayMetrics().density;
        tapSlopPx = (int) (6 * density + 0.5f);// dp
        minSwipePx = (int) (100 * density + 0.5f);// dp
        turnDistancePx = (int) (150 * density + 0.5f);
        longSwipePx = (int) (200 * density + 0.5f);
        fastSwipePx = (int) (2000 * density + 0.5f);
        maxFlingVelocityPx = (int) (1000 * density + 0.5f);// 速度计算单位

        velocityTracker = VelocityTracker.obtain();
        // Replaces the initial 8 px with a dimension resource; this is the slop that separates a
        // tap from a swipe on release.
        touchSlop = AppContext.get().getResources().getDimensionPixelSize(R.dimen.book_mark_size5);
    }

    // 根据拖动方向启动翻页动画
    private void settleSwipe() {
        if (moveDx > 0) {
            animateToNext();
        }
        if (moveDx < 0) {
            animateToPrev();
        }
    }

    // 恢复滚动参数
    private void resetSwipe() {
        // Touch/drag state with zero offsets makes drawPage paint only the current bitmap on the
        // redraw requested below.
        updateState(STATE_TOUCH, STATE_MASK);
        updateState(DIR_DRAG, DIR_MASK);
        downX = 0;
        moveDx = 0;
        scrollOffset = 0;
        invalidateView();
    }

    @Override
    public void computeScrollStep() {
        // Called each frame from PageView.computeScroll; computeScrollOffset advances the scroller
        // and returns false once it has finished, and the branches need disjoint states, so only
        // one runs per frame.
        if ((state & STATE_MASK) == STATE_SCROLL && (state & DIR_MASK) == DIR_NEXT) {
            if (!scroller.computeScrollOffset()) {
                pageHost.goNextPage();
                // 处理完毕恢复状态，是否应该跳转到下一页
                resetSwipe();
            } else {
                // getCurrX is where drawPage paints the incoming next bitmap; invalidating
                // schedules another frame and so another call here.
                scrollOffset = scroller.getCurrX();
                invalidateView();
            }

        } else if (moveDx > 0 //
                && (state & STATE_MASK) == STATE_SCROLL //
                && (state & DIR_MASK) == DIR_DRAG) {// 往右拖拽事件，在UP时动画归位
            if (!scroller.computeScrollOffset()) {
                // 处理完毕恢复状态
                resetSwipe();
            } else {
                scrollOffset = scroller.getCurrX();
                invalidateView();
            }
        } else if ((state & STATE_MASK) == STATE_SCROLL && (state & DIR_MASK) == DIR_PREV) {
            if (!scroller.computeScrollOffset()) {
                pageHost.goPrevPage();
                // 处理完毕恢复状态，是否应该跳转到下一页
                resetSwipe();
            } else {
                scrollOffset = scroller.getCurrX();
                invalidateView();
            }
        }
        if (moveDx < 0 //
                && (state & STATE_MASK) == STATE_SCROLL //
                && (state & DIR_MASK) == DIR_DRAG) {// 往左拖拽事件，在UP时动画归位
            if (scroller.computeScrollOffset()) {
                scrollOffset = scroller.getCurrX();
                invalidateView();
            } else {
                // 处理完毕恢复状态
                resetSwipe();
            }
        }
    }

    @Override
    public void drawPage(Canvas canvas) {
        canvas.drawBitmap(curBitmap, 0, 0, paint);
        if ((state & STATE_MASK) == STATE_TOUCH //
                && (state & DIR_MASK) == DIR_DRAG) {
            canvas.drawBitmap(curBitmap, 0, 0, paint);
            // 处理手势过程绘制效果
            if (moveDx != 0) {
                // The next bitmap slides in from the left: at width 1080 and moveDx 300 it is
                // drawn at x = -780, with the side shadow translated to its right edge at x = 300.
                if (moveDx > 0) {//向右滑动 显示下一页
                    canvas.drawBitmap(nextBitmap, -getPageWidth() + moveDx, 0, paint);
                    canvas.translate(moveDx, 0);
                    sideShadow.draw(canvas);
                    canvas.save();
                    canvas.restore();
                }
                // The previous bitmap stays fixed while the current one slides left; at width 1080
                // and moveDx -300 the current bitmap starts at x = -300 and the shadow sits at x =
                // 780.
                if (moveDx < 0) {//向左滑动 显示上一页
                    canvas.drawBitmap(prevBitmap, 0, 0, paint);
                    canvas.drawBitmap(curBitmap, moveDx, 0, paint);
                    canvas.translate(getPageWidth() + moveDx, 0);
                    sideShadow.draw(canvas);
                    canvas.save();
                    canvas.restore();
                }
            }
        } else if ((state & STATE_MASK) == STATE_SCROLL //
                && (state & DIR_MASK) == DIR_NEXT) {// 向下一页滚动
            canvas.drawBitmap(curBitmap, 0, 0, paint);
            canvas.drawBitmap(nextBitmap, scrollOffset, 0, paint);
        } else if ((state & STATE_MASK) == STATE_SCROLL //
                && (state & DIR_MASK) == DIR_PREV) {// 向上一页滚动
            canvas.drawBitmap(prevBitmap, 0, 0, paint);
            canvas.drawBitmap(curBitmap, scrollOffset, 0, paint);
        } else if ((state & STATE_MASK) == STATE_SCROLL //
                && (state & DIR_MASK) == DIR_DRAG) {// 拖拽事件
            if (moveDx > 0) {
                canvas.drawBitmap(nextBitmap, scrollOffset, 0, paint);
            }
            if (moveDx < 0) {
                canvas.drawBitmap(prevBitmap, 0, 0, paint);
                canvas.drawBitmap(curBitmap, scrollOffset, 0, paint);
            }

        }
    }


    final int tapSlopPx;
    final int minSwipePx;
    final int turnDistancePx;
    final int longSwipePx;
    final int fastSwipePx;
    private final int maxFlingVelocityPx;
    private VelocityTracker velocityTracker;
    //触摸的时间
    long downTime = 0;
    //是否在中间触摸
    boolean isCenterTap = false;

    /**
     * True for a rightward drag that animateToNext would turn without sliding: cover mode with the
     * cover flag stored, or non-cover mode with a previous page; pendingPrevUp mirrors the early
     * return of animateToPrev.
     */
    boolean pendingNextUp() {

        return moveDx > 0 && (pageHost.isCoverMode() && ReaderSettings.getInstance().isBookCover() || pageHost.hasPrevPage() && !pageHost.isCoverMode());
    }

    boolean pendingPrevUp() {
        return moveDx < 0 && pageHost.hasNextPage();
    }

    @Override
    public void handleTouch(MotionEvent evt) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(evt);
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if ((state & STATE_MASK) == STATE_SCROLL) {
                    ignoreTouch = true;
                    return;
                }
                downTime = System.currentTimeMillis();

                pendingNext = false;
                pendingPrev = false;

                downX = evt.getX();
                downY = evt.getY();
                // Set below only for a down strictly inside x (0.33w, 0.66w) and y (0.25h, 0.75h);
                // at 1080x1920 that is x in (356.4, 712.8) and y in (480, 1440).
                isCenterTap = false;
                //要进行重置
                if (downX < getPageWidth() * 0.66f && downX > getPageWidth() * 0.33f && downY < getPageHeight() * 0.75f && downY > getPageHeight() * 0.25f) {
                    isCenterTap = true;
                }
                // 按住起始状态
                updateState(STATE_TOUCH, STATE_MASK);

                break;
            case MotionEvent.ACTION_MOVE: {
                // 开始触摸，锁定动画，但是要主动判断左右。
                if (ignoreTouch) {
                    break;
                }
                // diff holds the previous drag distance, so a redraw is requested only when the
                // finger is over 0.5 px from the down point and has moved at least 0.4 px since
                // the last move.
                float diff = moveDx;
                moveDx = evt.getX() - downX;
                // 执行拖拽
                if (pendingNextUp()) {
                    // A drag that would turn without sliding is parked in pendingNextDx and moveDx
                    // is zeroed, so drawPage shows no partial drag for it.
                    pendingNextDx = moveDx;
                    pendingNext = true;
                    moveDx = 0;
                } else if (pendingPrevUp()) {
                    pendingPrevDx = moveDx;
                    pendingPrev = true;
                    moveDx = 0;
                } else if (Math.abs(moveDx) > 0.5f
                        && !(Math.abs(diff - moveDx) < 0.4f)) {
                    invalidateView();
                }
                break;

            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 捕获点击事件
                if (ignoreTouch) {
                    ignoreTouch = false;
                    return;
                }
                // 手指离开屏幕后动画到指定区域
                long now = System.currentTimeMillis();
                long diff = now - downTime;
                // A centre tap, moving less than touchSlop, notifies the flip listener;
                // settleSwipe then acts on whatever small moveDx the moves left.
                if (isCenterTap && Math.abs(evt.getX() - downX) < touchSlop) {
                    // 点击
                    onPageFlipped();
                    settleSwipe();
                } else if (!isCenterTap && Math.abs(evt.getX() - downX) < touchSlop) {
                    // An edge tap turns by side: with width 1080, x below 540 calls animateToNext
                    // and anything else calls animateToPrev.
                    if (downX < getPageWidth() / 2) {
                        animateToNext();
                    } else {
                        animateToPrev();
                    }
                } else {
                    // A swipe settles by direction first; a parked turn then happens only past a
                    // third of the width, e.g. more than 360 px at width 1080.
                    settleSwipe();
                    //如果等待翻上一页，且偏移距离大于总宽度/3,则直接翻页
                    if (pendingNext && Math.abs(pendingNextDx) > getPageWidth() / 3) {
                        animateToNext();
                        pendingNext = false;
                        pendingNextDx = 0;
                    }
                    //执行翻下一页
                    if (pendingPrev && Math.abs(pendingPrevDx) > getPageWidth() / 3) {
                        animateToPrev();
                        pendingPrev = true;
                        pendingPrevDx = 0;
                    }
                }

                // Velocity is only logged; the tracker is recycled and nulled, so the next event
                // obtains a fresh one.
                VelocityTracker V = velocityTracker;
                V.computeCurrentVelocity(maxFlingVelocityPx);
                final float yVelocity = V.getYVelocity();
                final float velocity = (float) Math.hypot(V.getXVelocity(), yVelocity);
                ReaderLog.log(this, "ReaderBookPageControlLR.touchEvent()-->" + velocity);
                V.recycle();
                velocityTracker = null;
                break;

            }
        }

    }

    /*向右拖拽*/
    public void animateToNext() {
        // Two cases turn at once through the host with no slide: cover mode after the cover flag
        // is stored, and non-cover mode with a previous page.
        if (pageHost.isCoverMode() && ReaderSettings.getInstance().isBookCover()) {
            pageHost.goNextPage();
            return;
        }

        if (pageHost.hasPrevPage() && !pageHost.isCoverMode()) {
            pageHost.goNextPage();
            return;
        }
        // Otherwise the slide runs; in cover mode the flag is stored first, so later rightward
        // turns take the immediate path above.
        if (pageHost.isCoverMode()) {//标记书皮翻页完成
            ReaderSettings.getInstance().setBookCover(true);
        }
        updateState(STATE_SCROLL, STATE_MASK);
        updateState(DIR_NEXT, DIR_MASK);
        // Slides x from -width + moveDx to 0; at width 1080 and moveDx 200 it starts at -880 and
        // moves by 880.
        scroller.startScroll(-getPageWidth() + (int) moveDx, 0//
                , getPageWidth() - (int) moveDx, 0, 250);
        invalidateView();
    }

    /*向左拖拽*/
    public void animateToPrev() {
        if (pageHost.hasNextPage()) {
            pageHost.goPrevPage();
            return;
        }
        updateState(STATE_SCROLL, STATE_MASK);
        updateState(DIR_PREV, DIR_MASK);
        // Slides x from moveDx to -width; at width 1080 and moveDx -200 it starts at -200 and
        // moves by -880.
        scroller.startScroll((int) moveDx, 0//
                , -getPageWidth() - (int) moveDx, 0, 250);
        invalidateView();
    }
}
