package com.prinetra.customviews.popup;

import android.view.View;

/**
 * No-op click handler; consuming the click keeps it from reaching views behind the content.
 */
class EmptyClickListener implements View.OnClickListener
{
	final BasePopupWindow popup;

	EmptyClickListener(BasePopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View view)
	{
	}
}
