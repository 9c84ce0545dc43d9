/*
 * Shows a book's intro text in a row that can be expanded or collapsed. getView creates a holder
 * and attaches an ExpandToggleListener to the switch area. bindView sets the text from a
 * Bean_InfoDia.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_InfoDia;

import org.elrivex.mini.ui.BaseListAdapter;

public class InfoDialogAdapter extends BaseListAdapter<Base_Bean> {

    public InfoDialogAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        View rootView = inflate(R.layout.item_book_detail_info);

        InfoDialogHolder infoDialogHolder = new InfoDialogHolder(this);

        infoDialogHolder.infoText = (TextView) rootView.findViewById(R.id.tv_content);
        infoDialogHolder.toggleArea = rootView.findViewById(R.id.ll_detail_switch);
        infoDialogHolder.toggleIcon = (ImageView) rootView.findViewById(R.id.iv_switch);

        infoDialogHolder.toggleArea.setOnClickListener(new ExpandToggleListener(this, infoDialogHolder));

        rootView.setTag(infoDialogHolder);
        return rootView;
    }

    /**
     * Shared by all rows of this adapter, and flipped only by ExpandToggleListener.
     */
    boolean expanded = false;

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        InfoDialogHolder infoDialogHolder = (InfoDialogHolder) convertView.getTag();

        Bean_InfoDia info = (Bean_InfoDia) object;

        // Two full-width spaces indent the first line of the intro.
        infoDialogHolder.infoText.setText("　　" + info.getInfoDia());
    }
}
