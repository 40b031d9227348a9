package com.torvenix.pellanix.components.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.torvenix.pellanix.business.ApplicationDetailBiz;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 发表评论：给 appid 的应用打分（星数）并写下评论，以 useid 的用户提交；提交成功后以 RESULT_OK 返回，
 * 评论列表随即刷新。
 */
public class BmSubmitCommentActivity extends Activity {

    private long appid;
    private long useid;
    private RatingBar ratingBar;
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bm_submit_comment);
        appid = getIntent().getLongExtra("appid", 0);
        useid = getIntent().getLongExtra("useid", 0);
        TitleBack titleBack = (TitleBack) findViewById(R.id.id_submit_comment_titleback);
        titleBack.setTitle("发表评论");
        titleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ratingBar = (RatingBar) findViewById(R.id.id_submit_comment_ratingBar);
        contentView = (EditText) findViewById(R.id.id_submit_comment_content);
        findViewById(R.id.id_submit_comment_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    contentView.setError("评论内容不能为空");
                } else if (ratingBar.getRating() < 1) {
                    Toast.makeText(BmSubmitCommentActivity.this, "请先打分", Toast.LENGTH_SHORT).show();
                } else {
                    new SubmitCommentTask(content, (int) ratingBar.getRating()).execute();
                }
            }
        });
    }

    class SubmitCommentTask extends AsyncTask<String, String, ResponseEntity> {
        private final String content;
        private final int mark;

        SubmitCommentTask(String content, int mark) {
            this.content = content;
            this.mark = mark;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            try {
                // submitComment appends the text to the address as it is given.
                return ApplicationDetailBiz.submitComment(BmSubmitCommentActivity.this, "add", appid, useid,
                        URLEncoder.encode(content, "UTF-8"), mark);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            if (responseEntity != null && responseEntity.getStatus() == 0) {
                Toast.makeText(BmSubmitCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(BmSubmitCommentActivity.this,
                        responseEntity == null ? "请求错误" : responseEntity.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
