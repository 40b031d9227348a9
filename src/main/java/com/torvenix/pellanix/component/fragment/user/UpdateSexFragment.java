/*
 * Lets the user choose male or female, shows a check drawable beside the chosen radio button, and
 * sends the choice to the server when the action bar's right title is tapped. The male button
 * corresponds to the code "1" and the female button to "0", both when reading UserSession and when
 * submitting. submitSex stores the code in the sex field and starts the request. The reply arrives
 * later as a SimpleSysUserEvent in onResponse, which uses that same field to update the session.
 * The save action only exists when the host activity is an UpdateUserInfoActivity.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UpdateSexFragment extends InjectFragment {
    @BindView(R.id.id_rb_fragment_updateSex_male) //男
    AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female) //女
    AppCompatRadioButton femaleRb;
    @BindView(R.id.id_rg_fragment_updateSex_selector) //性别选择
    RadioGroup sexSelectorRg;

    private SyvimexActionBar actionBar;
    /**
     * Set by submitSex before the request goes out, and read by onResponse on success, so it must
     * not change while a request is pending.
     */
    String sex;

    /**
     * Attaches an empty arguments Bundle, so no values are passed in.
     */
    public static UpdateSexFragment newInstance(){
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutResId() {

        return R.layout.fragment_update_sex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // setCompoundDrawables draws the drawable at the bounds it already has, unlike the
        // WithIntrinsicBounds variant, so the drawable needs an explicit 50x50 box.
        final Drawable  correctDrawable = activity.getResources().getDrawable(R.drawable.correct);
        correctDrawable.setBounds(0, 0, 50, 50);

        /*读取当前性别*/
        UserSession userSession = UserSession.getInstance();
        // Only the check mark is set here and the radio buttons' checked state is left alone. If
        // sex is neither "1" nor "0", neither button shows a mark.
        if ("1".equals(userSession.sex)){
            maleRb.setCompoundDrawables(null, null, correctDrawable, null);
            femaleRb.setCompoundDrawables(null, null, null, null);
        }else if ("0".equals(userSession.sex)){
            femaleRb.setCompoundDrawables(null, null, correctDrawable, null);
            maleRb.setCompoundDrawables(null, null, null, null);
        }

        // Moves the mark to whichever button becomes checked and removes it from the other; any
        // other id leaves both buttons unchanged.
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.id_rb_fragment_updateSex_male:
                        maleRb.setCompoundDrawables(null, null, correctDrawable, null);
                        femaleRb.setCompoundDrawables(null, null, null, null);
                        break;
                    case R.id.id_rb_fragment_updateSex_female:
                        femaleRb.setCompoundDrawables(null, null, correctDrawable, null);
                        maleRb.setCompoundDrawables(null, null, null, null);
                        break;
                    default:
                        break;
                }
            }
        });

        // With any other host no save listener is attached, so submitSex is never reached.
        if (activity instanceof UpdateUserInfoActivity){
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitle(R.string.update_sex, "#fafafa");
            actionBar.setRightTitle(R.string.save, "#fafafa");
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
    private void submitSex(){
        // This reads the buttons' checked state, not the check mark that initView drew from the
        // session.
        if (maleRb.isChecked()){
            sex = "1";
        }else if (femaleRb.isChecked()){
            sex = "0";
        }else {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        UserSession userSession = UserSession.getInstance();
        // The result comes back asynchronously through onResponse, which also dismisses the
        // loading dialog opened on the next line.
        api.updateUserInfo(userSession.userId, userSession.userName, userSession.token, map);
        showLoadingDialog(context.getString(com.chad.library.R.string.loading));
    }

    @Subscribe
    public void onResponse(SimpleSysUserEvent event){
        dismissLoadingDialog();
        // Statuses -1 and 2 give a network-error toast, 0 shows the server's own message, and 1
        // saves the code and closes the activity. Any other status only closes the dialog.
        switch (event.status){
            case -1:
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
            case 0:
                ToastUtils.show(activity, event.msg);
                break;
            case 1:
                ToastUtils.show(activity, R.string.update_sex_success);
                // Saves the code that submitSex sent, so the session matches the server.
                UserSession.saveSex(sex);
                activity.finish();
                break;
            default:
                break;
        }
    }


}
