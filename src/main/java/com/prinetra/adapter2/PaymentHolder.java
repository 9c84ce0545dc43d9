/*
 * Holds the views of one payment row, looked up once in PaymentAdapter.getView and read back in
 * bindView.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PaymentHolder {
	TextView nameText;

	TextView actionButton;// 开通续费

	TextView descText;// 描述

	TextView priceText;// 价格

	TextView originalPrice;// 原价

	ImageView tagImage;// 标签

	View payButton;// 支付的点击区域

	final PaymentAdapter owner;

	PaymentHolder(PaymentAdapter paymentAdapter) {
		this.owner = paymentAdapter;
	}
}
