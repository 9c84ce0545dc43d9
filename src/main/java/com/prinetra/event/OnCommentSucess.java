package com.prinetra.event;

/** Posted after a comment was sent. */
public class OnCommentSucess {

    public OnCommentSucess() {
    }
}
