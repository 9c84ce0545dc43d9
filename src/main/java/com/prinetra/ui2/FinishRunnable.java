/*
 * Delayed step that closes the feedback screen. If the fragment, reached through the two callback
 * links, is still attached, it finishes the activity and applies the exit transition.
 */
package com.prinetra.ui2;

import org.elrivex.mini.util.ActivityTransitions;

class FinishRunnable implements Runnable
{
    private FeedBackResultCallback parent;
    
    FinishRunnable(FeedBackResultCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void run()
    {
        if (parent.parent.page.getActivity() != null) {
            parent.parent.page.getActivity().finish();
            ActivityTransitions.applyExitTransition(parent.parent.page.getActivity());
        }
    }
}
