package com.pellanix.basecommonlib.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * How many lines a text view's text takes at a given width, laid out with the view's own paint.
 */
public class BmTextViewUtils {

    public static int getTextViewLines(TextView textView, int width) {
        CharSequence text = textView.getText();
        int available = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (text == null || text.length() == 0 || available <= 0) {
            return 0;
        }
        // The plain constructor, so that it runs below API 23 too (minSdk 21).
        return new StaticLayout(text, textView.getPaint(), available, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding())
                .getLineCount();
    }
}
