package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.adapter.GeneralPagerAdapter;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.tendcloud.tenddata.TCAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCPage;
import com.zhangkongapp.joke.pellanix.R;

/**
 *  新手必读
 */
public class BmRequiredActivity extends Activity {

    private ViewPager viewPager;
    private GeneralPagerAdapter pagerAdapter;
    //最后一页的进入按钮
    private TextView enterText;
    private CirclePageIndicator indicator;
    private BmActionBarView actionBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_required);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterText = (TextView) findViewById(R.id.tv_enter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // initPager must run before setViewPager, because CirclePageIndicator requires the pager
        // to already have an adapter.
        initPager();
        indicator.setViewPager(viewPager);
        // The listener is set on the indicator, not the pager, because the indicator takes the
        // pager's listener slot and forwards page events.
        indicator.setOnPageChangeListener(new PageChangeListener());
        actionBarView = (BmActionBarView) findViewById(R.id.babv_activityRequired_backView);
        actionBarView.setMiddleTextViewAndRightTextViewValue("新手必读", null);
        actionBarView.setLeftButtonAndRightButtonVisibility(true, false);
        actionBarView.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }
        });
    }
    /**
     * Page labels here must equal those in onPause so start and end pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("新手必读");
        //加入TD统计
        TCAgent.onPageStart(BmRequiredActivity.this, "新手必读");
        MobclickAgent.onResume(this);
        //加入DataEye统计
        DCAgent.onResume(this);
        DCPage.onEntry("新手必读");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新手必读");
        //结束TD统计
        TCAgent.onPageEnd(BmRequiredActivity.this, "新手必读");
        MobclickAgent.onPause(this);
        //结束DataEye统计
        DCAgent.onPause(this);
        DCPage.onExit("新手必读");
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 3 is the last of the four pages added in initPager; changing the page count
            // requires changing this. The first page never triggers this, so the button's initial
            // visibility comes from the layout.
            if(position == 3){
                showEnterButton();
            }else {
                hideEnterButton();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void showEnterButton(){
        enterText.setVisibility(View.VISIBLE);
    }
    private void hideEnterButton(){
        enterText.setVisibility(View.GONE);
    }
    private void initPager(){
        pagerAdapter = new GeneralPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);

        // Pages appear in the order they are added: positions 0 to 3.
        View first = View.inflate(this,R.layout.layout_required_0,null);
        pagerAdapter.addView(first);
        View fir = View.inflate(this,R.layout.layout_required_1,null);
        pagerAdapter.addView(fir);
        View sec = View.inflate(this,R.layout.layout_required_2,null);
        pagerAdapter.addView(sec);
        View thr = View.inflate(this,R.layout.layout_required_3,null);
        pagerAdapter.addView(thr);

        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCourseList();
            }
        });
    }
    //跳转教程列表
    public void openCourseList(){
        // Type 3 matches the common-questions entry. finish() keeps back from returning to the
        // guide, and no result is set, so the caller receives RESULT_CANCELED.
        Intent intent = new Intent(BmRequiredActivity.this,BmAllCourseWebActivity.class);
        intent.putExtra("type_name", 3);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed(){
        // Must come before super, which finishes the activity. Both the left and back buttons
        // route here, so both report RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
