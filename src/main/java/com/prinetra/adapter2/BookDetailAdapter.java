/*
 * Builds and fills the header row of a book detail list: cover, title, word count, class, serial
 * state, update time, intro, and the monthly-ticket, red-packet and support totals. bindView
 * remembers the bound book and view. refreshCounts and updateRewards later redraw the totals
 * through that view's holder. They add locally tracked gains to the server figures parsed from the
 * book's counts JSON. Both update methods do nothing until bindView has run. The three count rows
 * and the intro text share the listener given to the constructor.
 */
package com.prinetra.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageConfig;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Counts;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.YPAndHBSucess;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseListAdapter;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.TimeFormatter;

public class BookDetailAdapter extends BaseListAdapter<Base_Bean> {

    public BookDetailAdapter(View.OnClickListener listener) {
        super(listener);
    }

    /**
     * Local gains that are not yet in the server totals. All three are added at display time and
     * reset when a different book object is bound.
     */
    int addedYuepiao = 0;
    int addedRedpack = 0;
    int addedSupport = 0;

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored. The holder is stored as
        // the tag so the bind and update methods can find the child views.
        View rootView = inflate(R.layout.item_book_detail_header);

        BookDetailHolder bookDetailHolder = new BookDetailHolder(this);
        bookDetailHolder.cover = (ImageView) rootView.findViewById(R.id.cover);
        bookDetailHolder.titleText = (android.widget.TextView) rootView.findViewById(R.id.normal_title);

        bookDetailHolder.wordCountText = (android.widget.TextView) rootView.findViewById(R.id.word_count);
        bookDetailHolder.classText = (android.widget.TextView) rootView.findViewById(R.id.book_classify);
        bookDetailHolder.serialText = (android.widget.TextView) rootView.findViewById(R.id.book_serial);

        bookDetailHolder.updateText = (android.widget.TextView) rootView.findViewById(R.id.update_time);

        bookDetailHolder.yuepiaoRow = rootView.findViewById(R.id.row_yuepiao);
        bookDetailHolder.redpackRow = rootView.findViewById(R.id.row_redpack);
        bookDetailHolder.supportRow = rootView.findViewById(R.id.row_support);

        bookDetailHolder.yuepiaoCount = (TextView) rootView.findViewById(R.id.yuepiao_count);
        bookDetailHolder.supportCount = (TextView) rootView.findViewById(R.id.support_count);
        bookDetailHolder.redpackCount = (TextView) rootView.findViewById(R.id.redpack_count);
        bookDetailHolder.supportText = (TextView) rootView.findViewById(R.id.support_text);
        bookDetailHolder.supportIcon = (ImageView) rootView.findViewById(R.id.support_icon);


        bookDetailHolder.infoText = (TextView) rootView.findViewById(R.id.book_info);

        // All four views share one listener, which must tell them apart by the clicked view.
        bookDetailHolder.yuepiaoRow.setOnClickListener(clickListener);
        bookDetailHolder.redpackRow.setOnClickListener(clickListener);
        bookDetailHolder.supportRow.setOnClickListener(clickListener);
        bookDetailHolder.infoText.setOnClickListener(clickListener);

        rootView.setTag(bookDetailHolder);
        return rootView;
    }

    Bean_Book book;
    /**
     * The convertView last passed to bindView, kept so count updates can redraw without a new
     * bind.
     */
    View boundView;

    // Adds the current user's support once on top of the server total
    public void refreshCounts() {
        if (book != null && boundView != null) {
            // Assigned, not incremented, so repeated calls add only one support. Example: a server
            // total of 40 shows 41 after any number of calls.
            addedSupport = 1;
            BookDetailHolder holder = (BookDetailHolder) boundView.getTag();

            // The counts are parsed from JSON again on each call. With no counts string the number
            // stays as it is, but the supported state below is still applied.
            if (!TextUtils.isEmpty(book.getNovelcounts())) {
                Bean_Counts counts = JsonUtils.parseObject(book.getNovelcounts(), Bean_Counts.class);
                holder.supportCount.setText(DisplayUtils.formatCount(counts.getAllsupport() + addedSupport) + context.getString(R.string.btn_support));
            }
            // A stored time (in seconds) later than now marks the book as already supported
            if (AppSettings.getInstance().getSubPosition(book.getNovelid()) > (int) (System.currentTimeMillis() / 1000)) {
                // This code only ever sets the flag to true, so once marked the book stays
                // supported for the life of this bean.
                book.setSupport(true);
            }

            if (book.isSupport()) {
                holder.supportText.setText(context.getString(R.string.btn_supported));
                holder.supportIcon.setImageResource(R.drawable.ic_book_supported);
            }
        }
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        final Bean_Book book = (Bean_Book) object;
        // The comparison is by reference. Rebinding the same object keeps the gains, while a newly
        // loaded bean resets them even if its novel id is the same.
        if (book != this.book) {
            // A reloaded book's totals already hold the local additions, which start again from 0.
            addedYuepiao = addedRedpack = addedSupport = 0;
        }
        this.book = book;
        boundView = convertView;
        final BookDetailHolder bookDetailHolder = (BookDetailHolder) convertView.getTag();
        imageLoader.displayImage(book.getBookimage(), bookDetailHolder.cover, ImageConfig.bookCoverOptions);
        // The last chapter time is turned into a string before TimeFormatter formats it after the
        // latest-update label.
        bookDetailHolder.updateText.setText(context.getString(R.string.book_detail_latest_update) + TimeFormatter.toDateString(String.valueOf(book.getLastchaptertime())));
        bookDetailHolder.titleText.setText(book.getBookname());
        bookDetailHolder.wordCountText.setText(DisplayUtils.formatWordCount(book.getContentbyte()));
        setText(bookDetailHolder.classText, DisplayUtils.formatCount(book.getNovelclass()) + " · ");
        setText(bookDetailHolder.infoText,book.getInfo());
        DisplayUtils.bindGenderView(book.getIslianzai(), bookDetailHolder.serialText);

        if (!TextUtils.isEmpty(book.getNovelcounts())) {
            Bean_Counts bean = JsonUtils.parseObject(book.getNovelcounts(), Bean_Counts.class);

            // Each count is the server total plus the local addition, so a rebind of the same book
            // keeps earlier local gains.
            bookDetailHolder.yuepiaoCount.setText(DisplayUtils.formatCount(bean.getAllyuepiao() + addedYuepiao) + context.getString(R.string.btn_yuepiao));
            bookDetailHolder.supportCount.setText(DisplayUtils.formatCount(bean.getAllsupport() + addedSupport) + context.getString(R.string.btn_support));
            bookDetailHolder.redpackCount.setText(DisplayUtils.formatCount(bean.getAllredpack() + addedRedpack) + context.getString(R.string.btn_hongbao));

            // Unlike refreshCounts, here the supported state is checked only when a counts string
            // is present.
            if (AppSettings.getInstance().getSubPosition(book.getNovelid()) > (int) (System.currentTimeMillis() / 1000)) {
                book.setSupport(true);
            }
            if (book.isSupport()) {
                bookDetailHolder.supportText.setText(context.getString(R.string.btn_supported));
                bookDetailHolder.supportIcon.setImageResource(R.drawable.ic_book_supported);
            }
        }
    }

    public void updateRewards(YPAndHBSucess sucess) {
        if (book != null && boundView != null) {
            // Gains accumulate across events. Example: a server total of 10 with events adding 2
            // and then 3 gives addedYuepiao 5, and 15 is shown.
            addedYuepiao = sucess.getAddYP() + addedYuepiao;
            addedRedpack = sucess.getAddHB() + addedRedpack;
            BookDetailHolder holder = (BookDetailHolder) boundView.getTag();

            // Without a counts string the gains are still recorded, and they appear at the next
            // bind that has counts.
            if (!TextUtils.isEmpty(book.getNovelcounts())) {
                Bean_Counts counts = JsonUtils.parseObject(book.getNovelcounts(), Bean_Counts.class);
                holder.yuepiaoCount.setText(DisplayUtils.formatCount(counts.getAllyuepiao() + addedYuepiao) + context.getString(R.string.btn_yuepiao));
                holder.redpackCount.setText(DisplayUtils.formatCount(counts.getAllredpack() + addedRedpack) + context.getString(R.string.btn_hongbao));
            }
        }
    }
}
