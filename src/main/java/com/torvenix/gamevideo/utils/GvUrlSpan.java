package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;

import java.util.regex.Matcher;

/**
 * A web address in a comment: a tap opens it in the app's web page (/webModule/WebViewActivity).
 */
public class GvUrlSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public GvUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ARouterUtils.navigate(bundle, "/webModule/WebViewActivity", context);
    }

    /** Shows the text with each web address in it as a link. */
    public static void setContentText(Context context, TextView textView, String content) {
        SpannableString text = new SpannableString(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            text.setSpan(new GvUrlSpan(context, matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
