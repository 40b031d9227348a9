// Stand-in for the popup library's quick popup (razerdp BasePopup), which no registry here serves: a plain list of the
// configured items (see QuickPopupBuilder).
package razerdp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import razerdp.basepopup.QuickPopupConfig;

public class QuickPopup extends PopupWindow {

    QuickPopup(Context context, QuickPopupConfig config) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < config.ids.size(); i++) {
            int id = config.ids.get(i);
            TextView row = new TextView(context);
            row.setId(id);
            row.setTextColor(Color.BLACK);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setText(label(context, id));
            View.OnClickListener click = config.clicks.get(i);
            boolean dismiss = config.dismissOnClick.get(i);
            row.setOnClickListener(v -> {
                if (click != null) click.onClick(v);
                if (dismiss) dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static String label(Context context, int id) {
        String name = context.getResources().getResourceEntryName(id);
        int text = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return text != 0 ? context.getString(text) : name;
    }

    /** The library's filter of an item by a tag: the plain list keeps all its items. */
    public void notifyItemChangedFiter(String key, String tag) {
    }
}
