/*
 * Callback that receives the activity bean that was tapped or bound as selected.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.ActivitylistBean;

public interface ActivitySelectListener2 {

    void onSelect(ActivitylistBean bean);
}
