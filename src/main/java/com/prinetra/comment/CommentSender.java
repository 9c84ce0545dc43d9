/*
 * Sends an ActiveStatisticsRequest for the given chapter item, item and sort, and ignores whatever
 * result comes back.
 */
package com.prinetra.comment;

import com.prinetra.request.ActiveStatisticsRequest;

import org.mivalor.comment.net.NetRequest;

public class CommentSender {
	public static void send(int chapItemId, int itemId, int sort) {
		NetRequest.execute(new ActiveStatisticsRequest(new NoOpCallback(), chapItemId, itemId, sort));
	}
}
