package com.pellanix.forum.ui;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One comment of a topic with the replies under it (extra "b_comment_id"), oldest first.
 */
public class CommentDetailActivity extends SyvimexActivity {

    private TextView repliesView;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_comment_detail;
    }

    @Override
    public void initView() {
        repliesView = findViewById(R.id.tv_comment_replies);
        String commentId = getIntent().getStringExtra("b_comment_id");
        SyvimexForumService.loadReplyComments("", commentId, "asc", 0, 20, this, new RequestCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo info) {
                if (info == null || info.data == null) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (Comment reply : info.data) {
                    if (text.length() > 0) {
                        text.append("<br>");
                    }
                    text.append(TextUtils.htmlEncode(reply.user_nick == null ? "" : reply.user_nick))
                            .append(": ").append(reply.content == null ? "" : reply.content);
                }
                repliesView.setText(Html.fromHtml(text.toString()));
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(CommentDetailActivity.this, error);
            }
        });
    }
}
