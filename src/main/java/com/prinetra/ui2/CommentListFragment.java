/*
 * Shows one comment at the top of a pull-to-refresh list and pages through its replies below it.
 * readTitle parses the comment from the intent's "key_bookinfo" JSON. registerAndShowTitle fills
 * the header views from that comment without a null check, and requestPage asks for replies by the
 * comment's novel and comment IDs. parseList tags each reply with view type 1, the key under which
 * createAdapter registers ReplyAdapter, and addItems appends the tagged replies to that adapter.
 * The header reply button and the bottom send button both open the comment dialog for the same
 * comment.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.R;
import com.prinetra.adapter2.ReplyAdapter;
import com.prinetra.comment.CommentDialogPresenter;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.CommentReplyListRequest;
import com.prinetra.utils.ContentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.TimeFormatter;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * 评论回复列表
 */
public class CommentListFragment extends PullListFragment<Base_Bean> {

    com.gyf.barlibrary.e statusBarHelper;
    BaseListAdapter<Base_Bean> commentAdapter;
    View replyButton;
    TextView userNameView, createTimeView, contentView;
    ImageView avatarView;
    Bean_Comment comment;
    boolean firstLoad = true;
    String bookInfoJson;
    View commentHeaderView;
    @Override
    public void onFirstPageLoaded() {
        // Drops every row the adapter holds, so rows added afterwards start a fresh list instead
        // of extending the old one.
        commentAdapter.clearItems();
        firstLoad = true;
    }

    @Override
    public void requestPage(int pageIndex, ResultCallback callback) {
        // Without a parsed comment there are no IDs to ask for, so no request is sent; a toast
        // shows and the host activity finishes.
        if (comment != null) {
            NetRequest.execute(new CommentReplyListRequest(comment.getNovelID(), comment.getCmtID(), pageIndex, callback));
        } else {
            ToastUtils.showStatusToast(false, getString(R.string.toast_article_not_exit));
            getActivity().finish();
        }
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        bookInfoJson = intent.getStringExtra("key_bookinfo");
        // registerAndShowTitle and onClick read this field, and registerAndShowTitle does so
        // without a null check, so it has to be set here before they run.
        comment = JsonUtils.parseObject(bookInfoJson, Bean_Comment.class);
    }

    @Override
    public void addItems(List<Base_Bean> result) {
        commentAdapter.addItems(result);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        List<Base_Bean> result1 = new ArrayList<>();
        // The cast holds only for results of the reply-list request; any other Wf_BaseBean subtype
        // would throw ClassCastException here.
        ListBean.CommentReplyList commentReplyList = (ListBean.CommentReplyList) result;
        List<com.prinetra.commont.bean.Bean_Reply> reply = commentReplyList.getResult();
        if (commentReplyList.getResult() == null || commentReplyList.getResult().size() == 0) {
            //数据为空直接结束加载更多
            setPageSize(getPage());
            return result1;
        }
        for (int i = 0; reply!=null && i < reply.size(); i++) {
            // Type 1 is the key createAdapter registers ReplyAdapter under, so each reply is drawn
            // by ReplyAdapter.
            reply.get(i).setWf_type(1);
            result1.add(reply.get(i));
        }
        return result1;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBarHelper = com.gyf.barlibrary.e.a(this);
        statusBarHelper.c(true).d(false).a(true).a();
        // The comment being replied to is shown in the article_detail layout inside headerLayout,
        // and the views below are looked up within that header.
        View articleDetailView = inflateView(R.layout.article_detail);
        headerLayout.addView(articleDetailView);
        replyButton=headerLayout.findViewById(R.id.reply);
        replyButton.setOnClickListener(this);
        userNameView=(TextView)headerLayout.findViewById(R.id.userName);
        createTimeView=(TextView)headerLayout.findViewById(R.id.createTime);
        contentView=(TextView)headerLayout.findViewById(R.id.content);
        avatarView=(ImageView)headerLayout.findViewById(R.id.avatar);
        userNameView.setText(comment.getUserName());
        // toRelativeTime takes a String, so the creation time is passed in its string form.
        createTimeView.setText(TimeFormatter.toRelativeTime(String.valueOf(comment.getCreatDatetime())));
        ImageLoader.getInstance().displayImage(comment.getUserHand(),avatarView,ImageOptions.defaultOptions);
        contentView.setText(ContentFormatter.format(comment.getCmtContent()));

        commentHeaderView=inflateView(R.layout.comment_header_layout);
        // The send button in the bottom bar and the header reply button both route to onClick.
        bottomLayout.addView(commentHeaderView);
        bottomLayout.findViewById(R.id.sendComment).setOnClickListener(this);

        emptyHeaderLayout.addView(inflateView(R.layout.listitem_notmessage));
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        commentAdapter = new BaseListAdapter<Base_Bean>(getActivity());
        commentAdapter.addTypeAdapter(1, new ReplyAdapter(this));
        return commentAdapter;
    }


    @Override
    public void showEmptyView() {
        // Replaces the base empty state: the retry view is hidden and the list stays visible when
        // there are no replies.
        retryView.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons act the same way; the null check keeps a click from opening a dialog when
        // no comment was parsed.
        if(v.getId()==R.id.sendComment || v.getId()==R.id.reply) {
            if(comment!=null){
                new CommentDialogPresenter(getActivity()).showCommentDialog(comment);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is assigned only in registerAndShowTitle, so it can still be null if the
        // fragment is destroyed before that ran.
        if (statusBarHelper != null) {
            statusBarHelper.b();
        }
    }
}
