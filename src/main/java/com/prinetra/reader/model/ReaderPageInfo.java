/*
 * Holds page geometry and the body Paint, and recomputes how many lines fit and how they are
 * spaced whenever font size, page size, padding, header or footer height or line padding changes.
 * Each of those setters calls updateLayout(), which reads the line height from the body paint's
 * font metrics, so the paint's text size must be current first, as setFontSize ensures. The
 * constructor copies font color, size and page dimensions from ReaderSettings. DrawTextBean uses
 * these values to budget lines and to draw them.
 */
package com.prinetra.reader.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.prinetra.utils.AppContext;
import com.prinetra.reader.launch.DensityUtil;
import com.prinetra.reader.settings.ReaderSettings;

/**
 * Page的属性
 * 
 */
public class ReaderPageInfo {
	/**
	 * The body text paint whose font metrics drive getLineHeight(). setFontSize, setFontColor and
	 * setBoldText change it in place, so the change affects every later reader.
	 */
	private Paint paint;
	/**
	 * titlePaint and timePaint are returned by the *Colored getters and stay null until their
	 * setters are called.
	 */
	private Paint  headerPaint, bodyPaint, titlePaint, timePaint, pagePaint,subtitlePaint;
	private int fontSize;
	private int fontColor;

	// 页面宽度
	private int width;
	// 页面高度
	private int height;

	// 左边距
	private int paddingLeft;
	// 右边距
	private int paddingRight;
	// 上边距
	private int paddingTop;
	// 下边距
	private int paddingBottom;

	// 页面顶部留出的高度
	private int pageTopHeight;
	// 页面底部留出的高度
	private int pageBottomHeight;

	// 行间隔
	private float linePadding;
	// 每行的高度补偿
	private float lineHeightPadding;

	// 段落间隔
	private float segmentPadding;
	// 段落状态循环数
	private int segmentCount = 2;

	// 段落间隔系数(段落与段落之间的间隔是整行的几分之一)
	private float segmentPaddingM = 1f / segmentCount;

	// 一页多少行
	private int lineCount;

	// 背景颜色
	private int background;

	// 是否为日间模式（夜间模式设置的反值）
	private boolean nightMode = true;

	// 夜间背景色
	private int nightBackground = 0xff1d1d1f;

	// 设备状态栏高度
	private int barHeight;

	// 边距数值
	private float smallGap = DensityUtil.dip2px(AppContext.getContext(), 8);
	private float largeGap = DensityUtil.dip2px(AppContext.getContext(), 16);
	private float tinyGap = DensityUtil.dip2px(AppContext.getContext(), 4);
	private float minGap = DensityUtil.dip2px(AppContext.getContext(), 2);
	private float strokeWidth = 2;
	private float strokeOffset = 1;
	/**
	 * Each inner size is the gap minus the stroke width and twice the stroke offset. For example,
	 * a 16 px gap gives 16 - 2 - 2 = 12.
	 */
	private float smallInnerSize = smallGap - strokeWidth - strokeOffset * 2;
	private float largeInnerSize = largeGap - strokeWidth - strokeOffset * 2;
	private float zeroOffset = 0;

	

	public ReaderPageInfo() {
		
		// Created before the setters below, because setHeight, setWidth and setFontSize each call
		// updateLayout, which reads this paint's font metrics.
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(ReaderSettings.getInstance().getFontColor());
		paint.setTextSize(ReaderSettings.getInstance().getFontSize());
		setHeight(ReaderSettings.getInstance().getPageHeight());
		setWidth(ReaderSettings.getInstance().getPageWidth());
		setFontSize(ReaderSettings.getInstance().getFontSize());
		
	}

	/**
	 * segmentPaddingM is 0.5 with a segment count of 2, so a 40 px line height gives a 20 px
	 * paragraph gap.
	 */
	private void updateSegmentPadding() {
		// 重新计算段间距
		segmentPadding = getLineHeight() * segmentPaddingM;
	}

	/**
	 * Usable height is the page height minus the paddings, header and footer areas and bar height.
	 * lineCount is how many whole line heights fit, and the leftover is spread per line. For
	 * example, 1000 px with 45 px lines gives 22 lines and (1000 - 990) / 22, about 0.45 px each.
	 */
	private void updateLineCount() {
		// 重新计算行数
		float line_height = getLineHeight();
		float pageHeight = getHeight() - getPaddingTop() - getPaddingBottom()
				- getPageTopHeight() - getPageBottomHeight() - getBarHeight();
		lineCount = (int) Math.floor(pageHeight / line_height);

		//像素补偿
		lineHeightPadding = (pageHeight - lineCount * line_height) / lineCount;

	}

	private void updateLayout() {
		updateLineCount();
		updateSegmentPadding();
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Also writes the size into ReaderSettings, so a temporary change such as DrawTextBean's
	 * enlarged first line is stored there until it is set back. The line count is then recomputed
	 * for the new metrics.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;

		paint.setTextSize(this.fontSize);
		ReaderSettings.getInstance().setFontSize(fontSize);
		updateLayout();
	}

	public void setPadding(int left, int right, int top, int bottom) {
		paddingLeft = left;
		paddingRight = right;
		paddingTop = top;
		paddingBottom = bottom;

		updateLayout();
	}

	/**
	 * nightMode holds the inverse of the settings' night flag, so true means day. Day fills the
	 * canvas with getBackground() and uses a dark gray font, and night fills it with
	 * nightBackground and a lighter gray font. The color goes onto the body paint, so it applies
	 * to lines drawn afterwards.
	 */
	public void drawBackground(Canvas canvas) {
		nightMode = !ReaderSettings.getInstance().isNightMode();

		if (nightMode) {
			canvas.drawColor(getBackground());
			setFontColor(0xff454545);
		} else {
			if (nightMode) {
				return;
			}
			canvas.drawColor(nightBackground);

			setFontColor(0xff757575);
		}

	}

	public void setHeaderPaint(Paint headerPaint) {
		this.headerPaint = headerPaint;
	}

	public void setBoldText(boolean bold) {
		paint.setFakeBoldText(bold);

	}

	/**
	 * The font's full top-to-bottom extent plus linePadding, truncated to int. For example,
	 * metrics spanning 38.6 px with a padding of 6 give 44.
	 */
	public int getLineHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) (metrics.bottom - metrics.top + getLinePadding());
	}

	public void setBodyPaint(Paint bodyPaint) {
		this.bodyPaint = bodyPaint;
	}

	public void updateNightMode(boolean nightMode) {
		this.nightMode = !ReaderSettings.getInstance().isNightMode();
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
		paint.setColor(fontColor);

	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;

	}

	public void setTitlePaint(Paint titlePaint) {
		this.titlePaint = titlePaint;
	}

	public int getWidth() {
		return width;
	}

	public void setSubtitlePaint(Paint subtitlePaint) {
		this.subtitlePaint = subtitlePaint;
	}

	public void setWidth(int width) {
		this.width = width;

		updateLayout();
	}

	public int getHeight() {
		return height;
	}

	public void setTimePaint(Paint timePaint) {
		this.timePaint = timePaint;
	}

	public void setHeight(int height) {
		this.height = height;
		updateLayout();
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPagePaint(Paint pagePaint) {
		this.pagePaint = pagePaint;
	}

	public void setPageTopHeight(int pageTopHeight) {
		this.pageTopHeight = pageTopHeight;
		updateLayout();
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPageBottomHeight(int bottomHeight) {
		this.pageBottomHeight = bottomHeight;
		updateLayout();
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public void setLinePadding(int padding) {
		this.linePadding = padding;

		updateLayout();
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public Paint getPaint() {
		return paint;
	}

	public int getLineCount() {
		return lineCount;
	}

	/**
	 * Width between the left and right padding, which DrawTextBean justifies every line to.
	 */
	public int getTextWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	public int getPageTopHeight() {
		return pageTopHeight;
	}

	public int getPageBottomHeight() {
		return pageBottomHeight;
	}

	public float getLinePadding() {
		return linePadding;
	}

	public float getSegmentPadding() {
		return segmentPadding;
	}

	public int getSegmentCount() {
		return segmentCount;
	}

	public float getLineHeightPadding() {
		return lineHeightPadding;
	}

	public int getBarHeight() {
		return barHeight;
	}

	/**
	 * Sets the shared title paint to a fixed gray on each call and returns that instance, so
	 * setTitlePaint must have run first.
	 */
	public Paint getTitlePaintColored() {
		ReaderSettings.getInstance().isNightMode();
		titlePaint.setColor(0xff999999);
		return titlePaint;
	}

	@Override
	public String toString() {
		return "ReaderPageInfo [mPaint=" + paint + ", mFontSize=" + fontSize
				+ ", mFontColor=" + fontColor + ", mWidth=" + width
				+ ", mHeight=" + height + ", mPaddingLeft=" + paddingLeft
				+ ", mPaddingRight=" + paddingRight + ", mPaddingTop="
				+ paddingTop + ", mPaddingBottom=" + paddingBottom
				+ ", mPageTopHeight=" + pageTopHeight + ", mPageBottomHeight="
				+ pageBottomHeight + ", mPageLinePadding=" + getLinePadding()
				+ ", mPageLineHeightPadding=" + lineHeightPadding
				+ ", mPageSegmentPadding=" + segmentPadding
				+ ", mPageSegmetCount=" + segmentCount
				+ ", mPageSegmetPaddingM=" + segmentPaddingM + ", mLineCount="
				+ lineCount + ", mBackground=" + background + ", mBarHeight="
				+ barHeight + "]";
	}

	/**
	 * Like getTitlePaintColored, it recolors and returns the shared time paint, which must have
	 * been set through setTimePaint.
	 */
	public Paint getTimePaintColored() {
		ReaderSettings.getInstance().isNightMode();
		timePaint.setColor(0xff999999);

		return timePaint;
	}
}
