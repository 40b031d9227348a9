package com.torvenix.pellanix.components.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.activity.LoginActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 未登录时点“我要评论”弹出的提示：登录后才能评论；“去登录”打开积分用户的登录页，“取消”关闭提示。
 */
public class BmCommentDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bm_comment, container, false);
        view.findViewById(R.id.id_comment_dialog_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login page closes itself after a login with this flag, back to the comments.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("flag", "BmCommentDialogFragment"));
                dismiss();
            }
        });
        view.findViewById(R.id.id_comment_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
