// Stand-in for the payment plug-in's two-button prompt, which no registry serves: a dialog with a
// text and a left and a right button; each button calls the listener with the dialog and the view.
package com.torvenix.plugin.pay.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JokePromptDialog extends Dialog {

    public interface OnClickListener {
        void onRightClick(JokePromptDialog dialog, android.view.View view);

        void onLiftClick(JokePromptDialog dialog, android.view.View view);
    }

    private CharSequence content;
    private CharSequence leftText;
    private CharSequence rightText;
    private OnClickListener listener;

    private JokePromptDialog(Context context) {
        super(context);
    }

    public static JokePromptDialog with(Context context) {
        return new JokePromptDialog(context);
    }

    public JokePromptDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public JokePromptDialog setLeftButtonText(CharSequence text) {
        this.leftText = text;
        return this;
    }

    public JokePromptDialog setRightButtonText(CharSequence text) {
        this.rightText = text;
        return this;
    }

    public JokePromptDialog setOnclick(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(content);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        TextView left = button(context, leftText);
        TextView right = button(context, rightText);
        left.setOnClickListener(v -> {
            if (listener != null) listener.onLiftClick(this, v);
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this, v);
        });
        buttons.addView(left);
        buttons.addView(right);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, CharSequence label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}
