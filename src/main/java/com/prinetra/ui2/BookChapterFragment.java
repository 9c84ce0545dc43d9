/*
 * Shows the chapter list of one book and opens the reader at a tapped chapter. readTitle takes the
 * book id and book JSON from the launching intent. registerAndShowTitle then either closes the
 * activity when the id is empty, or sets up the list, the sort button and the arrow animations.
 * requestPage fetches the whole chapter list for that id, and parseList tags each chapter with
 * type 3 so the ChapterAdapter2 registered in createAdapter draws it. The reversed flag is the
 * shared state: the sort button flips it and refreshes, and parseList reads it to pick the order.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.adapter2.ChapterAdapter2;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.ChapterListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookChapterFragment extends PullListFragment<Base_Bean> {
    /**
     * Created in createAdapter; addItems and onFirstPageLoaded call it directly, so both need
     * createAdapter to have run first.
     */
    BaseListAdapter<Base_Bean> adapter4;
    Bean_Book book;
    ImmersionBar statusBar;
    /**
     * A missing key_bookid extra leaves this null, which TextUtils.isEmpty treats as empty, so
     * registerAndShowTitle closes the screen.
     */
    String bookId;
    String bookInfo;
    /**
     * False keeps the server's order and true reverses it; parseList reads it on each load and the
     * sort button flips it.
     */
    private boolean reversed = false;
    // 动画时长
    private final int animDuration = 180;
    /**
     * Both animations exist only when registerAndShowTitle saw a non-empty bookId, the same branch
     * that wires the sort button that starts them.
     */
    private Animation expandAnimation;
    private Animation collapseAnimation;
    ImageView toggleIcon;

    @Override
    public void onFirstPageLoaded() {
        // 首次加载时清空适配器
        adapter4.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // The page argument is not used: every call sends the same request for bookId with the
        // caller's callback.
        NetRequest.execute(new ChapterListRequest(callback, bookId));
    }

    @Override
    public void readTitle(android.content.Intent intent) {
        super.readTitle(intent);
        bookId = intent.getStringExtra("key_bookid");
        bookInfo = intent.getStringExtra("key_bookinfo");
        book = JsonUtils.parseObject(bookInfo, Bean_Book.class);

    }

    @Override
    public void addItems(List<Base_Bean> items) {
        adapter4.addItems(items);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean response) {
        List<Base_Bean> items = new ArrayList<>();
        // The cast assumes ChapterListRequest answers with a ListBean.BookChapteList; any other
        // response type throws ClassCastException here.
        ListBean.BookChapteList data = (ListBean.BookChapteList) response;
        List<Bean_Chapter> chapters = data.getResult();
        // Null or empty results give an empty list, never null.
        if (chapters == null || chapters.isEmpty()) {
            return items;
        }
        // 根据 reversed 决定排序方向
        if (reversed) {
            // The reverse works in place on the response's own list, so the addAll of
            // data.getResult() below also gets the new order; chapters 1, 2, 3 become 3, 2, 1.
            Collections.reverse(chapters);
        }
        for (Bean_Chapter chapter : chapters) {
            // Type 3 is the key under which createAdapter registers ChapterAdapter2.
            chapter.setWf_type(3);
        }
        items.addAll(data.getResult());
        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = ImmersionBar.a(this);
        statusBar.c(true).d(false).a(true).a();
        // The cast throws if the host is not a WL_NomalActivity; the empty catch lets setup go on
        // either way.
        try {
            ((WL_NomalActivity) getActivity()).showPlaceholderImage();
        } catch (Exception e) {
        }
        // With no book id there is nothing to request, so the screen closes instead of showing an
        // empty list.
        if (TextUtils.isEmpty(bookId)) {
            getActivity().finish();
        } else {
            pullListView.setVerticalScrollBarEnabled(false);
            pullListView.setFastScrollEnabled(true);
            // 设置列表背景为白色
            pullListView.setBackgroundColor(0xFFFFFFFF);
            // The sort button and the arrow sit in the activity's layout, which is why they are
            // found through getActivity().
            getActivity().findViewById(R.id.chapter_sort_btn).setOnClickListener(this);
            getActivity().findViewById(R.id.chapter_sort_btn).setVisibility(View.VISIBLE);
            // 初始化图标引用
            toggleIcon = (ImageView) getActivity().findViewById(R.id.toggle_icon);
            // 创建旋转动画（0° -> -180°）
            expandAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            expandAnimation.setDuration(180);
            // setFillAfter keeps the arrow at -180° after the 180 ms turn, so it stays flipped
            // while the list is reversed.
            expandAnimation.setFillAfter(true);
            // 逆向动画（-180° -> 0°）
            collapseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            collapseAnimation.setDuration(180);
            // Starting at -180° matches where expandAnimation left the arrow, so the turn back
            // begins without a jump.
            collapseAnimation.setFillAfter(true);
        }
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter4 = new BaseListAdapter<>(getActivity());
        // bookId is read at this point, so it must already be set by readTitle for the chapter
        // rows to receive it.
        adapter4.addTypeAdapter(3, new ChapterAdapter2(this, bookId));
        return adapter4;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Chapter rows carry their Bean_Chapter as the tag of a message_text view; a message_text
        // click without such a tag falls through to the sort check.
        if (v.getId() == R.id.message_text && v.getTag() != null && v.getTag() instanceof Bean_Chapter) {
            try {
                // An open reader is finished first, so only the one started below stays open.
                if (WL_Reader.instance != null && !WL_Reader.instance.isFinishing()) {
                    WL_Reader.instance.finish();
                }
            } catch (Exception e) {
            }
            Bean_Chapter bean = (Bean_Chapter) (v.getTag());
            ReaderLauncher.startReader(getActivity(), bookId, String.valueOf(bean.getChapterid()));
            // Returning here stops a chapter tap from reaching the sort-button check.
            return;
        }
        if (v.getId() == R.id.chapter_sort_btn) {
            // The flag flips before onRefresh so parseList sees the new order. The list then
            // jumps to the top, and the icon turns to -180° for reversed and back to 0° otherwise.
            if (reversed) {
                reversed = false;
                onRefresh();
                pullListView.setSelection(0);
                toggleIcon.startAnimation(collapseAnimation);
            } else {
                reversed = true;
                onRefresh();
                pullListView.setSelection(0);
                toggleIcon.startAnimation(expandAnimation);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // statusBar is null if registerAndShowTitle never ran, hence the check.
        if (statusBar != null) {
            statusBar.b();
        }
    }
}
