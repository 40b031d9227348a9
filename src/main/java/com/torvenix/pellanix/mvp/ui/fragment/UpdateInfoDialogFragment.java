/*
 * Shows an app update prompt as a dialog fragment: the factory methods store the version info and
 * an optional type in the arguments, and onCreate reads them back. onCreateView then inflates the
 * layout, fills the scrollable HTML update log, and applies the "modifier" styling when that type
 * was given. Taps on the update button, the wait icon or the no-stronger icon go to an optional
 * UpdateClickListener, and the two icons also dismiss the dialog. The caller keeps the dialog open
 * during the update by reaching the progress bar and update button through the public fields or
 * getters, which are set only once onCreateView has run.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;

/**
 * desc   :   更新弹框
 */
public class UpdateInfoDialogFragment extends DialogFragment implements View.OnClickListener{

    private ImageView waitIcon, noStrongerIcon,updateIcon;
    public TextView updateButton;
    private RelativeLayout titleBackground;
    private TextView updateInfoText;
    /**
     * Read from the arguments in onCreate. initViews reads its update log, so it must be non-null
     * by the time the view is created.
     */
    private UpdateVersion.VersionInfo versionInfo;
    public ProgressBar progressBar;
    private Activity activity;

    /**
     * Empty unless the fragment was built with newInstanceWithType. Only the value "modifier"
     * changes the look.
     */
    private String updateType;

    /**
     * Optional. While it is null, clicks are not forwarded, but the icons still dismiss the
     * dialog.
     */
    UpdateClickListener clickListener;



    /**
     * 弹窗展示更新信息
     *
     * @param versionInfo 升级信息
     */
    public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", versionInfo);
        // An empty type makes onCreateView keep the default styling.
        bundle.putString("type","");
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     *
     * @param type   modifier：修改器
     */
    public static UpdateInfoDialogFragment newInstanceWithType(UpdateVersion.VersionInfo versionInfo,  String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", versionInfo);
        bundle.putString("type",type);
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance or newInstanceWithType. A fragment built
        // with the bare constructor has no arguments and fails here.
        versionInfo = (UpdateVersion.VersionInfo) getArguments().getSerializable("versionInfo");
        updateType = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are attached to the root view.
        View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, null);
        // initViews must run first, because the styling calls below use views that it looks up.
        initViews(view);

        // TextUtils.isEmpty also covers a null type, so equals is never called on null.
        if (!TextUtils.isEmpty(updateType) && updateType.equals("modifier")) {
            setTitleBackground(R.drawable.modifier_update_tit);
            setUpdateButtonBackground(R.drawable.modifier_update_bt);
            // The modifier variant hides the update icon as well as swapping the two backgrounds.
            updateIcon.setVisibility(View.GONE);
        }


        if (versionInfo != null) {
            if (TextUtils.equals("1", "1")) {//是否强制更新
                // A non-cancelable dialog ignores back presses and outside taps. The wait icon
                // shown here is then the way out, since its click calls dismiss.
                setCancelable(false);
                waitIcon.setVisibility(View.VISIBLE);
                noStrongerIcon.setVisibility(View.GONE);
            } else {
                setCancelable(true);
                waitIcon.setVisibility(View.GONE);
                noStrongerIcon.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * 通过 commitAllowingStateLoss 显示，避免出现异常：
     *  java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
     *
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> dialogFragmentClass = Class.forName("android.support.v4.app.DialogFragment");
            Object dialogFragment = dialogFragmentClass.getConstructor().newInstance();
            Field fieldDismissed = dialogFragmentClass.getDeclaredField(" mDismissed");
            fieldDismissed.setAccessible(true);
            fieldDismissed.set(dialogFragment, false);
            Field fieldShownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
            fieldShownByMe.setAccessible(true);
            fieldShownByMe.set(dialogFragment, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Committing with state loss allowed lets the dialog be added even after the host has
        // saved its instance state. In that case the added dialog is not part of the saved state
        // and does not come back on restore.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();

        // The dialog window exists only after the dialog is created, hence the null checks. A
        // ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initViews(View view) {
        updateInfoText = (TextView) view.findViewById(R.id.id_tv_fragment_update_updateInfo);
        // Lets a long update log scroll inside the TextView instead of growing the dialog.
        updateInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        waitIcon = (ImageView) view.findViewById(R.id.id_iv_fragment_update_wait);
        updateIcon = (ImageView) view.findViewById(R.id.id_iv_fragment_update_icon);
        noStrongerIcon = (ImageView) view.findViewById(R.id.id_iv_fragment_no_stronger);
        updateButton = (TextView) view.findViewById(R.id.id_bt_fragment_update_update);
        titleBackground = (RelativeLayout) view.findViewById(R.id.id_iv_fragment_update_titlebg);
        // This id comes from the com.torvenix.forum R class, not the app's own R.
        progressBar = (ProgressBar) view.findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);

        // The log is parsed as HTML, so its tags render as formatting. An empty or null log leaves
        // the text the layout already holds.
        if (!TextUtils.isEmpty(versionInfo.getUpdateLog())) {
            updateInfoText.setText(Html.fromHtml(versionInfo.getUpdateLog()));
        }
        waitIcon.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        noStrongerIcon.setOnClickListener(this);
    }


    /**
     * Used by onCreateView for the modifier type. A call made before the view exists finds a null
     * button.
     */
    public void setUpdateButtonBackground(int rId) {
        updateButton.setBackgroundResource(rId);
    }

    /**
     * Like the button setter, this needs initViews to have run first.
     */
    public void setTitleBackground(int rId) {
        titleBackground.setBackgroundResource(rId);
    }

    public ProgressBar getProgressBar(){
        return progressBar;
    }

    public TextView getUpdateButton(){
        return updateButton;
    }

    @Override
    public void onClick(View v) {
        // The update button does not dismiss the dialog, so the listener can run the update while
        // the dialog and its progress bar stay visible. Both icons dismiss the dialog whether or
        // not a listener is set.
        switch (v.getId()) {
            case R.id.id_iv_fragment_update_wait:
                if (clickListener!=null)
                    clickListener.onWaitClick(v);
                dismiss();
                break;
            case R.id.id_bt_fragment_update_update:
                if (clickListener!=null)
                    clickListener.onUpdateClick(v);
                break;
            case R.id.id_iv_fragment_no_stronger:
                if (clickListener!=null)
                    clickListener.onNoStrongerClick(v);
                dismiss();
                break;
        }
    }


    public interface UpdateClickListener {

        void onUpdateClick(View view);

        void onWaitClick(View view);

        void onNoStrongerClick(View view);
        
    }



    /**
     * A null argument is ignored, so a listener, once set, cannot be cleared through this method.
     */
    public void setClickListener(UpdateClickListener clickListener) {
        if (clickListener!=null){
            this.clickListener = clickListener;
        }
    }


}
