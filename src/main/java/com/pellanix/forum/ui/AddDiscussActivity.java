package com.pellanix.forum.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.constants.ForumConstants;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Starts a discussion in a board (extras "forumId" and "forumName", as the web page's bridge gives
 * them; without them the board is picked in ChooseBoradActivity): a title and a text, sent as a new
 * post of the board; the opener is told by the result 1001.
 */
public class AddDiscussActivity extends SyvimexActivity {
    /** The result that tells the opener a post went up. */
    public static final int RESULT_POSTED = 1001;
    /** The board chooser's request. */
    private static final int REQUEST_BOARD = 2;

    /** Where a shared video link, once resolved (AppUtils.resolveVideoAsync), goes: its cover and play address. */
    public interface DialogCallback {
        void onVideoParsed(String msgId, String imgUrl, String videoUrl);
    }

    private String forumId;
    private EditText titleInput;
    private EditText contentInput;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_add_discuss;
    }

    @Override
    public void initView() {
        forumId = getIntent().getStringExtra("forumId");
        TextView forumView = findViewById(R.id.tv_discuss_forum);
        forumView.setText(getIntent().getStringExtra("forumName"));
        if (TextUtils.isEmpty(forumId)) {
            // opened without a board (the community's post button): the board is picked first
            forumView.setHint(R.string.dz_choose_borad);
            forumView.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseBoradActivity.class), REQUEST_BOARD));
        }
        titleInput = findViewById(R.id.et_discuss_title);
        contentInput = findViewById(R.id.et_discuss_content);
        findViewById(R.id.tv_discuss_send).setOnClickListener(v -> send());
    }

    private void send() {
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(forumId)) {
            ToastUtils.show(this, getString(R.string.dz_choose_borad));
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.dz_discuss_empty));
            return;
        }
        // a new post of the board ("0": the board's own id), text only
        SyvimexForumService.addPost("", forumId, title, content, "", "", "", "", "0", this, "", "", new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res == null) {
                    return;
                }
                ToastUtils.show(AddDiscussActivity.this, res.msg);
                if (res.state == ForumConstants.STATE_PASSED) {
                    setResult(RESULT_POSTED);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(AddDiscussActivity.this, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BOARD && resultCode == RESULT_OK && data != null) {
            forumId = data.getStringExtra("forumId");
            ((TextView) findViewById(R.id.tv_discuss_forum)).setText(data.getStringExtra("forumName"));
        }
    }
}
