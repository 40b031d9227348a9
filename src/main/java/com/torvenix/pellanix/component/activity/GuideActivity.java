/*
 * First-run guide in which three inflated layouts are swiped through a ViewPager, with a circle
 * indicator tracking the position. The enter button shows only while the last page is selected.
 * Tapping it opens the main screen with this activity's extras and finishes the guide. Page visits
 * are reported to analytics in onResume and onPause under one page name.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.component.adapter.GuidePagerAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 新手引导页面
 */
public class GuideActivity extends Activity {
    private ViewPager viewPager;
    private GuidePagerAdapter adapter;
    private TextView enterButton;
    private CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterButton = (TextView) findViewById(R.id.tv_enter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // Runs before the indicator is bound, because the indicator needs the pager to already
        // have an adapter.
        setupPages();
        indicator.setViewPager(viewPager);
        // The listener goes on the indicator rather than the pager. Binding the indicator installs
        // its own listener on the pager and forwards page events to this one.
        indicator.setOnPageChangeListener(new PageChangeListener());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟的统计
        com.umeng.a.c_2.a("新手引导");
        com.umeng.a.c_2.b(this);
        // talking data的统计
        TCAgent.onPageStart(this, "新手引导");
        // DataEye(数据眼)统计接入
        com.dataeye.f.b.a.a_2.a(this);
        com.dataeye.f.b.a.a.a_2.a("新手引导");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟的统计
        com.umeng.a.c_2.b("新手引导");
        com.umeng.a.c_2.a(this);

        // Talking data的统计
        TCAgent.onPageEnd(this, "新手引导");
        // DataEye(数据眼)统计接入
        com.dataeye.f.b.a.a_2.b(this);
        com.dataeye.f.b.a.a.a_2.b("新手引导");
    }

    private void showEnterButton() {
        enterButton.setVisibility(View.VISIBLE);
    }

    private void hideEnterButton() {
        enterButton.setVisibility(View.GONE);
    }

    /**
     * Pages are added in order, so their indices are 0, 1 and 2. Adding or removing a layout means
     * changing the index checked in onPageSelected.
     */
    private void setupPages() {
        adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setVisibility(View.VISIBLE);
        View guide0 = View.inflate(this, R.layout.layout_guide_0, null);
        adapter.addView(guide0);
        View guide1 = View.inflate(this, R.layout.layout_guide_1, null);
        adapter.addView(guide1);
        View guide2 = View.inflate(this, R.layout.layout_guide_2, null);
        adapter.addView(guide2);

        enterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
    }

    public void openMainActivity() {
        // Finishing means back from the main screen does not return to the guide.
        // MainActivity reads its tab configs from the extras StatementActivity handed to this screen.
        Intent intent = new Intent().setClass(this, MainActivity.class);
        // Falls back to an empty Bundle so that putExtras gets a non-null bundle when no extras
        // were passed in.
        intent.putExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        startActivity(intent);
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Index 2 is the third and last page. Before any page change, the button's visibility
            // comes from the layout.
            if (index == 2) {
                showEnterButton();
            } else {
                hideEnterButton();
            }

        }

    }
}
