package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * 积分用户登录：任务列表、任务详情和截图上传在未登录时打开它；登录成功后保存会话并关闭，
 * 用户回到原来的页面再操作一次。
 */
public class LoginActivity extends Activity {

    private EditText usernameView;
    private EditText passwordView;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        usernameView = (EditText) findViewById(R.id.id_login_edit_username);
        passwordView = (EditText) findViewById(R.id.id_login_edit_password);
        loginButton = (Button) findViewById(R.id.id_login_action_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uname = usernameView.getText().toString().trim();
                String upwd = passwordView.getText().toString().trim();
                if (TextUtils.isEmpty(uname)) {
                    usernameView.setError("用户名不能为空");
                } else if (TextUtils.isEmpty(upwd)) {
                    passwordView.setError("用户密码不能为空");
                } else {
                    String uid = SharePreferenceUtils.getStringSharePreference(LoginActivity.this, "pref_jifen", "jifen_uid");
                    new LoginTask(uid, uname, upwd).execute();
                }
            }
        });
    }

    class LoginTask extends AsyncTask<String, String, ResponseEntity> {

        private final String uid;
        private final String username;
        private final String password;

        LoginTask(String uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return IntegralMallBusiness.postLogin(LoginActivity.this, uid, username, AESUtils.encode(uid, password));
        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {
            if (entity == null) {
                Toast.makeText(LoginActivity.this, "数据为空,请检测网络并重新登录.", Toast.LENGTH_LONG).show();
            } else if (entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
                SyvimexUser user = new Gson().fromJson(entity.getResult(), SyvimexUser.class);
                BmCache.User.cacheUser = user;
                BmCache.User.saveSession(LoginActivity.this, user.getUserid() + "", username,
                        AESUtils.encode(user.getUserid() + "", password), true);
                Toast.makeText(LoginActivity.this, entity.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "登录失败," + entity.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
