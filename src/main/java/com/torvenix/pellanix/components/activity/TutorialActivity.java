/*
 * A static tutorial screen: a title bar with a working back button, and three text blocks filled
 * from string resources in a bundled font. onResume and onPause report the page to MobclickAgent.
 */
package com.torvenix.pellanix.components.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.base.BaseUmengActivity;
import com.torvenix.pellanix.utils.FontUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * @ClassName: TutorialActivity.java
 * @Description: 新手教程
 */
@SuppressLint("NewApi")
public class TutorialActivity extends BaseUmengActivity {
    Activity mActivity = this;
    private Button titleAction;
    private ImageView titleBack;
    private TextView titleTitle;

    //	设置标题（中间文字）
    private void initTitleBar(String text) {
        // One listener serves both title views, but it only acts on the back id.
        TitleListener tl = new TitleListener();

        titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setOnClickListener(tl);

        titleTitle = (TextView) findViewById(R.id.title_title);
        titleTitle.setText(text);

        titleAction = (Button) findViewById(R.id.title_action);
        titleAction.setOnClickListener(tl);
        // The action button gets the listener but is hidden, so only back is usable.
        titleAction.setVisibility(View.GONE);
    }

    private class TitleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back:
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same string resource, so the analytics pairs match.
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_tutorial));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_tutorial));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        initTitleBar("教程");
        // One Typeface is loaded once and applied to all three text views.
        Typeface tf = FontUtils.getFontType(this, "fonts/FZZYJW.TTF");
        TextView tvtips = (TextView) findViewById(R.id.text_tutorial);
        tvtips.setText(getString(R.string.tips_tutorial));
        tvtips.setTypeface(tf);
        // tvtips is reused for each of the three text views in turn.
        tvtips = (TextView) findViewById(R.id.text_title);
        tvtips.setText(getString(R.string.tips_title));
        tvtips.setTypeface(tf);
        tvtips = (TextView) findViewById(R.id.text);
        tvtips.setText(getString(R.string.tips_tips));
        tvtips.setTypeface(tf);
    }
}
