package app.shared.base.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows a comment whose text carries faces: the text is read as HTML, each face image in it takes
 * the place of one line-high placeholder square (no face art is fetched).
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    public static void showFace(Context context, String content, TextView textView) {
        int size = (int) textView.getTextSize();
        Html.ImageGetter faces = source -> {
            Drawable face = new ColorDrawable(Color.rgb(0xF5, 0xB7, 0x00));
            face.setBounds(0, 0, size, size);
            return face;
        };
        textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, faces, null));
    }
}
