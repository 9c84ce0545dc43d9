/*
 * Receives the result of a book request. On success it converts the returned book, flags it as on
 * the shelf and saves it through BookShelfStore; either way it then cancels the loading dialog
 * reached through owner.owner.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class BookSaveCallback implements ResultCallback {

	final BookShelfNewListener owner ;
	
	BookSaveCallback(BookShelfNewListener owner){
		this.owner = owner ;
	}
	
	@Override
	public void onResult(Wf_BaseBean result) {
		// Only a success that is not an ErrorBean is cast and saved. Any other result just closes
		// the dialog.
		if (result.isSucess() && !(result instanceof ErrorBean)) {
			// The cast requires a successful non-error result to be a ListBean.BookResult; any
			// other type throws ClassCastException.
			ListBean.BookResult result2 = (ListBean.BookResult) result;
			Nomal_Book xbook = BeanConverter.toNomalBook(result2.getResult());
			xbook.setBook_self(1);
			BookShelfStore.saveBook(xbook);
			
			{
				try {
					owner.owner.loadingDialog.cancel();
				} catch (Exception e) {
				}
			}
			

		} else {
			try {
				owner.owner.loadingDialog.cancel();
			} catch (Exception e) {
			}
		}
	}

}
