package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * The older home's sign-in prompt: the sign task's message in two lines and a sign button.
 */
public class QianDaoView extends LinearLayout {

    private final TextView upText;
    private final TextView downText;
    private final Button signBtn;

    public QianDaoView(Context context) {
        this(context, null);
    }

    public QianDaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        upText = new TextView(context);
        downText = new TextView(context);
        signBtn = new Button(context);
        signBtn.setText(R.string.sign);
        addView(upText);
        addView(downText);
        addView(signBtn);
    }

    public void setUpText(String text) {
        upText.setText(text);
    }

    public void setDownText(String text) {
        downText.setText(text);
    }

    public Button getSignBtn() {
        return signBtn;
    }
}
