/*
 * Shows a sign-in result popup with two texts, the beans earned and the beans available, and a
 * close area. Callers create it, then chain setBeans and setAvailableBeans, each of which returns
 * the same dialog. Clicks on the close area reach dismiss through an RxBinding stream limited to
 * one per second.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SignSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_sign_beans)
    TextView tvSignBeans;
    @BindView(R.id.tv_sign_available_beans)
    TextView tvSignAvailableBeans;
    @BindView(R.id.view_close)
    RelativeLayout viewClose;

    public static SignSuccessDialog create(Context context) {
        return new SignSuccessDialog(context);
    }

    public SignSuccessDialog(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.sign_successfully_pop, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // throttleFirst passes the first click and drops the rest within the following second;
        // clicks at 0 ms and 400 ms call dismiss once, while a click at 1200 ms would pass again.
        RxView.clicks(viewClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    /**
     * Sets the text exactly as given, with no formatting, unlike setAvailableBeans.
     */
    public SignSuccessDialog setBeans(String beans) {
        tvSignBeans.setText(beans);
        return this;
    }

    public SignSuccessDialog setAvailableBeans(String beans) {
        // The beans string is put into the available_beans format resource; for example, "30"
        // fills its placeholder, and the result replaces the text.
        String formatBeans = String.format(getContext().getResources().getString(R.string.available_beans), beans);
        tvSignAvailableBeans.setText(formatBeans);
        return this;
    }


}
