/*
 * Tab screen of collected items with one CollectionFragment per entry of the collection_titles
 * array, plus an edit mode whose bottom bar offers select-all and delete. Checking the action bar
 * box turns edit mode on and broadcasts a CollectionEditStateEvent over EventBus. Each page change
 * reads that page's fragment to decide whether the box shows and what the select-all button says.
 * initView registers the activity so it receives CollectionEditHideEvent, and onDestroy
 * unregisters it. Tab position i corresponds to type i + 1 both in the fragment arguments and in
 * the hide event.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.component.activity.base.BaseTabActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.tops.CollectionFragment;
import com.torvenix.pellanix.data.events.CollectionEditHideEvent;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import com.pellanix.basecommonlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏列表界面
 **/

public class BmCollectionActivity extends BaseTabActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Visible only while edit mode is on.
     */
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    /**
     * Its label flips with setSelectAll.
     */
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    private CheckBox editCheckBox;//actionBar 上面的选择按钮
    /**
     * Tracks the fragment on the current page. It is reset on each page change.
     */
    private boolean allSelected;//当前是否是全选状态
    /**
     * Filled by createTitles so the page listener can look up a title by position.
     */
    private String[] titles2;

    /**
     * Relies on titles being filled before this runs. A null or empty list gives no fragments.
     */
    @Override
    public List<SyvimexFragment> createFragments() {
        List<SyvimexFragment> fragments = new ArrayList<SyvimexFragment>();
        if (titles != null && titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                CollectionFragment fragment = new CollectionFragment();
                Bundle bundle = new Bundle();
                // The type is 1-based, so the first tab gets 1 and the third gets 3.
                // onCollectionEditHideEvent matches against the same numbering.
                bundle.putInt("type", i + 1);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    @Override
    public List<String> createTitles() {
        // Also kept in titles2 for the analytics label in onPageSelected.
        titles2 = getResources().getStringArray(R.array.collection_titles);
        return Arrays.asList(titles2);
    }

    @Override
    public void prepareTabs() {
        mActionBar.setBackBtnResource(com.torvenix.virtual.R.drawable.back);
        mActionBar.setActionBarBackgroundColor("#00b6ec");
        mActionBar.setMiddleTitle(getString(R.string.collect),com.torvenix.downloadframework.R.color.color_white);
        // Toggling this check box, the bar's right title, switches edit mode on and off for the whole screen.
        editCheckBox = mActionBar.getCheckBox();
        editCheckBox.setText(getString(R.string.collect_edit));
        editCheckBox.setTextColor(getResources().getColor(com.torvenix.downloadframework.R.color.color_white));
        // Starts visible. A page reporting an empty list can hide it later.
        showCheckBox();
        editCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_collection;
    }


    /**
     * Fires for user taps and for setCheckBoxChecked alike, so either one posts the state event.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /*此CheckBox非彼CheckBox*/
        if (isChecked) {
            editCheckBox.setText(getString(R.string.collect_cancel));
            bottomView.setVisibility(View.VISIBLE);
        } else {
            editCheckBox.setText(getString(R.string.collect_edit));
            bottomView.setVisibility(View.GONE);
        }
        // Fragments learn about edit mode only through this event. It is posted after the bar has
        // been updated.
        EventBus.getDefault().post(new CollectionEditStateEvent(isChecked));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        super.initView();
        //注册Eventbus
        EventBus.getDefault().register(this);
        // Runs on each page selection, not on scrolling. The other two callbacks are empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records an analytics event with the page title. It assumes titles2 has at least
                // as many entries as there are pages.
                TCAgent.onEvent(BmCollectionActivity.this, "收藏页面的切换页被点击了", titles2[position] + "被点击了");
                LogUtils.debug("qx", "onPageSelected positon:" + position);
                // The cast holds because createFragments builds only CollectionFragment instances.
                CollectionFragment fragment = (CollectionFragment) fragments.get(position);
                LogUtils.debug("qx", "onPageSelected fragment.isEmpty:" + fragment.isListEmpty());
                //当list为空时不显示勾选
                if (fragment.isListEmpty()) {
                    hideCheckBox();
                } else {
                    showCheckBox();
                }
                //判断全选状态
                LogUtils.debug("qx", "onPageSelected fragment.isCheckedAll:" + fragment.isCheckedAll());
                // The flag and label are reloaded per page. For example, moving from a fully
                // selected page to one with nothing selected switches the button back to its
                // select-all label.
                if (fragment.isCheckedAll()) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_select_all, R.id.btn_delete, R.id.id_ib_view_actionBar_back})
    public void onClick(View view) {
        // The current fragment is fetched before the switch, even for the back button, which does
        // not use it.
        CollectionFragment fragment = (CollectionFragment)fragments.get(mViewPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.id_ib_view_actionBar_back:
                finish();
                break;
            case R.id.btn_select_all:
                // Branches on the old state and then flips it. With allSelected false, the
                // fragment selects all and the flag becomes true with the cancel label.
                if (allSelected) {
                    fragment.unselectAll();
                } else {
                    fragment.selectAll();
                }
                setSelectAll(!allSelected);
                break;
            case R.id.btn_delete:
                fragment.deleteSelected();
                break;
        }
    }

    /**
     * Keeps the flag and the button text in step. Both must change together, or the next tap would
     * invert the wrong way.
     */
    public void setSelectAll(boolean allSelected) {
        this.allSelected = allSelected;
        if (allSelected) {
            btnSelectAll.setText("取消");
        } else {
            btnSelectAll.setText("全选");
        }
    }

    /**
     * Setting the box triggers onCheckedChanged, which updates the bar and posts the edit-state
     * event.
     */
    public void setCheckBoxChecked(boolean checked) {
        editCheckBox.setChecked(checked);
    }

    /**
     * The check skips setVisibility calls that would change nothing.
     */
    public void hideCheckBox() {
        if (editCheckBox.getVisibility() != View.GONE)
            editCheckBox.setVisibility(View.GONE);
    }

    public void showCheckBox() {
        if (editCheckBox.getVisibility() != View.VISIBLE)
            editCheckBox.setVisibility(View.VISIBLE);
    }

    /**
     * Only the currently shown page reloads its collections. Other pages keep their old data until
     * they reload on their own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码为0时代表删除item
        if (resultCode == 0) {
            LogUtils.debug("qx", "delete item");
            ((CollectionFragment) fragments.get(mViewPager.getCurrentItem())).loadCollections();
        }

    }

    /**
     * 当没有可编辑的项目时，需要隐藏编辑按钮
     */
    @Subscribe
    public void onCollectionEditHideEvent(CollectionEditHideEvent event) {
        // Only events whose type matches the current page can hide the toggle. It is shown
        // again only when the page changes.
        if (event.type == mViewPager.getCurrentItem() + 1 && event.hide) {
            // On page index 1, for example, only an event with type 2 and hide true gets here.
            hideCheckBox();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView. Without it, EventBus would keep a
        // reference to the destroyed activity.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }
}
