/*
 * Builds the book detail page's item list once the whole-book lookup returns, then hands the
 * response to the owner for display. Everything is read and written through the parent callback's
 * owner: its book, items, price, sourceType and shopBook. It decides whether a whole-book offer
 * exists and picks the info text from the member state. It then appends rows in a fixed order,
 * each tagged with a wf_type view type: book, intro, offer, chapter tab, comment title, comments,
 * closing title and related shop books. Nothing happens when the owner has no activity.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_ChapterTabBeam;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.commont.bean.Bean_InfoDia;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.utils.AppContext;
import com.prinetra.utils.ContentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class BookDetailCallback implements ResultCallback {
    /**
     * The page state lives on parent.owner; this class keeps no state of its own.
     */
    final SameBookCallback parent;

    BookDetailCallback(SameBookCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        // A detached fragment builds no items, and postBeanToView is not called.
        if (this.parent.owner.getActivity() != null) {
            Bean_Book wholeBook = null;
            boolean noWholeBook = false;
            boolean hasWholeBook;
            // hasWholeBook ends true only when the request succeeded, the bean is a
            // ListBean.BookResult, its result is non-null and its bookwholetype is non-zero; every
            // other path takes noWholeBook, which is false. wholeBook can still be non-null with
            // type 0.
            if (bean.isSucess()) {
                label33:
                {
                    if (bean instanceof ListBean.BookResult) {
                        wholeBook = ((ListBean.BookResult) bean).getResult();
                        if (wholeBook != null && wholeBook.getBookwholetype() != 0) {
                            hasWholeBook = true;
                            break label33;
                        }
                    }

                    hasWholeBook = noWholeBook;
                }
            } else {
                hasWholeBook = noWholeBook;
            }

            this.parent.owner.bookInfoView.setVisibility(View.VISIBLE);
            // the info text depends on the member's VIP and renewal state
            Bean_Description description;
            // Whole-book books read sub-description 3 and others read 4. Within each, a logged-in
            // member with isvip 1 gets the subscribed text when renewaltype is 1 or 2 and the
            // supersubscribed text for any other renewaltype; everyone else gets the unsubscribed
            // text.
            if (hasWholeBook) {
                description = AppSettings.getInstance().getSubDescription(3);
                if (AppSettings.getInstance().isLoggedIn() && AppSettings.getInstance().getMemberStatus().getIsvip() == 1) {
                    if (AppSettings.getInstance().getMemberStatus().getRenewaltype() != 1 && AppSettings.getInstance().getMemberStatus().getRenewaltype() != 2) {
                        this.parent.owner.book.setInfo(description.getSupersubscribed());
                    } else {
                        this.parent.owner.book.setInfo(description.getSubscribed());
                    }
                } else {
                    this.parent.owner.book.setInfo(description.getUnsubscribed());
                }
            } else {
                description = AppSettings.getInstance().getSubDescription(4);
                if (AppSettings.getInstance().isLoggedIn() && AppSettings.getInstance().getMemberStatus().getIsvip() == 1) {
                    if (AppSettings.getInstance().getMemberStatus().getRenewaltype() != 1 && AppSettings.getInstance().getMemberStatus().getRenewaltype() != 2) {
                        this.parent.owner.book.setInfo(description.getSupersubscribed());
                    } else {
                        this.parent.owner.book.setInfo(description.getSubscribed());
                    }
                } else {
                    this.parent.owner.book.setInfo(description.getUnsubscribed());
                }
            }

            // Rows are appended in display order, so the book header (type 1) and its intro (type
            // 2) are always first.
            this.parent.owner.book.setWf_type(1);
            this.parent.owner.items.add(this.parent.owner.book);
            Bean_InfoDia infoDia = new Bean_InfoDia(this.parent.owner.book.getBookintro());
            infoDia.setWf_type(2);
            this.parent.owner.items.add(infoDia);
            // Price and sourceType are taken whenever a result came back, even with bookwholetype
            // 0, but the offer row (type 8) is added only for a non-zero type; for example type 2
            // gives sourceType "2" and an offer row.
            if (wholeBook != null) {
                this.parent.owner.price = wholeBook.getWholeprice();
                this.parent.owner.sourceType = wholeBook.getBookwholetype() + "";
                if (wholeBook.getBookwholetype() != 0) {
                    wholeBook.setWf_type(8);
                    this.parent.owner.items.add(wholeBook);
                }
            }

            // Runs after the price is set above, so the access record carries the whole-book price
            // when one arrived.
            this.parent.owner.logAccessBook(this.parent.owner.bookType, this.parent.owner.bookState, this.parent.owner.price);
            Base_ChapterTabBeam chapterTab = new Base_ChapterTabBeam();
            chapterTab.setWf_type(3);
            List<Bean_Chapter> chapters = this.parent.owner.book.getListchapter();
            // The chapter tab (type 3) is added only for a non-empty chapter list, with the same
            // chapters copied into both currentChapter and lastChapter.
            if (chapters != null && chapters.size() > 0) {
                chapterTab.currentChapter.addAll(chapters);
                chapterTab.lastChapter.addAll(chapters);
                this.parent.owner.items.add(chapterTab);
            }

            Bean_Title title = new Bean_Title(AppContext.getContext().getString(R.string.jc));
            title.setWf_type(4);
            this.parent.owner.items.add(title);
            List comments = this.parent.owner.book.getListcomment();
            int index;
            // Each comment is tagged type 5, numbered by its list position from 0, and has its
            // content passed through ContentFormatter. index is then reused as the closing title's
            // view type: 6 after comments, or 9 with a different string when there are none.
            if (comments != null && comments.size() != 0) {
                index = 0;

                while (comments != null && index < comments.size()) {
                    ((Bean_Comment) comments.get(index)).setWf_type(5);
                    ((Bean_Comment) comments.get(index)).setPosition(index);
                    ((Bean_Comment) comments.get(index)).setCmtContent(String.valueOf(ContentFormatter.format(((Bean_Comment) comments.get(index)).getCmtContent())));
                    ((List) this.parent.owner.items).add(comments.get(index));
                    ++index;
                }

                title = new Bean_Title(AppContext.getContext().getString(R.string.j9));
                index = 6;
            } else {
                title = new Bean_Title(AppContext.getContext().getString(R.string.jf));
                index = 9;
            }

            title.setWf_type(index);
            this.parent.owner.items.add(title);
            List<Bean_Book> books;
            // Related books come from shopBook's data. Null entries and the book being shown (same
            // novelid) are dropped, and the filtered list replaces the shop bean's list before the
            // bean is added as the last row.
            if (this.parent.owner.shopBook != null) {
                books = this.parent.owner.parseBooks(this.parent.owner.shopBook.getData());
                List<Bean_Book> otherBooks = new ArrayList<>();

                for (index = 0; index < books.size(); ++index) {
                    Bean_Book otherBook = books.get(index);
                    if (otherBook != null) {
                        this.parent.owner.shopBook.setWf_type(7);
                        if (!otherBook.getNovelid().equals(this.parent.owner.book.getNovelid())) {
                            otherBooks.add(otherBook);
                        }
                    }
                }

                this.parent.owner.shopBook.setTr_booklist(otherBooks);
                this.parent.owner.items.add(this.parent.owner.shopBook);
            }

            // Called after all rows are staged, so the view gets the complete list together with
            // the original response.
            this.parent.owner.postBeanToView(bean);
        }
    }
}
