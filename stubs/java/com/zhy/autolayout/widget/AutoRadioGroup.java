// Stands for AutoLayout's AutoRadioGroup (com.zhy.autolayout.widget): a RadioGroup (no design
// size is declared, so nothing is scaled).
package com.zhy.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
