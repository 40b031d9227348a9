package com.pellanix.forum.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.adapter.CommentReplyAdapter;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.utils.SoftKeyboardUtil;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;

/**
 * 评论详情: one comment of a topic (extra "b_comment_id") above the replies under it, which page on
 * as the list reaches its end, and a panel that replies to it. The comment is liked and its author
 * followed from its head; its "more" and a tap on a reply open the forum's pop-ups: a report for a
 * reader, a delete for a moderator of the topic's board, and the audit of one that waits for it for an
 * admin (the roles the topic page found). The work is the presenter's.
 */
public class CommentDetailActivity extends SyvimexActivity implements CommentDetailView {
    private static final int PAGE_SIZE = 10;

    private CommentDetailPresenter presenter;
    private CommentReplyAdapter adapter;
    private View headView;
    private TextView followView;
    private EditText replyInput;
    private String commentId;
    private Comment comment;
    private int replyStart;
    private boolean loadingReplies;
    private boolean deleting;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_comment_detail;
    }

    @Override
    public void initView() {
        commentId = getIntent().getStringExtra("b_comment_id");
        presenter = new CommentDetailPresenter(userId(), this, this);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headView = findViewById(R.id.layout_comment_head);
        followView = findViewById(R.id.tv_comment_follow);
        replyInput = findViewById(R.id.et_comment_reply);
        adapter = new CommentReplyAdapter();
        adapter.setOnItemClickListener((view, position) -> showMenu(view, adapter.getList().get(position), true));
        RecyclerView replies = findViewById(R.id.rv_comment_replies);
        replies.setLayoutManager(new LinearLayoutManager(this));
        replies.setAdapter(adapter);
        replies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loadingReplies) {
                    loadReplies(adapter.getItemCount());
                }
            }
        });
        findViewById(R.id.tv_comment_like).setOnClickListener(v -> { deleting = false; presenter.likeComment(comment, userId()); });
        followView.setOnClickListener(v -> presenter.followUser(userId(), comment.syvimex_user_id));
        findViewById(R.id.tv_comment_more).setOnClickListener(v -> showMenu(v, comment, false));
        findViewById(R.id.tv_comment_reply_send).setOnClickListener(v -> presenter.sendComment(commentId,
                comment == null ? null : comment.syvimex_user_id, replyInput.getText().toString(), null, null));
        presenter.getCommentDetail(commentId);
    }

    private static String userId() {
        return String.valueOf(UserManager.getUser().userId);
    }

    /** The replies from the start-th on; the first page replaces those shown. */
    private void loadReplies(int start) {
        loadingReplies = true;
        replyStart = start;
        presenter.getReplyComments(commentId, null, null, start, PAGE_SIZE);
    }

    /** The pop-up of the comment or of a reply: an admin audits one that waits, a moderator deletes, a reader reports. */
    private void showMenu(View anchor, Comment target, boolean reply) {
        if (LoginActivity.adminRole && ("1".equals(target.audit_state) || "4".equals(target.audit_state))) {
            new AuditPopupWindow(this, presenter, target.id, reply ? "3" : "2").show(anchor);
            return;
        }
        boolean delete = LoginActivity.deletedRole;
        deleting = delete && !reply;
        String actionFlag = delete ? "1" : "0";
        DeletePopupWindow popup;
        if (reply) {
            ReplyComment replyComment = new ReplyComment();
            replyComment.id = target.id;
            popup = new DeletePopupWindow(this, presenter, replyComment, actionFlag);
        } else {
            popup = new DeletePopupWindow(this, presenter, (String) null, actionFlag);
            popup.setComment(target);
        }
        popup.show2(anchor, reply ? DeletePopupWindow.REPLY_DELETE : DeletePopupWindow.COMMENT_DELETE);
        popup.showDeleteText(getString(delete ? R.string.dz_menu_delete : R.string.dz_menu_report));
        popup.setReportReason(getString(delete ? R.string.dz_comment_delete_confirm : R.string.dz_comment_report_confirm));
    }

    @Override
    public void showCommentInfo(CommentInfo info) {
        comment = info.data;
        CommentReplyAdapter.bind(headView, comment);
        headView.setVisibility(View.VISIBLE);
        boolean otherAuthor = !TextUtils.isEmpty(comment.syvimex_user_id) && !comment.syvimex_user_id.equals(userId());
        followView.setVisibility(otherAuthor ? View.VISIBLE : View.GONE);
        loadReplies(0);
    }

    @Override
    public void showReplyCommentInfo(ReplyCommentInfo info) {
        if (replyStart == 0) {
            adapter.setData(info.data);
        } else {
            adapter.addData(info.data);
        }
    }

    @Override
    public void showReplyMsg(ReplyComment replyComment, MsgInfo info) {
        ToastUtils.show(this, info.msg);
        // a moderator's pop-up deletes the reply: its row goes
        if ("1".equals(info.state) && LoginActivity.deletedRole) {
            for (Iterator<Comment> it = adapter.getList().iterator(); it.hasNext(); ) {
                if (TextUtils.equals(it.next().id, replyComment.id)) {
                    it.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReplyError(String info) {
        ToastUtils.show(this, info);
    }

    @Override
    public void showCommentMsg(MsgInfo info) {
        ToastUtils.show(this, info.msg);
    }

    @Override
    public void showCommentMsgFor(MsgInfo info, Comment comment) {
        ToastUtils.show(this, info.msg);
        if (deleting && "1".equals(info.state)) { // a moderator deleted the comment itself: its page closes
            finish();
        }
    }

    @Override
    public void showAuditResult(AuditBean info) {
        EventBus.getDefault().post(info);
    }

    @Override
    public void showDeleteResult(MsgInfo info) {
        ToastUtils.show(this, info.msg);
    }

    @Override
    public void showReportResult(String msgInfo, String typeTitle) {
        ToastUtils.show(this, msgInfo);
    }

    @Override
    public void showLikeResult(MsgInfo info) {
        if (info != null) {
            ToastUtils.show(this, info.msg);
        }
    }

    @Override
    public void showFollowResult(MsgInfo info) {
        if (info == null) {
            return;
        }
        ToastUtils.show(this, info.msg);
        if ("1".equals(info.state)) {
            followView.setText(R.string.dz_followed);
        }
    }

    @Override
    public void showCommentToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /** The reply went out: the panel empties and closes, and the list shows the replies again from the first. */
    @Override
    public void showCommentEmpty() {
        replyInput.setText("");
        hideCommentPanel();
        loadReplies(0);
    }

    @Override
    public void hideCommentPanel() {
        SoftKeyboardUtil.hideKeyboard(this);
        replyInput.clearFocus();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
        loadingReplies = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
