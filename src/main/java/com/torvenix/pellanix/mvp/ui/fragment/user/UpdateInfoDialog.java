package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrebex.bean.MJBDataInfo;
import com.zhangkongapp.joke.pellanix.R;


/**
 * 教程页的更新对话框（数据采集开关要求更新时）：更新按钮开始下载并显示进度；full_open 为 "0" 时是强制更新，
 * 只能等待（关闭应用），否则可以"不再提示"。
 */
public class UpdateInfoDialog extends DialogFragment implements View.OnClickListener {

    private TextView button;
    private ProgressBar pro;
    private OnButtonClickListener listener;

    public static UpdateInfoDialog newInstance(MJBDataInfo info) {
        UpdateInfoDialog dialog = new UpdateInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("fullOpen", info.getFull_open());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, container, false);
        button = view.findViewById(R.id.id_bt_fragment_update_update);
        pro = view.findViewById(R.id.id_pb_progressButton_progressBar);
        View wait = view.findViewById(R.id.id_iv_fragment_update_wait);
        View noStronger = view.findViewById(R.id.id_iv_fragment_no_stronger);
        boolean force = getArguments() != null && TextUtils.equals("0", getArguments().getString("fullOpen"));
        setCancelable(!force);
        wait.setVisibility(force ? View.VISIBLE : View.GONE);
        noStronger.setVisibility(force ? View.GONE : View.VISIBLE);
        button.setOnClickListener(this);
        wait.setOnClickListener(this);
        noStronger.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_bt_fragment_update_update) {
            listener.onPositiveClick(v);
        } else if (id == R.id.id_iv_fragment_update_wait) {
            listener.onNegativeClick(v);
        } else if (id == R.id.id_iv_fragment_no_stronger) {
            listener.onNoStronger(v);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public TextView getButton() {
        return button;
    }

    public ProgressBar getPro() {
        return pro;
    }

    public interface OnButtonClickListener {
        void onNoStronger(View v);

        void onPositiveClick(View v);

        void onNegativeClick(View v);
    }
}
