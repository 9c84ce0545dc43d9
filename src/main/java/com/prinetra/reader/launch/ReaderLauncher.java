/*
 * Opens the reader activity for one book and chapter, with ChapterIntentBuilder writing both ids
 * into the intent, then applies the enter transition.
 */
package com.prinetra.reader.launch;

import android.app.Activity;
import android.content.Intent;

import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.model.ChapterIntentBuilder;

import org.elrivex.mini.util.ActivityTransitions;

/**
 * 小说阅读页面启动工具类。
 */
public class ReaderLauncher {

    public static void startReader(final Activity activity, final String novelId, final String chapterId) {
        // Every exception, including a failed launch, is swallowed, so callers get no failure
        // signal.
        try {
            Intent intent = new Intent(activity, WL_Reader.class);
            new ChapterIntentBuilder(novelId, chapterId).writeTo(intent);
            activity.startActivity(intent);
            ActivityTransitions.applyEnterTransition(activity);
        } catch (Exception ex) {
            // ignored
        }
    }
}
