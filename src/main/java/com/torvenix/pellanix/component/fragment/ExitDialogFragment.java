/*
 * Shows a confirmation dialog when the user leaves the app, filled from an ExitDialogInfo passed
 * in through newInstance. The info travels as a serializable fragment argument and is read back in
 * onViewCreated, after onCreateView has bound the views. Only the first modelData entry is used,
 * and it is kept in modelBean for onClick. Each contact line falls back to a fixed default when
 * its value is empty. The ad image's jumpKind decides whether a tap opens an in-app web page, an
 * app detail or list screen, or an outside app, and the exit button finishes the host only when it
 * is MainActivity.
 */
package com.torvenix.pellanix.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.util.ContactUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Host context saved in onAttach. onClick uses it for the contact helpers, the intents and the
     * MainActivity check, so it is only set once the fragment is attached.
     */
    private Context context;
    /* 客服帮助 */
    private TextView helperText;
    /* 官方群 */
    private TextView userGroupText;
    /* 官方微信 */
    private TextView weixinText;
    /* 退出广告 */
    private ImageView adImage;
    /* 退出应用 */
    private TextView exitButton;
    /* 取消应用 */
    private TextView cancelButton;
    /**
     * Holds the first modelData entry. It stays null when the info, its content, its list or that
     * entry is missing, and onClick checks for null before every use.
     */
    private ExitDialogInfo.ContentBean.ModelDataBean modelBean = null;

    /**
     * The key "exitDialog" must match the one read in onViewCreated. Keeping the info in the
     * arguments rather than a field means it is still there when the system recreates the
     * fragment.
     */
    public static ExitDialogFragment newInstance(ExitDialogInfo exitDialogInfo) {

        ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("exitDialog", exitDialogInfo);
        exitDialogFragment.setArguments(args);
        return exitDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the fragment having been built through newInstance, since getArguments()
        // returns null when no arguments were set.
        ExitDialogInfo exitDialogInfo = (ExitDialogInfo) getArguments().getSerializable("exitDialog");
        if (exitDialogInfo != null && exitDialogInfo.getContent() != null && exitDialogInfo.getContent().getModelData() != null) {
            List<ExitDialogInfo.ContentBean.ModelDataBean> modelBeanList = exitDialogInfo.getContent().getModelData();
            // Only index 0 is read. An empty list leaves modelBean null, and the texts and image
            // keep their layout defaults.
            if (modelBeanList.size() > 0) {
                if (modelBeanList.get(0) != null) {
                    modelBean = modelBeanList.get(0);
                    // TextUtils.isEmpty treats null and "" alike, so either one puts the fixed
                    // fallback after the label. For example, a null strValue1 shows the group
                    // label followed by the default number.
                    if (modelBean != null) {
                        //设置客服帮助
                        helperText.setText(String.format("客服QQ：%s", TextUtils.isEmpty(modelBean.getStrValue()) ? "123456789" : modelBean.getStrValue()));
                        //官方群
                        userGroupText.setText(String.format("官方用户群：%s", TextUtils.isEmpty(modelBean.getStrValue1()) ? "987654321" : modelBean.getStrValue1()));
                        //官方微信
                        weixinText.setText(String.format("官方微信号：%s", TextUtils.isEmpty(modelBean.getStrValue3()) ? "example_official" : modelBean.getStrValue3()));
                        //显示广告图
                        if (modelBean.getImgUrl() != null) {
                            // Visibility depends only on imgUrl being non-null. An empty string
                            // still shows the view and hands the empty URL to ImageLoader.
                            adImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(getActivity(), adImage, modelBean.getImgUrl(), 0);
                        } else {
                            adImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title area. It must run before the dialog receives its content
        // view, which DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so layout params declared on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_dialog_exit, null);
        //初始化控件
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by onResume. A transparent background hides the default dialog
        // frame, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        //客服帮助
        helperText = (TextView) view.findViewById(R.id.id_tv_application_helper);
        //官方群
        userGroupText = (TextView) view.findViewById(R.id.id_tv_offcial_user);
        //官方微信
        weixinText = (TextView) view.findViewById(R.id.id_tv_offcial_weixin);
        //退出广告
        adImage = (ImageView) view.findViewById(R.id.id_iv_application_exitAD);
        //退出应用
        exitButton = (TextView) view.findViewById(R.id.id_tv_application_exit);
        //取消应用
        cancelButton = (TextView) view.findViewById(R.id.id_tv_application_cancel);
        //事件监听
        helperText.setOnClickListener(this);
        // All six views share onClick, which dispatches on the view id. onViewCreated writes to
        // these fields, and it is safe because onCreateView always runs initViews before it.
        userGroupText.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        adImage.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 打开app列表
     */
    private void openAppList(ExitDialogInfo.ContentBean.ModelDataBean modelDataBean) {
        // Passes the entry's name, categoryId and targetContentId as extras under AppConstants
        // keys. getContext() supplies both the intent's context and the starter, so the fragment
        // must still be attached.
        Intent intent = new Intent(getContext(), CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.EXTRA_NAME, modelDataBean.getName());
        bundle.putInt(AppConstants.EXTRA_CATEGORY_ID, modelDataBean.getCategoryId());
        bundle.putInt(AppConstants.EXTRA_TARGET_CONTENT_ID, modelDataBean.getTargetContentId());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Uri uri;
        Intent intent;
        switch (view.getId()) {
            // The default here replaces only a null strValue. Unlike the label, an empty string is
            // passed on unchanged.
            case R.id.id_tv_application_helper:
                //客服帮助
                ContactUtils.openQqChat(context, modelBean != null && modelBean.getStrValue() != null ? modelBean.getStrValue() : "123456789");
                dismiss();
                break;
            // Joins using strValue2, while the label shows strValue1. With no modelBean, an empty
            // string is passed.
            case R.id.id_tv_offcial_user:
                //官方群
                ContactUtils.joinQqGroup(context, modelBean != null && modelBean.getStrValue2() != null ? modelBean.getStrValue2() : "");
                dismiss();
                break;
            // With no modelBean, tapping the image does nothing and the dialog stays open.
            case R.id.id_iv_application_exitAD:
                //退出广告图
                if (modelBean != null) {
                    // jumpKind 1 opens the in-app web view with linkUrl and name extras. 2 opens a
                    // screen chosen by jumpTempType. 3 sends linkUrl out as an ACTION_VIEW intent.
                    // Any other value does nothing.
                    switch (modelBean.getJumpKind()) {
                        case 1://跳转到网页
                            Intent intent1 = new Intent(context, BmWebviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", modelBean.getLinkUrl());
                            bundle.putString("name",modelBean.getName());
                            intent1.putExtras(bundle);
                            getContext().startActivity(intent1);
                            dismiss();
                            break;
                        case 2://跳转到app
                            // The jump type goes through String.valueOf so it can be matched
                            // against text labels. "details" opens the app detail screen with
                            // appId as a string, the five list labels all use openAppList, and any
                            // other label leaves the dialog open.
                            switch (String.valueOf(modelBean.getJumpTempType())) {
                                case "details":
                                    //游戏详情
                                    Intent intent2 = new Intent(context, BmAppDetailActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("appId", String.valueOf(modelBean.getAppId()));
                                    intent2.putExtras(bundle1);
                                    // Records an analytics event labelled with the image URL
                                    // before the detail screen starts.
                                    TCAgent.onEvent(context, "首页-退出广告点击", modelBean.getImgUrl());
                                    context.startActivity(intent2);
                                    dismiss();
                                    break;
                                case "catagory":
                                case "tabcategory":
                                case "tabkaifu":
                                case "tabgametype":
                                case "tabsearch":
                                    //应用列表
                                    openAppList(modelBean);
                                    dismiss();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Unlike kinds 1 and 2, this branch never calls dismiss, so the dialog is
                        // still showing when the user comes back.
                        case 3://跳转到另一浏览器
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            uri = Uri.parse(modelBean.getLinkUrl());
                            intent.setData(uri);
                            context.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Finishes the host only when it is MainActivity, and the dialog is not dismissed
            // first. With any other host the tap has no effect.
            case R.id.id_tv_application_exit:
                //退出应用
                if (context instanceof MainActivity) {
                    ((MainActivity) context).finish();
                }
                break;
            case R.id.id_tv_application_cancel:
                //取消应用
                dismiss();
                break;
        }
    }
}
