/*
 * Shows a bottom popup for one bookshelf entry with its cover, title and reading progress, and
 * routes four buttons to the delete, order, detail and vote actions. The constructor binds views
 * only once getContentView has inflated the layout. setBook then fills the views and looks up the
 * matching shelf record into novel. onClick reads both book and novel, so setBook must run first,
 * and delete refreshes the list through the BookshelfFragment passed in. Every handled button
 * dismisses the popup after its action, except a vote attempt that fails the login check.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.config.AppConfig;
import com.imageloader.core.ImageLoader;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.comment.LoginGuard;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.ui2.BookshelfFragment;

import org.elrivex.mini.util.JsonUtils;

import com.prinetra.customviews.popup.BasePopupWindow;

public class BookActionDialog extends BasePopupWindow implements View.OnClickListener{

    /**
     * Used only for its login check before the vote dialog opens.
     */
    LoginGuard payHelper;
    private ImageView coverView;
    private TextView titleView;
    private TextView priceView;
    /**
     * Root of the inflated layout, set by getContentView. It has no initializer, so a value
     * assigned while the superclass constructor runs is kept. bindViews and setBook do nothing
     * while it is null.
     */
    private View contentView4;

    private Bean_Book book;
    /**
     * Shelf record that setBook found for the current book, or null; the delete button acts only
     * when it is set.
     */
    private Nomal_Book novel;

    BookshelfFragment callback;
    /**
     * Creates the book action dialog in the given activity
     *
     * @param activity The activity that shows this dialog
     */
    public BookActionDialog(Activity activity,BookshelfFragment callback) {
        super(activity);
        bindViews();
        payHelper=new LoginGuard(this.activity);
        this.callback=callback;
    }


    private void bindViews(){
        if(contentView4!=null){
            coverView= (ImageView) findContentView(R.id.cover_img_book_action_dialog);
            titleView= (TextView) findContentView(R.id.title_txtv_book_action_dialog);
            priceView= (TextView) findContentView(R.id.price_txtv_book_action_dialog);
            findContentView(R.id.delete_btn_book_action_dialog).setOnClickListener(this);
            findContentView(R.id.charge_btn_book_action_dialog).setOnClickListener(this);
            findContentView(R.id.vote_btn_book_action_dialog).setOnClickListener(this);
            findContentView(R.id.details_btn_book_action_dialog).setOnClickListener(this);
        }
    }


    @Override
    public View getContentView() {
        contentView4= inflateLayout(R.layout.dialog_book_action);
        return contentView4;
    }

    public void setBook(Bean_Book book){
        this.book=book;
        if(contentView4!=null){
            ImageLoader.with(activity).load(book.getBookimage()).into(coverView);
            titleView.setText(book.getBookname());
            novel=null;
            // Novel ids ending in AppConfig.novelIdSuffix are never looked up, so novel stays null
            // and the price line shows the uncharged text.
            if(book!=null&&!book.getNovelid().endsWith(AppConfig.novelIdSuffix))
            novel=BookShelfStore.findBookByStringId(book.getNovelid());
            // Progress is shown only when a read chapter id is stored and it is not "0".
            if(novel!=null&&!novel.getRead_tid().isEmpty()&&!novel.getRead_tid().equals("0")){
                ChapterCache chapterCache=new ChapterCache(novel);
                // A read chapter whose number resolves to 0, or an empty chapter list, also counts
                // as no progress.
                if(chapterCache.getChapterNumber(novel.getRead_tid())==0||chapterCache.getChapters().size()==0){
                    priceView.setText(activity.getResources().getString(R.string.uncharge));
                }else {
                    // Shows the charged label followed by current/total; for example, chapter 12
                    // of 80 chapters gives the label then "12/80".
                    priceView.setText(activity.getResources().getString(R.string.charged) + chapterCache.getChapterNumber(novel.getRead_tid()) +"/" +chapterCache.getChapters().size());
                }
            }else {
                priceView.setText(activity.getResources().getString(R.string.uncharge));
            }
        }
    }


    @Override
    public View getAnimateView() {
        return findContentView(R.id.view_book_action_dialog);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500,0,300);
    }

    @Override
    protected View createDismissView() {
        return findContentView(R.id.dismiss_cell_book_action_dialog);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setBook has supplied a book are ignored and keep the popup
        // open.
        if(book==null){
            return;
        }
        int id=v.getId();
        if(id==R.id.delete_btn_book_action_dialog){
            if(novel!=null){
                // Clears the saved reading position, the chapter files and the catalog before
                // saving the shelf record, then reloads the shelf through the fragment so the list
                // shows the change.
                AppSettings.getInstance().removeLoadingPosition(book.getNovelid());
                ChapterCache.deleteBookDirAsync(book.getNovelid());
                ChapterCache.deleteCatalog(novel);
                BookShelfStore.updateBook(novel);
                callback.loadBooks();
            }
        }else if(id==R.id.charge_btn_book_action_dialog){
            // The whole book is passed to the order screen as a JSON string, together with its id.
            String inputString= JsonUtils.toJson(book);
            NomalActivityLauncher.openBookOrder(activity,book.getNovelid(),inputString,"1");
        }else if(id==R.id.details_btn_book_action_dialog){
            NomalActivityLauncher.openBookDetail(activity,1,book.getNovelid(),book.getBookname());
        }else if(id==R.id.vote_btn_book_action_dialog){
            // If checkLogin returns false, the method returns before dismiss, so the popup stays
            // open.
            if(!payHelper.checkLogin()){
                return;
            }
            RedPackDialog redPackDialog= new RedPackDialog(activity,book.getNovelid());
            redPackDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            redPackDialog.show();
        }else { return;}
        this.dismiss();
    }
}
