package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 消息详情：显示 "messageInfo" 里的通知（标题与内容）；看过的通知以 RESULT_OK 返回，列表把它标为已读。
 */
public class MsgDetailActivity extends SyvimexActivity {

    @BindView(R.id.id_bab_activity_receiveRecord_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.message_recordName)
    TextView messageRecordName;
    @BindView(R.id.message_receiveTime)
    TextView messageReceiveTime;
    @BindView(R.id.msgdetail_line)
    View msgdetailLine;
    @BindView(R.id.msgdetail_webview)
    WebView mWebView;
    @BindView(R.id.webView_loading)
    CommonProgressBar commonProgressBar;
    @BindView(R.id.msg_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.action)
    Button mActionButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView() {
        actionBar.setMiddleTitle(getString(R.string.mvprest_msg_detail_title));
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout.setEnabled(false);
        commonProgressBar.hide();
        NoticeEntity notice = (NoticeEntity) getIntent().getSerializableExtra("messageInfo");
        if (notice != null) {
            messageRecordName.setText(notice.getTitle());
            mWebView.loadDataWithBaseURL(null, notice.getIntroduction(), "text/html", "utf-8", null);
            setResult(RESULT_OK);
        }
    }

    public void onViewClicked(View view) {
        finish();
    }
}
