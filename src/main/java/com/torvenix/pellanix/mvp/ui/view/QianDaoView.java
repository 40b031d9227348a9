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

    /** The prompt's bubble, the part the recommend page listens on for its check-in tap. */
    public Button getPopLayout() {
        return signBtn;
    }

    /** The reward the sign gives: kind 0 beans (an amount), kind 1 a card's value. */
    public void setDownText(Object value, int kind) {
        downText.setText(getContext().getString(kind == 0 ? R.string.mvprest_sign_beans : R.string.mvprest_sign_card, String.valueOf(value)));
    }

    /** A card to collect when there is nothing to sign for. */
    public void setCardText(String value) {
        upText.setText(null);
        downText.setText(getContext().getString(R.string.mvprest_sign_card, value));
    }
}
