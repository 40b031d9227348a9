/*
 * Converts HTML strings to styled Android text, optionally stripping link spans so the text keeps
 * its look but no longer carries URLs. fromHtml picks the Html API for the running SDK level and
 * replaces every image with a zero-size placeholder. fromHtmlWithoutLinks feeds that result
 * through removeLinks.
 */
package com.torvenix.forum.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torvenix.pellanix.forum.R;

public class HtmlParseUtils {
    public static SpannableStringBuilder removeLinks(Spanned text) {
        if (text == null) {
            return null;
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Only URLSpan instances are removed from the copy; the linked text and all other
            // styling remain, and the input Spanned is left as it was.
            URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
            if (spans != null && spans.length > 0) {

                for (int i = 0; i < spans.length; ++i) {
                    URLSpan urlSpan = spans[i];
                    int start = ssb.getSpanStart(urlSpan);
                    int end = ssb.getSpanEnd(urlSpan);
                    int flags = ssb.getSpanFlags(urlSpan);
                    ssb.removeSpan(urlSpan);
                }
            }

            return ssb;
        }
    }

    public static SpannableStringBuilder fromHtmlWithoutLinks(final Context context, String html) {
        // Empty or null html makes fromHtml return null, which removeLinks passes straight
        // through, so callers must handle a null result.
        return removeLinks(fromHtml(context, html));
    }

    public static Spanned fromHtml(final Context context, String html) {

        if(TextUtils.isEmpty(html))return null;
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.default_icon);
                    // Zero bounds make each image take no space, so images vanish while the
                    // surrounding text still renders.
                    drawable.setBounds(0,0,0,0);
                    return drawable;
                }
            },
                    null);

        } else {
            // Below Android N the overload without a mode flag is used; in both branches a null
            // tag handler leaves unknown tags without custom handling.
            spanned = Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.default_icon);
                    drawable.setBounds(0,0,0,0);
                    return drawable;
                }
            }, null);
        }
        return spanned;
    }

}
