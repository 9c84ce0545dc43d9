/*
 * Collects the wrapped lines of one reader page and paints them onto a Canvas, together with a
 * header title, the current time and a footer, using the geometry and paints of a shared
 * ReaderPageInfo. The expected order is reset(), then addLine() for each line until isFull(), then
 * drawContent(). lineEnd marks the last line of a paragraph, and updateState charges the line
 * budget for the paragraph gaps that drawContent later adds. drawCover() is the alternative for a
 * cover page: it renders an inflated layout and copies it onto the canvas.
 */
package com.prinetra.reader.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.utils.AppContext;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.R;
import com.prinetra.reader.launch.DensityUtil;
import com.prinetra.reader.launch.TextMeasurer;
import com.prinetra.reader.settings.ReaderSettings;
import com.prinetra.utils.AppContext;
import com.prinetra.utils.BlurUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * 绘制章节内容，独立封装类
 *
 */
public class DrawTextBean { // 绘制page

	/**
	 * Source of the line count, segment count, paints and page size used both when filling and
	 * when drawing.
	 */
	final ReaderPageInfo pageInfo;

	public DrawTextBean(ReaderPageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * Parallel vectors: lineFlags.get(i) tells whether lines.get(i) ends a paragraph, so both must
	 * be added to and cleared together.
	 */
	private Vector<String> lines = new Vector<String>();
	private Vector<Boolean> lineFlags = new Vector<Boolean>();
	/**
	 * Counts paragraph ends modulo pageInfo.getSegmentCount(). A value of 0 means no gap
	 * reservation is pending (see isIdle).
	 */
	private byte state = 0;
	/**
	 * Lines still free on the page. reset() sets it and updateState lowers it, and updateState can
	 * drive it below zero.
	 */
	private int remainingLines = 0;
	private String footer = "";
	String chapterTitle = "";
	boolean dirty=false;
	public int startPosition, endPosition;

	private int offset = 0;//当前的章节起始偏移

	/**
	 * Spreads or squeezes characters evenly so the text spans maxWidth. Text narrower than
	 * maxWidth by more than two text sizes is drawn as-is, so the short last line of a paragraph
	 * is not stretched.
	 */
	static void drawJustified(Canvas canvas, String text, Paint paint,
			float maxWidth, float x, float y) {
		// Each character is drawn on its own below, and these per-character advances give its x
		// position.
		float[] widths = new float[text.length()];
		float length = text.length();
		paint.getTextWidths(text, widths);
		float strWidth = paint.measureText(text);
		if (strWidth < maxWidth - paint.getTextSize() * 2 || strWidth == maxWidth) {
			// 宽度明显不足或恰好等于页面宽度，直接绘制
			canvas.drawText(text, x, y, paint);
		} else if (strWidth > maxWidth) {// 内容宽度大于页面宽度
			// Overflow is absorbed by pulling each following character left by an equal share. For
			// example, 330 px of text in 320 px with 10 characters gives d = 1.
			float d = (strWidth - maxWidth) / length;
			float x_offset = 0;
			for (int i = 0; i < length; i++) {
				String s = text.substring(i, i + 1);
				canvas.drawText(s, x + x_offset, y, paint);
				x_offset += widths[i] - d;
			}
		} else if (strWidth < maxWidth) {// 内容宽度小于页面宽度
			// The gap is shared out per character. For example, 300 px of text in 320 px with 10
			// characters gives d = 2, so each character moves 2 px further right than the one
			// before.
			float d = (maxWidth - strWidth) / length;
			float x_offset = 0;
			for (int i = 0; i < length; i++) {
				String s = text.substring(i, i + 1);
				canvas.drawText(s, x + x_offset, y, paint);
				x_offset += widths[i] + d;
			}
		}
	}

	/**
	 * Every added line costs one from remainingLines, and a paragraph end also advances state.
	 * When state becomes 1, one extra line is taken to reserve room for paragraph gaps. With a
	 * segment count of 2, the next paragraph end wraps state to 0 without that charge, so two
	 * half-line gaps together cost one line.
	 */
	private void updateState(boolean lineEnd) {
		if (lineEnd) {
			state++;
			if (state == 1) {
				remainingLines--;
			} else if (state == pageInfo.getSegmentCount()) {
				state = 0;
			}
		}
		remainingLines--;
	}

	public int getRemainingLines() {
		return remainingLines;
	}


	public void setOffset(int offset) {
		this.offset=offset;
	}

	/**
	 * Inserts at index and shifts later lines. The flag goes in at the same index so the vectors
	 * stay aligned, and the line budget is charged as for an appended line.
	 */
	public void addLine(int index, String str, boolean lineEnd) {
		lines.add(index, str);
		lineFlags.add(index, lineEnd);
		updateState(lineEnd);
	}

	public void drawContent(Canvas canvas, ReaderPageInfo layoutParams,
			Nomal_Book book) {
		layoutParams.drawBackground(canvas);//绘制背景
		Paint paint;
		float x, y;

		// Baseline of the first line, one line height below the top padding and header area,
		// because drawText positions text by its baseline.
		int top = layoutParams.getLineHeight() + layoutParams.getPaddingTop()
				+ layoutParams.getPageTopHeight();
		// Read once before the loop. The enlarged first line calls setFontSize, which writes into
		// ReaderSettings, so the restore at the paragraph end needs this saved value.
		int fontSize = ReaderSettings.getInstance().getFontSize();

		for (int i = 0; i < lines.size(); i++) { // 画行
			String line = lines.get(i);
			// Only a page starting at chapter offset 0 enlarges its first line. The size is
			// restored only at the next paragraph end, so a heading that wraps over several lines
			// stays large and bold until its last line.
			if(this.offset==0&&i==0) {
				// 偏移为0时第一行加大加粗
				layoutParams.setFontSize(fontSize + 10);
				layoutParams.setBoldText(true);
			}
			paint = layoutParams.getPaint();
			float width = layoutParams.getTextWidth();
			x = layoutParams.getPaddingLeft();
			y = top;
			drawJustified(canvas, line, paint, width, x, y);

			float height, padding;
			if (lineFlags.get(i)) {//每段最后一行设置段落间距
				layoutParams.setFontSize(fontSize);
				layoutParams.setBoldText(false);
				// After a paragraph end, the step is the line height plus twice the per-line pixel
				// compensation plus the segment gap, instead of one compensation.
				height = layoutParams.getLineHeight() + layoutParams.getLineHeightPadding() * 2.0F;
				padding = layoutParams.getSegmentPadding();
			} else {
				height = layoutParams.getLineHeight();
				padding = layoutParams.getLineHeightPadding();
			}
			// Truncated to int on every step, so fractional padding is dropped line by line.
			top = (int) (y + (height + padding));
		}

		// 顶部标题章节

		drawJustified(canvas, this.offset!=0?chapterTitle:book.getBookname(), pageInfo.getTitlePaintColored(),
				pageInfo.getTextWidth(), pageInfo.getPaddingLeft(),
				pageInfo.getPageTopHeight()
						+ pageInfo.getPaddingTop()
						- DensityUtil.dip2px(AppContext.getContext(), 10));

		//时间
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Formatted on each draw, so the clock shows the minute at render time.
		String time = sdf.format(new Date(System.currentTimeMillis()));
		// Starts at the page width minus the left padding, on the same baseline as the footer
		// drawn below.
		drawJustified(canvas, time, pageInfo.getTimePaintColored(),
				pageInfo.getTextWidth(), pageInfo.getWidth()-pageInfo.getPaddingLeft(),
				pageInfo.getHeight()
						- DensityUtil.dip2px(AppContext.getContext(), 11)
						- pageInfo.getBarHeight());

		//底部文字

		drawJustified(canvas, footer, pageInfo.getTitlePaintColored(),
				pageInfo.getTextWidth(), pageInfo.getPaddingLeft(),
				pageInfo.getHeight()-DensityUtil.dip2px(AppContext.getContext(), 11)
						- pageInfo.getBarHeight());


	}

	/**
	 * Fills the inflated vw_reader_cover layout with a blurred copy of bitmap_up as background,
	 * bitmap_up and bitmap_down as images, and the book's name and author. It then copies the
	 * view's rendered bitmap onto canvas.
	 */
	public void drawCover(Canvas canvas, ReaderPageInfo layoutParams,
			Nomal_Book book, Bitmap bitmap_up,
			Bitmap bitmap_down) { // 绘制封面
		layoutParams.drawBackground(canvas);
		View contentView = LayoutInflater.from(AppContext.getContext()).inflate(
				R.layout.vw_reader_cover, null);
		LinearLayout linearLayout = (LinearLayout) contentView
				.findViewById(R.id.backGroundImg);
		// Uses the RenderScript blur on API 17 and above and the software blur below that. Both
		// are passed 15 and 0.125f, in the order each method takes them.
		Bitmap bitmap= Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
				BlurUtils.blurWithRenderScript(AppContext.getContext(), bitmap_up, 15, 0.125f):
				BlurUtils.fastBlur(bitmap_up, 0.125f, 15);
		linearLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		// 绘制封面
		RelativeLayout relativeLayout = (RelativeLayout) contentView
				.findViewById(R.id.template1_linearLayout_cover);
		// The cover container is sized to the page width and height from ReaderSettings.
		ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
		params.width = ReaderSettings.getInstance().getPageWidth();
		params.height = ReaderSettings.getInstance().getPageHeight();
		relativeLayout.setLayoutParams(params);

		// 设置封面图片
		((ImageView) contentView.findViewById(R.id.album))
				.setImageBitmap(bitmap_up);

		// 设置底部图片
		((ImageView) contentView.findViewById(R.id.bottom))
				.setImageBitmap(bitmap_down);

		// 设置标题
		((TextView) contentView.findViewById(R.id.cover_bookname))
				.setText(book.getBookname());

		// 设置作者
		((TextView) contentView.findViewById(R.id.cover_author))
				.setText(book.getAuthor());

		// The view is never attached to a window, so it must be measured, laid out and have its
		// drawing cache built by hand before getDrawingCache() returns a bitmap.
		contentView.setDrawingCacheEnabled(true);
		contentView.measure(
				View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY));
		contentView.layout(0, 0, ReaderSettings.getInstance().getPageWidth(),
				ReaderSettings.getInstance().getPageHeight());
		contentView.buildDrawingCache();
		canvas.drawBitmap(contentView.getDrawingCache(), 0, 0, null);
	}

	/**
	 * A null title is ignored, so the title stays as last set, or empty after reset().
	 */
	public void setChapterTitle(String title) {
		if (title != null)
			this.chapterTitle = title;
	}

	public void addLine(String line, boolean lineEnd) {
		lines.add(line);
		lineFlags.add(lineEnd);
		updateState(lineEnd);
	}

	/**
	 * Gives the number of characters of text that fit in the page's text width with the body
	 * paint, as computed by TextMeasurer.countFittingChars.
	 */
	public int measureWidth(String text) {
		return TextMeasurer.countFittingChars(text, pageInfo.getPaint(),
				pageInfo.getTextWidth());
	}

	/**
	 * Must run before filling a page. It restores the line budget from pageInfo.getLineCount(),
	 * which follows the current font and padding. Footer, offset and start and end positions are
	 * kept.
	 */
	public void reset() {
		lines.clear();
		lineFlags.clear();
		state = 0;
		chapterTitle = "";
		remainingLines = pageInfo.getLineCount();
		dirty = false;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * True once remainingLines reaches zero or below, since a paragraph-gap charge can overshoot
	 * zero.
	 */
	public boolean isFull() {
		return getRemainingLines() <= 0;
	}

	/**
	 * True when the number of paragraph ends since reset() is a multiple of getSegmentCount().
	 */
	public boolean isIdle() {
		return state == 0;
	}



	@Override
	public String toString() {
		return "Reader_DrawTextBean [mStrings=" + lines + ", start_position="
				+ startPosition + ", end_position=" + endPosition + "]";
	}

	/**
	 * Joins up to the first three lines, stopping at the first missing or empty one, and trims the
	 * result. It returns an empty string when the first line is missing or empty.
	 */
	public String getPageText() {
		String textHeader = "";
		if (lines.size() > 0 && !TextUtils.isEmpty(lines.get(0))) {
			textHeader = lines.get(0);
		} else {
			return textHeader;
		}
		if (lines.size() > 1 && !TextUtils.isEmpty(lines.get(1))) {
			textHeader += lines.get(1);
		} else {
			return textHeader.trim();
		}
		if (lines.size() > 2 && !TextUtils.isEmpty(lines.get(2))) {
			textHeader += lines.get(2);
		} else {
			return textHeader.trim();
		}
		return textHeader.trim();
	}
}
