package org.elrivex.mini.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A state message over a list (empty, error, no network): shows the message and retries through
 * the given listener when tapped. Without a message it is hidden.
 */
public class StateView extends TextView {

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(View.OnClickListener retryListener, CharSequence message) {
        setOnClickListener(retryListener);
        setText(message);
        setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
