/*
 * Shows the purchase prompt for a paid chapter in the reader, filled from the book's whole price,
 * original price and word count. Building it also sends a user-point request whose
 * UserPointCallback may later reveal the login link. The dialog listens on EventBus only between
 * show() and dismiss(). A BookDiscount arriving in that time closes it and reopens the chapter.
 * Cancelling by button or back key also finishes the reader when source equals
 * WL_Reader.REQUEST_LOGIN.
 */
package com.prinetra.reader.dialog;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.comment.LoginGuard;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.config2.AppSettings;
import com.prinetra.chapterpay.PayDialog;
import com.prinetra.event.BookDiscount;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.BaseDialog;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ActivityTransitions;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * 付费章节的购买dialog
 * 
 * 
 */
public class BuyChapterDialog extends BaseDialog implements View.OnClickListener, ResultCallback {

	TextView titleView;
	TextView wholeTypeView;
	TextView priceView;
	TextView originalPriceView;
	TextView wordCountView;
	Button readButton;
	Button buyButton;
	View rootView;
	Bean_Book book;
	/**
	 * Package-visible so UserPointCallback can show it and set its text.
	 */
	TextView loginLink;
	Bean_Chapter chapter;
	int source;
	WL_Reader reader;
	LoginGuard payChecker;

	public BuyChapterDialog(WL_Reader activity, Bean_Book book,
			Bean_Chapter chapter, int source) {
		super(activity);

		this.reader = activity;
		this.book = book;
		this.source = source;
		this.chapter = chapter;
		// Must run before the setText calls below, which use the views it finds; it also reads
		// book, so book is assigned first.
		initViews();
		titleView.setText(chapter.getTitle());
		// Whole type 1 picks the monthly label and any other value picks the total label;
		// initViews likewise hides the original-price row only for type 1.
		wholeTypeView.setText(this.book.getBookwholetype() == 1 ? this.reader
				.getString(R.string.tr_reader_pay_whole_month) : this.reader
				.getString(R.string.tr_reader_pay_whole_total));
		priceView.setText(String.valueOf(this.book.getWholeprice())
				+ activity.getResources().getString(R.string.tr_reader_pay_coin));
		originalPriceView.setText(this.reader
				.getString(R.string.tr_reader_pay_original_prize)
				+ String.valueOf(this.book.getBaseprice())
				+ activity.getResources().getString(
						R.string.tr_reader_pay_coin));

		wordCountView.setText(this.reader
				.getString(R.string.tr_reader_pay_word_count)
				+ this.book.getWordcount()
				+ this.reader.getString(R.string.tr_reader_pay_chapter_word));
		
		payChecker = new LoginGuard(activity);
		
		NetRequest.execute(new UserPointRequest(new UserPointCallback(this)));

	}

	private void initViews() {

		rootView = findViewById(R.id.root);
		titleView = (TextView) findViewById(R.id.title);
		wholeTypeView = (TextView) findViewById(R.id.whole_type);
		priceView = (TextView) findViewById(R.id.price);
		originalPriceView = (TextView) findViewById(R.id.orginal_price);
		// setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
		// switched back on right after.
		originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		originalPriceView.getPaint().setAntiAlias(true);

		readButton = (Button) findViewById(R.id.read);
		readButton.setOnClickListener(this);
		buyButton = (Button) findViewById(R.id.buy);
		buyButton.setOnClickListener(this);
		wordCountView = (TextView) findViewById(R.id.word_count);
		loginLink = (TextView)findViewById(R.id.loginLink);
		loginLink.setOnClickListener(this);

		if (book.getBookwholetype() == 1) {
			findViewById(R.id.orginal_price_llt).setVisibility(View.GONE);
		} else {
			findViewById(R.id.orginal_price_llt).setVisibility(View.VISIBLE);
			originalPriceView.setVisibility(View.VISIBLE);
		}
		
		findViewById(R.id.retry_confirm_button).setOnClickListener(this);
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.tr_reader_pay_dialog;
	}
		
	

	@Override
	public void onResult(Wf_BaseBean bean) {

	}
	
	@Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.buy){
			// When checkLogin returns false no pay dialog is built.
			if(!payChecker.checkLogin()){
				return;
			}
			PayDialog mPayDialog = new PayDialog(reader,
					book, book.getWholeprice() );
			mPayDialog.setGravity(Gravity.CENTER_VERTICAL);
			mPayDialog.setParentView(rootView);
			mPayDialog.show();
		}
		else if(v.getId() == R.id.read){
			// Dismissing first also unsubscribes from EventBus before the reader opens the
			// chapter.
			dismiss();
			reader.setFromSource("1");
			reader.openChapterByType( source,String.valueOf(chapter.getChapterid()), false);
		}
		else if(v.getId() == R.id.retry_confirm_button){
			reader.dismissLoading();
			this.dismiss();
			// When source is REQUEST_LOGIN, cancelling also finishes the reader.
			if(source == WL_Reader.REQUEST_LOGIN){
				reader.finish();
			}
		}
		else if(v.getId() == R.id.loginLink && AppSettings.getInstance().isLoggedIn()){
			openNomalActivity(41, "read");
		}
	}
	
	protected void openNomalActivity(int subtype,String from){
		// Does nothing when reader is null.
		if(reader!=null){
			Intent it = new Intent(reader , WL_NomalActivity.class);
			ActivityTransitions.setSubType(it, subtype);
			it.putExtra("key_from", from);
			reader.startActivity(it);
			ActivityTransitions.applyEnterTransition(reader);
		}
	}
	
	/**
	 * EventBus delivers to this method on the main thread by its name, so it runs only while
	 * registered; unlike the read button it leaves the reader's from-source unchanged.
	 */
	public void onEventMainThread(BookDiscount bookDiscount) {
		dismiss();
		reader.openChapterByType( source,String.valueOf(chapter.getChapterid()), false);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

	    // Only the first back press is handled, with the same steps as the cancel button, and
	    // returning true stops the default back handling; repeated key events reach the
	    // superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK
		    && event.getRepeatCount() == 0) {
	    	reader.dismissLoading();
			this.dismiss();
			if(source == WL_Reader.REQUEST_LOGIN){
				reader.finish();
			}
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);

	}
	
	@Override
    public void show() {
        super.show();
        // Pairs with dismiss() unregistering, so BookDiscount events reach the dialog only while
        // it is showing.
        EventBus.getDefault().register(this);
    }

}
