/*
 * View that hands its touch, scroll and draw callbacks to a PageAnimation: onTouchEvent forwards
 * down, move, up and cancel, computeScroll advances the animation each frame, and onDraw lets it
 * paint. Without an animation it behaves as a plain View.
 */
package com.prinetra.reader.pageturn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * description: 接收触屏事件并交给 PageAnimation 处理，PageAnimation 处理结果通过 PageView 绘制<br>
 */
public class PageView extends View {
	PageAnimation animation;
	public PageView(final Context context) {
		super(context);
	}

	/**
	 * The argument is dereferenced, so it must not be null; the animation also gets a
	 * back-reference to this view.
	 */
	public void setAnimation(final PageAnimation pageAnimation) {
		this.animation = pageAnimation;
		animation.setPageView(this);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (animation != null) {
			animation.computeScrollStep();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (animation != null) {
			animation.drawPage(canvas);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (animation != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					animation.handleTouch(event);
					break;
			}
			// Returning true for every event, not only the forwarded ones, keeps the rest of the
			// gesture coming to this view.
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}
}
