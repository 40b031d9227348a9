package com.pellanix.forum.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.constants.ForumConstants;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Replies to a topic (extra "topicId"): the text is sent as a comment of the topic, and the topic
 * page, told by the result 1001, loads its comments again.
 */
public class AddPostActivity extends SyvimexActivity {
    /** The result that makes the topic page load its comments again. */
    public static final int RESULT_REPLIED = 1001;

    private String topicId;
    private EditText contentInput;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_add_post;
    }

    @Override
    public void initView() {
        topicId = getIntent().getStringExtra("topicId");
        contentInput = findViewById(R.id.et_reply_content);
        findViewById(R.id.tv_reply_send).setOnClickListener(v -> send());
    }

    private void send() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.dz_reply_empty));
            return;
        }
        SyvimexForumService.addComment("", topicId, content, "", "", this, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res == null) {
                    return;
                }
                ToastUtils.show(AddPostActivity.this, res.msg);
                if (res.state == ForumConstants.STATE_PASSED) {
                    setResult(RESULT_REPLIED);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(AddPostActivity.this, error);
            }
        });
    }
}
