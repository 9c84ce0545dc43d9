/*
 * Fills a seven-book recommendation block from a ListBean.BookList and wires each slot to open
 * that book's detail page. getView inflates the layout and stores every slot view in a
 * BookListHolder2 tag. bindView reads that tag back, so it must run on a view built by getView.
 * Clicks go to RecommendClick0 through RecommendClick6, which share the bound list. Each one calls
 * reportAccess to log an analytics event, then opens the book at its fixed index.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookList;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.ItemAdapter;

import java.util.List;

/**
 * Binds a ListBean.BookList into a fixed seven-slot layout. Slots one to three show cover, name,
 * author, intro, status and word count; slots four to seven show only cover and name.
 */
public class BookListAdapter2 extends ItemAdapter<Base_Bean> {

	public BookListAdapter2(OnClickListener listener) {
		super(listener);
	}

	/**
	 * Slots one to three take clicks on their whole band area, while slots four to seven take them
	 * on the cover alone. Only the views that bindView writes to are looked up here.
	 */
	@Override
	public View getView(final Base_Bean bean, final int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_booklist2);
		BookListHolder2 holder = new BookListHolder2(this);
		holder.rootLayout = (LinearLayout) inflate.findViewById(R.id.root_layout);
		holder.firstBookClick = inflate.findViewById(R.id.band1);
		holder.secondBookClick = inflate.findViewById(R.id.band2);
		holder.thirdBookClick = inflate.findViewById(R.id.band3);

		holder.bookName1 = (TextView) inflate.findViewById(R.id.name1);
		holder.bookName2 = (TextView) inflate.findViewById(R.id.name2);
		holder.bookName3 = (TextView) inflate.findViewById(R.id.name3);
		holder.bookName4 = (TextView) inflate.findViewById(R.id.name4);
		holder.bookName5 = (TextView) inflate.findViewById(R.id.name5);
		holder.bookName6 = (TextView) inflate.findViewById(R.id.name6);
		holder.bookName7 = (TextView) inflate.findViewById(R.id.name7);

		holder.bookCover1 = (ImageView) inflate.findViewById(R.id.cover1);
		holder.bookCover2 = (ImageView) inflate.findViewById(R.id.cover2);
		holder.bookCover3 = (ImageView) inflate.findViewById(R.id.cover3);
		holder.bookCover4 = (ImageView) inflate.findViewById(R.id.cover4);
		holder.bookCover5 = (ImageView) inflate.findViewById(R.id.cover5);
		holder.bookCover6 = (ImageView) inflate.findViewById(R.id.cover6);
		holder.bookCover7 = (ImageView) inflate.findViewById(R.id.cover7);

		holder.authorName1 = (TextView) inflate.findViewById(R.id.author1);
		holder.authorName2 = (TextView) inflate.findViewById(R.id.author2);
		holder.authorName3 = (TextView) inflate.findViewById(R.id.author3);

		holder.intro1 = (TextView) inflate.findViewById(R.id.intro1);
		holder.intro2 = (TextView) inflate.findViewById(R.id.intro2);
		holder.intro3 = (TextView) inflate.findViewById(R.id.intro3);

		holder.serial1 = (TextView) inflate.findViewById(R.id.serial1);
		holder.serial2 = (TextView) inflate.findViewById(R.id.serial2);
		holder.serial3 = (TextView) inflate.findViewById(R.id.serial3);

		holder.wordCount1 = (TextView) inflate.findViewById(R.id.count1);
		holder.wordCount2 = (TextView) inflate.findViewById(R.id.count2);
		holder.wordCount3 = (TextView) inflate.findViewById(R.id.count3);
		inflate.setTag(holder);
		return inflate;
	}

	@Override
	public void bindView(final Base_Bean bean, int arg0, View arg1) {
		// The tag must be the BookListHolder2 set in getView, and the bean must be a
		// ListBean.BookList.
		BookListHolder2 holder = (BookListHolder2) arg1.getTag();
		ListBean.BookList book = (ListBean.BookList) bean;
		// Every slot reads a fixed index from 0 to 6, so the list needs at least seven books. With
		// fewer, get throws IndexOutOfBoundsException.
		final List<Bean_Book> result = book.getResult();
		// Only code 1 shows the block; any other code hides it with GONE. The slots below are
		// filled in either case, so the seven-book rule holds both ways.
		if (book.getCode() == 1) {
			holder.rootLayout.setVisibility(View.VISIBLE);
		} else {
			holder.rootLayout.setVisibility(View.GONE);
		}
		// Covers load through ImageLoader with the shared COVER display options, one call per slot
		// in index order.
		ImageLoader.displayImage(result.get(0).getBookimage(), holder.bookCover1, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(1).getBookimage(), holder.bookCover2, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(2).getBookimage(), holder.bookCover3, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(3).getBookimage(), holder.bookCover4, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(4).getBookimage(), holder.bookCover5, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(5).getBookimage(), holder.bookCover6, ImageOptions.COVER);
		ImageLoader.displayImage(result.get(6).getBookimage(), holder.bookCover7, ImageOptions.COVER);

		setText(holder.bookName1, result.get(0).getBookname());
		setText(holder.bookName2, result.get(1).getBookname());
		setText(holder.bookName3, result.get(2).getBookname());
		setText(holder.bookName4, result.get(3).getBookname());
		setText(holder.bookName5, result.get(4).getBookname());
		setText(holder.bookName6, result.get(5).getBookname());
		setText(holder.bookName7, result.get(6).getBookname());

		setText(holder.authorName1, result.get(0).getAuthorname());
		setText(holder.authorName2, result.get(1).getAuthorname());
		setText(holder.authorName3, result.get(2).getAuthorname());

		// A null or empty one-line intro is replaced by a fixed placeholder text, so the first
		// three slots never show a blank intro.
		setText(holder.intro1, TextUtils.isEmpty(result.get(0).getOnewordintro()) ? "点我点我，简介可以在书籍详情界面看哦～(￣▽￣～)~" : result.get(0).getOnewordintro());
		setText(holder.intro2, TextUtils.isEmpty(result.get(1).getOnewordintro()) ? "点我点我，简介可以在书籍详情界面看哦～(￣▽￣～)~" : result.get(1).getOnewordintro());
		setText(holder.intro3, TextUtils.isEmpty(result.get(2).getOnewordintro()) ? "点我点我，简介可以在书籍详情界面看哦～(￣▽￣～)~" : result.get(2).getOnewordintro());

		// DisplayUtils writes the serial status label for islianzai straight into the view, and
		// formatWordCount turns contentbyte into the word-count text.
		DisplayUtils.bindCountLabel(result.get(0).getIslianzai(), holder.serial1);
		DisplayUtils.bindCountLabel(result.get(1).getIslianzai(), holder.serial2);
		DisplayUtils.bindCountLabel(result.get(2).getIslianzai(), holder.serial3);

		setText(holder.wordCount1, DisplayUtils.formatWordCount(result.get(0).getContentbyte()));
		setText(holder.wordCount2, DisplayUtils.formatWordCount(result.get(1).getContentbyte()));
		setText(holder.wordCount3, DisplayUtils.formatWordCount(result.get(2).getContentbyte()));

		// New listeners are created on every bind. Each holds this same list and a fixed index, so
		// a click opens the book at that index in the list bound here.
		holder.firstBookClick.setOnClickListener(new RecommendClick0(this, result));
		holder.secondBookClick.setOnClickListener(new RecommendClick1(this, result));
		holder.thirdBookClick.setOnClickListener(new RecommendClick2(this, result));
		holder.bookCover4.setOnClickListener(new RecommendClick3(this, result));
		holder.bookCover5.setOnClickListener(new RecommendClick4(this, result));
		holder.bookCover6.setOnClickListener(new RecommendClick5(this, result));
		holder.bookCover7.setOnClickListener(new RecommendClick6(this, result));
	}

	/**
	 * Logs an analytics event named access_shucheng with one string parameter, position. Each
	 * RecommendClick listener calls it before opening its book.
	 */
	public void reportAccess(String position) {
		Bundle params = new Bundle();
		params.putString("position", position);
		Analytics.logEvent("access_shucheng", params);
	}
}
