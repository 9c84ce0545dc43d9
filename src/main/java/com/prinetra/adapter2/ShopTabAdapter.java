/*
 * Renders a shop tab as one featured book plus one secondary book. getView finds the main-book
 * views and the single secondary slot, and sends clicks on the top block, the more block and the
 * secondary item to the adapter's listener. bindView fills the main block from the first book of
 * the Bean_ShopTab list and the secondary slot from the second. It tags each clickable view with
 * what it stands for, so the shared listener can tell them apart.
 */
package com.prinetra.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_ShopTab;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class ShopTabAdapter extends BaseItemAdapter<Base_Bean> {
    public ShopTabAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.view_novel_second_item);
        ShopTabViewHolder viewHolder = new ShopTabViewHolder(this);
        viewHolder.topBlock = view.findViewById(R.id.rl_item);
        viewHolder.topBlock.setOnClickListener(listener);
        viewHolder.coverImage = (ImageView) view.findViewById(R.id.iv_thumb);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.introView = (TextView) view.findViewById(R.id.tv_intro);
        viewHolder.authorView = (TextView) view.findViewById(R.id.tv_author_name);
        viewHolder.classView = (TextView) view.findViewById(R.id.tv_book_class);
        viewHolder.serialView = (TextView) view.findViewById(R.id.tv_book_serial);
        viewHolder.wordCountView = (TextView) view.findViewById(R.id.tv_wordcount);
        viewHolder.authorAvatar = (ImageView) view.findViewById(R.id.iv_author_img);
        // subBooks has one slot, created by ShopTabViewHolder; it must be filled here before the
        // loop below calls setOnClickListener on every entry's itemView.
        viewHolder.subBooks[0] = new BookItemViewHolder(this);
        viewHolder.subBooks[0].titleView = (TextView) view.findViewById(R.id.tv_title_second);
        viewHolder.subBooks[0].coverImage = (ImageView) view.findViewById(R.id.iv_thumb_second);
        viewHolder.subBooks[0].introView = (TextView) view.findViewById(R.id.tv_intro_second);
        viewHolder.subBooks[0].itemView = view.findViewById(R.id.rl_item_second);
        viewHolder.subBooks[0].authorView = (TextView) view.findViewById(R.id.tv_author_name_second);
        viewHolder.subBooks[0].classView = (TextView) view.findViewById(R.id.tv_book_class_second);
        viewHolder.subBooks[0].serialView = (TextView) view.findViewById(R.id.tv_book_serial_second);
        viewHolder.subBooks[0].wordCountView = (TextView) view.findViewById(R.id.tv_wordcount_second);
        viewHolder.subBooks[0].avatarView = (ImageView) view.findViewById(R.id.iv_author_img_second);
        viewHolder.bottomBlock = view.findViewById(R.id.rl_more);
        viewHolder.bottomBlock.setOnClickListener(listener);
        for(int i = 0; i < viewHolder.subBooks.length; i++){
            viewHolder.subBooks[i].itemView.setOnClickListener(listener);
        }
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        Bean_ShopTab bean = (Bean_ShopTab) data;
        ShopTabViewHolder viewHolder = (ShopTabViewHolder) convertView.getTag();
        List<Bean_Book> books = bean.getData();
        // The list must hold at least one book; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        Bean_Book book = books.get(0);

        imageLoader.displayImage(book.getImage(), viewHolder.coverImage, ImageOptions.cover);

        // The author avatar URL is built from the author id by DisplayUtils.avatarUrl rather than
        // read from the bean.
        imageLoader.displayImage(DisplayUtils.avatarUrl(book.getAuthorid()), viewHolder.authorAvatar, ImageOptions.avatar);
        setText(viewHolder.titleView, book.getBookname());
        // The intro falls back from getIntro() to getBookintro(), and when both are empty or null
        // it becomes a single space rather than an empty string.
        if(!TextUtils.isEmpty(book.getIntro())){
            setText(viewHolder.introView, book.getIntro());
        } else if(!TextUtils.isEmpty(book.getBookintro())){
            setText(viewHolder.introView, book.getBookintro());
        } else {
            setText(viewHolder.introView, " ");
        }
        setText(viewHolder.authorView, book.getAuthorname());
        // Class and serial texts each get a trailing " · " separator; the word count, formatted by
        // DisplayUtils.formatWordCount, gets none.
        setText(viewHolder.classView, book.getClassname() + " · ");
        setText(viewHolder.serialView, book.getIsserial() + " · ");
        setText(viewHolder.wordCountView, DisplayUtils.formatWordCount((book.getWordcount())));

        // bottomBlock carries the first book rather than the tab, so its click resolves to the
        // featured book.
        viewHolder.bottomBlock.setTag(book);

        // the books after the first one fill the secondary item slots
        for(int i = 0; i + 1 < books.size() && i < 1; i++){
            setText(viewHolder.subBooks[i].titleView, books.get(i + 1).getBookname());
            imageLoader.displayImage(books.get(i + 1).getImage(), viewHolder.subBooks[i].coverImage, ImageOptions.cover);
            imageLoader.displayImage(DisplayUtils.avatarUrl(books.get(i + 1).getAuthorid()), viewHolder.subBooks[i].avatarView, ImageOptions.avatar);
            if(!TextUtils.isEmpty(books.get(i + 1).getIntro())){
                setText(viewHolder.subBooks[i].introView, books.get(i + 1).getIntro());
            } else if(!TextUtils.isEmpty(books.get(i + 1).getBookintro())){
                setText(viewHolder.subBooks[i].introView, books.get(i + 1).getBookintro());
            } else {
                setText(viewHolder.subBooks[i].introView, " ");
            }
            setText(viewHolder.subBooks[i].authorView, books.get(i + 1).getAuthorname());
            setText(viewHolder.subBooks[i].classView, books.get(i + 1).getClassname() + " · ");
            setText(viewHolder.subBooks[i].serialView, books.get(i + 1).getIsserial() + " · ");
            setText(viewHolder.subBooks[i].wordCountView, DisplayUtils.formatWordCount((books.get(i + 1).getWordcount())));
            // The secondary item view is tagged with its own book, so the shared listener receives
            // that book.
            viewHolder.subBooks[i].itemView.setTag(books.get(i + 1));
        }

        // topBlock is tagged last, with the whole Bean_ShopTab rather than a single book.
        viewHolder.topBlock.setTag(bean);
    }
}
