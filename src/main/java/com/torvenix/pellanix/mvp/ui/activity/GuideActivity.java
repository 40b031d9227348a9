/*
 * Shows the introduction pages after the disclaimer and leads into MainActivity. initPages fills
 * the pager with two pages for the "myapp" channel and three for every other channel. The page
 * listener then shows the dot indicator on every page except the last, where the enter button
 * takes its place. The enter button opens MainActivity and finishes this activity, and the back
 * key is swallowed. The permission methods request any of the listed permissions not yet granted,
 * using requestCode 1. On the result, each denied permission shows a toast with its name and
 * finishes this activity.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.utils.ActivityUtils;
import com.torvenix.pellanix.mvp.ui.adapter.GeneralPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

        private ViewPager viewPager;
        private GeneralPagerAdapter adapter;
        private CirclePageIndicator indicator;
        private TextView enterButton; // 进入应用的button

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_guide);
                ActivityUtils.setup(this);
                viewPager = (ViewPager) findViewById(R.id.viewPager);
                enterButton = (TextView) findViewById(R.id.tv_enter);
                indicator = (CirclePageIndicator) findViewById(R.id.indicator);

                // initPages gives the pager its adapter and pages before the indicator is attached
                // to the pager on the next lines.
                initPages();

                indicator.setViewPager(viewPager);
                // The page listener is registered on the indicator after setViewPager, so page
                // changes reach it through the indicator.
                indicator.setOnPageChangeListener(new PageChangeListener());
        }

        /**
         * The enter button and the indicator are kept mutually exclusive. This method and
         * showIndicator each show one and hide the other.
         */
        private void showEnterButton() {
                enterButton.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
        }

        private void showIndicator() {
                indicator.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.GONE);
        }

        private class PageChangeListener implements ViewPager.OnPageChangeListener {

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int pageId) {
                        // The last page index depends on the same channel test as initPages. Other
                        // channels have three pages, so index 2 is last. For "myapp" the first
                        // page is skipped, leaving two pages, so index 1 is last.
                        if (!TextUtils.equals("myapp", AppChannelUtils.getChannel(getApplicationContext()))) {

                                switch (pageId) {
                                        case 0:
                                                showIndicator();
                                                break;
                                        case 1:
                                                showIndicator();
                                                break;
                                        case 2:
                                                showEnterButton();
                                                break;
                                        default:
                                                showIndicator();
                                                break;
                                }
                        }else {
                                if (pageId==1) {
                                        showEnterButton();
                                }else {
                                        showIndicator();
                                }
                        }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
        }

        private void initPages() {

                adapter = new GeneralPagerAdapter();
                viewPager.setAdapter(adapter);
                viewPager.setVisibility(View.VISIBLE);
                // The first guide page is added only for channels other than "myapp".
                if (!TextUtils.equals("myapp", AppChannelUtils.getChannel(getApplicationContext()))) {
                        View v = View.inflate(this, R.layout.layout_guide_0, null);
                        adapter.addView(v);
                }


                View v1 = View.inflate(this, R.layout.layout_guide_1, null);
                adapter.addView(v1);


                View v2 = View.inflate(this, R.layout.layout_guide_2, null);
                adapter.addView(v2);

                // The enter button is the only action in this activity that leads to MainActivity.
                enterButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                                finishGuide();
                        }

                });
        }

        // 完成新手指引，进入应用
        public void finishGuide() {
                // MainActivity is started first, then this activity finishes, so it is removed
                // from the back stack.
                openMainActivity();
                finish();
        }

        public void openMainActivity() {
                startActivity(new Intent(this, com.torvenix.pellanix.mvp.ui.activity.MainActivity.class));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so back does not leave the guide.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                }
                return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onResume() {
                super.onResume();
        }

        @Override
        protected void onPause() {
                super.onPause();
        }


        /**
         * Runtime permissions that checkPermissions is given to check.
         */
        String[] permissions={
                Manifest.permission.READ_PHONE_STATE,
        };

        /**
         * Tag for the permission request. onRequestPermissionsResult ignores results carrying any
         * other code.
         */
        private int requestCode = 1;

        /**
         * 申请权限
         */
        public void checkPermissions(String[] permissions) {
                // Below Android M, permissions are granted at install time, so nothing is checked
                // or requested.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                        List<String> mPermissionList = new ArrayList<>();
                        for (int i = 0; i < permissions.length; i++) {
                                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                                        mPermissionList.add(permissions[i]);
                                }
                        }
                        if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                                requestPermissions(mPermissionList);
                        }
                }
        }

        /**
         * 请求权限
         */
        private void requestPermissions(List<String> mPermissionList) {
                // Passes straight through to doRequestPermissions.
                doRequestPermissions(mPermissionList);

        }

        private void doRequestPermissions(List<String> mPermissionList) {
                if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                        // The list is converted to the array form that
                        // ActivityCompat.requestPermissions takes, tagged with requestCode.
                        ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
                }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                if (requestCode == this.requestCode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // An empty result array leads to no action.
                                if (grantResults.length > 0) {
                                        for (int i = 0; i < grantResults.length; i++) {
                                                switch (grantResults[i]) {
                                                        case PackageManager.PERMISSION_GRANTED:
                                                                break;
                                                        case PackageManager.PERMISSION_DENIED:
                                                                // Each denied entry shows its permission name and
                                                                // calls finish. If two permissions are denied, two
                                                                // toasts appear, and finish is called again on an
                                                                // activity that is already finishing.
                                                                ToastUtils.showToast(this, permissions[i] + "");
                                                                finish();
                                                                break;
                                                        default:
                                                                break;
                                                }
                                        }
                                }

                        }
                }
        }
}
