/*
 * Holds the views of one seven-slot book block, so BookListAdapter2.bindView can fill them without
 * looking them up again.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BookListHolder2 {
	LinearLayout rootLayout;
	/**
	 * Band areas that take the clicks for slots one to three.
	 */
	View firstBookClick;
	View secondBookClick;
	View thirdBookClick;
	TextView bookName1;
	TextView bookName2;
	TextView bookName3;
	TextView bookName4;
	TextView bookName5;
	TextView bookName6;
	TextView bookName7;
	ImageView bookCover1;
	ImageView bookCover2;
	ImageView bookCover3;
	/**
	 * Covers four to seven also serve as the click targets for their slots.
	 */
	ImageView bookCover4;
	ImageView bookCover5;
	ImageView bookCover6;
	ImageView bookCover7;
	TextView authorName1;
	TextView authorName2;
	TextView authorName3;
	TextView intro1;
	TextView intro2;
	TextView intro3;
	TextView serial1;
	TextView serial2;
	TextView serial3;
	TextView wordCount1;
	TextView wordCount2;
	TextView wordCount3;

	final BookListAdapter2 owner;

	BookListHolder2(BookListAdapter2 bookListAdapter2) {
		this.owner = bookListAdapter2;
	}
}
