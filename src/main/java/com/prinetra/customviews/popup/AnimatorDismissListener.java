/*
 * Animator counterpart of AnimationDismissListener: the window is hidden when the dismiss animator
 * ends, and isDismissing is cleared. On cancel only the flag is reset; Animator still reports
 * onAnimationEnd afterwards, which hides the window.
 */
package com.prinetra.customviews.popup;

import android.animation.Animator;

class AnimatorDismissListener implements Animator.AnimatorListener
{
	final BasePopupWindow popup;

	AnimatorDismissListener(BasePopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
	}
	@Override
	public void onAnimationEnd(Animator animator) {
		popup.popupWindow.dismiss();
		popup.isDismissing=false;

	}

	@Override
	public void onAnimationCancel(Animator animator) {
		popup.isDismissing=false;
	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{
	}

}
