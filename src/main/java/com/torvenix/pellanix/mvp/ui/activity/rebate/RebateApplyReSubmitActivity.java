/*
 * Shows an existing rebate application so the user can correct and resubmit it. initView looks up
 * the views, makes this activity the click listener for all tappable ones, creates the presenter
 * and reads the "rebate_application_id" extra; if the extra is present, loadApplication asks the
 * presenter for the record. The presenter answers through onApplyInfo, which prefills the form and
 * sets needRoleId and contactRequired; submit later uses these two fields to decide which inputs
 * are mandatory. submit sends the form through resubmitRebateApplication, and onSubmitResult
 * closes the screen with RESULT_OK on status 1. The question-mark icons open small popup tips
 * through showTip.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.pellanix.basecommonlib.utils.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.downloadframework.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * A single onClick dispatches every tap by view id, and the contract callbacks are how presenter
 * results reach the screen.
 */
public class RebateApplyReSubmitActivity extends SyvimexActivity implements View.OnClickListener, RebateApplyContract.View  {

    TextView titleView;

    TextView guideView;

    TextView gameNameView;

    TextView subAccountNameView;

    TextView rebateTimeView;

    TextView rebateAmountView;

    ImageView backImageView;

    ImageView rebateTimeQuestionMark;

    ImageView rebateAmountQuestionMark;

    ImageView roleNameQuestionMark;

    EditText roleNameEdit;

    EditText roleIdEdit;

    EditText serviceNameEdit;

    EditText contactEdit;

    Button submitButton;

    RelativeLayout roleIdLayout;

    View dividerLine;

    EditText rewardEdit;

    ImageView toolRewardMark;

    TextView rewardRemarkView;

    private RebateApplyContract.Presenter presenter;
    /**
     * Holds -1 when the intent lacks the extra; in that case initView skips loading, and the same
     * value is what submit sends.
     */
    private int rebateApplicationId;

    /**
     * 1 means the role ID must be filled in; 0 hides the role ID row. It starts at 1, so the field
     * is required until onApplyInfo reports otherwise.
     */
    private int needRoleId = 1;
    /**
     * Taken from the loaded application; false until onApplyInfo sets it.
     */
    private boolean contactRequired = false;

    /**
     * Last record delivered to onApplyInfo; the reward-remark tap needs it to open the game page
     * and does nothing while it is null.
     */
    RebateRecordGameInfosBean.ContentBean rebateRecord;

    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.activity_rebate_apply_submit;
    }

    @Override
    public void initView() {
        ScreenUtils2.setStatusBarColor(this, getResources().getColor(R.color.main_color),0);
        titleView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_rebate_title);
        backImageView = findViewById(com.zhangkongapp.joke.pellanix.R.id.iv_rebate_back);

        guideView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_rebate_guide);
        gameNameView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_game_name);
        subAccountNameView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_sub_account_name);
        rebateTimeView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_rebate_time);
        rebateTimeQuestionMark = findViewById(com.zhangkongapp.joke.pellanix.R.id.iv_rebate_time_question_mark);
        rebateAmountView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_rebate_amount);
        rebateAmountQuestionMark = findViewById(com.zhangkongapp.joke.pellanix.R.id.iv_rebate_amount_question_mark);
        roleNameQuestionMark = findViewById(com.zhangkongapp.joke.pellanix.R.id.iv_role_name_question_mark);
        roleNameEdit = findViewById(com.zhangkongapp.joke.pellanix.R.id.et_role_name);
        roleIdEdit = findViewById(com.zhangkongapp.joke.pellanix.R.id.et_role_id);
        serviceNameEdit = findViewById(com.zhangkongapp.joke.pellanix.R.id.et_role_service_name);
        contactEdit = findViewById(com.zhangkongapp.joke.pellanix.R.id.et_role_contact);
        submitButton = findViewById(com.zhangkongapp.joke.pellanix.R.id.bt_submit);
        roleIdLayout = findViewById(com.zhangkongapp.joke.pellanix.R.id.rl_role_id);
        dividerLine = findViewById(com.zhangkongapp.joke.pellanix.R.id.view_divider_line_role_id);
        rewardEdit = findViewById(com.zhangkongapp.joke.pellanix.R.id.et_role_reward);
        toolRewardMark = findViewById(com.zhangkongapp.joke.pellanix.R.id.iv_role_tool_reward_mark);
        rewardRemarkView = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_role_tool_reward_remark);

        titleView.setText("返利申请信息");
        backImageView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        rebateTimeQuestionMark.setOnClickListener(this);
        rebateAmountQuestionMark.setOnClickListener(this);
        roleNameQuestionMark.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        toolRewardMark.setOnClickListener(this);
        rewardRemarkView.setOnClickListener(this);


        // The presenter must exist before the extra is read, because loadApplication uses it
        // straight away.
        presenter = new RebateApplyPresenter(this);

        rebateApplicationId = getIntent().getIntExtra("rebate_application_id",-1);
        if (rebateApplicationId != -1) {
            loadApplication(rebateApplicationId);
        }
    }

    private void loadApplication(int rebateApplicationId) {
        // Shows the loading dialog before the request; hiding it is left to hideLoading.
        showLoading();

        // Recreates the presenter if it is missing, so this method does not depend on initView's
        // earlier assignment.
        if (presenter == null) {
            presenter = new RebateApplyPresenter(this);
        }

        // Starts from the shared public parameter map and adds only the application "id".
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("id", rebateApplicationId);
        presenter.loadRebateApplication(params);
    }

    private void submit() {
        // Checks run in order: role name, role ID (only when needRoleId is 1), server name, then
        // contact (only when contactRequired). The first empty field shows a hint and stops. Input
        // is trimmed, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(roleNameEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写角色名");
            return;
        }

        if (needRoleId == 1 && TextUtils.isEmpty(roleIdEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写角色ID");
            return;
        }

        if (TextUtils.isEmpty(serviceNameEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写区服");
            return;
        }

        if (contactRequired && TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写QQ号码");
            return;
        }

        // The dialog appears only after every check has passed, so a failed check leaves no dialog
        // open.
        showLoading();

        // Role ID and contact are always put, possibly as empty strings, even when the role ID row
        // is hidden.
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("rebateApplicationId", rebateApplicationId);
        params.put("gameRoleName", roleNameEdit.getText().toString().trim());
        params.put("gameRoleId", roleIdEdit.getText().toString().trim());
        params.put("gameServiceName", serviceNameEdit.getText().toString().trim());
        params.put("contact", contactEdit.getText().toString().trim());

        // propReward is added only when non-blank, so an empty reward field leaves the key out of
        // the request.
        if (!TextUtils.isEmpty(rewardEdit.getText().toString().trim())) {
            params.put("propReward", rewardEdit.getText().toString().trim());
        }
        presenter.resubmitRebateApplication(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.zhangkongapp.joke.pellanix.R.id.tv_rebate_guide:
                //跳转到自助返利指南
                PageJumpUtil.INSTANCE.openWebView(this, "https://h5.app.example/h5/sdk/selfrebate/guide.html", 1, "返利指南");
                break;
            case com.zhangkongapp.joke.pellanix.R.id.iv_rebate_back:
                finish();
                break;
            case com.zhangkongapp.joke.pellanix.R.id.iv_rebate_time_question_mark:
                // Each tip popup is anchored to the icon that was tapped.
                showTip(view, "逾期无法申请返利的可联系客服");
                break;
            case com.zhangkongapp.joke.pellanix.R.id.iv_rebate_amount_question_mark:
                showTip(view, "可申请返利的充值金额=当日充值金\n额-当日上次申请返利的可申请金额；\n建议隔日申请，避免申请后再次充\n值，错过更高返利比例！");
                break;
            case com.zhangkongapp.joke.pellanix.R.id.iv_role_name_question_mark:
                showTip(view, "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。");
                break;
            case com.zhangkongapp.joke.pellanix.R.id.bt_submit:
                submit();
                break;
            case com.zhangkongapp.joke.pellanix.R.id.iv_role_tool_reward_mark:
                showTip(view, "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!");
                break;
            // Opens the game detail page only after onApplyInfo has stored a record that has an
            // app; otherwise the tap is ignored.
            case com.zhangkongapp.joke.pellanix.R.id.tv_role_tool_reward_remark:
                //跳转游戏详情
                if (rebateRecord == null || rebateRecord.getApp() == null) {
                    break;
                }
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The numeric app id is passed as a String under the "appId" key.
                bundle.putString("appId", String.valueOf(rebateRecord.getApp().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Intentionally left empty; this screen handles results through onApplyInfo and onSubmitResult
     * only.
     */
    @Override
    public void onMessage(Message msg) {

    }

    /**
     * A null bean is ignored entirely. Each text field is overwritten only when the server value
     * is non-empty, so the layout's defaults remain otherwise.
     */
    @Override
    public void onApplyInfo(RebateRecordGameInfosBean.ContentBean bean) {
        if (bean != null) {
            rebateRecord = bean;
            if (bean.getApp() != null && !TextUtils.isEmpty(bean.getApp().getName()))
                gameNameView.setText(bean.getApp().getName());

            if (bean.getChildUserInfo() != null && !TextUtils.isEmpty(bean.getChildUserInfo().getNickname()))
                subAccountNameView.setText(bean.getChildUserInfo().getNickname());

            // If the app detail is missing, needRoleId keeps its previous value, which is 1 on the
            // first load.
            if (bean.getAppDetail() != null)
                needRoleId = bean.getAppDetail().getNeedRoleId();

            // Only 0 hides the row and its divider. Any other value shows them, but submit
            // requires the role ID only when the value is exactly 1; for example, 2 shows the row
            // while leaving it optional.
            if (needRoleId == 0) {
                roleIdLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else {
                roleIdLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            }

            // Left unchanged when the application is missing, so the contact field stays optional
            // by default.
            if (bean.getRebateApplication() != null)
                contactRequired = bean.getRebateApplication().isContactRequired();

            if (bean.getRebateApplication() != null) {
                if (!TextUtils.isEmpty(bean.getRebateApplication().getRebateDate()))
                    rebateTimeView.setText(bean.getRebateApplication().getRebateDate());

                // The amount is divided by 100 and rounded half-up to two places; for example,
                // 12345 becomes "123.45" and 5 becomes "0.05". toPlainString keeps the text out of
                // exponent notation.
                BigDecimal amount = BigDecimal.valueOf(bean.getRebateApplication().getRebateAmount());
                amount = amount.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                rebateAmountView.setText(amount.toPlainString());

                if (!TextUtils.isEmpty(bean.getRebateApplication().getGameRoleName())) {
                    roleNameEdit.setText(bean.getRebateApplication().getGameRoleName());
                    // Moves the cursor to the end of the prefilled name so that further typing
                    // appends to it.
                    Editable etext = roleNameEdit.getText();
                    roleNameEdit.setSelection(etext.length());
                }

                if (!TextUtils.isEmpty(bean.getRebateApplication().getGameRoleId()))
                    roleIdEdit.setText(bean.getRebateApplication().getGameRoleId());

                if (!TextUtils.isEmpty(bean.getRebateApplication().getGameServiceName()))
                    serviceNameEdit.setText(bean.getRebateApplication().getGameServiceName());

                if (!TextUtils.isEmpty(bean.getRebateApplication().getContact())) {
                    contactEdit.setText(bean.getRebateApplication().getContact());
                }

                if (!TextUtils.isEmpty(bean.getRebateApplication().getPropReward()))
                    rewardEdit.setText(bean.getRebateApplication().getPropReward());
            }
        }
    }

    /**
     * Left empty; this screen does not use the game-info callback.
     */
    @Override
    public void onApplyGameInfos(RebateApplyGameInfosBean.ContentBean bean) {

    }

    /**
     * Status 1 counts as success: the screen shows a toast, returns RESULT_OK to a caller that
     * started it for a result, and closes. Any other status shows the server's message and keeps
     * the form open for correction.
     */
    @Override
    public void onSubmitResult(Message msg) {
        if (msg != null) {
            if (msg.getStatus() == 1) {
                ToastUtils.show(this, "提交成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(this, msg.getMsg());
            }
        } else {
            ToastUtils.show(this, "msg == null");
        }
    }

    @Override
    public void showLoading() {
        // Used both for loading the record and for submitting, with the same dialog text.
        showLoadingDialog("正在加载");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Shows tip in a popup anchored just below v, with no offset.
     */
    public void showTip(View v, String tip) {
        // Each call builds a new TextView and PopupWindow, and nothing keeps a reference to them;
        // the popup closes on an outside touch or the back key.
        TextView textView = new TextView(RebateApplyReSubmitActivity.this);
        textView.setText(tip);
        textView.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        // Padding of 8 dp on all four sides, converted to pixels for the current screen density.
        int conners = 8;
        textView.setPadding(UIUtil.dip2px(this, conners), UIUtil.dip2px(this, conners), UIUtil.dip2px(this, conners), UIUtil.dip2px(this, conners));
        //设置背景
        textView.setBackground(getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.bm_shape_bg_stroke_gray));

        // The popup wraps the text view, so its size follows the tip's wrapped text.
        PopupWindow popupWindow = new PopupWindow(textView);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击外部可消失
        popupWindow.setOutsideTouchable(true);
        //设置可触摸
        popupWindow.setTouchable(true);
        //设置焦点
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 0);
    }
}
