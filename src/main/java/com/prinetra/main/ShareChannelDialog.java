/*
 * Share dialog that runs the default channel-click handling, then shares the owner's book on that
 * channel and closes itself.
 */
package com.prinetra.main;

import android.app.Activity;

import com.prinetra.chapterpay.ShareDialog;

class ShareChannelDialog extends ShareDialog {
	final BookShareClickListener owner;

	ShareChannelDialog(BookShareClickListener owner, Activity context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onShareClick(String action) {
		super.onShareClick(action);
		owner.activity.shareBook(action, owner.book);
		dismiss();
	}
}
