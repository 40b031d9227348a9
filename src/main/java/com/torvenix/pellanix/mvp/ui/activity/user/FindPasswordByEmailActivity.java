package com.torvenix.pellanix.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.ui.dialog.FindPasswordTipsDialog;
import com.torvenix.pellanix.usercenter.utils.TempUserStore;
import com.zhangkongapp.joke.pellanix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邮箱找回密码：向账号绑定的邮箱（"key_email"）发送验证码（verifyCode/sendEmail），填验证码与新密码后
 * 重置（user/reset/pwd，账号为找回中的 TempUserStore id），成功后关闭。
 */
public class FindPasswordByEmailActivity extends AppCompatActivity {

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword_by_email);
        email = getIntent().getStringExtra(FindPasswordTipsDialog.EMAIL_KEY);
        ((TextView) findViewById(R.id.find_pwd_email)).setText(email);
        findViewById(R.id.find_pwd_email_send).setOnClickListener(v ->
                ApiOldRetrofit.Companion.getInstance1().getApiService(ICommonService.class).send2Email(email)
                        .enqueue(new Reply(R.string.mvprest_email_code_sent, false)));
        findViewById(R.id.find_pwd_email_submit).setOnClickListener(v -> submit());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        String code = text(R.id.find_pwd_email_code);
        String password = text(R.id.find_pwd_email_password);
        String confirm = text(R.id.find_pwd_email_confirm);
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.mvprest_email_fill_in);
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtils.show(this, R.string.mvprest_email_pwd_differ);
            return;
        }
        Long id = TempUserStore.INSTANCE.getId();
        ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class)
                .resetPassword(id == null ? 0L : id, password, confirm, code, email)
                .enqueue(new Reply(R.string.mvprest_email_reset_done, true));
    }

    /** Status 1 shows done (and closes the page after the reset); else the server's message. */
    private class Reply implements Callback<DataObject> {
        private final int done;
        private final boolean finishOnSuccess;

        Reply(int done, boolean finishOnSuccess) {
            this.done = done;
            this.finishOnSuccess = finishOnSuccess;
        }

        @Override
        public void onResponse(Call<DataObject> call, Response<DataObject> response) {
            DataObject body = response.body();
            if (body != null && body.getStatus() == 1) {
                ToastUtils.show(FindPasswordByEmailActivity.this, done);
                if (finishOnSuccess) finish();
            } else if (body != null && !TextUtils.isEmpty(body.getMsg())) {
                ToastUtils.show(FindPasswordByEmailActivity.this, body.getMsg());
            } else {
                ToastUtils.show(FindPasswordByEmailActivity.this, com.torvenix.basecommonres.R.string.network_err);
            }
        }

        @Override
        public void onFailure(Call<DataObject> call, Throwable t) {
            ToastUtils.show(FindPasswordByEmailActivity.this, com.torvenix.basecommonres.R.string.network_err);
        }
    }
}
