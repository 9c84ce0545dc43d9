/*
 * Decides at startup whether to open the reader or the login screen, and tells the main activity's
 * handler by message. Message 8196 starts the reader with extraUrl and extraTitle, while 8193 and
 * 8195 carry a synchroaction for the login screen. It checks a VIEW intent link first, then a link
 * copied to the clipboard, then the last book saved in settings, and only the first source that
 * applies can send. Any exception is swallowed, and no message follows it.
 */
package com.prinetra.main;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.prinetra.config2.AppSettings;

public class StartupLinkChecker implements Runnable{
    final WL_MainActivity activity;
    public StartupLinkChecker(WL_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent intent = activity.getIntent();
            String act = intent.getAction();
            // The clipboard text is stored on the activity whether or not it is used below, and a
            // clip without text leaves shareText null.
            if (activity.clipboard.hasPrimaryClip()) {
                ClipData clip = activity.clipboard.getPrimaryClip();
                CharSequence clipText = clip.getItemAt(0).getText();
                activity.shareText = (clipText != null) ? clipText.toString() : null;
            }
            Message msg = Message.obtain();
            if ((act != null) && (Intent.ACTION_VIEW.equals(act)) 
                    && (intent.getData() != null)) {
                Uri uri1 = intent.getData();
                if (uri1.getPath().equals("/openbook")) {
                    activity.extraUrl = uri1.getQueryParameter("bookid").trim();
                    activity.extraTitle = uri1.getQueryParameter("chapterid").trim();
                    // A chapter id of "0" becomes the empty string before the reader message is
                    // sent.
                    if (activity.extraTitle.equals("0")) {
                        activity.extraTitle = "";
                    }
                    msg.what = 8196;
                    activity.handler.sendMessage(msg);
                } else if (uri1.getPath().equals("/login")) {
                    // Sends 8193 when a different user is logged in and 8195 when nobody is; a
                    // link for the current user sends nothing.
                    if (AppSettings.getInstance().isLoggedIn() && !uri1.getQueryParameter("userid").equals(AppSettings.getInstance().getUser().getUserid())) {
                        msg.what = 8193;
                        msg.obj = uri1.getQueryParameter("synchroaction");
                        activity.handler.sendMessage(msg);
                    } else if (!AppSettings.getInstance().isLoggedIn()) {
                        msg.what = 8195;
                        msg.obj = uri1.getQueryParameter("synchroaction");
                        activity.handler.sendMessage(msg);
                    }
                }
            // a link copied to the clipboard is only honoured for ten minutes
            } else if ((act == null) && (activity.shareText != null) && (activity.shareText.startsWith("examplebooks://")) && (Uri.parse(activity.shareText).getHost().equals(activity.getString(R.string.app_name)))
                    && (System.currentTimeMillis() / 1000L - Long.parseLong(Uri.parse(activity.shareText).getQueryParameter("t")) < 600L)) {
                Uri uri1 = Uri.parse(activity.shareText);
                // Unlike the VIEW case, clipboard links act only while the activity is active.
                if ((AppSettings.getInstance().isLoggedIn()) && (!uri1.getQueryParameter("userid").equals(AppSettings.getInstance().getUser().getUserid())) && (activity.isActive)) {
                    msg.what = 8193;
                    msg.obj = uri1.getQueryParameter("synchroaction");
                    activity.handler.sendMessage(msg);
                } else if ((!AppSettings.getInstance().isLoggedIn()) && (activity.isActive)) {
                    msg.what = 8195;
                    msg.obj = uri1.getQueryParameter("synchroaction");
                    activity.handler.sendMessage(msg);
                }
            } else if ((!activity.isRestarted) && (!AppSettings.getInstance().getReadBookId().equals(""))) {
                // Falls back to the saved book and chapter only when the activity was not
                // restarted and a book id is stored.
                activity.extraUrl = AppSettings.getInstance().getReadBookId();
                activity.extraTitle = AppSettings.getInstance().getReadChapterId();
                msg.what = 8196;
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception localException) {
        }
    }
}
