package com.prinetra.commont.dbbean;

import com.prinetra.reader.model.ChapterInfo;

/**
 * A cached chapter file as JSON: chapter_title and chapter_content (the catalog entry is set by the
 * reader after parsing). Read where a ChapterInfo is expected.
 */
public class Tr_ChapterBean extends ChapterInfo {
}
