/*
 * Shows a book's purchase row. getView inflates the price layout, strikes through the old-price
 * text and stores a BookPriceViewHolder as the tag. bindView casts the item to Bean_Book and picks
 * one of two states from isorder(). When the book is not bought, the row shows the price type and
 * whole price and sends clicks to the adapter's listener. When it is bought, the row shows the
 * bought-all label, hides the price, old-price and status views and turns clicks off.
 */
package com.prinetra.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;

import org.elrivex.mini.ui.BaseItemAdapter;

public class BookPriceAdapter extends BaseItemAdapter<Base_Bean> {

    public BookPriceAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.layout_info_last);
        BookPriceViewHolder viewHolder = new BookPriceViewHolder(this);
        viewHolder.priceTypeView = (TextView) view.findViewById(R.id.tv_pay_type);
        viewHolder.priceView = (TextView) view.findViewById(R.id.tv_pirce);
        viewHolder.oldPriceView = (TextView) view.findViewById(R.id.tv_old_pirce);
        viewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every paint flag with the strike-through flag alone, so anti-aliasing
        // has to be switched back on afterwards.
        viewHolder.oldPriceView.getPaint().setAntiAlias(true);
        viewHolder.statusView = (TextView) view.findViewById(R.id.tv_status);
        viewHolder.clickView = view.findViewById(R.id.rl_price);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        Bean_Book bean = (Bean_Book) data;
        BookPriceViewHolder viewHolder = (BookPriceViewHolder) convertView.getTag();
        if(!bean.isorder()){
            // A bookwholetype of 1 picks the single_buy string; any other value, such as 0 or 2,
            // picks long_buy.
            setText(viewHolder.priceTypeView, bean.getBookwholetype() == 1 ? activity.getString(R.string.single_buy) : activity.getString(R.string.long_buy));
            setText(viewHolder.priceView, bean.getWholeprice());
            viewHolder.clickView.setOnClickListener(listener);
        } else {
            setText(viewHolder.priceTypeView, activity.getString(R.string.has_buy_all));
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.oldPriceView.setVisibility(View.GONE);
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.clickView.setClickable(false);
        }
        // Both branches tag clickView with the book, so a listener on that view receives the
        // Bean_Book with it.
        viewHolder.clickView.setTag(bean);
    }
}
