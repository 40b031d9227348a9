package com.torvenix.pellanix.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 马甲包主页的退出对话框：退出页的孔雀位图片（点击跳到它的页面）、取消与退出。
 */
public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    private BmHomePeacockData info;

    public static ExitDialogFragment newInstance(BmHomePeacockData data) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("exitDialog", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_exit, container, false);
        info = getArguments() == null ? null : (BmHomePeacockData) getArguments().getSerializable("exitDialog");
        SimpleDraweeView adView = view.findViewById(R.id.iv_exitAD);
        if (info != null && !TextUtils.isEmpty(info.getImgUrl())) {
            adView.setImageURI(info.getImgUrl());
        }
        adView.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_exit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.iv_exitAD) {
            if (info != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", info.getJumpType());
                bundle.putString("name", info.getName());
                bundle.putString("title", info.getName());
                PageJumpUtil.INSTANCE.navigate(getContext(), info.getJumpUrl(), bundle);
            }
        } else if (id == R.id.tv_exit) {
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
