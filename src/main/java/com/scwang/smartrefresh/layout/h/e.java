/*
 * Scroll-boundary tests for a view or for the child under a touch point. a(View) and b(View)
 * report whether a view can scroll up or down, using canScrollVertically from API 14 and an
 * AbsListView or scrollY test below it. The point overloads descend the view tree: a(View, View,
 * float, float, PointF) finds a visible child under the point and its coordinate offset. The
 * caller shifts the shared PointF into the child, recurses, then shifts it back, so the point is
 * unchanged on return.
 */
package com.scwang.smartrefresh.layout.h;

import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 滚动边界判断
 */
public class e {

    /**
     * 是否可以向上滚动
     * @param target 目标视图
     * @return 返回是否可以向上滚动
     */
    public static boolean a(@NonNull View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                final ViewGroup absListViewGroup = (ViewGroup) target;
                // Below API 14, a list can scroll up if its first visible item is past 0 or its
                // first child's top is above the top padding, for example top 0 with padding 10.
                return absListViewGroup.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListViewGroup.getChildAt(0)
                        .getTop() < target.getPaddingTop());
            } else {
                return target.getScrollY() > 0;
            }
        } else {
            return target.canScrollVertically(-1);
        }
    }

    /**
     * 是否可以在点坐标处向上滚动
     * @param content 目标视图
     * @param point 点坐标
     * @return 是否可以向上滚动
     */
    public static boolean a(@NonNull View content, PointF point) {
        // Returns false as soon as the view on the path is visible and can scroll up, or the hit
        // child is tagged "fixed"; returns true when nothing on the path can.
        if (a(content) && content.getVisibility() == View.VISIBLE) {
            return false;
        } else if (content instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) content;
            int childCount = viewGroup.getChildCount();
            PointF pointTmp = new PointF();
            // Scans from last to first, so the last-added child that contains the point decides.
            for (int i = childCount; i > 0; i--) {
                View child = viewGroup.getChildAt(i-1);
                if (a(viewGroup, child, point.x, point.y, pointTmp)) {
                    if("fixed".equals(child.getTag())){
                        return false;
                    }
                    point.offset(pointTmp.x, pointTmp.y);
                    boolean result = a(child, point);
                    point.offset(-pointTmp.x, -pointTmp.y);
                    return  result;
                }
            }
        }
        return true;
    }

    /**
     * 是否可以在点坐标处滚动
     * @param content 目标视图
     * @param point 点坐标
     * @return 是否可以滚动
     */
    public static boolean a(@NonNull View content, PointF point, boolean interceptDisallow) {
        if (b(content) && content.getVisibility() == View.VISIBLE) {
            return false;
        } else if (content instanceof ViewGroup && point != null && !f.b(content)) {
            ViewGroup viewGroup = (ViewGroup) content;
            int childCount = viewGroup.getChildCount();
            PointF pointTmp = new PointF();
            // Scans from the first child, so here the earliest-added child that contains the point
            // decides.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (a(viewGroup, child, point.x, point.y, pointTmp)) {
                    if("fixed".equals(child.getTag())){
                        return false;
                    }
                    point.offset(pointTmp.x, pointTmp.y);
                    boolean result = a(child, point, interceptDisallow);
                    point.offset(-pointTmp.x, -pointTmp.y);
                    return  result;
                }
            }
        }
        // Reached when no child decided: interceptDisallow gives true, otherwise the result is
        // whether this view can scroll up.
        if(interceptDisallow){
            return true;
        }
        return a(content);
    }

    /**
     * 点是否在子控件里面
     * @param parent 父控件
     * @param child 子控件
     * @param x 点X坐标
     * @param y 点Y坐标
     * @return 是否在里面
     */
    public static boolean a(@NonNull View parent, @NonNull View child, float x, float y, PointF point) {
        if(child.getVisibility() != View.VISIBLE){
            return false;
        }
        float[] pointXTmp = {x,y};
        // Maps the point into child coordinates: x 50, parent scrollX 0 and child left 30 give 20,
        // which is inside if the child is wider than 20.
        pointXTmp[0] += parent.getScrollX() - child.getLeft();
        pointXTmp[1] += parent.getScrollY() - child.getTop();
        boolean isOffset = pointXTmp[0] >= 0 && pointXTmp[1] >= 0 && pointXTmp[0] < child.getWidth() && pointXTmp[1] < child.getHeight();
        if(isOffset && point != null) {
            // Stores the parent-to-child shift, here -30, which callers add to the point before
            // recursing.
            point.set(pointXTmp[0] - x, pointXTmp[1] - y);
        }
        return isOffset;
    }

    /**
     * 是否可以向下滚动
     * @param target 目标视图
     * @return 返回是否可以向下滚动
     */
    public static boolean b(@NonNull View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                final ViewGroup absListViewGroup = (ViewGroup) target;
                int count = absListViewGroup.getChildCount();
                // Below API 14: true if the last visible position is less than childCount - 1, or
                // the last child's bottom exceeds the bottom padding.
                return count > 0 && ((absListView.getLastVisiblePosition() < count - 1)
                        || (absListViewGroup.getChildAt(count - 1).getBottom() > (target
                        .getPaddingBottom())));
            } else {
                return target.getScrollY() < 0;
            }
        } else {
            return target.canScrollVertically(1);
        }
    }

}
