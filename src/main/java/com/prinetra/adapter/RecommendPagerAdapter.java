/*
 * Feeds recommended books to a ViewPager, one newly inflated page per book. Each page's add button
 * depends on the local shelf record. A shelved book gets a disabled button. A stored but unshelved
 * book gets a BookShelfListener, and a book with no record gets a BookShelfNewListener. Those
 * listeners read this adapter's context and its single loading dialog, which the constructor
 * creates with its message.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.f_2;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.display.DisplayUtils;

import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {

    /**
     * Page count and page positions come straight from this list; the adapter holds the list it
     * was given.
     */
    private List<Bean_Getuserstoretuijian> books;

    Context context;
    /**
     * One dialog serves every page, so listeners on any page show and cancel the same instance.
     */
    com.prinetra.ui.FullscreenMessageDialog loadingDialog;

    public RecommendPagerAdapter(List<Bean_Getuserstoretuijian> books, Context context) {
        this.books = books;
        this.context = context;
        loadingDialog = new com.prinetra.ui.FullscreenMessageDialog(context);
        loadingDialog.setMessage(context.getResources().getString(R.string.recommend_loading));
    }


    /**
     * Overwritten on every bind, so it holds the record of the page instantiated most recently,
     * not the page on screen.
     */
    private Nomal_Book localBook;

    private void bindBook(final Bean_Getuserstoretuijian book, View rootView) {
        localBook = BookShelfStore.findBookByStringId(String.valueOf(book.getNovelid()));

        TextView readNow = (TextView) rootView.findViewById(R.id.btn_add_to_favorite);
        TextView detail = (TextView) rootView.findViewById(R.id.recommend_detail);
        ImageView cover = (ImageView) rootView.findViewById(R.id.recommend_cover);
        final TextView title = (TextView) rootView.findViewById(R.id.recommend_title);

        TextView subtitle = (TextView) rootView.findViewById(R.id.recommend_subtitle);
        TextView counts = (TextView) rootView.findViewById(R.id.recommend_counts);
        TextView content = (TextView) rootView.findViewById(R.id.recommend_content);

        // Each page is newly inflated, so the already-shelved branch has no earlier listener to
        // clear.
        if (localBook != null) {
            if (localBook.getBook_self() == 1) {
                readNow.setBackgroundResource(R.drawable.bg_already_add_button);
                readNow.setText(R.string.btn_added_to_bookshelf);
                readNow.setEnabled(false);
            } else {
                readNow.setOnClickListener(new BookShelfListener(this, book, readNow));
            }
        } else {
            readNow.setOnClickListener(new BookShelfNewListener(this, book, readNow));
        }
        detail.setOnClickListener(new RecommendDetailClickListener(this, book));
        cover.setOnClickListener(new RecommendMoreClickListener(this, book));

        title.setText(book.getBookname());

        content.setText(book.getIntro());
        // The subtitle joins the class name and the DisplayUtils label for the serial flag with a
        // middle dot.
        subtitle.setText(book.getClassname() + "·" + DisplayUtils.genderText(book.getIsserial()));

        // The word count arrives as a string and must be a decimal integer. Integer.parseInt
        // throws NumberFormatException otherwise, including on null.
        counts.setText(DisplayUtils.formatWordCount(Integer.parseInt(book.getWordcount())));

        f_2.b(context).a(book.getImage()).a(R.drawable.no_cover).a(cover);

    }

    RecommendItemListener tabHolder;

    public void setTabHolder(RecommendItemListener tabHolder) {
        this.tabHolder = tabHolder;
    }

    public void setChapterAdapter(RecommendMoreListener chapterAdapter) {
        this.chapterAdapter = chapterAdapter;
    }

    RecommendMoreListener chapterAdapter;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView attaches the page to the
        // container exactly once.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_recommend, container, false);
        container.addView(rootView);

        bindBook(books.get(position), rootView);

        return rootView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == object;
    }
}
