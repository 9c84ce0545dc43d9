/*
 * Holds the comment-row views that CommentAdapter looks up once in getView and fills in bindView;
 * clickView carries the bound Bean_Comment as its tag.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter parent;

    CommentViewHolder(CommentAdapter parent) {
        this.parent = parent;
    }

    TextView contentView;
    TextView userNameView;
    TextView timeView;
    ImageView avatarView;
    TextView rankView;
    TextView replyCountView;
    View clickView;

}
