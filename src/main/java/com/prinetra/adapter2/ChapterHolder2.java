/*
 * Holds the title text of one ChapterAdapter2 row.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class ChapterHolder2 {
	TextView titleText;

	final ChapterAdapter2 owner;

	ChapterHolder2(ChapterAdapter2 chapterAdapter2) {
		this.owner = chapterAdapter2;
	}
}
