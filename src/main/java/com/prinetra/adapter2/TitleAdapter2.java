/*
 * Shows a plain title row. getView inflates the layout and stores a TitleHolder with its text view
 * as the tag, and bindView sets the title from a Bean_Title. Unlike the other adapters here,
 * getView attaches no click listener.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class TitleAdapter2 extends BaseItemAdapter<Base_Bean> {
    public TitleAdapter2(View.OnClickListener listener) {
        super(listener);
    }
    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view= inflate(R.layout.comment_title);
        TitleHolder holder=new TitleHolder(this);
        holder.titleText=(TextView)view.findViewById(R.id.title_text);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
         TitleHolder tag= (TitleHolder) holder.getTag();
        Bean_Title item1=(Bean_Title)item;
          // Calls the TextView's own setText directly rather than the adapter's setText helper.
          tag.titleText.setText(item1.getTitle());
    }
}
