/*
 * Coordinates danmu over the reader. loadComments fetches a chapter's comments, and the callback
 * refills messages. startScroll launches a DanmuThread that posts one index every two seconds to
 * the handler, which calls addDanmuView on the main thread. Each added view claims a free row in
 * usedPositions and frees it when its animation ends. threads grows by one per scroll run, and
 * advance moves currentIndex on so that it matches the thread the next startScroll adds.
 */
package com.prinetra.reader.danmu;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.request.BookDanmuListRequest;
import com.prinetra.reader.WL_Reader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.mivalor.comment.net.NetRequest;

/**
 * 阅读器弹幕管理器，处理滚动弹幕和单条弹幕，通过 Handler 在主线程动态添加控件
 * **/
public class DanmuManager {
    /**
     * Texts for the current chapter. The handler reads them by index, and the load callback clears
     * and refills them.
     */
    public ArrayList<String> messages = new ArrayList<String>();
    ArrayList<DanmuThread> threads;
    private int currentIndex = 0;
    /**
     * Top margins in px of the rows that currently hold a moving view.
     */
    public Set<Integer> usedPositions = new HashSet<Integer>();
    private TextStyle styleHolder;
    /**
     * containerHeight and lineCount are measured on first use by nextTopMargin; a value of 0 means
     * not measured yet.
     */
    private int containerHeight;
    private int lineCount;

    DanmuHandler handler;
    WL_Reader reader;
    public RelativeLayout container;

    public DanmuManager(WL_Reader activity, RelativeLayout container) {
        this.reader = activity;
        this.container = container;
        // Created here, on the main thread, so the scroll threads post their rows to it.
        threads = new ArrayList<DanmuThread>();
        handler = new DanmuHandler(this);
        styleHolder = new TextStyle(14, 1f);
    }

    final void addDanmuView(String text) {
        final TextView textView = (TextView) LayoutInflater.from(reader).inflate(R.layout.aa_reader_danmu_tv, container, false);
        textView.setText(text);

        // Start x is the container's width minus its left padding, so each row enters from the
        // right edge. It ends at minus one screen width, fully off the left side.
        int begin = container.getRight() - container.getLeft() - container.getPaddingLeft();
        Animation anim = AnimationFactory.createScrollAnimation(reader, begin, -DisplayUtils.getScreenWidth(reader));
        anim.setAnimationListener(new AnimationEndListener(this, textView));
        int topMargin = nextTopMargin();
        // Kept on the view so that AnimationEndListener can free this row later.
        textView.setTag(topMargin);//设置标记
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        clp.topMargin = topMargin;
        textView.setLayoutParams(clp);
        textView.setGravity(Gravity.LEFT);
        textView.startAnimation(anim);

        container.addView(textView);
    }

    private int nextTopMargin() {
        if (containerHeight == 0) {
            containerHeight = container.getBottom() - container.getTop() - container.getPaddingTop()- container.getPaddingBottom();
        }

        if (lineCount == 0) {
            // Row height is the text size times (spacing + 1) in dp. For 14 dp with spacing 1 that
            // is 28 dp, or 84 px at density 3; a 600 px container then gives 7 lines.
            lineCount = containerHeight / DisplayUtils.dpToPx(reader, styleHolder.getTextSize() * (styleHolder.getLineSpacing() + 1));

            if (lineCount == 0) {
                // Also reached while the container has not been laid out, because its height reads
                // 0 and is re-measured on the next call.
                throw new RuntimeException("Not enough space to show text.");
            }
        }
        // 随机选取一个未被占用的行
        int result;
        do {
            // A random row k in [0, lineCount) maps to k times (containerHeight / lineCount). With
            // 600/7 = 85 px, the possible margins are 0, 85, … 510. The loop retries until it
            // finds a margin not in usedPositions.
            result = (int) (Math.random() * lineCount) * (containerHeight / lineCount);
        } while (usedPositions.contains(result));

        usedPositions.add(result);

        return result;
    }

    public void startScroll() {
        threads.add(new DanmuThread(this));
        // Starts the new run with every row free.
        usedPositions.clear();
        threads.get(currentIndex).start();
    }

    /**
     * Shows one view directly, without a thread. It touches views, so it runs on the main thread.
     */
    public void showSingle(String text) {
        usedPositions.clear();
        addDanmuView(text);
    }

    public void loadComments(String bookId, String sectionId) {
        BookDanmuListRequest request = new BookDanmuListRequest(new CommentLoadCallback(this), sectionId, bookId);
        NetRequest.execute(request);
    }

    public void advance() {
        // Tells the current thread to stop at its next check, removes all visible rows, and moves
        // currentIndex to the slot startScroll fills next.
        threads.get(currentIndex).stopRunning();
        container.removeAllViews();
        currentIndex++;
    }

}
