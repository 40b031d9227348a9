package com.pellanix.forum.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.constants.ForumConstants;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.impl.ChooseBoradPresenterImpl;
import com.pellanix.forum.ui.view.ChooseBoradView;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 选择版块: every board of the forum, one row each. With jumpType 1101 (a moderator moving the post
 * "postId" out of the board "forumId") the picked board receives the post, and the result 1004 tells
 * the topic page to close; without it (a new discussion that has no board yet) the picked board goes
 * back to the opener as the extras "forumId" and "forumName".
 */
public class ChooseBoradActivity extends SyvimexActivity implements ChooseBoradView {
    /** The jump type of a post's migration. */
    public static final int JUMP_MIGRATION = 1101;
    /** The result of a post moved to another board. */
    public static final int RESULT_MIGRATED = 1004;

    private ChooseBoradPresenterImpl presenter;
    private LinearLayout boardsView;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_choose_borad;
    }

    @Override
    public void initView() {
        boardsView = findViewById(R.id.ll_choose_borads);
        emptyView = findViewById(R.id.tv_choose_borad_empty);
        presenter = new ChooseBoradPresenterImpl(this, this);
        presenter.loadData();
    }

    @Override
    public void showBoards(ChooseBorads info) {
        String currentId = getIntent().getStringExtra("forumId");
        for (ForumsInfo.ForumModel.B_forumBean board : info.data) {
            // a post is moved to another board, not to its own
            if (getIntent().getIntExtra("jumpType", 0) == JUMP_MIGRATION && board.id.equals(currentId)) {
                continue;
            }
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.dz_item_borad_topic, boardsView, false);
            row.setText(board.forum_name);
            row.setOnClickListener(v -> pick(board));
            boardsView.addView(row);
        }
    }

    private void pick(ForumsInfo.ForumModel.B_forumBean board) {
        if (getIntent().getIntExtra("jumpType", 0) == JUMP_MIGRATION) {
            presenter.submitChoose(getIntent().getStringExtra("postId"), board.id, "");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("forumId", board.id).putExtra("forumName", board.forum_name));
        finish();
    }

    @Override
    public void showEmptyBoards() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBoardMsg(MsgInfo info) {
        if (info == null) {
            return;
        }
        ToastUtils.show(this, info.msg);
        if (info.state == ForumConstants.STATE_PASSED) {
            setResult(RESULT_MIGRATED);
            finish();
        }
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
    }
}
