/*
 * Binds a grid of Bean_Book cells: title, price followed by the ferriteNumbers string, a status
 * tag and a cover, colored by colorStyle. Whether a book's end time has passed decides if the
 * status tag shows and if the price is struck through. A click opens the book's detail screen
 * through BookItemClickListener.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.f_2;
import com.galtano.app.R;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

public class BookGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	List<Bean_Book> books ;
    int selectedPosition = -1 ;
    Context context = null ;
    /**
     * 1 selects the blue-gray palette; any other value selects pink.
     */
    int colorStyle = 1;
    private BookListListener listener = null ;
    
	public BookGridAdapter(List<Bean_Book> books2 ,Context context ,int colorStyle) {
		this.books = books2 ;
		this.context = context ;
		this.colorStyle = colorStyle ;
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return books != null ? books.size() : 0 ;
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vHolder, final int position) {
		final BookViewHolder holder = (BookViewHolder) vHolder;
		holder.titleView.setText(books.get(position).getBookname());
		holder.priceView.setText(books.get(position).getPrice()+context.getString(R.string.ferriteNumbers));
		
		if(colorStyle == 1){
			holder.statusView.setTextColor(0xff6777a9);
		}else {
			holder.statusView.setTextColor(0xfff04081);
		}
		// End time is a string of epoch seconds compared with the current time in seconds, and a
		// non-numeric value makes parseLong throw. Past the end time the tag is hidden and the
		// strike removed with the palette color; otherwise the tag shows and the price is gray and
		// struck.
		if (Long.parseLong(books.get(position).getEndtime())< System.currentTimeMillis() / 1000) {
			holder.statusView.setVisibility(View.INVISIBLE);
			holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			if(colorStyle == 1){
				holder.priceView.setTextColor(0xff6777a9);
			}else {
				holder.priceView.setTextColor(0xfff04081);
			}
		}else {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.priceView.setTextColor(0xff999999);
			holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		f_2.b(context).a(books.get(position).getBookimage()).a(R.drawable.default_book).a(holder.cover);
		
		holder.itemView.setOnClickListener(new BookItemClickListener(this,position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_grid, parent, false);
		return new BookViewHolder(this ,view);
	}

}
