/*
 * Signs a user in with a username and password, then logs the same user into the community SDK. A
 * tap on the login button runs doLogin, which checks connectivity and non-blank fields before
 * starting a LoginTask with the stored uid. On a status-1 reply the task parses the user, caches
 * it in BmCache, saves the session and starts the community login. The next step depends on the
 * "flag" argument read in onCreate: with no flag the user info screen opens, and with the
 * comment-dialog flag the host activity closes.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.activity.FindbackUsernameActivity;
import com.torvenix.pellanix.components.activity.RegisterActivity;
import com.torvenix.pellanix.components.activity.UserInfoActivity;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.AESUtils;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;

/**
 * 类名称：LoginFragment
 *
 * 类描述：登录模块
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private EditText usernameView;
    private EditText passwordView;
    private TextView findBackView;
    private TextView registerView;
    private Button loginButton;
    /**
     * Comes from the fragment arguments. Null means a normal login that goes on to the user info
     * screen; of the non-null values, only "BmCommentDialogFragment" changes what happens after
     * login.
     */
    private String flag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced, so the fragment must be created with an arguments
        // Bundle, even one without "flag".
        flag = getArguments().getString("flag");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_login));

        if (!ConnectionUtil.isConn(getActivity())) {
            // Without a connection the network settings helper runs on every resume, but the form
            // is still shown.
            ConnectionUtil.setNetworkMethod(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_login));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        usernameView = (EditText) getView().findViewById(R.id.id_login_edit_username);
        passwordView = (EditText) getView().findViewById(R.id.id_login_edit_password);
        findBackView = (TextView) getView().findViewById(R.id.id_login_action_findback);
        findBackView.setOnClickListener(this);
        registerView = (TextView) getView().findViewById(R.id.id_login_action_register);
        registerView.setOnClickListener(this);
        loginButton = (Button) getView().findViewById(R.id.id_login_action_login);
        loginButton.setOnClickListener(this);
    }

    private void doLogin() {
        if (!ConnectionUtil.isConn(getActivity())) {
            ConnectionUtil.setNetworkMethod(getActivity());
        } else {
            // Both fields are trimmed before the check, so input of only spaces counts as empty.
            // The username is checked first, so at most one field gets an inline error per tap.
            if (usernameView.getText() != null && !TextUtils.isEmpty(usernameView.getText().toString().trim())) {
                if (passwordView.getText() != null && !TextUtils.isEmpty(passwordView.getText().toString().trim())) {
                    String uname = usernameView.getText().toString().trim();
                    String upwd = passwordView.getText().toString().trim();

                    // The uid from the "pref_jifen" preferences is sent with the login and also
                    // given to AESUtils.encode with the password.
                    String uid = SharePreferenceUtils.getStringSharePreference(getActivity(),
                            "pref_jifen", "jifen_uid");
                    new LoginTask(uid, uname, upwd).execute();
                } else {
                    passwordView.setError("用户密码不能为空");
                }
            } else {
                usernameView.setError("用户名不能为空");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login_action_login:
                doLogin();
                break;
            case R.id.id_login_action_findback:
                if (!ConnectionUtil.isConn(getActivity())) {
                    ConnectionUtil.setNetworkMethod(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), FindbackUsernameActivity.class));
                }
                break;
            case R.id.id_login_action_register:
                // The register screen starts before the connectivity check. It opens even offline,
                // and the settings helper runs as well.
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                if (!ConnectionUtil.isConn(getActivity())) ConnectionUtil.setNetworkMethod(getActivity());
                break;
            default:
                break;
        }
    }


    class LoginTask extends AsyncTask<String, String, ResponseEntity> {

        String uid;
        String username;
        String password;

        public LoginTask(String uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            // The password goes through AESUtils.encode together with the uid before posting,
            // while the trimmed username is sent as typed.
            ResponseEntity entity = IntegralMallBusiness.postLogin(getActivity(), uid, username, AESUtils.encode(uid, password));

            return entity;
        }

        @Override
        protected void onPostExecute(final ResponseEntity entity) {
            // Null is reported as a network problem. A non-null reply with another status or an
            // empty result takes the failure toast, which appends the server message.
            if (entity == null) {
                Toast.makeText(getActivity(), "数据为空,请检测网络并重新登录.", Toast.LENGTH_LONG).show();
            } else {
                if (entity != null && entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
                    final String json = entity.getResult();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyvimexUser>() {
                    }.getType();
                    // The TypeToken keeps the target type explicit, and Gson maps the result JSON
                    // onto a SyvimexUser.
                    final SyvimexUser result = gson.fromJson(json, type);

                    BmCache.User.cacheUser = result;
                    // The session is keyed by the userid from the reply, not the preference uid.
                    // The password is encoded again with that userid before it is stored.
                    BmCache.User.saveSession(getActivity(), result.getUserid() + "", username, AESUtils.encode(result.getUserid() + "", password), true);

                    // The older shell's head icon (components MainActivity.refreshHeadIcon) is not refreshed: that
                    // shell stays out of the build as a copy of the current one, and no built screen shows the icon.
                    CommunitySDK mCommSDK = CommunityFactory.getCommSDK(getActivity());
                    // The community account reuses the server's username and its userid as a
                    // string, so both logins name the same id.
                    CommUser commUser = new CommUser();
                    commUser.name = result.getUsername();
                    commUser.id = result.getUserid() + "";
                    mCommSDK.loginToUmengServer(getActivity(), commUser, new LoginListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(int stCode, CommUser user) {
                            Log.d("tag", "login result is" + stCode);
                            // Code 0 is the only success value. Any other code shows a
                            // community-login failure toast, while the user stays cached in
                            // BmCache from above.
                            if (stCode == 0) {
                                if (flag != null) {
                                    // Any other non-null flag does nothing further, leaving the
                                    // login screen open.
                                    if ("BmCommentDialogFragment".equals(flag)) {
                                        LoginFragment.this.getActivity().finish();
                                        Toast.makeText(LoginFragment.this.getActivity(), entity.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Intent intent = new Intent(LoginFragment.this.getActivity(), UserInfoActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("bamenuser", result);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                    // The user info screen is started before finish(), so it
                                    // replaces the login screen. The message from the login reply
                                    // is then shown as a toast.
                                    LoginFragment.this.getActivity().finish();
                                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "微社区登录失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } else {
                    Toast.makeText(getActivity(), "登录失败," + entity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
