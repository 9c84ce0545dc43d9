package com.prinetra.utils;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Grid layout for the book grids inside list rows: the grid shows all its items at their full
 * height and does not scroll vertically itself, so vertical drags scroll the list around it.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation, Context context) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
