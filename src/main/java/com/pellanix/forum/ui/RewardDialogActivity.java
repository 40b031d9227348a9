package com.pellanix.forum.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Gives beans to a post or comment (extras "b_foreign_id", "reward_type", "user_state"); the
 * result 1003 tells the topic page to load its rewards again.
 */
public class RewardDialogActivity extends SyvimexActivity {
    /** The result that makes the topic page load its rewards again. */
    public static final int RESULT_REWARDED = 1003;

    private EditText amountInput;
    private EditText wordsInput;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_reward;
    }

    @Override
    public void initView() {
        amountInput = findViewById(R.id.et_reward_amount);
        wordsInput = findViewById(R.id.et_reward_words);
        findViewById(R.id.tv_reward_send).setOnClickListener(v -> send());
    }

    private void send() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, getString(R.string.dz_reward_empty));
            return;
        }
        SyvimexForumService.giveSyvimexDou(amount, "", wordsInput.getText().toString(),
                getIntent().getStringExtra("b_foreign_id"), getIntent().getStringExtra("reward_type"), this,
                new RequestCallback<Rewardinfo>() {
                    @Override
                    public void onSuccess(Rewardinfo info) {
                        if (info == null) {
                            return;
                        }
                        ToastUtils.show(RewardDialogActivity.this, info.msg);
                        if ("1".equals(info.state)) {
                            setResult(RESULT_REWARDED);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(RewardDialogActivity.this, error);
                    }
                });
    }
}
