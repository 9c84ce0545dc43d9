package com.prinetra.customviews.popup;

import android.view.View;

/**
 * Click handler that starts the popup's dismiss, animated if the popup has a dismiss animation.
 */
class DismissOnClickListener implements View.OnClickListener
{
	final BasePopupWindow popup;

	DismissOnClickListener(BasePopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View view)
	{
		popup.dismiss();
	}
}
