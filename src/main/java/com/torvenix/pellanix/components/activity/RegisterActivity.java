package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.AESUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

/** 积分用户注册 (the login page's register link): a name and a password; once registered the user is logged in. */
public class RegisterActivity extends Activity {

    private EditText usernameView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_register);
        usernameView = (EditText) findViewById(R.id.id_register_edit_username);
        passwordView = (EditText) findViewById(R.id.id_register_edit_password);
        findViewById(R.id.id_register_action_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uname = usernameView.getText().toString().trim();
                String upwd = passwordView.getText().toString().trim();
                if (TextUtils.isEmpty(uname)) {
                    usernameView.setError("用户名不能为空");
                } else if (TextUtils.isEmpty(upwd)) {
                    passwordView.setError("用户密码不能为空");
                } else {
                    String uid = SharePreferenceUtils.getStringSharePreference(RegisterActivity.this, "pref_jifen", "jifen_uid");
                    new RegisterTask(uid, uname, upwd).execute();
                }
            }
        });
    }

    class RegisterTask extends AsyncTask<String, String, ResponseEntity> {
        private final String uid;
        private final String username;
        private final String password;

        RegisterTask(String uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return IntegralMallBusiness.postRegister(RegisterActivity.this, uid, username, AESUtils.encode(uid, password));
        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {
            if (entity == null) {
                Toast.makeText(RegisterActivity.this, "数据为空,请检测网络并重新注册.", Toast.LENGTH_LONG).show();
            } else if (entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
                SyvimexUser user = new Gson().fromJson(entity.getResult(), SyvimexUser.class);
                BmCache.User.cacheUser = user;
                BmCache.User.saveSession(RegisterActivity.this, user.getUserid() + "", username,
                        AESUtils.encode(user.getUserid() + "", password), true);
                Toast.makeText(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(RegisterActivity.this, "注册失败," + entity.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
