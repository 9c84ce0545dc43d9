/*
 * Renders a user's bound phone number and email as one list row whose two rows pass clicks to the
 * listener given at construction. getView builds the row and stores its views in a BindHolder tag.
 * bindView reads that tag back, fills both texts, and tags both rows with the bean.
 */
package com.prinetra.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_User_Bind;
import com.prinetra.adapter2.StringResources;

import org.elrivex.mini.ui.ItemAdapter;

public class BindAdapter extends ItemAdapter<Base_Bean> {
	/**
	 * The same listener that is passed to super. getView attaches it to both the phone row and the
	 * email row.
	 */
	OnClickListener clickListener;

	public BindAdapter(OnClickListener listener) {
		super(listener);
		this.clickListener = listener;
	}

	@Override
	public View getView(Base_Bean bean, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_user_bind);
		BindHolder holder = new BindHolder(this);
		holder.phoneText = (TextView) inflate.findViewById(R.id.phone_content);
		holder.emailText = (TextView) inflate.findViewById(R.id.email_content);
		holder.emailRow = inflate.findViewById(R.id.tr_email);
		holder.phoneRow = inflate.findViewById(R.id.tr_phone);
		holder.emailRow.setOnClickListener(clickListener);
		holder.phoneRow.setOnClickListener(clickListener);
		inflate.setTag(holder);
		return inflate;
	}

	@Override
	public void bindView(Base_Bean bean, int arg0, View arg1) {
		// The bean must be a Bean_User_Bind, or this cast throws ClassCastException.
		Bean_User_Bind bind = (Bean_User_Bind) bean;
		BindHolder holder = (BindHolder) arg1.getTag();
		String phonenum = bind.getPhonenum();
		String email = bind.getEmail();
		// A null or empty value shows the no_bind string in place of the number or address.
		if (TextUtils.isEmpty(phonenum))
			holder.phoneText.setText(StringResources.getResources().getString(R.string.no_bind));
		else
			holder.phoneText.setText(phonenum);
		if (TextUtils.isEmpty(email))
			holder.emailText.setText(StringResources.getResources().getString(R.string.no_bind));
		else
			holder.emailText.setText(email);
		// Each row is tagged with the bean, so the shared listener can read which account the
		// click belongs to.
		holder.emailText.setTag(bind);
		holder.emailRow.setTag(bind);
		holder.phoneRow.setTag(bind);
	}
}
