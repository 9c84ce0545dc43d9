/*
 * Binds a ranked list of books in a RecyclerView. Each row shows a cover, title, an intro with
 * fallbacks, a rank badge styled by position, the category, serial state and formatted word count.
 * The adapter keeps the caller's list object itself, so createAdapterWithBooks clears and refills
 * that same list. Taps go through BookClickListener to the BookClickCallback set with setListener,
 * which receives the view and the position.
 */
package com.prinetra.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.utils.AppContext;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter{
    /**
     * This list is shared with the caller. getItemCount treats null as an empty list.
     */
    public List<Bean_Book> books=null;
    protected ImageLoader imageLoader;
    BookClickCallback listener=null;

    public BookAdapter(List<Bean_Book> books)
    {
        this.books=books;
        imageLoader=ImageLoader.getInstance();

    }

    public BookViewHolder2 createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout,parent,false);

        return new BookViewHolder2(this,view);
    }

    /**
     * The equals check skips setText only when getText returns a String with the same characters.
     * Null or empty input always sets an empty string.
     */
    public void setTextSafe(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            if (text.equals(textView.getText()))
                return;
        }
        textView.setText(text);
    }

    public void setListener(BookClickCallback listener)
    {
        this.listener=listener;
    }

    public void bindHolder(BookViewHolder2 holder, int position) {
        //设置数据

        Bean_Book book=books.get(position);

        imageLoader.displayImage(book.getImage(),holder.coverView, ImageOptions.bookCoverOptions);
        setTextSafe(holder.titleView, book.getBookname());

        // intro takes precedence over bookintro. When both are empty, the nohaveDescription string
        // resource is shown.
        if(!TextUtils.isEmpty(book.getIntro()))
        {
            setTextSafe(holder.introView,book.getIntro());
        } else if(!TextUtils.isEmpty(book.getBookintro()))
        {
            setTextSafe(holder.introView,book.getBookintro());
        } else
        {
            setTextSafe(holder.introView,AppContext.getInstance().getString(R.string.nohaveDescription));
        }
        // Positions 0 to 2 get their own badge backgrounds with white size-12 text, and all other
        // rows share a normal background with grey size-16 text. Every branch sets all three
        // properties because holders are recycled across positions.
        if(position==0)
        {
            holder.rankView.setBackgroundResource(R.drawable.icon_read_rank_bg_first);
            holder.rankView.setTextColor(Color.WHITE);
            holder.rankView.setTextSize(12);
        } else if(position==1)
        {
            holder.rankView.setBackgroundResource(R.drawable.icon_read_rank_bg_second);
            holder.rankView.setTextColor(Color.WHITE);
            holder.rankView.setTextSize(12);
        } else if(position==2)
        {
            holder.rankView.setBackgroundResource(R.drawable.icon_read_rank_bg_third);
            holder.rankView.setTextColor(Color.WHITE);
            holder.rankView.setTextSize(12);
        } else
        {
            holder.rankView.setBackgroundResource(R.drawable.icon_read_rank_bg_normal);
            holder.rankView.setTextColor(0xff888e99);
            holder.rankView.setTextSize(16);
        }
        // The rank is one-based, so position 0 shows 1.
        holder.rankView.setText(""+(position+1));
        // Only the last row shows the rank spacer view, and both branches set it because rows are
        // reused.
        if(position==books.size()-1)
        {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else
        {
            holder.dividerView.setVisibility(View.GONE);
        }

        // The ' · ' suffix separates the fields on one line. A null value shows as 'null · '
        // because of string concatenation.
        setTextSafe(holder.categoryView, book.getClassname() + " · ");
        setTextSafe(holder.serialView, book.getIsserial() + " · ");
        setTextSafe(holder.wordCountView, DisplayUtils.formatWordCount(book.getWordcount()));
        holder.itemView.setOnClickListener(new BookClickListener(this,position));
    }

    /**
     * Requires a non-null books list, which is cleared in place. If items is the same object as
     * books, clearing it first leaves the list empty.
     */
    public void createAdapterWithBooks(List<Bean_Book>items)
    {
        this.books.clear();
        books.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if(books!=null)
            return books.size();
        else
            return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns createHolder's BookViewHolder2.
        bindHolder((BookViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
