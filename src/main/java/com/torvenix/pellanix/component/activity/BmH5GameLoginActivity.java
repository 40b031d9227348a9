/*
 * Login screen shown before an H5 game. It checks that both fields are filled, posts the
 * credentials on a background task, and on success caches the returned user, saves the session and
 * opens the game webview with the URL and title it was launched with. Text watchers and focus
 * listeners swap icon and container drawables to mark the active field. Error responses highlight
 * the password field for status 1 and the username field for other statuses besides -1 and 0.
 * Analytics agents record page entry in onResume and exit in onPause.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.utils.AESUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.component.activity.homepage.BmH5GameWebviewActivity;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

/**
 * H5游戏登录界面
 */
public class BmH5GameLoginActivity extends Activity implements View.OnClickListener{

    /**
     * View references filled by bindViews; the task's null checks skip styling when any is unset.
     */
    private ImageView pwdIcon;
    private ImageView userIcon;
    private RelativeLayout pwdContainer;
    private RelativeLayout userNameContainer;
    private LinearLayout loginErr;
    private TextView errMsg;
    private ImageView clearUsername;
    private ImageView clearPwd;
    private EditText userName;
    private EditText pwd;

    private Button loginButton;
    private TextView getPwdButton;
    private LinearLayout registerContainer;

    private ImageButton closeButton; //关闭
    /**
     * Set to this activity in onCreate and used to build and start the webview intent.
     */
    private Context context;
    /**
     * Read from the launching intent's extras and forwarded unchanged after a successful login;
     * both stay null if the extras are absent.
     */
    private String h5GameUrl;
    private String h5GameTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //读取传入的H5游戏地址与标题
        Intent intent = getIntent();
        if(intent != null){
            h5GameUrl = intent.getStringExtra("h5_game_url");
            h5GameTitle = intent.getStringExtra("h5_game_title");
        }

        // The layout must be set before bindViews, or every findViewById there returns null.
        setContentView(R.layout.bm_activity_h5game_login);
        context = this;

        bindViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to the start and end calls in onPause, so the two pair up.
        MobclickAgent.onPageStart("H5游戏登录界面");
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, "H5游戏登录界面");
        DCAgent.onResume(this);
        DCPage.onEntry("H5游戏登录界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5游戏登录界面");
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, "H5游戏登录界面");
        DCAgent.onPause(this);
        DCPage.onExit("H5游戏登录界面");

    }


    private void attemptLogin() {
        // Also checked in onClick; this path shows the shared no-network tip instead of a toast.
        if(!NetworkUtils.isNetworkAvailable(this)){
            NetworkUtils.showNoNetworkTip(this);
            return;
        }
        // Fields are checked in order, so only the first empty one gets a toast; whitespace-only
        // input counts as empty because of trim.
        if(userName.getText() == null || TextUtils.isEmpty(userName.getText().toString().trim())){
            Toast.makeText(this,"用户名不能为空",Toast.LENGTH_SHORT).show();
        }else if(pwd.getText() == null || TextUtils.isEmpty(pwd.getText().toString().trim())){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
        }else{
            String username = userName.getText().toString().trim();
            // The trimmed password is what gets sent, so leading or trailing spaces are dropped.
            String password = pwd.getText().toString().trim();
            // Reads a stored uid from the pref_jifen preferences; it is passed to the request and
            // used as the first argument to AESUtils.encode on the password.
            String uid = SharePreferenceUtils.getStringSharePreference(this,"pref_jifen","jifen_uid");
            // Runs asynchronously; the login button stays disabled from onPreExecute until
            // handleResponse re-enables it.
            new LoginTask(uid, username, password).execute(new String[0]);
        }
    }

    /**
     * Raw AsyncTask: doInBackground calls requestLogin off the main thread, while onPreExecute and
     * onPostExecute update views on the main thread. As an inner class it holds a reference to the
     * activity.
     */
    class LoginTask extends AsyncTask{

        String uid;
        String username;
        String password;


        public LoginTask(String uid, String username,String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            // Disabling first stops repeated taps from launching parallel requests.
            if(loginButton != null){
                loginButton.setEnabled(false);
            }

            // If any view is missing the visual reset is skipped, but the request still runs.
            if(loginErr == null || pwdIcon == null || userIcon == null || pwdContainer == null || userNameContainer == null){
               return;
            }
            // Clears the previous error and returns both fields to their unfocused look before the
            // new attempt.
            loginErr.setVisibility(View.GONE);
            pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password));
            userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name));
            userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
            pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute passes an empty String array, so the cast holds; requestLogin ignores params
            // and uses the fields captured in the constructor.
            return requestLogin((String[])params);
        }

        @Override
        protected void onPostExecute(Object responseEntity) {
            handleResponse((ResponseEntity) responseEntity);
        }

        protected ResponseEntity requestLogin(String... params) {
            // The password goes through AESUtils.encode with the stored uid before posting; the
            // username is sent as typed, after trimming.
            return IntegralMallBusiness.postLogin(BmH5GameLoginActivity.this, uid, username, AESUtils.encode(uid, password));
        }

        protected void handleResponse(ResponseEntity responseEntity){
           // A null response re-enables the button and shows a long toast asking the user to check
           // the network and log in again.
           if (responseEntity == null) {
                if(loginButton != null){
                   loginButton.setEnabled(true);
                }
                Toast.makeText(BmH5GameLoginActivity.this, "数据为空,请检测网络并重新登录.", Toast.LENGTH_LONG).show();
            }else{
               if(loginButton != null){
                  loginButton.setEnabled(true);
               }
               // Message and status are logged before branching on the status code.
               LogUtils.log("gl", "Message = " + responseEntity.getMessage());
               LogUtils.log("gl", "Status = " + responseEntity.getStatus());
               switch (responseEntity.getStatus()) {
                  // Status -1: the server message appears as a short toast, and no field is
                  // highlighted.
                  case -1: {
                      Toast.makeText(BmH5GameLoginActivity.this, responseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                      break;
                  }
                  case 0: {
                      // Success with an empty result only re-enables the button; the screen stays
                      // open.
                      if (!TextUtils.isEmpty(responseEntity.getResult())) {
                          String jsonStr = responseEntity.getResult();
                          // Gson parses the result JSON into a SyvimexUser, which becomes the
                          // in-memory cached user.
                          SyvimexUser syvimexUser = new Gson().fromJson(jsonStr,new TypeToken<SyvimexUser>(){}.getType());
                          BmCache.User.cacheUser = syvimexUser;
                          // The session is saved with the server-issued user id rather than the
                          // uid from preferences, and the password is re-encoded with that id as
                          // the first argument.
                          BmCache.User.saveSession(BmH5GameLoginActivity.this, syvimexUser.getUserid() + "", username, AESUtils.encode(syvimexUser.getUserid() + "", password), true);
                          Intent intent = new Intent(context,BmH5GameWebviewActivity.class);
                          intent.putExtra("h5_game_url", h5GameUrl);
                          intent.putExtra("h5_game_title",h5GameTitle);
                          // finish runs after starting the webview, so back navigation skips this
                          // login screen.
                          context.startActivity(intent);
                          BmH5GameLoginActivity.this.finish();
                      }
                      break;
                  }
                  case 1: {
                      // Returning skips the highlight when views are missing; the button was
                      // already re-enabled above.
                      if(loginErr == null || userIcon == null || userNameContainer == null || pwdContainer == null || pwdIcon == null){
                          return;
                      }
                      loginErr.setVisibility(View.VISIBLE);
                      //设置背景色
                      errMsg.setText(responseEntity.getMessage());
                      // Status 1: the password icon and container switch to error drawables, while
                      // the username side is reset to normal.
                      pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password_error));
                      userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name));
                      userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
                      pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_error));
                      break;
                  }
                  default: {
                      if(loginErr == null || userIcon == null || userNameContainer == null || pwdContainer == null || pwdIcon == null){
                          return;
                      }
                      loginErr.setVisibility(View.VISIBLE);
                      //设置背景色
                      errMsg.setText(responseEntity.getMessage());
                      // Any other status mirrors status 1, flagging the username field and
                      // resetting the password field.
                      pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password));
                      userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name_error));
                      pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
                      userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_error));
                      break;
                  }
              }
          }
       }
    }

    /**
     * Must run after setContentView; it looks up every view, hides the password-recovery and
     * register entries, and wires click, text and focus listeners.
     */
    private void bindViews() {
        userNameContainer = (RelativeLayout) findViewById(R.id.id_ll_activity_bmLogin_userNameContainer);
        pwdContainer = (RelativeLayout) findViewById(R.id.id_ll_activity_bmLogin_pwdContainer);
        clearUsername = (ImageView) findViewById(R.id.id_iv_activity_bmLogin_clearUsername);
        clearPwd = (ImageView) findViewById(R.id.id_iv_activity_bmLogin_clearPwd);
        userIcon = (ImageView) findViewById(R.id.id_iv_activity_bmLogin_userIcon);
        pwdIcon = (ImageView) findViewById(R.id.id_iv_activity_bmLogin_pwdIcon);
        loginErr = (LinearLayout) findViewById(R.id.id_ll_activity_bmLogin_loginErr);
        errMsg = (TextView) findViewById(R.id.id_tv_activity_bmLogin_errMsg);
        userName = (EditText) findViewById(R.id.id_et_activity_bmLogin_userName);
        pwd = (EditText) findViewById(R.id.id_et_activity_bmLogin_pwd);
        loginButton = (Button) findViewById(R.id.id_btn_activity_bmLogin_login);
        getPwdButton = (TextView) findViewById(R.id.id_btn_activity_bmLogin_getPwd);
        registerContainer = (LinearLayout) findViewById(R.id.id_ll_activity_bmLogin_register);

        closeButton = (ImageButton) findViewById(R.id.id_ib_activityH5GameLogin_close);

        //隐藏找回密码与注册入口
        getPwdButton.setVisibility(View.GONE);
        registerContainer.setVisibility(View.GONE);

        clearUsername.setOnClickListener(this);
        clearPwd.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getPwdButton.setOnClickListener(this);
        registerContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        // Only beforeTextChanged does work: any edit hides the login error and gives the username
        // field the focused look.
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.log("BmLogin", "beforeTextChanged   " + s + "   start      " + start + " count  " + count + "after  " + after);
                loginErr.setVisibility(View.GONE);
                // setUserNameFocus(true) also resets the password side to unfocused, so only one
                // field looks active.
                setUserNameFocus(true);
                if (s != null) {
                    clearUsername.setVisibility(View.VISIBLE);
                } else {
                    clearUsername.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same pattern as the username watcher, with setPwdFocus resetting the username
                // side.
                loginErr.setVisibility(View.GONE);
                setPwdFocus(true);
                if (s != null) {
                    clearPwd.setVisibility(View.VISIBLE);
                } else {
                    clearPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Focus drives both the highlight and the clear button, which shows only while the field
        // has focus.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setUserNameFocus(hasFocus);
                if (hasFocus) {
                    clearUsername.setVisibility(View.VISIBLE);
                } else {
                    clearUsername.setVisibility(View.GONE);
                }
            }
        });

        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPwdFocus(hasFocus);
                if (hasFocus) {
                    clearPwd.setVisibility(View.VISIBLE);
                } else {
                    clearPwd.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Ids with no case here, including the hidden recovery and register views, get no action.
        switch (v.getId()) {

            case R.id.id_ib_activityH5GameLogin_close:   //关闭
                finish();
                break;
            case R.id.id_iv_activity_bmLogin_clearUsername:
                if (userName == null || clearUsername == null) {
                    return;
                }
                // Setting empty text fires the username watcher, which makes clearUsername visible
                // again, so hiding it must come after this call.
                userName.setText("");
                clearUsername.setVisibility(View.GONE);
                break;
            case R.id.id_iv_activity_bmLogin_clearPwd:
                if (pwd == null || clearPwd == null) {
                    return;
                }
                clearPwd.setVisibility(View.GONE);
                pwd.setText("");
                break;
            case R.id.id_btn_activity_bmLogin_login:
                // Without a network a short toast shows here and attemptLogin is not called.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                //login
                attemptLogin();
                break;
        }
    }



    /**
     * Focused: the username container and icon take the selected drawables and the password side
     * is reset. Unfocused resets only the username side and leaves the password side as is.
     */
    private void setUserNameFocus(boolean flag) {
        if (flag) {
            userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_focus));
            userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name_sel));
            pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password));
            pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
        } else {
            userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name));
            userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
        }
    }

    /**
     * Mirror of setUserNameFocus for the password field; gaining focus also resets the username
     * side.
     */
    private void setPwdFocus(boolean flag) {
        if (flag) {
            userNameContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
            userIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_name));
            pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_focus));
            pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password_sel));
        } else {
            pwdContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_shape_bg_login_username_pwd_unfocus));
            pwdIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.password));
        }
    }

}
