package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 服务器的 root 开关打开时弹出：提示修改器需要手机的 ROOT 权限。
 */
public class GetRootDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.bm_get_root_tips)
                .setPositiveButton("知道了", null)
                .create();
    }
}
