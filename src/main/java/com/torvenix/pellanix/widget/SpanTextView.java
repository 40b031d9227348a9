package com.torvenix.pellanix.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that appends link texts to its text: each link is drawn in its colour (underlined or
 * not) and a tap on it reports the link's text, its index and its tag to the listener.
 */
public class SpanTextView extends TextView {

    public interface OnTextLinkClickListener {
        void onTextLinkClick(View v, String linkText, int index, String tag);
    }

    private OnTextLinkClickListener onTextLinkClickListener;
    private int linkCount;

    public SpanTextView(Context context) {
        this(context, null);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
        this.onTextLinkClickListener = listener;
    }

    public void setLinkText(final String linkText, final String tag, final boolean underline, final int color) {
        final int index = linkCount++;
        SpannableString link = new SpannableString(linkText);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onTextLinkClickListener != null) {
                    onTextLinkClickListener.onTextLinkClick(widget, linkText, index, tag);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(link);
    }
}
