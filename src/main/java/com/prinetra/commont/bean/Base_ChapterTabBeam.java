package com.prinetra.commont.bean;

import java.util.ArrayList;
import java.util.List;

/** The chapter-tab row of the book detail list: the newest and the current chapters. */
public class Base_ChapterTabBeam extends Base_Bean {

    private static final long serialVersionUID = 1L;

    public List<Bean_Chapter> lastChapter = new ArrayList<Bean_Chapter>();
    public List<Bean_Chapter> currentChapter = new ArrayList<Bean_Chapter>();
}
