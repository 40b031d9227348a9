/*
 * Lets the user pick male or female and save that choice to their profile. setupViews checks the
 * button that matches UserManager's stored sex ("1" for male, "0" for female) and keeps a
 * check-mark drawable beside whichever button is checked. When the host is UpdateUserInfoActivity,
 * it also wires the action bar's back button and its save title. Saving goes through submitSex,
 * which stores the chosen code in selectedSex and sends it to the presenter while a progress
 * dialog shows. onSimpleSysUserEvent then closes the dialog and, on success, marks personal info
 * as set, may trigger a task, writes the sex into UserManager and finishes the activity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.torvenix.pellanix.download.BmConstants;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.mvp.contract.UserUpdateContract;
import com.torvenix.pellanix.mvp.presenter.UserUpdatePresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskManager;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面-设置性别
 */
public class UpdateSexFragment extends SyvimexFragment implements UserUpdateContract.UserUpdateView {

    @BindView(R.id.id_rb_fragment_updateSex_male) AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female) AppCompatRadioButton femaleRb;
    @BindView(R.id.id_rg_fragment_updateSex_selector) RadioGroup sexSelectorRg;

    private UserUpdateContract.UserUpdatePresenter presenter;
    private SyvimexActionBar actionBar;

    /**
     * Written by submitSex and read by onSimpleSysUserEvent, so a submit must come before its
     * reply is handled; it stays null until a save is made with a button checked.
     */
    String selectedSex;

    public static UpdateSexFragment newInstance() {
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_sex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new UserUpdatePresenterImpl(this);

        setupViews();
    }

    private void setupViews() {
        // setCompoundDrawables uses the drawable's own bounds, so these 50 by 50 bounds set its
        // drawn size; with unset bounds it would draw at zero size.
        final Drawable correct = activity.getResources().getDrawable(R.drawable.correct);
        correct.setBounds(0, 0, 50, 50);

        UserManager userManager = UserManager.getInstance();
        // A stored value other than "1" or "0" leaves both buttons unchecked with no check mark,
        // and save then does nothing until the user picks one.
        if ("1".equals(userManager.sex)) {
                maleRb.setCompoundDrawables(null, null, correct, null);
                // The change listener is attached only after this initial state is set, so these
                // setChecked calls do not run it.
                maleRb.setChecked(true);
                femaleRb.setCompoundDrawables(null, null, null, null);

        } else if ("0".equals(userManager.sex)) {
                femaleRb.setCompoundDrawables(null, null, correct, null);
                femaleRb.setChecked(true);
                maleRb.setCompoundDrawables(null, null, null, null);
        }

        // Moves the one shared check-mark drawable to the newly checked button and clears it from
        // the other, so only one button shows the mark.
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.id_rb_fragment_updateSex_male:
                        maleRb.setCompoundDrawables(null, null, correct, null);
                        femaleRb.setCompoundDrawables(null, null, null, null);
                        break;
                    case R.id.id_rb_fragment_updateSex_female:
                        femaleRb.setCompoundDrawables(null, null, correct, null);
                        maleRb.setCompoundDrawables(null, null, null, null);
                        break;
                }
            }
        });

        // In any other host no save action is wired, so the choice cannot be submitted.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setTitle(R.string.update_sex, "#fafafa");
            // The right-hand title acts as the save button and calls submitSex.
            actionBar.setRightTitle(com.torvenix.forum.R.string.save, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitSex();
                }
            });
        }

    }

    /**
     * If neither button is checked, nothing is sent.
     */
    private void submitSex() {
        if (maleRb.isChecked()) {
            selectedSex = "1";
        } else if (femaleRb.isChecked()) {
            selectedSex = "0";
        } else {
            return;
        }

        // The map holds a single "sex" entry whose value is "1" or "0".
        Map<String, String> options = new HashMap<>();
        options.put("sex", selectedSex);
        UserManager userManager = UserManager.getInstance();
        presenter.updateUserInfo(userManager.userId, options);
        showProgressDialog(context.getString(com.torvenix.forum.R.string.loading));
    }

    @Override
    public void onDataObjectEvent(DataObjectEvent event) {
        // do nothing
    }

    @Override
    public void onSysUserEvent(SysUserEvent event) {
        // do nothing
    }

    @Override
    public void onSimpleSysUserEvent(SimpleSysUserEvent event) {
        // The dialog is dismissed before the status check, so every reply closes it.
        dismissProgressDialog();
        switch (event.status) {
            case 1:
                // The flag is set just before the test, so whether the task fires depends only on
                // personalInfoChecked.
                BmConstants.personalInfoSet = Boolean.TRUE;
                if (BmConstants.personalInfoSet && BmConstants.personalInfoChecked) {
                    TaskManager.trigger(getContext(), "task_user_perfecting_personal");
                }
                // UserManager changes only on status 1; on any other status the stored sex and
                // this screen stay as they were.
                UserManager.setSex(selectedSex);
                activity.finish();
                break;
            case 0:
                ToastUtils.show(activity, event.msg);
                break;
            case -1:
            case 2:
                ToastUtils.show(activity, com.torvenix.basecommonres.R.string.network_err);
                break;
            default:
                break;
        }
    }

}
