package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

/** 找回用户名 (the login page's find-back link): the email the points user gave; the server's answer is shown. */
public class FindbackUsernameActivity extends Activity {

    private EditText emailView;
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_findback);
        emailView = (EditText) findViewById(R.id.id_findback_edit_email);
        resultView = (TextView) findViewById(R.id.id_findback_result);
        findViewById(R.id.id_findback_action_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = emailView.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    emailView.setError("邮箱不能为空");
                    return;
                }
                final String uid = SharePreferenceUtils.getStringSharePreference(FindbackUsernameActivity.this, "pref_jifen", "jifen_uid");
                new AsyncTask<String, String, ResponseEntity>() {
                    @Override
                    protected ResponseEntity doInBackground(String... params) {
                        return IntegralMallBusiness.postFindbackUsername(FindbackUsernameActivity.this, uid, email);
                    }

                    @Override
                    protected void onPostExecute(ResponseEntity entity) {
                        resultView.setText(entity == null ? "数据为空,请检测网络后重试." : entity.getMessage());
                    }
                }.execute();
            }
        });
    }
}
