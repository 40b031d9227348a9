/*
 * Shows a dialog in one of two modes. The agreement mode has a consent switch that gates the
 * confirm button, and the binding mode offers cancel and bind actions. The constructor inflates
 * the layout, binds views with ButterKnife and then attaches click handlers, so every view field
 * is set before any setter runs. Callers chain setters and one show method, each returning this.
 * Confirm and bind clicks go to the single listener, cancel only dismisses, and the agreement text
 * opens a web page. The agreed flag is shared by the switch handler and showAgreementContent.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.R;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;

public class BmWhiteStripesDialog extends BaseDialog {
    @BindView(R.id.id_tv_dialog_common_title)
    TextView  titleTv;
    @BindView(R.id.id_tv_dialog_common_content)
    TextView  contentTv;
    @BindView(R.id.id_rl_dialog_common_background)
    RelativeLayout backgroundRl;
    @BindView(R.id.id_tv_dialog_common_bottomRightButton)
    TextView  rightButton;
    @BindView(R.id.divider)
    View divider;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.img_select)
    ImageView imgSelect;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.linear_switch)
    LinearLayout linearSwitch;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.linear_dialog_yes)
    LinearLayout dialogYes;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.linear_dialog_no)
    LinearLayout dialogNo;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.tv_dialog_cancel)
    TextView dialogCancel;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.tv_dialog_binding)
    TextView dialogBinding;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.tv_white_agreement)
    TextView whiteAgreement;
    /**
     * Public and writable. Changing it directly does not update the switch image or the confirm
     * button until showAgreementContent runs again or the switch is tapped.
     */
    public boolean agreed;

    /**
     * May stay null. Each forwarding handler checks for null, so clicks then do nothing.
     */
    OnDialogButtonClickListener listener;

    /**
     * The constructor is private, so other classes can only build the dialog through this factory.
     */
    public static BmWhiteStripesDialog create(Context context,boolean agreed) {
        return new BmWhiteStripesDialog(context,agreed);
    }

    private BmWhiteStripesDialog(Context context,boolean agreed) {
        super(context);
        this.context = context;
        // Only the flag is stored here. The switch image and the button style are set in
        // showAgreementContent and the switch click handler.
        this.agreed  = agreed;
        this.resources = context.getResources();
        this.contentView = View.inflate(context, com.zhangkongapp.joke.pellanix.R.layout.dialog_white_stripes, null);
        setContentView(contentView);
        // ButterKnife.bind throws if the inflated layout lacks any required id or a view has the
        // wrong type. It must run before bindClickListeners, which sets handlers on the bound
        // fields.
        ButterKnife.bind(this, contentView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the confirm click is silently dropped, and the dialog
                // stays open.
                if (listener != null) {
                    listener.onConfirmClick(BmWhiteStripesDialog.this, view);
                }
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses and does not notify the listener.
                dismiss();
            }
        });

        dialogBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onBindClick(BmWhiteStripesDialog.this,view);
                }
            }
        });

        // 切换同意状态，并同步确认按钮的样式与可用性
        linearSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with agreed true a tap sets it to false, shows the off drawable,
                // gives the button the white_dialog_hui_bg background and disables it, so
                // onConfirmClick cannot fire until the switch is tapped again.
                if (agreed){
                    agreed = false;
                    imgSelect.setImageDrawable(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.off));
                    rightButton.setBackground(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.white_dialog_hui_bg));
                    rightButton.setEnabled(false);
                }else {
                    agreed = true;
                    imgSelect.setImageDrawable(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.on));
                    rightButton.setBackground(context.getResources().getDrawable(com.zhangkongapp.joke.pellanix.R.drawable.white_dialog_lan_bg));
                    rightButton.setEnabled(true);
                }
            }
        });

        whiteAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity with the agreement page address under "webUrl" and a title
                // under "title" as extras, using the dialog's stored context.
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("webUrl","http://h5.agreement.example/tutorial/baitiao/xieyi.html");
                intent.putExtra("title","用户协议");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置标题
     */
    public BmWhiteStripesDialog setTitleText(String title) {
        // Overwrites any title set earlier, including one set through setTitleResId.
        titleTv.setText(title);
        return this;
    }

    public BmWhiteStripesDialog setTitleResId(@StringRes int titleResId) {
        titleTv.setText(titleResId);
        return this;
    }

    /**
     * 设置内容
     */
    public BmWhiteStripesDialog showAgreementContent() {
        // The switch image and the confirm button follow agreed here, as in the switch handler.
        // Both show methods set all three row visibilities, so switching modes on the
        // same instance leaves no stale rows.
        imgSelect.setImageDrawable(context.getResources().getDrawable(agreed ? com.zhangkongapp.joke.pellanix.R.drawable.on : com.zhangkongapp.joke.pellanix.R.drawable.off));
        rightButton.setBackground(context.getResources().getDrawable(agreed ? com.zhangkongapp.joke.pellanix.R.drawable.white_dialog_lan_bg : com.zhangkongapp.joke.pellanix.R.drawable.white_dialog_hui_bg));
        rightButton.setEnabled(agreed);
        linearSwitch.setVisibility(View.VISIBLE);
        dialogYes.setVisibility(View.VISIBLE);
        dialogNo.setVisibility(View.GONE);
        // Html.fromHtml turns the font tags into colored spans and each br into a line break. The
        // content replaces any text set earlier through setContentResId.
        contentTv.setText(Html.fromHtml("1、星云助手游戏白条是指您从第三方白条服务平台借贷星云助手平台币（\"<font color='#00b6ec'>星云币</font>”），星云币可用于星云助手对应游戏内消费（带星云助手角标的游戏），并在约定账期截止日内按时足额偿还借贷本息；<br>" +
                "2、星云助手并不参与具体的借款交易，因您与第三方白条服务平台的借款所产生的任何纠纷或责任，应由您自行解决并承担全部责任；如因您未及时还款导致征信受损，星云助手不承担任何责任；<br>" +
                "3、申请白条需要您在接下来白条申请页面<font color='#00b6ec'>填写的手机号与星云助手账号手机号一致，以便星云币能正常到账</font>。<br>" +
                "4、充值成功后，已到账的游戏点券、道具等不会因您与第三方白条服务平台借款合同解除、撤销、变更和履行不能而退回、返现；<br>" +
                "5、星云币到账以第三方平台白条服务生效及履行为准，可能有一定时间延迟。"));
        return this;
    }

    @SuppressLint("SetTextI18n")
    public BmWhiteStripesDialog showBindingContent() {
        // Binding mode hides the switch row and dialogYes and shows dialogNo. The confirm button's
        // background and enabled state are left as they were.
        linearSwitch.setVisibility(View.GONE);
        dialogYes.setVisibility(View.GONE);
        dialogNo.setVisibility(View.VISIBLE);
        contentTv.setText(Html.fromHtml("您的账号还未绑定手机号，白条申请需绑定手机号。申请白条的金额将发放到星云币。请确认" +
                "<font color='#00b6ec'>在接下来白条申请页面填写的手机号与本次绑定的手机号一致</font>，以便星云币能正常到账。"));
        return this;
    }

    /**
     * 设置内容
     */
    public BmWhiteStripesDialog setContentResId(@StringRes int contentResId) {
        // Whichever of this method and the show methods runs last sets the content text.
        contentTv.setText(contentResId);
        return this;
    }


    /**
     * 设置右侧按钮
     */
    public BmWhiteStripesDialog setRightButtonText(String buttonText) {
        rightButton.setText(buttonText);
        // Also forces the button visible, whatever visibility it had before.
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }


    public BmWhiteStripesDialog setRightButtonResId(@StringRes int buttonText) {
        rightButton.setText(buttonText);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 按钮点击事件
     */
    public BmWhiteStripesDialog setOnButtonClickListener(OnDialogButtonClickListener listener) {
        // Replaces any earlier listener. Passing null stops forwarding of confirm and bind clicks.
        this.listener = listener;
        return this;
    }


    /**
     * Both callbacks receive the dialog and the clicked view, so a handler can dismiss it or read
     * agreed without keeping its own reference.
     */
    public interface OnDialogButtonClickListener {
        void onConfirmClick(BmWhiteStripesDialog dialog, View view);

        void onBindClick(BmWhiteStripesDialog dialog,View view);
    }
}
