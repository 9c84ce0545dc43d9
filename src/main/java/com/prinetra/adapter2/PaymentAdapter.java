/*
 * Shows membership payment options, one row per Bean_Member_Payment, with name, description, price
 * and an action label. The pay area passes clicks to the adapter's listener and carries the bean
 * as its tag. bindView enables or disables the pay area from the bean's enable flag.
 */
package com.prinetra.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Member_Payment;

import org.elrivex.mini.ui.ItemAdapter;

public class PaymentAdapter extends ItemAdapter<Base_Bean> {
	public PaymentAdapter(OnClickListener listener) {
		super(listener);
	}

	@Override
	public View getView(Base_Bean bean, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_payment);
		PaymentHolder holder = new PaymentHolder(this);
		holder.payButton = inflate.findViewById(R.id.subscribe);
		holder.nameText = (TextView) inflate.findViewById(R.id.name);
		holder.descText = (TextView) inflate.findViewById(R.id.desc);
		holder.priceText = (TextView) inflate.findViewById(R.id.price);
		holder.tagImage = (ImageView) inflate.findViewById(R.id.tag);
		holder.actionButton = (TextView) inflate.findViewById(R.id.action);
		holder.payButton.setOnClickListener(listener);
		holder.originalPrice = (TextView) inflate.findViewById(R.id.original_price);
		// setFlags replaces every paint flag, so anti-aliasing is switched back on after the
		// strike-through flag is set.
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.originalPrice.getPaint().setAntiAlias(true);
		inflate.setTag(holder);
		return inflate;
	}

	@Override
	public void bindView(Base_Bean bean, int arg0, View arg1) {
		Bean_Member_Payment member = (Bean_Member_Payment) bean;
		PaymentHolder holder = (PaymentHolder) arg1.getTag();
		setText(holder.nameText, member.getName());
		setText(holder.descText, member.getDesc());
		// Only an enable value of 0 disables the pay area; any other value enables it.
		if (member.getEnable() == 0) {
			holder.actionButton.setBackgroundResource(R.drawable.btn_payment_dis);
			holder.actionButton.setText(R.string.order_disable);
			holder.payButton.setEnabled(false);
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.btn_payment_en);
			holder.actionButton.setText(R.string.order_enable);
			holder.payButton.setEnabled(true);
		}
		// The tag image is loaded and made visible only when its URL text is not empty.
		if (!TextUtils.isEmpty(member.getNewtagimg())) {
			ImageLoader.displayImage(member.getNewtagimg(), holder.tagImage);
			holder.tagImage.setVisibility(View.VISIBLE);
		}
		// Prices are in hundredths. For renewal type 1, an original of 1500 shows as $15.0 struck
		// through, and a discount of 990 shows as 首月$9.9.
		if (member.getRenewaltype() == 1) {
			holder.originalPrice.setVisibility(View.VISIBLE);
			setText(holder.originalPrice, "$" + member.getOriginal() / 100d);
			setText(holder.priceText, "首月$" + member.getDiscountoriginal() / 100d);
		} else {
			holder.originalPrice.setVisibility(View.GONE);
			setText(holder.priceText, "$" + member.getOriginal() / 100d);
		}
		holder.payButton.setTag(member);
	}
}
