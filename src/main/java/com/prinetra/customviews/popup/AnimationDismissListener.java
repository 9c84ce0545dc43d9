/*
 * Ends an animated dismiss. When the dismiss animation finishes, it hides the popup window and
 * clears isDismissing, so a later dismiss call is accepted again.
 */
package com.prinetra.customviews.popup;

import android.view.animation.Animation;

class AnimationDismissListener implements Animation.AnimationListener
{
	final BasePopupWindow popup;

	AnimationDismissListener(BasePopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		popup.popupWindow.dismiss();
		popup.isDismissing=false;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

}
