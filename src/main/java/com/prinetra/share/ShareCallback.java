/*
 * Receives a third-party account's loaded profile or an error message.
 */
package com.prinetra.share;

import com.prinetra.commont.bean.ShareUser;

public interface ShareCallback {
	public void onUserLoaded(String platformName, ShareUser user);
	public void onShareError(String error);
}
