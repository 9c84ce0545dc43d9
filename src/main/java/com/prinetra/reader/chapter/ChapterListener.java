package com.prinetra.reader.chapter;

import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.model.ChapterInfo;

/**
 * 章节事件监听接口。
 * Callback interface for chapter navigation events.
 */
public interface ChapterListener {

    /**
     * Called when paging back from the first page and the previous chapter is not available.
     */
    void onChapterSelected(ChapterInfo pager);

    /**
     * Called when paging forward from the last page and the next chapter is not available.
     */
    void onChapterLoaded(ChapterInfo pager);

    /**
     * Receives the metadata passed to ReadPageController.notifyChapterLoaded. The two callbacks
     * above also fire when the adjacent chapter's text is shorter than 100 characters.
     */
    void onChapterMetaReady(Nomal_Chapter nomal_chapter);
}
