package com.torvenix.pellanix.component.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Asks the user to sign in first: the message, a confirm and a cancel button, each handed to the
 * listener (the older web pages open the login screen on confirm). A dialog the system rebuilds
 * (a rotation, a restore) has lost the caller's message and listener, so it closes.
 */
public class LoginDialogFragment extends DialogFragment {

    public interface LoginDialogListener {
        void onConfirm(View v);

        void onCancel(View v);
    }

    private String message;
    private LoginDialogListener listener;

    public LoginDialogFragment() {
    }

    public LoginDialogFragment(String message) {
        this.message = message;
    }

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_tips, container, false);
        ((TextView) view.findViewById(R.id.id_tv_login_tips_message)).setText(message);
        view.findViewById(R.id.id_btn_login_tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
            }
        });
        view.findViewById(R.id.id_btn_login_tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
        return view;
    }
}
